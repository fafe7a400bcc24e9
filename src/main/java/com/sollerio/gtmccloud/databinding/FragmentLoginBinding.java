/*
 * Gives typed references to the nine views of R.layout.fragment_login that carry ids. The inflate
 * overloads inflate that layout and the bind overloads wrap a view already inflated from it. Each
 * passes the fixed layout id to ViewDataBinding, which builds the concrete binding and hands the
 * views it has found to the protected constructor, which only stores them.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

/**
 * Typed access to the login dialog's views. The capitalised fields keep the layout's ids
 * (Login_Account becomes LoginAccount). It declares no variables.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText LoginAccount;

  @NonNull
  public final ImageView LoginClose;

  @NonNull
  public final TextView LoginOk;

  @NonNull
  public final EditText LoginPassword;

  @NonNull
  public final TextView LoginPrivatePolicy;

  @NonNull
  public final TextView LoginRegister;

  @NonNull
  public final TextView LoginTitle;

  @NonNull
  public final View loginLine1;

  @NonNull
  public final RelativeLayout loginLinear;

  /**
   * Subclasses pass the views already found in the layout, and _localFieldCount goes unchanged to
   * ViewDataBinding. The parameter order must match the subclass's call, because both sides pass
   * the views by position.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText LoginAccount, ImageView LoginClose, TextView LoginOk, EditText LoginPassword,
      TextView LoginPrivatePolicy, TextView LoginRegister, TextView LoginTitle, View loginLine1,
      RelativeLayout loginLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginAccount = LoginAccount;
    this.LoginClose = LoginClose;
    this.LoginOk = LoginOk;
    this.LoginPassword = LoginPassword;
    this.LoginPrivatePolicy = LoginPrivatePolicy;
    this.LoginRegister = LoginRegister;
    this.LoginTitle = LoginTitle;
    this.loginLine1 = loginLine1;
    this.loginLinear = loginLinear;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true the layout is added to
   * root, while root alone only supplies layout parameters.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own component. The layout id is fixed, so no other layout can come
   * back from here.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps an existing view, which has to be the root of a fragment_login layout inflated for data
   * binding.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
