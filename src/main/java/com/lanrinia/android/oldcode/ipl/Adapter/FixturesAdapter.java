/*
 * Binds fixture rows into a RecyclerView, each showing both team codes, status, venue, a line
 * built from match number, date and time, a live marker and a full-scorecard link.
 * onBindViewHolder fills these from a FixturesModel, using IPLHome's static date and time
 * formatters and setTeamColor for each team code's text colour. Tapping the link starts the
 * FullScorecard activity with the match file passed as "game_id".
 */
package com.lanrinia.android.oldcode.ipl.Adapter;

import com.lanrinia.android.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.lanrinia.android.oldcode.ipl.FullScorecard;
import com.lanrinia.android.oldcode.ipl.IPLHome;
import com.lanrinia.android.oldcode.ipl.Models.FixturesModel;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;

import java.util.ArrayList;

public class FixturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private Context context;
    private LayoutInflater inflater;
    ArrayList<FixturesModel> data;

    public FixturesAdapter(Context context, ArrayList<FixturesModel> data, RecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Maps a team code to a hex colour string for Color.parseColor. Matching is exact and
     * case-sensitive, so callers trim first. Any other code falls to the night-mode preference,
     * and that branch also sets AppCompat's default night mode for the whole app on every such
     * call.
     */
    public static String setTeamColor(String team){
        switch (team){
            case "MI":
                return "#1e548d";
            case "CSK":
                return "#e77c16";
            case "KXIP":
                return "#741f13";
            case "RCB":
                return "#e5131b";
            case "KKR":
                return "#53346e";
            case "DC":
                return "#2558af";
            case "SRH":
                return "#9d1c20";
            case "RR":
                return "#2e4078";
            default:

                String color = "";
                // Reads the stored "nightmode" flag, defaulting to false, and returns the colour
                // for that mode.
                if (SharedPrefManager.read("nightmode", false)) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    color = "#ffffff";
                }
                else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    color = "#222222";
                }

                return color;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Any exception while binding is swallowed, leaving the rest of this row's views with
            // whatever they held before, such as values from a recycled row.
            try {
                final MyViewHolder vh = (MyViewHolder) holder;
                final FixturesModel item = data.get(position);

                vh.teamA.setText(item.getTeama_short());
                vh.teamB.setText(item.getTeamb_short());

                vh.status.setText(item.getMatchstatus());
                vh.venue.setText(item.getVenue());
                vh.time.setText(item.getMatchnumber() + ", "+ IPLHome.getDate(item.getMatchdate_ist()) + " at " + IPLHome.formatMatchTime(item.getMatchtime_ist())+"(IST)");

                // Live is a string flag; only "1", after trimming, shows the live icon, and the
                // else branch hides it again on recycled rows.
                if (item.getLive().trim().equalsIgnoreCase("1")) {
                    vh.live.setVisibility(View.VISIBLE);
                } else {
                    vh.live.setVisibility(View.GONE);
                }

                // The scorecard link shows once the match has any non-blank status text; an empty
                // or whitespace-only status hides it.
                if (!item.getMatchstatus().trim().equalsIgnoreCase("")) {
                    vh.fullScoreCard.setVisibility(View.VISIBLE);
                } else {
                    vh.fullScoreCard.setVisibility(View.GONE);
                }

                vh.fullScoreCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // A visible link with an empty match file does nothing on tap;
                            // otherwise the "game_id" extra carries the match file to
                            // FullScorecard.
                            if(!item.getMatchfile().equalsIgnoreCase("")) {
                                // The intent is started through the adapter's context, which is
                                // then cast to Activity to turn off the transition animation; any
                                // exception there is caught and the tap is ignored.
                                Intent webpage = new Intent(FacebookSdk.getApplicationContext(), FullScorecard.class);
                                webpage.putExtra("game_id", item.getMatchfile());
                                context.startActivity(webpage);
                                ((Activity)context).overridePendingTransition(0, 0);
                            }
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                });

                // Codes are trimmed before lookup because setTeamColor matches them exactly.
                vh.teamA.setTextColor(Color.parseColor(setTeamColor(item.getTeama_short().trim())));
                vh.teamB.setTextColor(Color.parseColor(setTeamColor(item.getTeamb_short().trim())));
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.fixtures_adapter_item, parent, false);
            return new MyViewHolder(itemView);
        }
        return null;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextviewGraphic teamA, teamB;
        TextviewRobotoCondensed venue, status, time;
        TextviewRobotoMedium fullScoreCard;
        ImageView live;

        public MyViewHolder(View itemView) {
            super(itemView);
            teamA = itemView.findViewById(R.id.teamA);
            teamB = itemView.findViewById(R.id.teamB);
            venue = itemView.findViewById(R.id.venue);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
            live = itemView.findViewById(R.id.live);
            fullScoreCard = itemView.findViewById(R.id.fullScoreCard);
        }
    }
}
