/*
 * Declares the typed binding for catalog_pop_layout and its factory methods. Whichever inflate or
 * bind path is taken, a generated subclass fills back, contentLayout, full and topLayout once and
 * never changes them. Overloads without a component supply DataBindingUtil's default and forward
 * to the deprecated ones, which pass R.layout.catalog_pop_layout to ViewDataBinding.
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

/**
 * Typed access to the catalog pop-up panel: the draggable content layout, its header bar and the
 * back and full-screen buttons. It declares no variables.
 */
public abstract class CatalogPopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView full;

  @NonNull
  public final RelativeLayout topLayout;

  protected CatalogPopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout contentLayout, ImageView full, RelativeLayout topLayout) {
    // _localFieldCount counts observed fields, and the generated subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.contentLayout = contentLayout;
    this.full = full;
    this.topLayout = topLayout;
  }

  @NonNull
  public static CatalogPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the panel is added to root right away; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<CatalogPopLayoutBinding>inflateInternal(inflater, R.layout.catalog_pop_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the panel has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<CatalogPopLayoutBinding>inflateInternal(inflater, R.layout.catalog_pop_layout, null, false, component);
  }

  public static CatalogPopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogPopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated catalog_pop_layout tree, and the cast assumes the
    // binding for that layout id is this type.
    return (CatalogPopLayoutBinding)bind(component, view, R.layout.catalog_pop_layout);
  }
}
