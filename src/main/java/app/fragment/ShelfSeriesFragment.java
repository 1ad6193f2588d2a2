/*
 * Builds a ComicsView on the static context when one is set, or on the host activity otherwise,
 * and gives the view's class a new empty title list.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Archive tab of the reader's comic series.
 */
public class ShelfSeriesFragment extends Fragment {
    /**
     * Static and shared by all instances; when it is null, getActivity is used.
     */
    public static Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComicsView view = new ComicsView(context != null ? context : getActivity());
        ComicsView.setTitleList(new ArrayList<>());
        return view;
    }
}
