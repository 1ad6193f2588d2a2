/*
 * Declares typed, final references to the order summary layout's 26 views and static entry points
 * that inflate that layout or attach to an inflated copy of it. Each inflate or bind overload
 * reaches ViewDataBinding.inflateInternal or bind with R.layout.fragment_order_summary, and the
 * library returns the concrete subclass, whose constructor assigns each field once. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones, so
 * both paths share one implementation.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

/**
 * Callers hold this abstract type; FragmentOrderSummaryBindingImpl finds the views and passes them
 * to the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentOrderSummaryBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.TextView amountLabel;
    @NonNull
    public final android.widget.ImageView backIcon;
    /**
     * The name comes from the layout id continue_b in camel case; the underscore is dropped and
     * the next letter is capitalised.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton continueB;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsHolder;
    @NonNull
    public final android.widget.TextView email;
    @NonNull
    public final android.widget.TextView emailLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.ImageView imageView3;
    /**
     * For an id such as line_1, the underscore before the digit is simply dropped, giving line1.
     */
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.TextView planDesc;
    @NonNull
    public final android.widget.TextView planDescLabel;
    @NonNull
    public final android.widget.TextView planDuration;
    @NonNull
    public final android.widget.TextView planDurationLabel;
    @NonNull
    public final android.widget.TextView planName;
    @NonNull
    public final android.widget.TextView planNameLabel;
    @NonNull
    public final android.widget.EditText promoCode;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout promoCodeLayout;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;

    /**
     * Parameters follow the alphabetical order of the field names, and the subclass must keep that
     * order. FragmentOrderSummaryBindingImpl passes slot 23 (amount) first, slot 22 (amount_label)
     * second, and slot 6 (line_1) fourteenth, as line1.
     */
    protected FragmentOrderSummaryBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView amount
        , android.widget.TextView amountLabel
        , android.widget.ImageView backIcon
        , com.google.android.material.button.MaterialButton continueB
        , androidx.constraintlayout.widget.ConstraintLayout detailsHolder
        , android.widget.TextView email
        , android.widget.TextView emailLabel
        , androidx.constraintlayout.widget.ConstraintLayout header
        , androidx.constraintlayout.widget.ConstraintLayout headerContainer
        , android.widget.TextView headerText
        , android.widget.ImageView imageView1
        , android.widget.ImageView imageView2
        , android.widget.ImageView imageView3
        , android.view.View line1
        , android.view.View line2
        , android.widget.TextView planDesc
        , android.widget.TextView planDescLabel
        , android.widget.TextView planDuration
        , android.widget.TextView planDurationLabel
        , android.widget.TextView planName
        , android.widget.TextView planNameLabel
        , android.widget.EditText promoCode
        , com.google.android.material.textfield.TextInputLayout promoCodeLayout
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
    ) {
        // _localFieldCount sets how many observable fields ViewDataBinding tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.amountLabel = amountLabel;
        this.backIcon = backIcon;
        this.continueB = continueB;
        this.detailsHolder = detailsHolder;
        this.email = email;
        this.emailLabel = emailLabel;
        this.header = header;
        this.headerContainer = headerContainer;
        this.headerText = headerText;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.line1 = line1;
        this.line2 = line2;
        this.planDesc = planDesc;
        this.planDescLabel = planDescLabel;
        this.planDuration = planDuration;
        this.planDurationLabel = planDurationLabel;
        this.planName = planName;
        this.planNameLabel = planNameLabel;
        this.promoCode = promoCode;
        this.promoCodeLayout = promoCodeLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the library maps R.layout.fragment_order_summary to a subclass
        // of this type; otherwise it throws ClassCastException.
        return (FragmentOrderSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_summary, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout parameters are not resolved against a container, so
        // the caller must attach the view itself.
        return (FragmentOrderSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_summary, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_order_summary layout, since that layout id
     * is fixed in the call.
     */
    public static FragmentOrderSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOrderSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves to the inherited static ViewDataBinding.bind (component, view, layout id), not
        // to this class's own overload.
        return (FragmentOrderSummaryBinding) bind(component, view, R.layout.fragment_order_summary);
    }
}
