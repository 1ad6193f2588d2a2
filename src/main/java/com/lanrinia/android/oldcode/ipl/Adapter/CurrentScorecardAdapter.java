/*
 * Binds a list of CurrentStats rows into a RecyclerView, each row showing either a batsman's or a
 * bowler's figures in the same four text views. onCreateViewHolder inflates one row layout, and
 * MyViewHolder looks up its views once. onBindViewHolder then fills the views from each item
 * according to its type string, and colours the whole row by whether that player is current.
 */
package com.lanrinia.android.oldcode.ipl.Adapter;

import com.lanrinia.android.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.oldcode.ipl.Models.CurrentStats;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

import java.util.ArrayList;

public class CurrentScorecardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type: getItemViewType always returns it, and onCreateViewHolder inflates a row
     * only for it.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference as passed in; getItemCount and onBindViewHolder read it directly.
     */
    ArrayList<CurrentStats> data;
    /**
     * Parsed with Color.parseColor each time a current player's row is bound.
     */
    String red = "#FFFF0700";

    public CurrentScorecardAdapter(Context context, ArrayList<CurrentStats> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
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
            MyViewHolder vh = (MyViewHolder) holder;
            CurrentStats item = data.get(position);

            // Type is matched case-insensitively; an item whose type is neither string gets no new
            // text or colour, so a recycled holder keeps what it last showed.
            if(item.getType().equalsIgnoreCase("type_batsman")){
                vh.sr.setText(item.getStrikerate());
                vh.runs.setText(item.getRunsBatsman());
                vh.balls.setText(item.getBalls());

                // Trimmed and case-insensitive, so " TRUE " also marks the current batsman, who
                // gets a trailing asterisk and the red colour on all four views.
                if(item.getCurrentBatsman().trim().equalsIgnoreCase("true")){
                    vh.name.setText(item.getBatsman()+"*");
                    vh.name.setTextColor(Color.parseColor(red));
                    vh.sr.setTextColor(Color.parseColor(red));
                    vh.runs.setTextColor(Color.parseColor(red));
                    vh.balls.setTextColor(Color.parseColor(red));
                }
                else{
                    // Both branches set all four colours because holders are recycled; without
                    // this, a row bound after a current player's row would keep the red text.
                    vh.name.setText(item.getBatsman());
                    vh.name.setTextColor(context.getResources().getColor(R.color.black));
                    vh.sr.setTextColor(context.getResources().getColor(R.color.black));
                    vh.runs.setTextColor(context.getResources().getColor(R.color.black));
                    vh.balls.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
            else if(item.getType().equalsIgnoreCase("type_bowler")){
                vh.name.setText(item.getBowler());
                // For bowlers the columns are reused: sr shows wickets, runs shows overs and balls
                // shows the bowler's runs.
                vh.sr.setText(item.getWickets());
                vh.runs.setText(item.getOvers());
                vh.balls.setText(item.getRunsBowler());

                if(item.getCurrentBowler().trim().equalsIgnoreCase("true")){
                    vh.name.setTextColor(Color.parseColor(red));
                    vh.sr.setTextColor(Color.parseColor(red));
                    vh.runs.setTextColor(Color.parseColor(red));
                    vh.balls.setTextColor(Color.parseColor(red));
                }
                else{
                    vh.name.setTextColor(context.getResources().getColor(R.color.black));
                    vh.sr.setTextColor(context.getResources().getColor(R.color.black));
                    vh.runs.setTextColor(context.getResources().getColor(R.color.black));
                    vh.balls.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.ipl_current_scorecard_item, parent, false);
            return new MyViewHolder(itemView);
        }
        return null;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextviewRobotoRegular sr, runs, balls;
        TextviewRobotoCondensed name;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.batsman);
            sr = itemView.findViewById(R.id.sr);
            runs = itemView.findViewById(R.id.runs);
            balls = itemView.findViewById(R.id.balls);
        }
    }
}
