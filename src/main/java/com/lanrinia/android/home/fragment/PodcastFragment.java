/*
 * Shows the Audio section's podcast episodes from the local database and refreshes them from the
 * network. On creation it finds the Audio URL in the stored categories, shows the cached rows,
 * then starts a fetch for that URL. On success it re-reads the rows stored under
 * "podcast_priority". Pull-to-refresh repeats the fetch. Scrolling hides or shows
 * HomePageActivity's bottom bar, and tapping a row opens MyPodcast with the episode's fields.
 */
package com.lanrinia.android.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.ieapp.MyPodcast;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;

/**
 * The audio tab of the home screen: the podcast episodes of the Audio section, as PodcastHome
 * loads them (parsePodcastHome stores them under "podcast_priority"). A tap opens MyPodcast.
 */
public class PodcastFragment extends Fragment {

    private Activity mActivity = null;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<PodcastBean> podcastList = new ArrayList<>();
    private String from = "";
    private String url = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain recycler_view, progressBar and swipe_refresh.
        View view = inflater.inflate(R.layout.photo_fragment, container, false);
        mActivity = getActivity();
        // If the arguments lack "from", getString returns null, and that null is later sent as the
        // "source" extra.
        if (getArguments() != null)
            from = getArguments().getString("from");

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is set before any data exists; getItemCount copes with an empty or null
        // list.
        recyclerView.setAdapter(new PodcastAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mActivity instanceof HomePageActivity) {
                    // A positive dy hides the bar and a negative dy shows it. Zero does nothing,
                    // and any host other than HomePageActivity is ignored.
                    if (dy > 0)
                        ((HomePageActivity) mActivity).hideBottomBar();
                    else if (dy < 0)
                        ((HomePageActivity) mActivity).showBottomBar();
                }
            }
        });
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this::getJsonData);

        // Order matters: url must be found before getJsonData uses it, and setList shows cached
        // rows before the network answers.
        getCategory();
        setList();
        getJsonData();
        return view;
    }

    // The Audio section URL, as PodcastHome finds it.
    private void getCategory() {
        // Any failure leaves url as "". That includes a category with a null name, since trim
        // would throw.
        try {
            ArrayList<CategoriesBean> categories = IEApplication.db.retriveCategory();
            for (int i = 0; i < categories.size(); i++) {
                // The first case-insensitive, trimmed match wins, so " audio " matches "Audio".
                if ("Audio".equalsIgnoreCase(categories.get(i).getsCategory().trim())) {
                    url = categories.get(i).getsUrl();
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void getJsonData() {
        try {
            // When offline, it stops the refresh indicator, shows the no-internet notice and skips
            // the fetch; the rows already shown stay.
            if (!new WaitForInternetCallback(mActivity).checkConnection()) {
                swipeRefreshLayout.setRefreshing(false);
                ShareContent.showNoInternet(mActivity);
                return;
            }
            // The spinner appears only when nothing is listed. On a refresh over existing rows,
            // the swipe indicator is the only feedback.
            if (podcastList.isEmpty())
                progressBar.setVisibility(View.VISIBLE);
            JsonParser.parsePodcastHome((success, list) -> {
                // Both indicators are cleared whatever the outcome. The list is reloaded only on
                // success while the fragment is still added, so a detached fragment never touches
                // the adapter.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (success && isAdded())
                    setList();
            }, url);
        } catch (Exception e) {
            // Any exception from the check or the call start also clears both indicators.
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setList() {
        // The field is replaced with a new list, not merged into, and the adapter always reads
        // this field, so the notify must follow the swap.
        podcastList = IEApplication.db.retrivePodcast("podcast_priority");
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class PodcastAdapter extends RecyclerView.Adapter<PodcastAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView title;
            final TextView date;
            final LinearLayout share;

            Holder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                title = view.findViewById(R.id.title);
                date = view.findViewById(R.id.date);
                share = view.findViewById(R.id.share);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mActivity).inflate(R.layout.podcast_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PodcastBean podcast = podcastList.get(position);
            holder.title.setText(podcast.getStitle());
            holder.date.setText(ShareContent.getDate(podcast.getdDate()));
            // The thumbnail is skipped when it is null, empty or contains "default.png". An http
            // URL is rewritten to https.
            if (podcast.getSthumburl() != null && !podcast.getSthumburl().equalsIgnoreCase("") && !podcast.getSthumburl().contains("default.png"))
                Glide.with(mActivity).load(podcast.getSthumburl().replace("http://", "https://")).into(holder.image);
            else
                Glide.with(mActivity).clear(holder.image);
            // Shares the episode's title, link and story id.
            holder.share.setOnClickListener(v -> ShareContent.shareAll(mActivity, podcast.getStitle(), podcast.getSlink(), podcast.getStoryId()));
            // Every field MyPodcast may need is sent as an extra, so the screen opens without
            // another lookup.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, MyPodcast.class);
                intent.putExtra("podcastUrl", podcast.getPodcastUrl());
                intent.putExtra("bigImage", podcast.getBigImage());
                intent.putExtra("thumbnail", podcast.getSthumburl());
                intent.putExtra("title", podcast.getStitle());
                intent.putExtra("date", podcast.getdDate());
                intent.putExtra("link", podcast.getSlink());
                intent.putExtra("content", podcast.getScontent());
                intent.putExtra("showcategory", podcast.getScategory());
                intent.putExtra("episodeNumber", podcast.getEpisodeNumber());
                intent.putExtra("podcastId", podcast.getStoryId());
                intent.putExtra("category", "podcast_priority");
                intent.putExtra("from", "podcast");
                intent.putExtra("source", from);
                // The position is read at tap time. It can be NO_POSITION (-1) if the row has been
                // removed but is still on screen.
                intent.putExtra("position", holder.getAdapterPosition());
                startActivity(intent);
                // Passing 0, 0 turns off the window transition animation.
                mActivity.overridePendingTransition(0, 0);
            });
        }

        @Override
        public int getItemCount() {
            return podcastList == null ? 0 : podcastList.size();
        }
    }
}
