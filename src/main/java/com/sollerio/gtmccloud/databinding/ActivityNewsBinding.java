/*
 * Creates bindings for activity_news or attaches them to an already inflated tree. A subclass
 * fills the five final view fields once through the constructor. The short inflate and bind
 * overloads pass DataBindingUtil's default component to their deprecated counterparts, which hand
 * the layout id to ViewDataBinding to do the inflation or lookup.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollerio.gtmccloud.R;
import org.angmarch.views.NiceSpinner;

/**
 * Typed access to the id-bearing views of R.layout.activity_news: the news type spinner, the pull-
 * to-refresh list and the top bar. It declares no variables.
 */
public abstract class ActivityNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView newsBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final NiceSpinner typeSpinner;

  /**
   * _localFieldCount is the number of observable fields the binding watches. Each view must be
   * passed in the matching parameter position; recyclerView, swipeRefreshLayout and typeSpinner
   * differ in type, but a swap would still fail only at run time.
   */
  protected ActivityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView newsBack, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      RelativeLayout topLayout, NiceSpinner typeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsBack = newsBack;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topLayout = topLayout;
    this.typeSpinner = typeSpinner;
  }

  /**
   * root supplies the layout parameters, and with attachToRoot true the inflated tree is also
   * added to it.
   */
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsBinding>inflateInternal(inflater, R.layout.activity_news, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree comes back unattached and the layout attributes of its
   * root are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsBinding>inflateInternal(inflater, R.layout.activity_news, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_news layout; the cast in the next overload
   * assumes the lookup returns this type.
   */
  public static ActivityNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewsBinding)bind(component, view, R.layout.activity_news);
  }
}
