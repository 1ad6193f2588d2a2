/*
 * Shows a ranked list of OrangeCapModel entries in a RecyclerView, one row per entry with team,
 * player and a count. onCreateViewHolder inflates orange_cap_adapter_item and wraps it in
 * MyViewHolder, which looks up the row's views once. onBindViewHolder then fills those views from
 * the list entry at the adapter position. The capType string given to the constructor picks the
 * label and highlight colour for every row. The list is kept by reference, so after changing it
 * the caller must use RecyclerView's notify methods.
 */
package com.lanrinia.android.oldcode.ipl.Adapter;

import com.lanrinia.android.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.oldcode.ipl.Models.OrangeCapModel;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensedBold;

import java.util.ArrayList;

public class OrangeCapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<OrangeCapModel> data;
    private Context context;
    private LayoutInflater inflater;
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Compared case-insensitively with "orange" in onBindViewHolder; any other value selects the
     * "Wickets" label and the second colour. A null value throws there and is caught, so the label
     * and background keep whatever the recycled view last had.
     */
    String capType;

    public OrangeCapAdapter(Context context, ArrayList<OrangeCapModel> data, RecyclerView r, String capType) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.capType = capType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than VIEW_TYPE_ITEM; getItemViewType returns
        // nothing else, so the switch always matches.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {

            case VIEW_TYPE_ITEM:
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // still passed so the layout's root parameters resolve against it.
                itemView = inflater.inflate(R.layout.orange_cap_adapter_item, parent, false);
                viewHolder = new MyViewHolder(itemView);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            try {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                // Reads the shared list directly; if it shrank without a notify call, get throws
                // and the catch below skips the rest of the bind.
                OrangeCapModel d = data.get(position);

                viewHolder.teamName.setText(d.getTeam_name());
                viewHolder.playerName.setText(d.getPlayer_name());
                // The runs_scored value fills this view for both cap types; only the label beside
                // it changes.
                viewHolder.runs.setText(d.getRuns_scored());

                // The top entry is highlighted in the cap's colour
                if (capType.equalsIgnoreCase("orange")) {
                    viewHolder.capType.setText("Runs");
                    // Rows after position 0 are set back to black explicitly because holders are
                    // recycled; without this a reused top row would keep its highlight.
                    if (position == 0)
                        viewHolder.ll.setBackgroundColor(Color.parseColor("#ff481e"));
                    else
                        viewHolder.ll.setBackgroundColor(context.getResources().getColor(R.color.black));
                }else {
                    viewHolder.capType.setText("Wickets");
                    if (position == 0){
                        viewHolder.ll.setBackgroundColor(Color.parseColor("#794996"));}
                    else
                        viewHolder.ll.setBackgroundColor(context.getResources().getColor(R.color.black));
                }
            }catch (Exception e){

            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list as it is at call time, since the adapter holds the caller's list rather
        // than a copy.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * Each view is found once by id and cast to its font-specific text view class; a layout whose
     * ids point at other view types fails with ClassCastException when the holder is built.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextviewRobotoCondensed teamName;
        TextviewGraphic playerName;
        TextviewGraphic runs;
        TextviewRobotoCondensedBold capType;
        LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            teamName = (TextviewRobotoCondensed) view.findViewById(R.id.teamName);
            playerName = (TextviewGraphic) view.findViewById(R.id.playerName);
            runs = (TextviewGraphic) view.findViewById(R.id.runs);
            capType = (TextviewRobotoCondensedBold) view.findViewById(R.id.capType);
            ll = (LinearLayout) view.findViewById(R.id.ll);
        }
    }
}
