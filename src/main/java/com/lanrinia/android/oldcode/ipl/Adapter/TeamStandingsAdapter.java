/*
 * Renders a standings table in a RecyclerView, one row per TeamStandingsModel. onCreateViewHolder
 * inflates team_standings_adapter_item into MyViewHolder, which finds the nine views once.
 * onBindViewHolder copies eight of the model's string fields into them by position and toggles the
 * header. The column header lives inside each row's layout and is shown only on row 0, so the list
 * needs just one view type.
 */
package com.lanrinia.android.oldcode.ipl.Adapter;

import com.lanrinia.android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.oldcode.ipl.Models.TeamStandingsModel;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

import java.util.ArrayList;

public class TeamStandingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor; list order is screen order, so the first element is
     * the row drawn under the header.
     */
    ArrayList<TeamStandingsModel> data;
    private Context context;
    private LayoutInflater inflater;
    private final int VIEW_TYPE_ITEM = 0;

    public TeamStandingsAdapter(Context context, ArrayList<TeamStandingsModel> data, RecyclerView r) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for an unknown view type; getItemViewType returns VIEW_TYPE_ITEM for
        // every position, so the case always runs.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {

            case VIEW_TYPE_ITEM:
                // attachToRoot is false because RecyclerView adds the row itself; parent supplies
                // the layout parameters.
                itemView = inflater.inflate(R.layout.team_standings_adapter_item, parent, false);
                viewHolder = new MyViewHolder(itemView);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Binding has no try block, so an exception from get or from a null view propagates
            // out of onBindViewHolder.
            TeamStandingsModel d = data.get(position);

            // Only the first row shows the column header
            if (position == 0){
                viewHolder.header.setVisibility(View.VISIBLE);
            }else {
                // GONE rather than INVISIBLE, so the header takes no space in other rows; setting
                // it on every bind matters because a recycled top row would otherwise keep its
                // header.
                viewHolder.header.setVisibility(View.GONE);
            }
            // Values go to setText as the model's strings, unchanged and unformatted.
            viewHolder.name.setText(d.getShort_name());
            viewHolder.played.setText(d.getEvents_played());
            viewHolder.win.setText(d.getWins());
            viewHolder.ties.setText(d.getTied());
            viewHolder.lost.setText(d.getLost());
            viewHolder.points.setText(d.getPoints());
            viewHolder.NR.setText(d.getNo_result());
            viewHolder.avg.setText(d.getNet_run_rate());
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

    /**
     * Lookups run once per holder; each cast must match the view class declared in the layout, or
     * construction throws ClassCastException.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextviewRobotoMedium name;
        TextviewRobotoRegular played;
        TextviewRobotoRegular win;
        TextviewRobotoRegular ties;
        TextviewRobotoRegular lost;
        TextviewRobotoRegular points;
        TextviewRobotoRegular NR;
        TextviewRobotoRegular avg;
        LinearLayout header;

        public MyViewHolder(View view) {
            super(view);
            name = (TextviewRobotoMedium) view.findViewById(R.id.name);
            played = (TextviewRobotoRegular) view.findViewById(R.id.played);
            win = (TextviewRobotoRegular) view.findViewById(R.id.win);
            ties = (TextviewRobotoRegular) view.findViewById(R.id.ties);
            lost = (TextviewRobotoRegular) view.findViewById(R.id.lost);
            points = (TextviewRobotoRegular) view.findViewById(R.id.points);
            header = (LinearLayout) view.findViewById(R.id.header);
            NR = (TextviewRobotoRegular) view.findViewById(R.id.NR);
            avg = (TextviewRobotoRegular) view.findViewById(R.id.avg);
        }
    }
}
