/*
 * Binding for the fragment_agentweb layout. It holds sixteen final view references and eight
 * bindable values: a title, an info text, a file id, a file MIME string and four boolean modes.
 * Views come in once through the constructor. Each value is kept in a protected field that a
 * concrete subclass writes through the abstract setters, while the getters just return the field.
 * The static inflate and bind overloads resolve a missing component to
 * DataBindingUtil.getDefaultComponent() and then call inflateInternal or bind with
 * R.layout.fragment_agentweb.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ExpandIconView;

public abstract class FragmentAgentwebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView back;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ExpandIconView expandIcon;

  @NonNull
  public final ImageView info;

  /**
   * The field name says linear, but the view type is CoordinatorLayout; the type is what the code
   * relies on.
   */
  @NonNull
  public final CoordinatorLayout linearLayout;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ImageView share;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Protected bindable state begins at the Java defaults: null for the String and Integer values,
   * false for the booleans. Each getter returns those defaults until the matching setter runs.
   */
  @Bindable
  protected String mTitleName;

  @Bindable
  protected boolean mIsFileMode;

  @Bindable
  protected boolean mIsShowShare;

  @Bindable
  protected boolean mIsDownload;

  @Bindable
  protected String mInfoText;

  /**
   * A boxed Integer, so "no file" can be null; unboxing it without a check throws
   * NullPointerException when unset.
   */
  @Bindable
  protected Integer mFileId;

  @Bindable
  protected String mFileMime;

  @Bindable
  protected boolean mIsMessageMode;

  /**
   * The sixteen views arrive in the parameter order shown, which is alphabetical by field name,
   * and each is stored in the field of the same name. A subclass must keep that order or views
   * will land in the wrong fields.
   */
  protected FragmentAgentwebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, ImageView arrowLeft, ImageView arrowRight, ImageView back,
      NestedScrollView bottomSheet, ImageView download, ExpandIconView expandIcon, ImageView info,
      CoordinatorLayout linearLayout, ImageView refresh, ImageView share, Toolbar toolbar,
      AppBarLayout topLayout, TextView tvDescription, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.back = back;
    this.bottomSheet = bottomSheet;
    this.download = download;
    this.expandIcon = expandIcon;
    this.info = info;
    this.linearLayout = linearLayout;
    this.refresh = refresh;
    this.share = share;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Abstract, so a subclass decides how a new title is stored and what rebinds it triggers;
   * getTitleName reads mTitleName directly.
   */
  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  /**
   * Like every boolean setter here, it takes a primitive, so the state cannot be unset once the
   * binding exists.
   */
  public abstract void setIsFileMode(boolean isFileMode);

  public boolean getIsFileMode() {
    return mIsFileMode;
  }

  public abstract void setIsShowShare(boolean isShowShare);

  public boolean getIsShowShare() {
    return mIsShowShare;
  }

  public abstract void setIsDownload(boolean isDownload);

  public boolean getIsDownload() {
    return mIsDownload;
  }

  public abstract void setInfoText(@Nullable String infoText);

  @Nullable
  public String getInfoText() {
    return mInfoText;
  }

  /**
   * Accepts null, leaving mFileId empty for getFileId to return.
   */
  public abstract void setFileId(@Nullable Integer fileId);

  @Nullable
  public Integer getFileId() {
    return mFileId;
  }

  public abstract void setFileMime(@Nullable String fileMime);

  @Nullable
  public String getFileMime() {
    return mFileMime;
  }

  public abstract void setIsMessageMode(boolean isMessageMode);

  public boolean getIsMessageMode() {
    return mIsMessageMode;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgentwebBinding>inflateInternal(inflater, R.layout.fragment_agentweb, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAgentwebBinding>inflateInternal(inflater, R.layout.fragment_agentweb, null, false, component);
  }

  /**
   * The view should be the root of a fragment_agentweb layout, because the lookup uses that layout
   * id before the cast to this type.
   */
  public static FragmentAgentwebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAgentwebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAgentwebBinding)bind(component, view, R.layout.fragment_agentweb);
  }
}
