/*
 * Lists previous issues from a list held by reference to the caller's ArrayList. A null element
 * stands for a loading row with an indeterminate spinner, and every other element shows its city
 * image, its date text and a read button. Tapping read passes that issue's paper id and the
 * adapter's titleId to Util.callEpaper.
 */
package com.lanrinia.android.oldcode.epaper.adapter;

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
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.model.EpaperModel;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

public class PreviousIssuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    ArrayList<EpaperModel> data;
    private LayoutInflater inflater;
    private Context context;
    private String titleId;

    public PreviousIssuesAdapter(Context context, ArrayList<EpaperModel> data, String titleId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.titleId = titleId;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the loading row; for example, [issue, issue, null] gives ITEM,
        // ITEM, LOADING.
        return data.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.previous_issues_list_item, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = inflater.inflate(R.layout.row_load, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for a type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {

            MyViewHolder viewHolder = (MyViewHolder) holder;
            EpaperModel epaperModel = data.get(position);
            // An empty image URL clears any pending Glide load and the drawable, so a recycled row
            // does not keep the previous issue's image. Glide exceptions are ignored in both
            // branches.
            if (!epaperModel.getCityImage().equalsIgnoreCase("")) {
                try {
                    Glide.with(context).load(epaperModel.getCityImage()).into(viewHolder.imageView);
                } catch (Exception e) {
                }
            } else {
                try {
                    Glide.with(context).clear(viewHolder.imageView);
                } catch (Exception e) {
                }
                viewHolder.imageView.setImageDrawable(null);
            }

            viewHolder.title.setText(epaperModel.getCityDate());
            viewHolder.readNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the issue by the position captured at bind time, at the moment the
                    // button is pressed.
                    Util.callEpaper(context, data.get(position).getPaperId(), titleId);

                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    // return total item from List
    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextviewPTSerifBold title;
        TextView readNow;
        ImageView imageView;
        RelativeLayout listItem;

        MyViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            readNow = v.findViewById(R.id.readNow);
            imageView = v.findViewById(R.id.image);
            listItem = v.findViewById(R.id.list_item);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);

        }
    }
}
