/*
 * Holds typed references to the eight id-bearing views of R.layout.fragment_logout. The static
 * inflate and bind methods are the only ways to get one. They pass the fixed layout id to
 * ViewDataBinding, which builds the concrete binding and calls the protected constructor with
 * views it has already found.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

/**
 * Typed access to the logout dialog's views: title, divider, three info rows and the OK and close
 * buttons. It declares no variables.
 */
public abstract class FragmentLogoutBinding extends ViewDataBinding {
  /**
   * The close button and title use the Login_close and Login_title ids, which they share with the
   * login layout, so both bindings expose fields of the same names.
   */
  @NonNull
  public final ImageView LoginClose;

  @NonNull
  public final TextView LoginTitle;

  @NonNull
  public final TextView LogoutItem1;

  @NonNull
  public final TextView LogoutItem2;

  @NonNull
  public final TextView LogoutItem3;

  @NonNull
  public final TextView LogoutOk;

  @NonNull
  public final View loginLine1;

  @NonNull
  public final RelativeLayout loginLinear;

  /**
   * Only stores the views. The parameter order must match the call in FragmentLogoutBindingImpl,
   * because both sides pass the views by position.
   */
  protected FragmentLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView LoginClose, TextView LoginTitle, TextView LogoutItem1, TextView LogoutItem2,
      TextView LogoutItem3, TextView LogoutOk, View loginLine1, RelativeLayout loginLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginClose = LoginClose;
    this.LoginTitle = LoginTitle;
    this.LogoutItem1 = LogoutItem1;
    this.LogoutItem2 = LogoutItem2;
    this.LogoutItem3 = LogoutItem3;
    this.LogoutOk = LogoutOk;
    this.loginLine1 = loginLine1;
    this.loginLinear = loginLinear;
  }

  /**
   * Uses the default component. root gives the layout parameters and, with attachToRoot true, also
   * becomes the parent.
   */
  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogoutBinding>inflateInternal(inflater, R.layout.fragment_logout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking form of inflate(inflater): root is null and nothing is attached.
   */
  @NonNull
  @Deprecated
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLogoutBinding>inflateInternal(inflater, R.layout.fragment_logout, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of a fragment_logout layout.
   */
  public static FragmentLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLogoutBinding)bind(component, view, R.layout.fragment_logout);
  }
}
