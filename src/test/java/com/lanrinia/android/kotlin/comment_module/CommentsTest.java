/*
 * Drives a story screen under Robolectric against the started content server: it opens story
 * 9100002, opens its comment sheet, posts a comment, then likes, flags and replies to it, checking
 * both the views and the server's JSON. The helpers post, tap and text all work on the shared main
 * looper, waiting on Served.await and advancing the looper so queued transactions, delayed reloads
 * and layout can run before views are read.
 */
package com.lanrinia.android.kotlin.comment_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.kotlin.comment_module.comment.view.CommentsFragment;
import com.lanrinia.android.stubs.ContentServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The comment sheets of a story, against the content server's comment engine. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Starts the server once for the whole class; JUnit requires this method to be static.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void aPostedCommentIsLikedFlaggedAndRepliedTo() throws Exception {
        Intent story = new Intent(RuntimeEnvironment.getApplication(), ArticlePaginationDetail.class).putExtra("storyID", "9100002");
        ArticlePaginationDetail host = Robolectric.buildActivity(ArticlePaginationDetail.class, story).setup().get();
        RecyclerView rows = host.binding.recyclerview;
        // Row 0 appears only after the story has loaded and the list has been laid out, so the
        // test waits for it before tapping.
        assertTrue(Served.await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.read_comments));
        // Runs the queued fragment transaction so that the sheet is attached by the time it is
        // looked up by the "comments" tag.
        shadowOf(Looper.getMainLooper()).idle();
        CommentsFragment comments = (CommentsFragment) host.getSupportFragmentManager().findFragmentByTag("comments");
        RecyclerView list = post(comments.requireView(), "Well reported.", R.id.comments_recyclerview);
        assertTrue(Served.await(() -> text(list, 0, R.id.tv_comment_desc).equals("Well reported.")));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_container));
        assertTrue(Served.await(() -> text(list, 0, R.id.tv_like).equals("1")));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flag));
        // The toast shows only the app's reaction to the flag, so the test then reads the server's
        // comment list directly and checks that the first result's totalFlags is 1.
        assertTrue(Served.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks for reporting."));
        try (InputStream in = new URL("https://comment-engine.news.example/api/comment/article/9100002/").openStream()) {
            JsonObject served = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(1, served.getAsJsonArray("results").get(0).getAsJsonObject().get("totalFlags").getAsInt());
        }

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reply));
        // The result is not asserted here; if the sheet never appears, replies is null and the
        // next line fails.
        Served.await(() -> host.getSupportFragmentManager().findFragmentByTag("SecondBottomSheetFragment") != null);
        DialogFragment replies = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SecondBottomSheetFragment");
        // The reply sheet must repeat the parent comment's text before a reply is posted under it.
        assertEquals("Well reported.", ((TextView) replies.requireView().findViewById(R.id.tv_comment_desc)).getText().toString());
        RecyclerView replyList = post(replies.requireView(), "Agreed.", R.id.replies_recyclerview);
        assertTrue(Served.await(() -> text(replyList, 0, R.id.comment_desc).equals("Agreed.")));
    }

    /** Types the text, posts it, and lets the sheet's delayed reload run. */
    private static RecyclerView post(View sheet, String text, int listId) {
        RecyclerView list = sheet.findViewById(listId);
        // Waits for the sheet's first load to hide the progress bar, so that the post goes into a
        // list that is ready.
        Served.await(() -> sheet.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        EditText field = sheet.findViewById(R.id.edt_text_conversation);
        field.setText(text);
        tap(sheet.findViewById(R.id.post));
        // An emptied field is the sign that the sheet accepted the post.
        assertTrue(Served.await(() -> field.getText().length() == 0));
        // The reload runs on a timer, so the looper clock is moved 2 seconds ahead to let it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return list;
    }

    /** Taps a control as a user can: only when it is shown and has a size. */
    private static void tap(View control) {
        // A hidden or zero-size view fails here instead of taking a click that no user could make.
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }

    private static String text(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame, to lay the list out
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns an empty string while the row is not yet bound, so a waiting condition is simply
        // false instead of throwing.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
