/*
 * Gives typed access to the six views of the activity_main layout: a background image, three
 * image-based entries, and two RelativeLayouts. There is no bindable variable, so this class only
 * stores views and offers factories. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with R.layout.activity_main; bind wraps a view tree that is
 * already inflated.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Images are used for the background and for the account, unit and update entries, so any text
   * they show comes from drawables, not from TextView content.
   */
  @NonNull
  public final ImageView MainBackground;

  @NonNull
  public final ImageView MainTextAccount;

  @NonNull
  public final ImageView MainTextUnit;

  @NonNull
  public final ImageView MainTextUpdate;

  /**
   * One of the two RelativeLayout containers; the other is layout_2.
   */
  @NonNull
  public final RelativeLayout activityLayoutMain;

  @NonNull
  public final RelativeLayout layout_2;

  /**
   * Stores views that the concrete binding has already found; argument order must match the
   * assignments below, because nothing is checked.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView MainBackground, ImageView MainTextAccount, ImageView MainTextUnit,
      ImageView MainTextUpdate, RelativeLayout activityLayoutMain, RelativeLayout layout_2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainBackground = MainBackground;
    this.MainTextAccount = MainTextAccount;
    this.MainTextUnit = MainTextUnit;
    this.MainTextUpdate = MainTextUpdate;
    this.activityLayoutMain = activityLayoutMain;
    this.layout_2 = layout_2;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the returned tree is unattached and the caller must place it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_main, which the layout id lets the base
    // class verify.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
