/*
 * Declares typed, final references to the sign-up layout's 25 views and static entry points that
 * either inflate that layout or attach to a view already inflated from it. Every inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.evolok_sign_up, and the
 * library returns the concrete subclass whose constructor fills the fields. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, so the
 * two routes differ only in which component is used.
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
 * Callers obtain this abstract type from inflate or bind; a subclass supplies the views found in
 * the layout.
 */
@SuppressWarnings("unchecked")
public abstract class EvolokSignUpBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView btnSkip;
    /**
     * The name comes from the layout id checkbox_newsletter in camel case. Like every field here,
     * it is final, non-null and set once by the constructor.
     */
    @NonNull
    public final android.widget.CheckBox checkboxNewsletter;
    @NonNull
    public final android.widget.EditText confirmPassword;
    @NonNull
    public final android.widget.LinearLayout emailErrorLayout;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold emailErrorSignup;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMt emailErrorText;
    @NonNull
    public final android.view.View emailView;
    @NonNull
    public final android.widget.EditText enterEmail;
    @NonNull
    public final android.widget.EditText enterPassword;
    @NonNull
    public final android.widget.CheckBox evolokCheckbox;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMt evolokTC;
    @NonNull
    public final android.widget.LinearLayout haveAccountLayout;
    @NonNull
    public final android.widget.RelativeLayout header;
    @NonNull
    public final android.widget.ImageView iconConfirmPassword;
    @NonNull
    public final android.widget.ImageView iconEmail;
    @NonNull
    public final android.widget.ImageView iconPassword;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llBack;
    @NonNull
    public final android.widget.LinearLayout llFbLogin;
    @NonNull
    public final android.widget.LinearLayout llGoogleLogin;
    @NonNull
    public final android.widget.LinearLayout llSignIn;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold tv1;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMt tv2;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvSignIn;

    /**
     * Views arrive in the alphabetical order of the field names, and a subclass must pass them in
     * exactly that order. EvolokSignUpBindingImpl, for example, supplies slot 18
     * (confirm_password) as the third view argument, which becomes confirmPassword. A wrong order
     * fails at the cast in the subclass or puts views in the wrong fields.
     */
    protected EvolokSignUpBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView btnSkip
        , android.widget.CheckBox checkboxNewsletter
        , android.widget.EditText confirmPassword
        , android.widget.LinearLayout emailErrorLayout
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold emailErrorSignup
        , com.lanrinia.android.oldcode.utility.TextViewArialMt emailErrorText
        , android.view.View emailView
        , android.widget.EditText enterEmail
        , android.widget.EditText enterPassword
        , android.widget.CheckBox evolokCheckbox
        , com.lanrinia.android.oldcode.utility.TextViewArialMt evolokTC
        , android.widget.LinearLayout haveAccountLayout
        , android.widget.RelativeLayout header
        , android.widget.ImageView iconConfirmPassword
        , android.widget.ImageView iconEmail
        , android.widget.ImageView iconPassword
        , android.view.View line
        , android.widget.LinearLayout llBack
        , android.widget.LinearLayout llFbLogin
        , android.widget.LinearLayout llGoogleLogin
        , android.widget.LinearLayout llSignIn
        , android.widget.ProgressBar progressBar
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold tv1
        , com.lanrinia.android.oldcode.utility.TextViewArialMt tv2
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvSignIn
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track;
        // EvolokSignUpBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSkip = btnSkip;
        this.checkboxNewsletter = checkboxNewsletter;
        this.confirmPassword = confirmPassword;
        this.emailErrorLayout = emailErrorLayout;
        this.emailErrorSignup = emailErrorSignup;
        this.emailErrorText = emailErrorText;
        this.emailView = emailView;
        this.enterEmail = enterEmail;
        this.enterPassword = enterPassword;
        this.evolokCheckbox = evolokCheckbox;
        this.evolokTC = evolokTC;
        this.haveAccountLayout = haveAccountLayout;
        this.header = header;
        this.iconConfirmPassword = iconConfirmPassword;
        this.iconEmail = iconEmail;
        this.iconPassword = iconPassword;
        this.line = line;
        this.llBack = llBack;
        this.llFbLogin = llFbLogin;
        this.llGoogleLogin = llGoogleLogin;
        this.llSignIn = llSignIn;
        this.progressBar = progressBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvSignIn = tvSignIn;
    }

    @NonNull
    public static EvolokSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if the library maps R.layout.evolok_sign_up to a subclass of this type;
     * otherwise it throws ClassCastException.
     */
    @NonNull
    @Deprecated
    public static EvolokSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EvolokSignUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.evolok_sign_up, root, attachToRoot, component);
    }

    @NonNull
    public static EvolokSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EvolokSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, LayoutInflater does not resolve the root's layout parameters against
        // any container.
        return (EvolokSignUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.evolok_sign_up, null, false, component);
    }

    /**
     * The view must be the root of an inflated evolok_sign_up layout, because the layout id passed
     * along is fixed.
     */
    public static EvolokSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EvolokSignUpBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited static ViewDataBinding.bind, whose arguments are the component, then
        // the view and the layout id, instead of recursing into this class's own overload.
        return (EvolokSignUpBinding) bind(component, view, R.layout.evolok_sign_up);
    }
}
