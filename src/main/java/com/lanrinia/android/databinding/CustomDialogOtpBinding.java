/*
 * Holds typed references to the seven views of custom_dialog_otp, set once by the constructor of
 * the generated implementation. The inflate methods build that layout from
 * R.layout.custom_dialog_otp, either under a parent or detached, and the bind methods wrap a view
 * already inflated from it. The forms without a component use DataBindingUtil's default component.
 * The four digit boxes are separate EditText fields, numbered 1 to 4 in the order the constructor
 * receives them.
 */
package com.lanrinia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrinia.android.R;

/**
 * Binding for custom_dialog_otp: the title, the four one-digit boxes and the countdown.
 */
public abstract class CustomDialogOtpBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOtpDigit1;

  @NonNull
  public final EditText etOtpDigit2;

  @NonNull
  public final EditText etOtpDigit3;

  @NonNull
  public final EditText etOtpDigit4;

  @NonNull
  public final TextView tvOtpTimer;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The implementation passes 0 for _localFieldCount and supplies the views in this order, which
   * matches its slots 1 to 7.
   */
  protected CustomDialogOtpBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etOtpDigit1, EditText etOtpDigit2, EditText etOtpDigit3, EditText etOtpDigit4, TextView tvOtpTimer, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOtpDigit1 = etOtpDigit1;
    this.etOtpDigit2 = etOtpDigit2;
    this.etOtpDigit3 = etOtpDigit3;
    this.etOtpDigit4 = etOtpDigit4;
    this.tvOtpTimer = tvOtpTimer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomDialogOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent is used for layout params and gets the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomDialogOtpBinding>inflateInternal(inflater, R.layout.custom_dialog_otp, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the dialog root has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDialogOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomDialogOtpBinding>inflateInternal(inflater, R.layout.custom_dialog_otp, null, false, component);
  }

  public static CustomDialogOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDialogOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id custom_dialog_otp selects this binding class for the
    // view.
    return (CustomDialogOtpBinding)bind(component, view, R.layout.custom_dialog_otp);
  }
}
