/*
 * Exposes an empty-text view and a list view from the fragment_catalog_listviw layout, with static
 * methods that inflate that layout or bind an existing view tree. The overloads without a
 * component pass the default one and forward. Every call chain ends in ViewDataBinding with this
 * layout id, and the concrete subclass fills the two fields.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

public abstract class FragmentCatalogListviwBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView listview;

  /**
   * Both view fields are final and are set once here, from the subclass constructor.
   */
  protected FragmentCatalogListviwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, ListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.listview = listview;
  }

  @NonNull
  public static FragmentCatalogListviwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogListviwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogListviwBinding>inflateInternal(inflater, R.layout.fragment_catalog_listviw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogListviwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogListviwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is built unattached and without layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentCatalogListviwBinding>inflateInternal(inflater, R.layout.fragment_catalog_listviw, null, false, component);
  }

  public static FragmentCatalogListviwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogListviwBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of fragment_catalog_listviw.
    return (FragmentCatalogListviwBinding)bind(component, view, R.layout.fragment_catalog_listviw);
  }
}
