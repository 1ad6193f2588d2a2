/*
 * Shows one collection's titles in a grid, or the no-data text when the collection is missing or
 * has no titles. The host must set collectionItem before the view is created. The adapter and the
 * click handler read its titles list by position. A tap starts TitleDescriptionActivity with that
 * title's titleId under "title_id".
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.helper.Helper;

import androidx.fragment.app.Fragment;

import app.model.CollectionItem;
import app.model.Title;

/**
 * One tab of the store's home: the titles of a collection, each opening its title page.
 */
public class CollectionPageFragment extends Fragment {
    public CollectionItem collectionItem;
    public android.app.Activity hostActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_epaper, container, false);
        GridView grid = root.findViewById(R.id.gvIssues);
        TextView empty = root.findViewById(R.id.no_data_text);
        // Checked once here, and the adapter is attached only when titles exist, so getCount never
        // runs on a null collectionItem.
        boolean hasTitles = collectionItem != null && !collectionItem.titles.isEmpty();
        empty.setVisibility(hasTitles ? View.GONE : View.VISIBLE);
        // Three columns on tablets and two otherwise, chosen by the isTablet boolean resource.
        grid.setNumColumns(getResources().getBoolean(R.bool.isTablet) ? 3 : 2);
        if (hasTitles) {
            grid.setAdapter(new TitlesAdapter());
            grid.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(getActivity(), TitleDescriptionActivity.class);
                intent.putExtra("title_id", collectionItem.titles.get(position).titleId);
                startActivity(intent);
            });
        }
        return root;
    }

    private final class TitlesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return collectionItem.titles.size();
        }

        @Override
        public Object getItem(int position) {
            return collectionItem.titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id stays stable only while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the grid supplies one; otherwise it inflates title_item
            // without attaching it, because the grid attaches the returned view itself.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false);
            Title title = collectionItem.titles.get(position);
            ((TextView) row.findViewById(R.id.tvTitle)).setText(title.name);
            ((TextView) row.findViewById(R.id.date)).setText(Helper.getVolumeDate(title.published));
            // Loads the title's 300-wide cover into the row's image view.
            Helper.loadImage(parent.getContext(), title.coverImage300, (ImageView) row.findViewById(R.id.ivProduct), null);
            return row;
        }
    }
}
