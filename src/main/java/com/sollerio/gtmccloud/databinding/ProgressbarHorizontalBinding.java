/*
 * Wraps R.layout.progressbar_horizontal, whose only view with an id is a MagicProgressBar. The
 * static inflate and bind methods pass that layout id to ViewDataBinding and return the binding
 * built for it, with processBar already found.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.sollerio.gtmccloud.R;

/**
 * Typed access to the progress bar of R.layout.progressbar_horizontal. It declares no variables.
 */
public abstract class ProgressbarHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final MagicProgressBar processBar;

  /**
   * Stores the bar found by the concrete binding; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ProgressbarHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicProgressBar processBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.processBar = processBar;
  }

  /**
   * With a root and attachToRoot false, the bar gets the parent's layout parameters but is not
   * added to the parent.
   */
  @NonNull
  public static ProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressbarHorizontalBinding>inflateInternal(inflater, R.layout.progressbar_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component-taking overload: no parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static ProgressbarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressbarHorizontalBinding>inflateInternal(inflater, R.layout.progressbar_horizontal, null, false, component);
  }

  /**
   * The view passed in must be the root of a progressbar_horizontal layout.
   */
  public static ProgressbarHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressbarHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProgressbarHorizontalBinding)bind(component, view, R.layout.progressbar_horizontal);
  }
}
