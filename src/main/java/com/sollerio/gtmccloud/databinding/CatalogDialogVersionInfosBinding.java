/*
 * Declares the typed binding for catalog_dialog_version_infos and its factory methods. Inflating
 * or binding yields a subclass instance whose bnve, close and viewpager fields point at the
 * layout's views for the binding's whole life. Each overload without a component forwards to the
 * one with DataBindingUtil's default. The inflate overloads differ only in whether a parent and
 * attach choice are given.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.BottomNavigationViewEx;

/**
 * Typed access to the version dialog's pager, its bottom navigation and the close button. It
 * declares no variables.
 */
public abstract class CatalogDialogVersionInfosBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationViewEx bnve;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ViewPager viewpager;

  protected CatalogDialogVersionInfosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationViewEx bnve, ImageView close, ViewPager viewpager) {
    // _localFieldCount counts observed fields; the generated subclass passes 0 because this layout
    // has none.
    super(_bindingComponent, _root, _localFieldCount);
    this.bnve = bnve;
    this.close = close;
    this.viewpager = viewpager;
  }

  @NonNull
  public static CatalogDialogVersionInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogDialogVersionInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the dialog content is not
    // added to it.
    return ViewDataBinding.<CatalogDialogVersionInfosBinding>inflateInternal(inflater, R.layout.catalog_dialog_version_infos, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogDialogVersionInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogDialogVersionInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout parameters from a container.
    return ViewDataBinding.<CatalogDialogVersionInfosBinding>inflateInternal(inflater, R.layout.catalog_dialog_version_infos, null, false, component);
  }

  public static CatalogDialogVersionInfosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogDialogVersionInfosBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated catalog_dialog_version_infos tree, and the cast
    // assumes the binding for that layout id is this type.
    return (CatalogDialogVersionInfosBinding)bind(component, view, R.layout.catalog_dialog_version_infos);
  }
}
