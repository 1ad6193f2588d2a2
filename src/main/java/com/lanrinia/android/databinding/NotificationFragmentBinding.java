/*
 * Declares the typed holder for the notification screen layout: three public view references set
 * once by the constructor, plus static factories. The factories either inflate that layout or
 * attach to a view already inflated from it. Each overload without a component argument supplies
 * the library's default component and forwards to a deprecated overload that does the work.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinia.android.R;

public abstract class NotificationFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView noArticle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Protected, so only the concrete subclass that locates the three views can build one. Each
     * field is assigned once here and never reassigned.
     */
    protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView noArticle
        , ProgressBar progressBar
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noArticle = noArticle;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_notification with the given parent. attachToRoot decides whether the
        // new view is added to that parent or only takes layout parameters from it.
        return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is returned unattached and no
        // parent layout parameters are applied.
        return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
    }
    public static NotificationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NotificationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from fragment_notification
        // instead of inflating a new one. The cast assumes that layout produced the view.
        return (NotificationFragmentBinding)bind(component, view, R.layout.fragment_notification);
    }
}
