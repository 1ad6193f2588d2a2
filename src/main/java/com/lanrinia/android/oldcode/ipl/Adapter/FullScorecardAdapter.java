/*
 * Binds a list of FullScorecardModel items into one scorecard row layout, picking from each item's
 * type string whether the name, dismissal and four number columns show batting or bowling figures.
 * getItemViewType returns one constant, so onCreateViewHolder always inflates the same layout.
 * MyViewHolder looks up the six views once per row, and onBindViewHolder fills them from the item
 * at the bound position. The out view's visibility carries over between recycled rows, so both
 * type branches set it.
 */
package com.lanrinia.android.oldcode.ipl.Adapter;

import com.lanrinia.android.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.oldcode.ipl.Models.FullScorecardModel;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

import java.util.ArrayList;

/**
 * Shows batting and bowling rows of a full scorecard in one layout, with columns reused by item
 * type.
 */
public class FullScorecardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private Context context;
    private LayoutInflater inflater;
    ArrayList<FullScorecardModel> data;

    /**
     * getItemCount reads data's size on every call, so data must be non-null for as long as this
     * adapter is attached.
     */
    public FullScorecardAdapter(Context context, ArrayList<FullScorecardModel> data) {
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
            FullScorecardModel item = data.get(position);

            // The type is matched ignoring case. An item whose type is neither value leaves the
            // recycled row showing its previous contents, and a null type throws here.
            if(item.getType().equalsIgnoreCase("type_batsman")){
                vh.name.setText(item.getBatsman());
                // Set back to VISIBLE each time because the recycled row may last have been a
                // bowler row, which hides it.
                vh.out.setVisibility(View.VISIBLE);
                vh.out.setText(item.getHowout());
                vh.runs.setText(item.getRunsBatsman());
                vh.balls.setText(item.getBalls());
                vh.fours.setText(item.getFours());
                vh.sixes.setText(item.getSixes());
            }
            else if(item.getType().equalsIgnoreCase("type_bowler")){
                vh.name.setText(item.getBowler());
                // GONE, rather than INVISIBLE, removes the dismissal line's space, so bowler rows
                // lay out shorter than batting rows.
                vh.out.setVisibility(View.GONE);

                // Bowler columns: runs holds overs, balls holds maidens, fours holds runs conceded
                // and sixes holds wickets.
                vh.runs.setText(item.getOvers());
                vh.balls.setText(item.getMaidens());
                vh.fours.setText(item.getRunsBowler());
                vh.sixes.setText(item.getWickets());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Since only one view type exists, the null return below is never reached.
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.ipl_fullscorecard_batsmen, parent, false);
            return new MyViewHolder(itemView);
        }
        return null;
    }

    /**
     * Caches the row's views so that each bind skips the findViewById lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextviewGraphic name;
        TextviewRobotoCondensed out;
        TextviewRobotoRegular runs, balls, fours, sixes;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            out = itemView.findViewById(R.id.out);
            runs = itemView.findViewById(R.id.runs);
            balls = itemView.findViewById(R.id.balls);
            fours = itemView.findViewById(R.id.fours);
            sixes = itemView.findViewById(R.id.sixes);
        }
    }
}
