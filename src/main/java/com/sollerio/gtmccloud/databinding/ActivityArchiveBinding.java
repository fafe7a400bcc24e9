/*
 * Gives typed access to the views of the activity_archive layout and holds an ArchiveViewModel as
 * its one bindable variable. The static inflate and bind methods build an instance, and the base
 * class looks each view up. The constructor then stores every view in a final field, so callers
 * reach widgets without calling findViewById. The overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads that do. setViewModel is
 * abstract, so the concrete subclass decides what storing a model triggers; getViewModel only
 * reads the shared mViewModel field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.ArchiveViewModel;

public abstract class ActivityArchiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView ArchiveMessageNoFile;

  @NonNull
  public final RelativeLayout archiveMainLayout;

  @NonNull
  public final RelativeLayout archiveSearchLayout;

  @NonNull
  public final RelativeLayout archiveTitleLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RelativeLayout navView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView search;

  @NonNull
  public final EditText searchContent;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Holds the current model, and the subclass setter writes it directly, which is why it is
   * protected. It stays null until setViewModel is called, so getViewModel can return null.
   */
  @Bindable
  protected ArchiveViewModel mViewModel;

  /**
   * Receives views that have already been found and cast. Each argument must be the widget for the
   * matching field, because the constructor only assigns them and checks nothing. _localFieldCount
   * goes straight to the base class.
   */
  protected ActivityArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ArchiveMessageNoFile, RelativeLayout archiveMainLayout,
      RelativeLayout archiveSearchLayout, RelativeLayout archiveTitleLayout, ImageView back,
      DrawerLayout drawerLayout, ImageView home, ImageView imageBg, RelativeLayout navView,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageView search,
      EditText searchContent, ImageView setting, TextView title, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ArchiveMessageNoFile = ArchiveMessageNoFile;
    this.archiveMainLayout = archiveMainLayout;
    this.archiveSearchLayout = archiveSearchLayout;
    this.archiveTitleLayout = archiveTitleLayout;
    this.back = back;
    this.drawerLayout = drawerLayout;
    this.home = home;
    this.imageBg = imageBg;
    this.navView = navView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchContent = searchContent;
    this.setting = setting;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  /**
   * Abstract so that the concrete binding controls whether a new model marks anything for
   * rebinding.
   */
  public abstract void setViewModel(@Nullable ArchiveViewModel viewModel);

  @Nullable
  public ArchiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so bindings that need no custom component can skip passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_archive under root and attaches it only when attachToRoot is
    // true. The binding object comes back either way.
    return ViewDataBinding.<ActivityArchiveBinding>inflateInternal(inflater, R.layout.activity_archive, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view tree comes back detached and the caller must add
    // it to a parent.
    return ViewDataBinding.<ActivityArchiveBinding>inflateInternal(inflater, R.layout.activity_archive, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating a new one.
   */
  public static ActivityArchiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArchiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_archive; the layout id is passed so the
    // base class can check this.
    return (ActivityArchiveBinding)bind(component, view, R.layout.activity_archive);
  }
}
