/*
 * Shows a list of past epaper issues in which a null entry stands for a loading row with a
 * spinning progress bar. Each real item shows its city image through Glide and its date text. Its
 * "read now" control passes the issue's paper id and the adapter's title id to Util.callEpaper.
 * The caller owns the list and can append or remove null placeholders, then notify the adapter.
 */
package com.ie.epaper.adapter;

import activity.ie.com.ieapp.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.epaper.Util.Util;
import com.ie.epaper.model.EpaperModel;
import com.ie.utility.TextviewPTSerifBold;

import java.util.ArrayList;

public class PreviousIssuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Package-private and shared with the caller; null entries are allowed and mark loading rows.
     */
    ArrayList<EpaperModel> data;
    private Context context;
    private String titleId;
    private LayoutInflater inflater;

    public PreviousIssuesAdapter(Context context, ArrayList<EpaperModel> data, String titleId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.titleId = titleId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to the loading row; for [issue, issue, null] the types are 0, 0, 1.
        return data.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {

            MyViewHolder myHolder = (MyViewHolder) holder;
            EpaperModel issue = data.get(position);
			// An empty image string takes the clearing branch, while a null one throws here.
			// Exceptions from Glide in either branch are dropped.
			if (!issue.getCityImage().equalsIgnoreCase(""))
            {
                try
                {

                    Glide.with(context).load(issue.getCityImage()).into(myHolder.imageView);


                }
                catch (Exception ee)
                {

                }
            }
            else
            {
                try
                {
                    // Clearing cancels any Glide load still pending for this recycled view, so an
                    // earlier row's image cannot arrive after the drawable is set to null.
                    Glide.with(context).clear(myHolder.imageView);
                }
                catch (Exception ee)
                {

                }
                myHolder.imageView.setImageDrawable(null);
            }


            // The title text comes from the city date field.
            myHolder.title.setText(issue.getCityDate());



            myHolder.readNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The paper id is looked up at click time, from the position captured when the
                    // row was bound.
                    Util.callEpaper(context, data.get(position).getPaperId(), titleId);

                }
            });

        }else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two this adapter produces.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View listRow = inflater.inflate(R.layout.previous_issues_list_item, parent, false);
            viewHolder = new MyViewHolder(listRow);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = inflater.inflate(R.layout.row_load, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextviewPTSerifBold title;
        ImageView imageView;
        RelativeLayout listItem;

        TextView readNow;

        MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            readNow = itemView.findViewById(R.id.readNow);
            imageView = itemView.findViewById(R.id.image);
            listItem = itemView.findViewById(R.id.list_item);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            // The loading layout must contain a ProgressBar with id progressBar1.
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
