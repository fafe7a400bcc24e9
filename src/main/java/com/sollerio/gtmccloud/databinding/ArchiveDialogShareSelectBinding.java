/*
 * Declares the typed binding for the archive_dialog_share_select layout and the static methods
 * that produce it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and bind attaches to a tree inflated elsewhere. In both cases the generated subclass fills
 * exit, file and link once in its constructor. There is no data to set, so callers only read these
 * fields.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

/**
 * Typed access to the share chooser's link, file and exit views. It declares no variables.
 */
public abstract class ArchiveDialogShareSelectBinding extends ViewDataBinding {
  @NonNull
  public final StateButton exit;

  @NonNull
  public final TextView file;

  @NonNull
  public final TextView link;

  protected ArchiveDialogShareSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StateButton exit, TextView file, TextView link) {
    // _localFieldCount is the number of observable fields the subclass tracks; the generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
    this.file = file;
    this.link = link;
  }

  @NonNull
  public static ArchiveDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArchiveDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the chooser is not added to
    // it.
    return ViewDataBinding.<ArchiveDialogShareSelectBinding>inflateInternal(inflater, R.layout.archive_dialog_share_select, root, attachToRoot, component);
  }

  @NonNull
  public static ArchiveDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArchiveDialogShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the view goes.
    return ViewDataBinding.<ArchiveDialogShareSelectBinding>inflateInternal(inflater, R.layout.archive_dialog_share_select, null, false, component);
  }

  public static ArchiveDialogShareSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArchiveDialogShareSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated archive_dialog_share_select tree. The cast depends
    // on the binding made for that layout id being this type.
    return (ArchiveDialogShareSelectBinding)bind(component, view, R.layout.archive_dialog_share_select);
  }
}
