/*
 * Typed binding for activity_pdf. Final view fields are assigned once in the constructor, and
 * protected bindable fields sit behind getters and abstract setters. Static factories inflate the
 * layout or attach to an already inflated one. A subclass implements the setters and decides which
 * values reach views and when; the getters only read back what was last stored. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which ask
 * ViewDataBinding to inflate or bind using the activity_pdf layout id.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.skydoves.elasticviews.ElasticImageView;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.ExpandIconView;
import com.sollerio.gtmccloud.widget.pdf_handler.PDFLayout;

/**
 * Holds the fourteen id-carrying views of activity_pdf, plus nine bindable values. Only the title,
 * info text and the show/download flags drive views; path, url and fileId are kept for the screen.
 */
public abstract class ActivityPdfBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ElasticImageView download;

  @NonNull
  public final ExpandIconView expandIcon;

  @NonNull
  public final ElasticImageView info;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final PDFLayout pdfLayout;

  @NonNull
  public final ElasticImageView share;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * String variables start as null and boolean ones as false until their setter runs.
   */
  @Bindable
  protected String mTitleName;

  @Bindable
  protected String mPath;

  @Bindable
  protected boolean mIsShowInfo;

  /**
   * This field is boxed, so null means no file id has been set. Unboxing it into an int while it
   * is null throws NullPointerException.
   */
  @Bindable
  protected Integer mFileId;

  @Bindable
  protected boolean mIsShowShare;

  @Bindable
  protected String mUrl;

  @Bindable
  protected String mInfoText;

  @Bindable
  protected boolean mIsMessageMode;

  @Bindable
  protected boolean mIsDownload;

  /**
   * Views must arrive in this parameter order, which is alphabetical by field name. download, info
   * and share are all ElasticImageView, and infoText, pageNumber and tvTitle are all TextView, so
   * swapping two of the same type would compile and run with the wrong views behind the fields.
   */
  protected ActivityPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, ImageView back, NestedScrollView bottomSheet,
      RelativeLayout contentLayout, ElasticImageView download, ExpandIconView expandIcon,
      ElasticImageView info, TextView infoText, TextView pageNumber, PDFLayout pdfLayout,
      ElasticImageView share, Toolbar toolbar, AppBarLayout topLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.back = back;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.download = download;
    this.expandIcon = expandIcon;
    this.info = info;
    this.infoText = infoText;
    this.pageNumber = pageNumber;
    this.pdfLayout = pdfLayout;
    this.share = share;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Each setter in this class is abstract, and the getter beside it returns the field that the
   * subclass writes.
   */
  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    return mTitleName;
  }

  public abstract void setPath(@Nullable String path);

  @Nullable
  public String getPath() {
    return mPath;
  }

  public abstract void setIsShowInfo(boolean isShowInfo);

  public boolean getIsShowInfo() {
    return mIsShowInfo;
  }

  /**
   * Takes an Integer rather than an int, so null can be passed to clear the value.
   */
  public abstract void setFileId(@Nullable Integer fileId);

  @Nullable
  public Integer getFileId() {
    return mFileId;
  }

  public abstract void setIsShowShare(boolean isShowShare);

  public boolean getIsShowShare() {
    return mIsShowShare;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setInfoText(@Nullable String infoText);

  @Nullable
  public String getInfoText() {
    return mInfoText;
  }

  public abstract void setIsMessageMode(boolean isMessageMode);

  public boolean getIsMessageMode() {
    return mIsMessageMode;
  }

  public abstract void setIsDownload(boolean isDownload);

  public boolean getIsDownload() {
    return mIsDownload;
  }

  /**
   * root supplies the layout parameters, and with attachToRoot true the inflated tree is also
   * added to it.
   */
  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.activity_pdf, root, attachToRoot, component);
  }

  /**
   * With no parent, the tree comes back unattached and the layout attributes of its root are not
   * applied until it is added to one.
   */
  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.activity_pdf, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_pdf layout; the cast in the next overload
   * assumes the lookup returns this type.
   */
  public static ActivityPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPdfBinding)bind(component, view, R.layout.activity_pdf);
  }
}
