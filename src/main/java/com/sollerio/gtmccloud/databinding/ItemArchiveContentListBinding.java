/*
 * Exposes the twelve id-bearing views of one archive row, from the card and its two image views to
 * the text fields, the state and download icons, the progress bar and the divider. The inflate and
 * bind methods hand R.layout.item_archive_content_list to ViewDataBinding, which returns the
 * concrete binding. Nothing is set on the views here.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.archive.module.ImageViewScale;

/**
 * Typed access to the views of one archive row in list mode. ArchiveAdapter inflates this layout
 * without data binding and looks the same ids up itself. It declares no variables.
 */
public abstract class ItemArchiveContentListBinding extends ViewDataBinding {
  @NonNull
  public final CardView ArchiveItemCard;

  @NonNull
  public final TextView ArchiveItemDate;

  @NonNull
  public final TextView ArchiveItemDescription;

  @NonNull
  public final ImageView ArchiveItemDownload;

  @NonNull
  public final TextView ArchiveItemName;

  @NonNull
  public final NumberProgressBar ArchiveItemProgressDownload;

  @NonNull
  public final TextView ArchiveItemSize;

  @NonNull
  public final ImageView ArchiveItemState;

  @NonNull
  public final TextView ArchiveItemTime;

  /**
   * The app's own ImageViewScale type is used here, so the cast in
   * ItemArchiveContentListBindingImpl needs that class on the layout's view as well; any other
   * view class there would throw ClassCastException.
   */
  @NonNull
  public final ImageViewScale ArchiveItemTypeThumbnail;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Takes the views in the same order the subclass passes them. Swapping two parameters of the
   * same type, such as two TextViews, would bind the wrong view without any error.
   */
  protected ItemArchiveContentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView ArchiveItemCard, TextView ArchiveItemDate,
      TextView ArchiveItemDescription, ImageView ArchiveItemDownload, TextView ArchiveItemName,
      NumberProgressBar ArchiveItemProgressDownload, TextView ArchiveItemSize,
      ImageView ArchiveItemState, TextView ArchiveItemTime,
      ImageViewScale ArchiveItemTypeThumbnail, View line, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ArchiveItemCard = ArchiveItemCard;
    this.ArchiveItemDate = ArchiveItemDate;
    this.ArchiveItemDescription = ArchiveItemDescription;
    this.ArchiveItemDownload = ArchiveItemDownload;
    this.ArchiveItemName = ArchiveItemName;
    this.ArchiveItemProgressDownload = ArchiveItemProgressDownload;
    this.ArchiveItemSize = ArchiveItemSize;
    this.ArchiveItemState = ArchiveItemState;
    this.ArchiveItemTime = ArchiveItemTime;
    this.ArchiveItemTypeThumbnail = ArchiveItemTypeThumbnail;
    this.line = line;
    this.thumbnail = thumbnail;
  }

  /**
   * For a list row, passing the parent with attachToRoot false gives the row the parent's layout
   * parameters without adding it to the parent.
   */
  @NonNull
  public static ItemArchiveContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with a caller-chosen component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static ItemArchiveContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArchiveContentListBinding>inflateInternal(inflater, R.layout.item_archive_content_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row's root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemArchiveContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArchiveContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemArchiveContentListBinding>inflateInternal(inflater, R.layout.item_archive_content_list, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of item_archive_content_list.
   */
  public static ItemArchiveContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArchiveContentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemArchiveContentListBinding)bind(component, view, R.layout.item_archive_content_list);
  }
}
