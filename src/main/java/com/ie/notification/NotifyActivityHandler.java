/*
 * A short-lived activity that carries out a button tapped on a notification and then closes
 * without showing any screen. It reads three extras from the launching intent: "do_action", "id"
 * and "notiId". It cancels the notification whose number is "id", then loads the stored story
 * whose key is "notiId" from the app database. It bookmarks that story when the action is "save"
 * or shares it when the action is "share". The rest of the class holds a plain-text share helper
 * and two toast helpers, and only the short toast is used here.
 */
package com.ie.notification;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.bean.ItemModelStory;
import com.ie.utility.ShareContent;

import java.util.ArrayList;

public class NotifyActivityHandler extends AppCompatActivity {


    /**
     * Filled only from the launching intent's extras, so all three keep their defaults (null and
     * 0) when the intent has no extras.
     */
    String action;
    int id,notificationId;
    ArrayList<ItemModelStory> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, action stays null, so the whole block below is skipped and the activity
        // just finishes.
        if (getIntent().getExtras() != null) {
            action = (String) getIntent().getExtras().get("do_action");
            // A missing extra gives -1, which the platform treats as an ordinary notification
            // number when it is passed to cancel below.
            id = getIntent().getIntExtra("id",-1);
            notificationId=getIntent().getIntExtra("notiId",-1);
        }

        if (action!=null){

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                // Cancels the notification by "id", while the database lookup below uses the
                // separate "notiId". The two values must both be set by whoever builds the
                // notification intent.
                mNotificationManager.cancel(id);
            }

                // The database key is the number turned into text, so a missing "notiId" searches
                // for "-1".
                list = IEApplication.db.retriveSingleNotification(notificationId+"");
                if (list!=null){
                    if (!list.isEmpty()){
                        // Only the first stored record is used. Any action other than "save" or
                        // "share" does nothing after the notification has been cancelled.
                        if(action.equals("save")) {
                            try {
                                // Single quotes in the title are replaced by spaces before
                                // bookmarking. A null title makes replaceAll throw, and the catch
                                // below turns that into the failure toast.
                                ShareContent.bookmarkNotification(list.get(0).getArticleSection(), list.get(0).getArticleCategory(), list.get(0).getIsPremium(),
                                        list.get(0).getIsPaywall(), list.get(0).getStoryImage(), list.get(0).getIs_sponsored(), list.get(0).getFeaturedVideo(), list.get(0).getByLine(), "Notification", "Notification view", NotifyActivityHandler.this, list.get(0).getStitle().replaceAll("'", " "),
                                        list.get(0).getSlink(), list.get(0).getdDate(), list.get(0).getSauthor(), list.get(0).getBigImage(),
                                        list.get(0).getSthumburl(), list.get(0).getScontent(), list.get(0).getScategory(),
                                        list.get(0).getStoryId(), list.get(0).getRating(), list.get(0).getAuthorSlug(),
                                        list.get(0).getPubcity(), list.get(0).getSguid(), list.get(0).getsDesc(), list.get(0).getOpenInBrowser(),
                                        list.get(0).getAgencyBy(), list.get(0).getCuratedBy(), list.get(0).getEditedBy(), list.get(0).getReportedBy(),
                                        list.get(0).getBylineSlug());
                            }catch (Exception e){
                                // Any exception during bookmarking, such as a null field or a
                                // database error, ends here with a short toast instead of a crash.
                                showCustomToast("Unable to save this story");
                            }
                        }else if (action.equals("share")){
                            try {
                                // Unlike saving, a share failure is swallowed without any message
                                // to the user.
                                ShareContent.shareFromNotification(list.get(0).getSthumburl(),list.get(0).getsDesc(),NotifyActivityHandler.this,
                                        list.get(0).getStitle(),list.get(0).getSlink(),list.get(0).getStoryId());
                            }catch (Exception e){
                            }
                        }
                    }
                }

        }
        // Reached on every path, so this activity never stays open after handling the action.
        finish();
    }

    /**
     * Builds a plain-text ACTION_SEND intent with "Read: " plus the title as subject and the link
     * as body, limited to one fixed package. If no installed app handles it, startActivity throws
     * ActivityNotFoundException, which the empty catch ignores.
     */
    public void shareOnFacebook(Context context, String title, String link) {
        try {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Read: " + title);
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent.setType("text/plain");
            intent.setPackage("com.faceZack.Modz");
            context.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * Uses the caller's context rather than this activity, so it can be called from other screens.
     * The toast shows centered for the long duration.
     */
    public void showCustomToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout parameters on the root of bookmark_toast are not
        // applied.
        View layout = inflater.inflate(R.layout.bookmark_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same layout as the overload above, but it uses this activity's inflater and context and
     * shows for the short duration.
     */
    public void showCustomToast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.bookmark_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
