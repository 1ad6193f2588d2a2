/*
 * Builds a JournalShelfView on the static context when one is set, or on the host activity
 * otherwise, and gives the view's class a new empty title list.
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
 * Archive tab of the reader's other publications (journals).
 */
public class ShelfOtherFragment extends Fragment {
    /**
     * Static and shared by all instances; when it is null, getActivity supplies the context.
     */
    public static Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JournalShelfView view = new JournalShelfView(context != null ? context : getActivity());
        JournalShelfView.setTitleList(new ArrayList<>());
        return view;
    }
}
