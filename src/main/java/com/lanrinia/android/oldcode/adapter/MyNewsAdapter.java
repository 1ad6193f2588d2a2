/*
 * Binds a list of stories into RecyclerView rows showing author, HTML title and content, a
 * formatted date and a thumbnail; tapping a row opens the story detail screen by its id. Save and
 * share controls are hidden on every bind. The share row still gets a listener that shares a
 * dynamic link and records an analytics event. MyMenuItemClickListener maps popup menu items to
 * per-network share calls for a stored position, and showCustomToast shows a centered toast with a
 * custom layout.
 */
package com.lanrinia.android.oldcode.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;

import java.util.List;

public class MyNewsAdapter extends RecyclerView.Adapter<MyNewsAdapter.MyViewHolder> {

    /**
     * The caller's list itself, not a copy; every position the adapter receives indexes into it.
     */
    private List<ItemModelStory> List;
    private Context context;
    private String from = "";


    public MyNewsAdapter(Context context, List<ItemModelStory> appList, String from) {
        this.context = context;
        this.List = appList;
        this.from =from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mynews_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int i) {

        final ItemModelStory data = List.get(i);

        // getSauthor must be non-null here, because it is upper-cased outside any try.
        viewHolder.tvAuthorName.setText(Html.fromHtml("Author : <font color=red>" + data.getSauthor().toUpperCase() + "</font>"));
        viewHolder.title.setText(Html.fromHtml(data.getStitle()));
        viewHolder.description.setText(Html.fromHtml(data.getScontent()));
        // Date text comes from ShareContent.getDateNotification and is made visible on every bind.
        viewHolder.date.setText(ShareContent.getDateNotification(data.getdDate()));
        viewHolder.date.setVisibility(View.VISIBLE);

        try {
            // When the URL is empty, missing or contains "default.png", the image view is cleared
            // back to the layout's placeholder, so a recycled holder does not keep the previous
            // image.
            if (!(data.getSthumburl() == null || data.getSthumburl().equalsIgnoreCase("") || data.getSthumburl().contains("default.png"))) {
                try {
                    // If Glide rejects the load with an IllegalArgumentException, the load is
                    // skipped and the view is left as it was.
                    Glide.with(context).load(data.getSthumburl()).into(viewHolder.imageView);
                } catch (IllegalArgumentException e) {

                }
            } else {
                Glide.with(context).clear(viewHolder.imageView);
                viewHolder.imageView.setImageResource(R.drawable.screens_placeholder);
            }
        }catch (Exception e){}
        viewHolder.listItem.setOnClickListener(view -> {
            // The click uses the position captured at bind time, which indexes List at the moment
            // of the tap.
            intentSend(i);
        });

        // Both controls are hidden on every bind, and a hidden view receives no taps.
        viewHolder.save.setVisibility(View.GONE);
        viewHolder.share.setVisibility(View.GONE);

        viewHolder.share.setOnClickListener(view -> {
            ShareContent.shareWithDynamicLink( data.getSthumburl(), data.getsDesc(),context, data.getStitle(), data.getSlink(), data.getStoryId());
            // The event includes the saved state looked up in the local database. Any failure here
            // is swallowed after the share has already started.
            try{
                MoEngageTab.setMoEngageTapArticleShared(context,"ARTICLE_SHARED", data.getStoryId(),data.getdDate(),data.getStitle(),"NA",data.getScategory(),"NA", data.getSauthor()
                        ,"Saved articles", "NA", "NA", "NO", "NO", "NO", data.getSlink(), "YES", IEApplication.db.isSaved(data.getStoryId()),data.getIsPremium(),data.getIsPaywall());
            }catch (Exception e){}
        });
    }


    protected void intentSend(int position)
    {
        Intent intent = new Intent(context, ArticlePaginationDetail.class);
        intent.putExtra("storyID", List.get(position).getStoryId().trim());
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }
    /**
     * Handles popup menu taps for the row at the stored position. Each known id shares that
     * story's title, link and id through the matching ShareContent method and returns true.
     * Unknown ids, or any exception, return false, so the menu treats the tap as unhandled.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        int position;

        public MyMenuItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            try {
                switch (menuItem.getItemId()) {
                    case R.id.fb:
                        ShareContent.shareOnFacebook(context, List.get(position).getStitle(), List.get(position).getSlink(), List.get(position).getStoryId());
                        return true;
                    case R.id.share:
                        ShareContent.shareAll(context, List.get(position).getStitle(), List.get(position).getSlink(), List.get(position).getStoryId());
                        return true;
                    case R.id.twitter:
                        ShareContent.shareTwitter(context, List.get(position).getStitle(), List.get(position).getSlink(), List.get(position).getStoryId());
                        return true;
                    case R.id.whatsapp:
                        ShareContent.shareWhatsapp(context, List.get(position).getStitle(), List.get(position).getSlink(), List.get(position).getStoryId());
                        return true;
                    default:
                }
            } catch (Exception e) {

            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size, so changes to the shared list show only after the
        // matching notify call.
        return List.size();
    }


    /**
     * Caches each row's views once per holder so binding does no lookups. Title and date are cast
     * to the app's font TextView classes, so the layout must use those classes for those ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save, share, listItem;
        TextView tvAuthorName;
        TextView description;

        MyViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.image);
            title = (TextviewPTSerifBold) view.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) view.findViewById(R.id.date);
            save = (LinearLayout) view.findViewById(R.id.save);
            share = (LinearLayout) view.findViewById(R.id.share);
            listItem = view.findViewById(R.id.listItem);
            tvAuthorName = view.findViewById(R.id.tvAuthorName);
            description = view.findViewById(R.id.description);
        }
    }

    public void showCustomToast(Context context, String msg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root's layout params are not applied. The
        // toast is centered and uses the short duration.
        View layout = inflater.inflate(R.layout.bookmark_toast, null);

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
