/*
 * Exposes the 39 identified views of the fragment_plan_page layout as typed public fields, and
 * provides static factories that inflate that layout or bind an existing tree of it. Most views
 * come in three parallel sets, one without a prefix and one each prefixed digital and epaper. Each
 * set is a CardView holding a ConstraintLayout with name, description and price TextViews and a
 * MaterialButton. Beside these sit a header, a contact block of icon and text pairs, a progress
 * bar and a RecyclerView with a heading. The factories resolve through inflateInternal or bind
 * with R.layout.fragment_plan_page, and the component-less overloads use the default component.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanrinia.android.R;

/**
 * Abstract: instances come from the factories below, which return the generated subclass that
 * fills these fields.
 */
public abstract class FragmentPlanPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  /**
   * bestOffer is a lone TextView outside the digital and epaper sets; only the unprefixed set has
   * such a label.
   */
  @NonNull
  public final TextView bestOffer;

  @NonNull
  public final MaterialButton buttonBuy;

  /**
   * cardView and its digital and epaper counterparts are ConstraintLayouts, while parentView and
   * its counterparts are the CardViews, so a field's name does not reveal its type.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout comboPlan;

  /**
   * The contact block pairs each text with an ImageView: imageviewCall with contactNumber,
   * imageviewEmail with contactEmail and imageviewTimings with contactTimings.
   */
  @NonNull
  public final ConstraintLayout contactContainer;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final TextView contactTimings;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final MaterialButton digitalButtonBuy;

  @NonNull
  public final ConstraintLayout digitalCardView;

  @NonNull
  public final TextView digitalPackageDesc;

  @NonNull
  public final TextView digitalPackageName;

  @NonNull
  public final TextView digitalPackagePrice;

  @NonNull
  public final CardView digitalParentView;

  @NonNull
  public final MaterialButton epaperButtonBuy;

  @NonNull
  public final ConstraintLayout epaperCardView;

  @NonNull
  public final TextView epaperPackageDesc;

  @NonNull
  public final TextView epaperPackageName;

  @NonNull
  public final TextView epaperPackagePrice;

  @NonNull
  public final CardView epaperParentView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerText;

  /**
   * horizontalView is a HorizontalScrollView; parentTable, a LinearLayout, is a separate field
   * that can be filled with rows at run time.
   */
  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final ImageView imageviewCall;

  @NonNull
  public final ImageView imageviewEmail;

  @NonNull
  public final ImageView imageviewTimings;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView packageDesc;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  @NonNull
  public final LinearLayout parentTable;

  @NonNull
  public final CardView parentView;

  /**
   * progressBar is a separate view, so showing or hiding it does not change the package cards.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * recycleviewFaq needs an adapter and layout manager set from outside, because this binding sets
   * neither.
   */
  @NonNull
  public final RecyclerView recycleviewFaq;

  @NonNull
  public final TextView textviewFaq;

  @NonNull
  public final TextView title;

  /**
   * Parameters run alphabetically by field name, not in layout order. Callers must therefore match
   * this list exactly; with 39 views and many of the same type, a shifted argument compiles but
   * mislabels views.
   */
  protected FragmentPlanPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TextView bestOffer, MaterialButton buttonBuy, ConstraintLayout cardView,
      ConstraintLayout comboPlan, ConstraintLayout contactContainer, TextView contactEmail,
      TextView contactNumber, TextView contactTimings, TextView contactUs,
      MaterialButton digitalButtonBuy, ConstraintLayout digitalCardView,
      TextView digitalPackageDesc, TextView digitalPackageName, TextView digitalPackagePrice,
      CardView digitalParentView, MaterialButton epaperButtonBuy, ConstraintLayout epaperCardView,
      TextView epaperPackageDesc, TextView epaperPackageName, TextView epaperPackagePrice,
      CardView epaperParentView, ConstraintLayout headerContainer, TextView headerText,
      HorizontalScrollView horizontalView, ImageView imageviewCall, ImageView imageviewEmail,
      ImageView imageviewTimings, View line, View line1, TextView packageDesc, TextView packageName,
      TextView packagePrice, LinearLayout parentTable, CardView parentView,
      ProgressBar progressBar, RecyclerView recycleviewFaq, TextView textviewFaq, TextView title) {
    // The local field count is 0 when the subclass constructs this, so no observable objects are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.bestOffer = bestOffer;
    this.buttonBuy = buttonBuy;
    this.cardView = cardView;
    this.comboPlan = comboPlan;
    this.contactContainer = contactContainer;
    this.contactEmail = contactEmail;
    this.contactNumber = contactNumber;
    this.contactTimings = contactTimings;
    this.contactUs = contactUs;
    this.digitalButtonBuy = digitalButtonBuy;
    this.digitalCardView = digitalCardView;
    this.digitalPackageDesc = digitalPackageDesc;
    this.digitalPackageName = digitalPackageName;
    this.digitalPackagePrice = digitalPackagePrice;
    this.digitalParentView = digitalParentView;
    this.epaperButtonBuy = epaperButtonBuy;
    this.epaperCardView = epaperCardView;
    this.epaperPackageDesc = epaperPackageDesc;
    this.epaperPackageName = epaperPackageName;
    this.epaperPackagePrice = epaperPackagePrice;
    this.epaperParentView = epaperParentView;
    this.headerContainer = headerContainer;
    this.headerText = headerText;
    this.horizontalView = horizontalView;
    this.imageviewCall = imageviewCall;
    this.imageviewEmail = imageviewEmail;
    this.imageviewTimings = imageviewTimings;
    this.line = line;
    this.line1 = line1;
    this.packageDesc = packageDesc;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
    this.parentTable = parentTable;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.recycleviewFaq = recycleviewFaq;
    this.textviewFaq = textviewFaq;
    this.title = title;
  }

  @NonNull
  public static FragmentPlanPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated page
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads end here or in the overload below with the same layout id, so
    // switching to another layout means changing each of them.
    return ViewDataBinding.<FragmentPlanPageBinding>inflateInternal(inflater, R.layout.fragment_plan_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlanPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentPlanPageBinding>inflateInternal(inflater, R.layout.fragment_plan_page, null, false, component);
  }

  public static FragmentPlanPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_plan_page tree, because the binding
    // is resolved from that layout id.
    return (FragmentPlanPageBinding)bind(component, view, R.layout.fragment_plan_page);
  }
}
