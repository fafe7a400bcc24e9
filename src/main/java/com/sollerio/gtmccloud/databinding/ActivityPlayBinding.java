/*
 * Gives an activity typed references to the player screen's root layout, player views and share
 * icon, along with static ways to create them. The inflate overloads load R.layout.activity_play
 * and return a generated subclass, while bind wraps a view tree that is already inflated; both
 * give the same four final fields. Overloads without a component pass DataBindingUtil's default,
 * so each pair ends in the deprecated variant that does the work.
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
import androidx.media3.ui.PlayerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.gsy_video.SmartPickVideo;

/**
 * Typed access to the four id-bearing views of R.layout.activity_play. It declares no variables.
 */
public abstract class ActivityPlayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityPlay;

  @NonNull
  public final PlayerView originalPlayerView;

  @NonNull
  public final SmartPickVideo videoPlayer;

  @NonNull
  public final ImageView videoShare;

  /**
   * The views are fixed once here, so for the life of the binding the fields never point at a
   * different view.
   */
  protected ActivityPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityPlay, PlayerView originalPlayerView, SmartPickVideo videoPlayer,
      ImageView videoShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPlay = activityPlay;
    this.originalPlayerView = originalPlayerView;
    this.videoPlayer = videoPlayer;
    this.videoShare = videoShare;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app registered one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityPlayBinding>inflateInternal(inflater, R.layout.activity_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no layout parameters until the caller adds it
    // to a container.
    return ViewDataBinding.<ActivityPlayBinding>inflateInternal(inflater, R.layout.activity_play, null, false, component);
  }

  public static ActivityPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_play tree, and the cast assumes the
    // binding made for that layout id is this type.
    return (ActivityPlayBinding)bind(component, view, R.layout.activity_play);
  }
}
