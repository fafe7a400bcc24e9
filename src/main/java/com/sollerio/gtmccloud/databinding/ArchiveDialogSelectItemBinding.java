/*
 * Declares the typed binding for the archive_dialog_select_item layout and its static factories.
 * Callers create it with inflate or bind, then hand it a string through setName. The generated
 * subclass stores the string in mName and pushes it into title on the next rebind. The views are
 * fixed at construction, so mName is the only state that changes afterwards.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;

/**
 * One choice row of the archive select dialog. The bindable name is the row's text, and line is
 * the divider under it.
 */
public abstract class ArchiveDialogSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  @Bindable
  protected String mName;

  protected ArchiveDialogSelectItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.title = title;
  }

  /**
   * Abstract so the subclass can also flag the change and schedule a rebind; setting mName alone
   * would not refresh title.
   */
  public abstract void setName(@Nullable String name);

  /**
   * Returns the last value given to setName, or null before any call. This can run ahead of what
   * title shows until the rebind happens.
   */
  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ArchiveDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArchiveDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ArchiveDialogSelectItemBinding>inflateInternal(inflater, R.layout.archive_dialog_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static ArchiveDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArchiveDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ArchiveDialogSelectItemBinding>inflateInternal(inflater, R.layout.archive_dialog_select_item, null, false, component);
  }

  public static ArchiveDialogSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArchiveDialogSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated archive_dialog_select_item tree, and the cast
    // assumes the binding made for that layout id is this type.
    return (ArchiveDialogSelectItemBinding)bind(component, view, R.layout.archive_dialog_select_item);
  }
}
