/*
 * Gives typed access to the six views of the dialog_home_progress layout, plus static ways to get
 * that access. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_home_progress. Each bind overload ends in ViewDataBinding.bind with the same
 * layout id. Overloads without a component argument supply DataBindingUtil.getDefaultComponent()
 * and delegate to the overload that takes one. The view fields are final and set once by the
 * constructor, so callers read them instead of searching the view tree.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.AnimTextView;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public abstract class DialogHomeProgressBinding extends ViewDataBinding {
  @NonNull
  public final MagicProgressCircle demoMpc;

  @NonNull
  public final AnimTextView demoTv;

  @NonNull
  public final RelativeLayout initLayout;

  @NonNull
  public final SpinKitView ivLoading;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView tvLoading;

  /**
   * Subclasses pass views already located in the inflated tree, and _localFieldCount is handed
   * unchanged to ViewDataBinding. The parameter order alone decides which field each view lands
   * in, so it must match the subclass's argument order.
   */
  protected DialogHomeProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicProgressCircle demoMpc, AnimTextView demoTv, RelativeLayout initLayout,
      SpinKitView ivLoading, RelativeLayout progressLayout, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demoMpc = demoMpc;
    this.demoTv = demoTv;
    this.initLayout = initLayout;
    this.ivLoading = ivLoading;
    this.progressLayout = progressLayout;
    this.tvLoading = tvLoading;
  }

  /**
   * Per LayoutInflater, attachToRoot true adds the inflated view to root; false uses root only for
   * layout parameters, and root may be null.
   */
  @NonNull
  public static DialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shares its body with the three-argument overload, except that the caller picks the component
   * instead of the default.
   */
  @NonNull
  @Deprecated
  public static DialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeProgressBinding>inflateInternal(inflater, R.layout.dialog_home_progress, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static DialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHomeProgressBinding>inflateInternal(inflater, R.layout.dialog_home_progress, null, false, component);
  }

  /**
   * The view should be the root of a dialog_home_progress layout, because the lookup uses that
   * layout id before the result is cast to this type.
   */
  public static DialogHomeProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHomeProgressBinding)bind(component, view, R.layout.dialog_home_progress);
  }
}
