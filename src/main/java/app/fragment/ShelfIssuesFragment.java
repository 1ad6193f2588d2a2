/*
 * Builds a NewspaperShelfView on the static context when one is set, or on the host activity
 * otherwise. It then hands the view's class the archived titles held in the static tabs list.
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
 * Archive tab of the reader's newspapers: the archived titles the archive screen loaded.
 */
public class ShelfIssuesFragment extends Fragment {
    public static Context context;
    /**
     * Must be set from outside before the view is created; when it is null, the view class gets an
     * empty list instead.
     */
    public static ArrayList tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NewspaperShelfView view = new NewspaperShelfView(context != null ? context : getActivity());
        NewspaperShelfView.setTitleList(tabs != null ? tabs : new ArrayList<>());
        return view;
    }
}
