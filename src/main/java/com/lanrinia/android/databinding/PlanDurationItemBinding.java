/*
 * Declares the typed holder for one plan duration list item: nine public view references for the
 * card, checkbox, names, prices and offer labels, assigned once by the constructor. Static inflate
 * overloads create a fresh plan_duration_item view tree, and bind overloads attach to one already
 * inflated. The short forms supply the default component and delegate to the deprecated forms,
 * which call the library.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

public abstract class PlanDurationItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView bestOffer;
    @NonNull
    public final ImageView checkbox;
    @NonNull
    public final TextView offerSave;
    @NonNull
    public final TextView packageDesc;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final TextView packagePrice;
    @NonNull
    public final ConstraintLayout parentLayout;
    @NonNull
    public final CardView parentView;
    @NonNull
    public final TextView priceOld;
    /**
     * Parameters are in alphabetical name order, matching the field order above. The concrete
     * subclass must pass its views in this same sequence; for example, its first argument goes to
     * bestOffer and its last to priceOld.
     */
    protected PlanDurationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bestOffer
        , ImageView checkbox
        , TextView offerSave
        , TextView packageDesc
        , TextView packageName
        , TextView packagePrice
        , ConstraintLayout parentLayout
        , CardView parentView
        , TextView priceOld
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bestOffer = bestOffer;
        this.checkbox = checkbox;
        this.offerSave = offerSave;
        this.packageDesc = packageDesc;
        this.packageName = packageName;
        this.packagePrice = packagePrice;
        this.parentLayout = parentLayout;
        this.parentView = parentView;
        this.priceOld = priceOld;
    }
    @NonNull
    public static PlanDurationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlanDurationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the item is returned
        // unattached. With true, the item is added to root.
        return ViewDataBinding.<PlanDurationItemBinding>inflateInternal(inflater, R.layout.plan_duration_item, root, attachToRoot, component);
    }
    @NonNull
    public static PlanDurationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlanDurationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the item gets no parent layout parameters and is returned
        // unattached.
        return ViewDataBinding.<PlanDurationItemBinding>inflateInternal(inflater, R.layout.plan_duration_item, null, false, component);
    }
    public static PlanDurationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlanDurationItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from plan_duration_item instead of inflating one. The cast
        // assumes that layout produced the binding.
        return (PlanDurationItemBinding)bind(component, view, R.layout.plan_duration_item);
    }
}
