/*
 * Turns Android layout resource ids into data-binding objects for this package's 35 layouts. A
 * static SparseIntArray maps each R.layout id to a local index from 1 to 35. getDataBinder
 * switches on that index, checks the root view's tag string, and builds the matching binding
 * class. getLayoutId goes the other way, from a tag string to an R.layout id, through a HashMap.
 * convertBrIdToString resolves binding-variable ids through a one-entry table, and
 * collectDependencies hands back one more mapper for the framework to consult. Every table is
 * filled only in a static initializer, so calls need no set-up order.
 */
package com.lanrinia.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.databinding.ActivityCityScreenBindingImpl;
import com.lanrinia.android.databinding.ActivityDeleteAccountBindingImpl;
import com.lanrinia.android.databinding.ActivityDetailNewBindingImpl;
import com.lanrinia.android.databinding.ActivityDetailScreenBindingImpl;
import com.lanrinia.android.databinding.ActivityHomepageBindingImpl;
import com.lanrinia.android.databinding.ActivityInterestSelectionBindingImpl;
import com.lanrinia.android.databinding.ActivityPlanBindingImpl;
import com.lanrinia.android.databinding.ActivitySingleArticleDetailBindingImpl;
import com.lanrinia.android.databinding.ActivityUserFlowBindingImpl;
import com.lanrinia.android.databinding.AlertsNotifierPopupBindingImpl;
import com.lanrinia.android.databinding.ArticleDetailItemBindingImpl;
import com.lanrinia.android.databinding.BookmarkFragmentBindingImpl;
import com.lanrinia.android.databinding.BottomBarBindingImpl;
import com.lanrinia.android.databinding.CitySelectionBindingImpl;
import com.lanrinia.android.databinding.CommentsFragmentBindingImpl;
import com.lanrinia.android.databinding.CommentsItemBindingImpl;
import com.lanrinia.android.databinding.CustomCategorySelectionBindingImpl;
import com.lanrinia.android.databinding.CustomDialogOtpBindingImpl;
import com.lanrinia.android.databinding.DetailScreenToolbarLayoutBindingImpl;
import com.lanrinia.android.databinding.ErrorStateBindingImpl;
import com.lanrinia.android.databinding.EvolokSignInBindingImpl;
import com.lanrinia.android.databinding.EvolokSignUpBindingImpl;
import com.lanrinia.android.databinding.FragmentOrderSummaryBindingImpl;
import com.lanrinia.android.databinding.FragmentPlanDurationBindingImpl;
import com.lanrinia.android.databinding.FragmentPlanPageBindingImpl;
import com.lanrinia.android.databinding.ItemCitySelectionBindingImpl;
import com.lanrinia.android.databinding.ItemFaqBindingImpl;
import com.lanrinia.android.databinding.LandingFragmentBindingImpl;
import com.lanrinia.android.databinding.NewsDetailListingItemBindingImpl;
import com.lanrinia.android.databinding.NotificationFragmentBindingImpl;
import com.lanrinia.android.databinding.PlanDurationItemBindingImpl;
import com.lanrinia.android.databinding.RepliesFragmentBindingImpl;
import com.lanrinia.android.databinding.RepliesItemBindingImpl;
import com.lanrinia.android.databinding.RowLoadBindingImpl;
import com.lanrinia.android.databinding.SettingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "not one of these layouts", so no layout may be given index 0.
   */
  private static final int LAYOUT_ACTIVITYCITYSCREEN = 1;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYDETAILNEW = 3;

  private static final int LAYOUT_ACTIVITYDETAILSCREEN = 4;

  private static final int LAYOUT_ACTIVITYHOMEPAGE = 5;

  private static final int LAYOUT_ACTIVITYINTERESTSELECTION = 6;

  private static final int LAYOUT_ACTIVITYPLAN = 7;

  private static final int LAYOUT_ACTIVITYSINGLEARTICLEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYUSERFLOW = 9;

  private static final int LAYOUT_ALERTSNOTIFIERPOPUP = 10;

  private static final int LAYOUT_ARTICLEDETAILITEM = 11;

  private static final int LAYOUT_BOTTOMBAR = 12;

  private static final int LAYOUT_CITYSELECTION = 13;

  private static final int LAYOUT_COMMENTSFRAGMENT = 14;

  private static final int LAYOUT_COMMENTSITEM = 15;

  private static final int LAYOUT_CUSTOMCATEGORYSELECTION = 16;

  private static final int LAYOUT_CUSTOMDIALOGOTP = 17;

  private static final int LAYOUT_DETAILSCREENTOOLBARLAYOUT = 18;

  private static final int LAYOUT_ERRORSTATE = 19;

  private static final int LAYOUT_EVOLOKSIGNIN = 20;

  private static final int LAYOUT_EVOLOKSIGNUP = 21;

  private static final int LAYOUT_FRAGMENTBOOKMARK = 22;

  private static final int LAYOUT_FRAGMENTLANDING = 23;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 24;

  private static final int LAYOUT_FRAGMENTORDERSUMMARY = 25;

  private static final int LAYOUT_FRAGMENTPLANDURATION = 26;

  private static final int LAYOUT_FRAGMENTPLANPAGE = 27;

  private static final int LAYOUT_FRAGMENTSETTING = 28;

  private static final int LAYOUT_ITEMCITYSELECTION = 29;

  private static final int LAYOUT_ITEMFAQ = 30;

  private static final int LAYOUT_NEWSDETAILLISTINGITEM = 31;

  private static final int LAYOUT_PLANDURATIONITEM = 32;

  private static final int LAYOUT_REPLIESFRAGMENT = 33;

  private static final int LAYOUT_REPLIESITEM = 34;

  /**
   * The highest index, 35, equals the number of layouts and the initial capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Adding a layout means a new constant
   * 36, a put below, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ROWLOAD = 35;

  /**
   * Keyed by R.layout id, valued by the local LAYOUT_ constant. The capacity of 35 is only a
   * starting size; more puts would grow the array rather than fail.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Every id put here needs a matching case in getDataBinder. A known index with no case would
    // drop out of the switch and return null, as if the layout were unknown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_screen, LAYOUT_ACTIVITYCITYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_new, LAYOUT_ACTIVITYDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_screen, LAYOUT_ACTIVITYDETAILSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homepage, LAYOUT_ACTIVITYHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interest_selection, LAYOUT_ACTIVITYINTERESTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan, LAYOUT_ACTIVITYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_article_detail, LAYOUT_ACTIVITYSINGLEARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_flow, LAYOUT_ACTIVITYUSERFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alerts_notifier_popup, LAYOUT_ALERTSNOTIFIERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_detail_item, LAYOUT_ARTICLEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_bar, LAYOUT_BOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_selection, LAYOUT_CITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_fragment, LAYOUT_COMMENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comments_item, LAYOUT_COMMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_category_selection, LAYOUT_CUSTOMCATEGORYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_otp, LAYOUT_CUSTOMDIALOGOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_screen_toolbar_layout, LAYOUT_DETAILSCREENTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_state, LAYOUT_ERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.evolok_sign_in, LAYOUT_EVOLOKSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.evolok_sign_up, LAYOUT_EVOLOKSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookmark, LAYOUT_FRAGMENTBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_summary, LAYOUT_FRAGMENTORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_duration, LAYOUT_FRAGMENTPLANDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_page, LAYOUT_FRAGMENTPLANPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_selection, LAYOUT_ITEMCITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq, LAYOUT_ITEMFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_listing_item, LAYOUT_NEWSDETAILLISTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_duration_item, LAYOUT_PLANDURATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replies_fragment, LAYOUT_REPLIESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replies_item, LAYOUT_REPLIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_load, LAYOUT_ROWLOAD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get finds the key by binary search over the sorted ids. It returns 0 for a
    // missing key, so no exception is raised here for foreign layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these. A view with no tag
      // throws a plain RuntimeException before any case runs, so an untagged view fails at once
      // instead of being bound to the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCITYSCREEN: {
          // The String literal's equals is called on the tag, so a tag that is not a String never
          // matches. It falls through to the IllegalArgumentException, whose message holds the
          // tag's toString value.
          if ("layout/activity_city_screen_0".equals(tag)) {
            return new ActivityCityScreenBindingImpl(component, view);
          }
          // Each case either returns or throws, so a known layout with a wrong tag never reaches
          // the null return at the end. Only the first tag variant, ending in _0, is accepted for
          // each layout.
          throw new IllegalArgumentException("The tag for activity_city_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILNEW: {
          if ("layout/activity_detail_new_0".equals(tag)) {
            return new ActivityDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILSCREEN: {
          if ("layout/activity_detail_screen_0".equals(tag)) {
            return new ActivityDetailScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPAGE: {
          if ("layout/activity_homepage_0".equals(tag)) {
            return new ActivityHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERESTSELECTION: {
          if ("layout/activity_interest_selection_0".equals(tag)) {
            return new ActivityInterestSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interest_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAN: {
          if ("layout/activity_plan_0".equals(tag)) {
            return new ActivityPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEARTICLEDETAIL: {
          if ("layout/activity_single_article_detail_0".equals(tag)) {
            return new ActivitySingleArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFLOW: {
          if ("layout/activity_user_flow_0".equals(tag)) {
            return new ActivityUserFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTSNOTIFIERPOPUP: {
          if ("layout/alerts_notifier_popup_0".equals(tag)) {
            return new AlertsNotifierPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alerts_notifier_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEDETAILITEM: {
          if ("layout/article_detail_item_0".equals(tag)) {
            return new ArticleDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMBAR: {
          if ("layout/bottom_bar_0".equals(tag)) {
            return new BottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYSELECTION: {
          if ("layout/city_selection_0".equals(tag)) {
            return new CitySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for city_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSFRAGMENT: {
          if ("layout/comments_fragment_0".equals(tag)) {
            return new CommentsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comments_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSITEM: {
          if ("layout/comments_item_0".equals(tag)) {
            return new CommentsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comments_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCATEGORYSELECTION: {
          if ("layout/custom_category_selection_0".equals(tag)) {
            return new CustomCategorySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_category_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGOTP: {
          if ("layout/custom_dialog_otp_0".equals(tag)) {
            return new CustomDialogOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSCREENTOOLBARLAYOUT: {
          if ("layout/detail_screen_toolbar_layout_0".equals(tag)) {
            return new DetailScreenToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_screen_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORSTATE: {
          if ("layout/error_state_0".equals(tag)) {
            return new ErrorStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_state is invalid. Received: " + tag);
        }
        case  LAYOUT_EVOLOKSIGNIN: {
          if ("layout/evolok_sign_in_0".equals(tag)) {
            return new EvolokSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for evolok_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_EVOLOKSIGNUP: {
          if ("layout/evolok_sign_up_0".equals(tag)) {
            return new EvolokSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for evolok_sign_up is invalid. Received: " + tag);
        }
        // The tag string and the resource follow the file name fragment_bookmark, while the class
        // is BookmarkFragmentBindingImpl. Renaming either side means updating this case, the
        // R.layout put and the InnerLayoutIdLookup entry together.
        case  LAYOUT_FRAGMENTBOOKMARK: {
          if ("layout/fragment_bookmark_0".equals(tag)) {
            return new BookmarkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
        }
        // Same naming split as the bookmark case: the file is fragment_landing and the class is
        // LandingFragmentBindingImpl. The same split holds for fragment_notification and
        // fragment_setting below.
        case  LAYOUT_FRAGMENTLANDING: {
          if ("layout/fragment_landing_0".equals(tag)) {
            return new LandingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new NotificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSUMMARY: {
          if ("layout/fragment_order_summary_0".equals(tag)) {
            return new FragmentOrderSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANDURATION: {
          if ("layout/fragment_plan_duration_0".equals(tag)) {
            return new FragmentPlanDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANPAGE: {
          if ("layout/fragment_plan_page_0".equals(tag)) {
            return new FragmentPlanPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYSELECTION: {
          if ("layout/item_city_selection_0".equals(tag)) {
            return new ItemCitySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQ: {
          if ("layout/item_faq_0".equals(tag)) {
            return new ItemFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAILLISTINGITEM: {
          if ("layout/news_detail_listing_item_0".equals(tag)) {
            return new NewsDetailListingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_listing_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANDURATIONITEM: {
          if ("layout/plan_duration_item_0".equals(tag)) {
            return new PlanDurationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_duration_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLIESFRAGMENT: {
          if ("layout/replies_fragment_0".equals(tag)) {
            return new RepliesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for replies_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLIESITEM: {
          if ("layout/replies_item_0".equals(tag)) {
            return new RepliesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for replies_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOAD: {
          if ("layout/row_load_0".equals(tag)) {
            return new RowLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_load is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because every one of the 35 known indices has a
    // case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is read. A null views[0] makes getTag throw NullPointerException,
      // and the other elements are never looked at.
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
    // The first use of InnerLayoutIdLookup runs its static initializer, so the HashMap is built on
    // the first getLayoutId call rather than when this class loads. The JVM runs that initializer
    // once, even with several threads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. The null check comes before unboxing, because
    // unboxing a null Integer into int would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the binding-variable table is built only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * With initial capacity 35, HashMap sizes its table to 64 buckets. At the default load factor
     * of 0.75 it resizes only past 48 entries, so the 35 puts below never cause a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is the same literal that getDataBinder compares against, and each value is the
      // R.layout id used in INTERNAL_LAYOUT_ID_LOOKUP. The two tables must agree:
      // getLayoutId("layout/item_faq_0") gives R.layout.item_faq, which the other table maps to
      // 30.
      sKeys.put("layout/activity_city_screen_0", R.layout.activity_city_screen);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_detail_new_0", R.layout.activity_detail_new);
      sKeys.put("layout/activity_detail_screen_0", R.layout.activity_detail_screen);
      sKeys.put("layout/activity_homepage_0", R.layout.activity_homepage);
      sKeys.put("layout/activity_interest_selection_0", R.layout.activity_interest_selection);
      sKeys.put("layout/activity_plan_0", R.layout.activity_plan);
      sKeys.put("layout/activity_single_article_detail_0", R.layout.activity_single_article_detail);
      sKeys.put("layout/activity_user_flow_0", R.layout.activity_user_flow);
      sKeys.put("layout/alerts_notifier_popup_0", R.layout.alerts_notifier_popup);
      sKeys.put("layout/article_detail_item_0", R.layout.article_detail_item);
      sKeys.put("layout/bottom_bar_0", R.layout.bottom_bar);
      sKeys.put("layout/city_selection_0", R.layout.city_selection);
      sKeys.put("layout/comments_fragment_0", R.layout.comments_fragment);
      sKeys.put("layout/comments_item_0", R.layout.comments_item);
      sKeys.put("layout/custom_category_selection_0", R.layout.custom_category_selection);
      sKeys.put("layout/custom_dialog_otp_0", R.layout.custom_dialog_otp);
      sKeys.put("layout/detail_screen_toolbar_layout_0", R.layout.detail_screen_toolbar_layout);
      sKeys.put("layout/error_state_0", R.layout.error_state);
      sKeys.put("layout/evolok_sign_in_0", R.layout.evolok_sign_in);
      sKeys.put("layout/evolok_sign_up_0", R.layout.evolok_sign_up);
      sKeys.put("layout/fragment_bookmark_0", R.layout.fragment_bookmark);
      sKeys.put("layout/fragment_landing_0", R.layout.fragment_landing);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_order_summary_0", R.layout.fragment_order_summary);
      sKeys.put("layout/fragment_plan_duration_0", R.layout.fragment_plan_duration);
      sKeys.put("layout/fragment_plan_page_0", R.layout.fragment_plan_page);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/item_city_selection_0", R.layout.item_city_selection);
      sKeys.put("layout/item_faq_0", R.layout.item_faq);
      sKeys.put("layout/news_detail_listing_item_0", R.layout.news_detail_listing_item);
      sKeys.put("layout/plan_duration_item_0", R.layout.plan_duration_item);
      sKeys.put("layout/replies_fragment_0", R.layout.replies_fragment);
      sKeys.put("layout/replies_item_0", R.layout.replies_item);
      sKeys.put("layout/row_load_0", R.layout.row_load);
    }
  }
}
