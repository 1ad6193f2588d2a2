/*
 * Maps five layout resources to their binding classes for the androidx data binding library. A
 * layout id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag is then checked against the expected layout/<name>_0 string before the matching
 * binding is built. InnerLayoutIdLookup holds the same tag and layout pairs in reverse for
 * getLayoutId, and InnerBrLookup names binding variable ids. Unlisted layouts give null or 0, and
 * collectDependencies adds the baseAdapters mapper from the library.
 */
package activity.ie.com.ieapp;

import activity.ie.com.ieapp.databinding.ActivityDetailNewBindingImpl;
import activity.ie.com.ieapp.databinding.BookmarkFragmentBindingImpl;
import activity.ie.com.ieapp.databinding.LandingFragmentBindingImpl;
import activity.ie.com.ieapp.databinding.NotificationFragmentBindingImpl;
import activity.ie.com.ieapp.databinding.SettingFragmentBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which both
     * getDataBinder methods treat as a layout not handled here.
     */
    private static final int LAYOUT_ACTIVITYDETAILNEW = 1;

    private static final int LAYOUT_FRAGMENTBOOKMARK = 2;

    private static final int LAYOUT_FRAGMENTLANDING = 3;

    private static final int LAYOUT_FRAGMENTNOTIFICATION = 4;

    private static final int LAYOUT_FRAGMENTSETTING = 5;

    /**
     * Keyed by R.layout id, with capacity 5 for the five entries below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_new, LAYOUT_ACTIVITYDETAILNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookmark, LAYOUT_FRAGMENTBOOKMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any layout id missing from the table gives 0 and falls through to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag must name the layout. A null tag throws RuntimeException, and a
            // tag naming another layout throws IllegalArgumentException rather than returning
            // null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYDETAILNEW: {
                    if("layout/activity_detail_new_0".equals(tag)) {
                        return new ActivityDetailNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_detail_new is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOOKMARK: {
                    if("layout/fragment_bookmark_0".equals(tag)) {
                        return new BookmarkFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLANDING: {
                    if("layout/fragment_landing_0".equals(tag)) {
                        return new LandingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOTIFICATION: {
                    if("layout/fragment_notification_0".equals(tag)) {
                        return new NotificationFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTING: {
                    if("layout/fragment_setting_0".equals(tag)) {
                        return new SettingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // This variant never returns a binding: it only throws when the first view of a known
        // layout has no tag, and otherwise returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reverse of the tag check, so layout/fragment_setting_0 maps to
        // R.layout.fragment_setting; null and unknown tags give 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is named, as _all, and SparseArray.get returns null for any other id.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Returns a one-element list holding the mapper from
        // androidx.databinding.library.baseAdapters.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder, so its map is built when the class is first initialised on use.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * These tag strings must stay identical to the ones compared in getDataBinder, or getLayoutId
     * and binding creation will disagree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_detail_new_0", R.layout.activity_detail_new);
            sKeys.put("layout/fragment_bookmark_0", R.layout.fragment_bookmark);
            sKeys.put("layout/fragment_landing_0", R.layout.fragment_landing);
            sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
            sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
        }
    }
}
