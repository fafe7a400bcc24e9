/*
 * Holds twenty view references from the fragment_dialog_message_post layout so callers can reach
 * them without lookups. Among them are two EditText inputs, five RelativeLayout containers, a
 * ScrollView, a ViewPager and two StateButton views. The concrete subclass finds the views and
 * passes them to the protected constructor in a fixed order. The static inflate and bind methods
 * are the entry points; those without a component forward with the default one, and each ends in
 * ViewDataBinding with this layout id.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

public abstract class FragmentDialogMessagePostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final EditText edMessage;

  @NonNull
  public final EditText edSubject;

  @NonNull
  public final AppCompatImageView icFile;

  @NonNull
  public final RelativeLayout layoutFile;

  /**
   * line is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout lyMain;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Typed as StateButton, like tvNext, so TextView-only calls need that type to support them.
   */
  @NonNull
  public final StateButton tvBack;

  @NonNull
  public final AppCompatTextView tvFile;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final StateButton tvNext;

  @NonNull
  public final TextView tvSpacing;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Arguments must arrive in this exact order; swapping two views of the same type, such as
   * edMessage and edSubject, still compiles but stores each in the other's field.
   */
  protected FragmentDialogMessagePostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, RelativeLayout avatarLayout, EditText edMessage,
      EditText edSubject, AppCompatImageView icFile, RelativeLayout layoutFile, View line,
      RelativeLayout lyMain, RelativeLayout mainLayout, ScrollView scrollView,
      RelativeLayout topLayout, StateButton tvBack, AppCompatTextView tvFile, TextView tvMessage,
      TextView tvName, StateButton tvNext, TextView tvSpacing, TextView tvSubject, TextView tvTime,
      ViewPager viewpager) {
    // The parent stores the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.edMessage = edMessage;
    this.edSubject = edSubject;
    this.icFile = icFile;
    this.layoutFile = layoutFile;
    this.line = line;
    this.lyMain = lyMain;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
    this.tvBack = tvBack;
    this.tvFile = tvFile;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvSpacing = tvSpacing;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentDialogMessagePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogMessagePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogMessagePostBinding>inflateInternal(inflater, R.layout.fragment_dialog_message_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogMessagePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogMessagePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentDialogMessagePostBinding>inflateInternal(inflater, R.layout.fragment_dialog_message_post, null, false, component);
  }

  public static FragmentDialogMessagePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogMessagePostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of fragment_dialog_message_post.
    return (FragmentDialogMessagePostBinding)bind(component, view, R.layout.fragment_dialog_message_post);
  }
}
