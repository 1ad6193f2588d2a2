/*
 * Shows a list of author keys as rows with a photo, a name and a follow switch, resolving each key
 * through Util lookups. The switch starts from the stored followed state. A user tap to follow
 * either hands the author to FollowAuthorListener when no email is captured, or saves a follow and
 * then shows a thanks toast. A tap to unfollow saves with a no-op callback.
 */
package com.lanrinia.android.oldcode.adapter;

import com.lanrinia.android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowedAuthorsAdapter extends RecyclerView.Adapter<FollowedAuthorsAdapter.MyViewHolder> {
    private List<String> authors;
    private Context context;
    private FollowAuthorListener followAuthorListener;

    /**
     * Called when a follow needs an email first; it receives the author's display name and key.
     */
    public interface FollowAuthorListener {
        void followAuthorData(String authorName, String authorNumber);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        Switch switchAuthor;
        TextView name;
        CircleImageView authorPhoto;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            switchAuthor = view.findViewById(R.id.switchAuthor);
            authorPhoto = view.findViewById(R.id.authorPhoto);
        }
    }

    public FollowedAuthorsAdapter(Context context, List<String> authors, FollowAuthorListener followAuthorListener) {
        this.context = context;
        this.authors = authors;
        this.followAuthorListener = followAuthorListener;
    }

    public int getItemCount() {
        return this.authors.size();
    }

    /**
     * The toast text is the thanks string plus the author's name, looked up from the key.
     */
    public void showFollowThanks(String authorNumber) {
        Toast.makeText(context, this.context.getString(R.string.thanks_for_following) + " " + Util.getAuthorName(authorNumber), Toast.LENGTH_LONG).show();
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        String item = this.authors.get(position);
        try {
            Glide.with(this.context)
                    .load(Util.getAuthorPhtoto(item))
                    .dontAnimate()
                    .into(holder.authorPhoto);
        } catch (Exception e) {
        }
        holder.name.setText(Util.getAuthorName(item));
        // These setChecked calls may fire a listener left on a recycled holder; the pressed check
        // inside the listener keeps them from saving anything.
        if (Util.isAuthorFollowed(item)) {
            holder.switchAuthor.setChecked(true);
        } else {
            holder.switchAuthor.setChecked(false);
        }
        holder.switchAuthor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only react to user taps, not to programmatic setChecked calls
            if (buttonView.isPressed()) {
                if (isChecked) {
                    // With no captured email the follow is not saved: the listener is asked to
                    // collect details and the switch is turned back off.
                    if (CaptureUserData.email(context).equalsIgnoreCase("")) {
                        followAuthorListener.followAuthorData(Util.getAuthorName(item), item);
                        holder.switchAuthor.setChecked(false);
                        return;
                    }
                    // "1" saves a follow, and the callback shows the thanks toast; "0" below saves
                    // an unfollow with doNothing as the callback.
                    CaptureUserData.saveSettings(() -> showFollowThanks(item), context, "1", item, Util.getAuthorId(item), Util.getAuthorName(item), Util.getAuthorUrl(item), "");
                    return;
                }
                CaptureUserData.saveSettings(FollowedAuthorsAdapter::doNothing, context, "0", item, Util.getAuthorId(item), Util.getAuthorName(item), Util.getAuthorUrl(item), "");
            }
        });
    }

    /**
     * No-op callback passed to saveSettings when unfollowing.
     */
    static void doNothing() {

    }
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.followed_author_item, parent, false));
    }
}
