/*
 * Gives typed access to the views of the evolok_sign_in layout and creates the binding either by
 * inflating that layout or by attaching to a view tree already inflated from it. The inflate and
 * bind overloads without a component argument pass DataBindingUtil's default component to the
 * overloads that take one. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.evolok_sign_in and cast the result, so the cast succeeds only when that layout maps to
 * a subclass of this type. The fields are public and final, so callers read the views directly and
 * cannot replace them after construction.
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
 * Base type for the sign-in layout. It holds one public final field per view that has an id. Each
 * field is set once by the constructor, and subclasses supply the views.
 */
@SuppressWarnings("unchecked")
public abstract class EvolokSignInBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView btnSkip;
    @NonNull
    public final android.widget.LinearLayout emailErrorLayout;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold emailErrorSignup;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMt emailErrorText;
    /**
     * emailView, line and passwordView are typed only as android.view.View; callers can set
     * visibility, size or background on them but need a cast for anything more specific.
     */
    @NonNull
    public final android.view.View emailView;
    @NonNull
    public final android.widget.EditText enterEmail;
    @NonNull
    public final android.widget.EditText enterOTP;
    @NonNull
    public final android.widget.LinearLayout enterOTPLayout;
    @NonNull
    public final android.widget.EditText enterPassword;
    @NonNull
    public final android.widget.LinearLayout enterPasswordLayout;
    @NonNull
    public final android.widget.LinearLayout haveAccountLayout;
    @NonNull
    public final android.widget.RelativeLayout header;
    @NonNull
    public final android.widget.ImageView iconEmail;
    @NonNull
    public final android.widget.ImageView iconOTP;
    @NonNull
    public final android.widget.ImageView iconPassword;
    @NonNull
    public final android.widget.ImageView imgCross;
    @NonNull
    public final android.widget.ImageView ivShowHidePassword;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llBack;
    @NonNull
    public final android.widget.LinearLayout llCancelOr;
    @NonNull
    public final android.widget.LinearLayout llContiune;
    @NonNull
    public final android.widget.LinearLayout llFbLogin;
    @NonNull
    public final android.widget.LinearLayout llGoogleLogin;
    @NonNull
    public final android.widget.LinearLayout llSignIn;
    @NonNull
    public final android.view.View passwordView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold resendOTP;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayoutEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayoutPassword;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold tv1;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMt tv2;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvCancel;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvForgotPassword;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvGenerateOTP;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextviewRobotoRegular tvSeePlans;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvSignUp;
    @NonNull
    public final com.lanrinia.android.oldcode.utility.TextViewArialMt tvTimer;

    /**
     * The views arrive in the same order as the fields are declared, and a subclass must keep that
     * order. Many neighbouring parameters share a type (ten LinearLayouts, five ImageViews, three
     * EditTexts), so a swap would still compile but wire the wrong view to a field.
     * _localFieldCount is passed through as the number of observable fields the subclass watches.
     */
    protected EvolokSignInBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView btnSkip
        , android.widget.LinearLayout emailErrorLayout
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold emailErrorSignup
        , com.lanrinia.android.oldcode.utility.TextViewArialMt emailErrorText
        , android.view.View emailView
        , android.widget.EditText enterEmail
        , android.widget.EditText enterOTP
        , android.widget.LinearLayout enterOTPLayout
        , android.widget.EditText enterPassword
        , android.widget.LinearLayout enterPasswordLayout
        , android.widget.LinearLayout haveAccountLayout
        , android.widget.RelativeLayout header
        , android.widget.ImageView iconEmail
        , android.widget.ImageView iconOTP
        , android.widget.ImageView iconPassword
        , android.widget.ImageView imgCross
        , android.widget.ImageView ivShowHidePassword
        , android.view.View line
        , android.widget.LinearLayout llBack
        , android.widget.LinearLayout llCancelOr
        , android.widget.LinearLayout llContiune
        , android.widget.LinearLayout llFbLogin
        , android.widget.LinearLayout llGoogleLogin
        , android.widget.LinearLayout llSignIn
        , android.view.View passwordView
        , android.widget.ProgressBar progressBar
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold resendOTP
        , com.google.android.material.textfield.TextInputLayout textInputLayoutEmail
        , com.google.android.material.textfield.TextInputLayout textInputLayoutPassword
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold tv1
        , com.lanrinia.android.oldcode.utility.TextViewArialMt tv2
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvCancel
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvForgotPassword
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvGenerateOTP
        , com.lanrinia.android.oldcode.utility.TextviewRobotoRegular tvSeePlans
        , com.lanrinia.android.oldcode.utility.TextViewArialMtBold tvSignUp
        , com.lanrinia.android.oldcode.utility.TextViewArialMt tvTimer
    ) {
        // Java requires ViewDataBinding to be built first with the component, root and field
        // count; after that, every final view field below is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSkip = btnSkip;
        this.emailErrorLayout = emailErrorLayout;
        this.emailErrorSignup = emailErrorSignup;
        this.emailErrorText = emailErrorText;
        this.emailView = emailView;
        this.enterEmail = enterEmail;
        this.enterOTP = enterOTP;
        this.enterOTPLayout = enterOTPLayout;
        this.enterPassword = enterPassword;
        this.enterPasswordLayout = enterPasswordLayout;
        this.haveAccountLayout = haveAccountLayout;
        this.header = header;
        this.iconEmail = iconEmail;
        this.iconOTP = iconOTP;
        this.iconPassword = iconPassword;
        this.imgCross = imgCross;
        this.ivShowHidePassword = ivShowHidePassword;
        this.line = line;
        this.llBack = llBack;
        this.llCancelOr = llCancelOr;
        this.llContiune = llContiune;
        this.llFbLogin = llFbLogin;
        this.llGoogleLogin = llGoogleLogin;
        this.llSignIn = llSignIn;
        this.passwordView = passwordView;
        this.progressBar = progressBar;
        this.resendOTP = resendOTP;
        this.textInputLayoutEmail = textInputLayoutEmail;
        this.textInputLayoutPassword = textInputLayoutPassword;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvCancel = tvCancel;
        this.tvForgotPassword = tvForgotPassword;
        this.tvGenerateOTP = tvGenerateOTP;
        this.tvSeePlans = tvSeePlans;
        this.tvSignUp = tvSignUp;
        this.tvTimer = tvTimer;
    }

    @NonNull
    public static EvolokSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout params and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EvolokSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The two- and three-argument inflate calls end here or in the parentless overload. The
        // cast throws at run time if the layout yields some other binding type.
        return (EvolokSignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.evolok_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static EvolokSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view has no parent layout params until the caller
        // adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EvolokSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The only difference from the four-argument overload is that root is null and
        // attachToRoot is false here.
        return (EvolokSignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.evolok_sign_in, null, false, component);
    }

    public static EvolokSignInBinding bind(@NonNull View view) {
        // For a view tree that was already inflated from evolok_sign_in rather than a new one;
        // uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EvolokSignInBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view under the evolok_sign_in layout id and casts it, so view
        // must be the root of a tree built from that layout.
        return (EvolokSignInBinding) bind(component, view, R.layout.evolok_sign_in);
    }
}
