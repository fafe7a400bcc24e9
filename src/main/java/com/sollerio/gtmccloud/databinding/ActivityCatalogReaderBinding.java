/*
 * Gives typed access to the views of the activity_catalog_reader layout through final fields. The
 * layout has a left and a right page built from four stacked views, a column of menu buttons, a
 * loading overlay, and a page-selection panel with a thumbnail list and a page SeekBar. Unlike the
 * archive binding, it declares no bindable variable, so there is no model getter or setter. The
 * inflate and bind factories follow the usual pattern: the overloads without a component pass
 * DataBindingUtil's default component to the ones that call into ViewDataBinding.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView;
import com.sollerio.gtmccloud.widget.catalog.view.DynamicsView;

public abstract class ActivityCatalogReaderBinding extends ViewDataBinding {
  /**
   * The root of the layout; the concrete binding fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final RelativeLayout CatalogReaderLayoutMain;

  /**
   * Clickable container for the back action; it has no paired icon field.
   */
  @NonNull
  public final FrameLayout backBtn;

  @NonNull
  public final ConstraintLayout contentRl;

  /**
   * The left and right pages each have one view of each of these custom types, so any change to
   * page handling has to cover both sides.
   */
  @NonNull
  public final DrawableView drawLeftPage;

  @NonNull
  public final DrawableView drawRightPage;

  @NonNull
  public final DynamicsView dynamicLeftPage;

  @NonNull
  public final DynamicsView dynamicRightPage;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final FrameLayout menuDrawBtn;

  /**
   * Most menu entries come as a FrameLayout button plus an ImageView icon, so the icon can be
   * restyled separately from the clickable area. menuSwitchBtn is the exception and has no icon.
   */
  @NonNull
  public final ImageView menuDrawIv;

  @NonNull
  public final FrameLayout menuEraserBtn;

  @NonNull
  public final ImageView menuEraserIv;

  @NonNull
  public final FrameLayout menuJumpPageBtn;

  @NonNull
  public final ImageView menuJumpPageIv;

  /**
   * The container that holds the menu buttons.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final FrameLayout menuNoteDrawBtn;

  @NonNull
  public final ImageView menuNoteDrawIv;

  @NonNull
  public final FrameLayout menuNoteKeyboardBtn;

  @NonNull
  public final ImageView menuNoteKeyboardIv;

  @NonNull
  public final FrameLayout menuSaveBtn;

  @NonNull
  public final ImageView menuSaveIv;

  @NonNull
  public final FrameLayout menuSearchBtn;

  @NonNull
  public final ImageView menuSearchIv;

  @NonNull
  public final FrameLayout menuSelectPageBtn;

  @NonNull
  public final ImageView menuSelectPageIv;

  @NonNull
  public final FrameLayout menuSelectVersionBtn;

  @NonNull
  public final ImageView menuSelectVersionIv;

  @NonNull
  public final FrameLayout menuSetPenBtn;

  @NonNull
  public final ImageView menuSetPenIv;

  @NonNull
  public final FrameLayout menuSwitchBtn;

  /**
   * The top layer of each page stack: zoom image, dynamics view, drawable view, then notes view.
   */
  @NonNull
  public final NotesView noteLeftPage;

  @NonNull
  public final NotesView noteRightPage;

  /**
   * pageBar and pageBarTxt together give a slider and its text label inside the page-selection
   * panel.
   */
  @NonNull
  public final SeekBar pageBar;

  @NonNull
  public final TextView pageBarTxt;

  @NonNull
  public final ImageView pageSelectCloseBtn;

  @NonNull
  public final ImageView pageSelectDialogBtn;

  /**
   * Panel that holds the close and dialog buttons, the thumbnail list, and the page bar.
   */
  @NonNull
  public final RelativeLayout pageSelectLayout;

  /**
   * Shows page thumbnails; this binding sets no adapter or layout manager, so the caller must
   * supply them.
   */
  @NonNull
  public final RecyclerView thumbListRecyclerView;

  @NonNull
  public final ImageView zoomLeftPage;

  @NonNull
  public final ImageView zoomRightPage;

  /**
   * Takes all 39 views already looked up and cast; the constructor stores each one without
   * checking it, so argument order must match the field each one is assigned to.
   */
  protected ActivityCatalogReaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout CatalogReaderLayoutMain, FrameLayout backBtn,
      ConstraintLayout contentRl, DrawableView drawLeftPage, DrawableView drawRightPage,
      DynamicsView dynamicLeftPage, DynamicsView dynamicRightPage, RelativeLayout loadingView,
      FrameLayout menuDrawBtn, ImageView menuDrawIv, FrameLayout menuEraserBtn,
      ImageView menuEraserIv, FrameLayout menuJumpPageBtn, ImageView menuJumpPageIv,
      LinearLayout menuLayout, FrameLayout menuNoteDrawBtn, ImageView menuNoteDrawIv,
      FrameLayout menuNoteKeyboardBtn, ImageView menuNoteKeyboardIv, FrameLayout menuSaveBtn,
      ImageView menuSaveIv, FrameLayout menuSearchBtn, ImageView menuSearchIv,
      FrameLayout menuSelectPageBtn, ImageView menuSelectPageIv, FrameLayout menuSelectVersionBtn,
      ImageView menuSelectVersionIv, FrameLayout menuSetPenBtn, ImageView menuSetPenIv,
      FrameLayout menuSwitchBtn, NotesView noteLeftPage, NotesView noteRightPage, SeekBar pageBar,
      TextView pageBarTxt, ImageView pageSelectCloseBtn, ImageView pageSelectDialogBtn,
      RelativeLayout pageSelectLayout, RecyclerView thumbListRecyclerView, ImageView zoomLeftPage,
      ImageView zoomRightPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CatalogReaderLayoutMain = CatalogReaderLayoutMain;
    this.backBtn = backBtn;
    this.contentRl = contentRl;
    this.drawLeftPage = drawLeftPage;
    this.drawRightPage = drawRightPage;
    this.dynamicLeftPage = dynamicLeftPage;
    this.dynamicRightPage = dynamicRightPage;
    this.loadingView = loadingView;
    this.menuDrawBtn = menuDrawBtn;
    this.menuDrawIv = menuDrawIv;
    this.menuEraserBtn = menuEraserBtn;
    this.menuEraserIv = menuEraserIv;
    this.menuJumpPageBtn = menuJumpPageBtn;
    this.menuJumpPageIv = menuJumpPageIv;
    this.menuLayout = menuLayout;
    this.menuNoteDrawBtn = menuNoteDrawBtn;
    this.menuNoteDrawIv = menuNoteDrawIv;
    this.menuNoteKeyboardBtn = menuNoteKeyboardBtn;
    this.menuNoteKeyboardIv = menuNoteKeyboardIv;
    this.menuSaveBtn = menuSaveBtn;
    this.menuSaveIv = menuSaveIv;
    this.menuSearchBtn = menuSearchBtn;
    this.menuSearchIv = menuSearchIv;
    this.menuSelectPageBtn = menuSelectPageBtn;
    this.menuSelectPageIv = menuSelectPageIv;
    this.menuSelectVersionBtn = menuSelectVersionBtn;
    this.menuSelectVersionIv = menuSelectVersionIv;
    this.menuSetPenBtn = menuSetPenBtn;
    this.menuSetPenIv = menuSetPenIv;
    this.menuSwitchBtn = menuSwitchBtn;
    this.noteLeftPage = noteLeftPage;
    this.noteRightPage = noteRightPage;
    this.pageBar = pageBar;
    this.pageBarTxt = pageBarTxt;
    this.pageSelectCloseBtn = pageSelectCloseBtn;
    this.pageSelectDialogBtn = pageSelectDialogBtn;
    this.pageSelectLayout = pageSelectLayout;
    this.thumbListRecyclerView = thumbListRecyclerView;
    this.zoomLeftPage = zoomLeftPage;
    this.zoomRightPage = zoomRightPage;
  }

  @NonNull
  public static ActivityCatalogReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need only the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCatalogReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_catalog_reader into root, attaching only when attachToRoot is
    // true, and returns the binding tied to the new tree.
    return ViewDataBinding.<ActivityCatalogReaderBinding>inflateInternal(inflater, R.layout.activity_catalog_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCatalogReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCatalogReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false for attaching returns a detached tree that the caller adds to a
    // parent, for example through setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityCatalogReaderBinding>inflateInternal(inflater, R.layout.activity_catalog_reader, null, false, component);
  }

  public static ActivityCatalogReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCatalogReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a tree already inflated from activity_catalog_reader; passing the layout id lets
    // the base class match the view to this binding type.
    return (ActivityCatalogReaderBinding)bind(component, view, R.layout.activity_catalog_reader);
  }
}
