/*
 * Typed binding for activity_news_content. It holds nine final view fields set once through the
 * constructor and three string variables; a subclass supplies the setters, and the getters read
 * the protected fields. Static inflate and bind methods tie the binding to that layout id. The
 * short overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding to inflate a new tree or bind an existing view.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.StatusLayout;

/**
 * Views of R.layout.activity_news_content plus three bindable strings: date and title are shown in
 * the title band, and id only carries the news id for the screen.
 */
public abstract class ActivityNewsContentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView newsBack;

  @NonNull
  public final RelativeLayout recycleLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final StatusLayout status;

  @NonNull
  public final LinearLayout titleDated;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * These stay null until their setter runs, and each getter returns whatever was last stored.
   */
  @Bindable
  protected String mDate;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mId;

  /**
   * Views must arrive in this parameter order, which is alphabetical by field name. topLayout,
   * recycleLayout and layout_2 are all RelativeLayout, so swapping two of them would still compile
   * and run, with the wrong views behind the fields.
   */
  protected ActivityNewsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, RelativeLayout layout_2, View line, ImageView newsBack,
      RelativeLayout recycleLayout, RecyclerView recyclerview, StatusLayout status,
      LinearLayout titleDated, RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.layout_2 = layout_2;
    this.line = line;
    this.newsBack = newsBack;
    this.recycleLayout = recycleLayout;
    this.recyclerview = recyclerview;
    this.status = status;
    this.titleDated = titleDated;
    this.topLayout = topLayout;
  }

  /**
   * Abstract; the implementing class stores the value and decides whether it triggers a rebind.
   */
  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setId(@Nullable String id);

  @Nullable
  public String getId() {
    return mId;
  }

  /**
   * root supplies the layout parameters, and with attachToRoot true the tree is also added to it.
   */
  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsContentBinding>inflateInternal(inflater, R.layout.activity_news_content, root, attachToRoot, component);
  }

  /**
   * With no parent, the tree comes back unattached.
   */
  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsContentBinding>inflateInternal(inflater, R.layout.activity_news_content, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_news_content layout; the cast in the next
   * overload relies on that.
   */
  public static ActivityNewsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewsContentBinding)bind(component, view, R.layout.activity_news_content);
  }
}
