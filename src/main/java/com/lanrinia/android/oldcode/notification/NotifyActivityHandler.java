/*
 * Turns a tap on a notification action into a bookmark or a share of the stored story, then closes
 * at once without showing a screen. onCreate reads "do_action", "id" and "notiId" from the intent
 * extras and cancels the notification under "id". It then loads the stored notification record for
 * "notiId" through IEApplication.db and passes its first entry to ShareContent. The toast helpers
 * and shareOnFacebook are standalone utilities, and only the activity-bound toast is called from
 * onCreate.
 */
package com.lanrinia.android.oldcode.notification;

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

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.ShareContent;

import java.util.ArrayList;

public class NotifyActivityHandler extends AppCompatActivity {

    /**
     * Holds the "do_action" extra, which is null when there are no extras or the key is missing;
     * in that case onCreate skips all work and only finishes.
     */
    String action;
    /**
     * notificationId is the database key for the stored story and can differ from the cancelled
     * notification id; when absent it stays -1 and the lookup uses "-1".
     */
    int id,notificationId;
    /**
     * This initial empty list is replaced by the database result, which may be null, so the null
     * check below is required.
     */
    ArrayList<ItemModelStory> list=new ArrayList<ItemModelStory>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the intent carries no extras at all, every field keeps its default and action stays
        // null.
        if (getIntent().getExtras()!= null) {
            // The value is cast directly, so a non-String "do_action" extra would throw
            // ClassCastException before anything runs.
            action = (String) getIntent().getExtras().get("do_action");
            // Both ids fall back to -1 when the extra is absent. id is the notification's own id,
            // which is cancelled below.
            id = getIntent().getIntExtra("id", -1);
            notificationId = getIntent().getIntExtra("notiId", -1);
        }
        if(action!=null){
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.cancel(id);
            }
            // Concatenating with an empty string gives the key its decimal text form, for example
            // 57 becomes "57".
            list = IEApplication.db.retriveSingleNotification(notificationId + "");
            // Only the first matching record is ever used; an empty or null result means no save
            // or share and no error message.
            if (list != null && !list.isEmpty()) {
                // The comparison is exact and case-sensitive, so any value other than "save" or
                // "share" does nothing beyond cancelling the notification.
                if(action.equals("save")){
                    try{
                        // Apostrophes in the title are replaced by spaces before bookmarking. Any
                        // exception here is reported in a toast and the activity still finishes.
                        ShareContent.bookmarkNotification(list.get(0).getArticleSection(), list.get(0).getArticleCategory(), list.get(0).getIsPremium(), list.get(0).getIsPaywall(),list.get(0).getStoryImage(),
                                list.get(0).getIs_sponsored(),
                                list.get(0).getFeaturedVideo(),
                                list.get(0).getByLine(),
                                "Notification",
                                "Notification view", NotifyActivityHandler.this,
                                list.get(0).getStitle().replaceAll("'", " "),
                                list.get(0).getSlink(),
                                list.get(0).getdDate(),
                                list.get(0).getSauthor(),
                                list.get(0).getBigImage(),
                                list.get(0).getSthumburl(),
                                list.get(0).getScontent(),
                                list.get(0).getScategory(),
                                list.get(0).getStoryId(),list.get(0).getRating(),
                                list.get(0).getAuthorSlug(),
                                list.get(0).getPubcity(), list.get(0).getSguid(),
                                list.get(0).getsDesc(), list.get(0).getOpenInBrowser(),
                                list.get(0).getAgencyBy(), list.get(0).getCuratedBy(),
                                list.get(0).getEditedBy(), list.get(0).getReportedBy(), list.get(0).getBylineSlug());

                    }catch (Exception e){
                        showCustomToast("Unable to save this story");
                    }
                }
                else if(action.equals("share")){
                    // An exception while sharing is dropped.
                    try {
                        // The thumbnail URL, description, title, link and story id of the first
                        // record are forwarded to the share helper.
                        ShareContent.shareFromNotification(list.get(0).getSthumburl(),list.get(0).getsDesc(),NotifyActivityHandler.this,list.get(0).getStitle(),list.get(0).getSlink(),list.get(0).getStoryId());
                    }catch (Exception e){

                    }
                }
            }
        }
        // finish is reached whether or not an action ran, so the activity never stays on screen.
        finish();
    }



    /**
     * Variant that takes an explicit Context and shows the toast for LENGTH_LONG, unlike the short
     * activity-bound version below.
     */
    public void showCustomToast(Context context, String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent because a toast view is not attached to any
        // existing hierarchy.
        View layout = inflater.inflate(R.layout.bookmark_toast, null);

        // set a message
        TextView text_message = layout.findViewById(R.id.text);
        text_message.setText(text);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    /**
     * Uses this activity as the Context and shows for LENGTH_SHORT; onCreate calls it when
     * bookmarking throws.
     */
    public void showCustomToast(String text) {

        // Inflate the Layout
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.bookmark_toast, null);

        // set a message
        TextView text_message = layout.findViewById(R.id.text);
        text_message.setText(text);

        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Builds a plain-text ACTION_SEND with subject "Read: " plus the heading and the link as body,
     * restricted by setPackage to one app; if that app is missing, startActivity throws and the
     * catch block swallows it.
     */
    public void shareOnFacebook(Context context,String heading, String link) {

        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, "Read: "+heading);
            i.putExtra(Intent.EXTRA_TEXT, link);

            i.setType("text/plain");
            i.setPackage("com.facebook.katana");

            context.startActivity(i);
        }catch(Exception e){
            //some unhandled problem
        }

    }

}
