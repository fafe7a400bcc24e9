/*
 * Animates a popup menu. Tapping the menu button rotates it and flies the item buttons out from
 * its centre to their laid-out positions, and tapping again flies them back while spinning.
 * Nothing is measured until the first tap, when init reads on-screen positions, moves each item
 * onto the menu button's centre and stores those offsets as the closed translation. mIsOpen drives
 * both directions, and the menu button stays disabled while an animation runs, until the shared
 * listener's end callback re-enables it. Items whose ids are in the hide list stay invisible when
 * open, and every item is invisible and disabled when closed.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MenuAnimationHelper {
    private boolean mIsOpen = false;
    private boolean mIsInit = false;
    private int mAnimationDuration = 500;
    private int mMenuBtnOpenRoation = 45;
    private int mMenuBtnCloseRoation = 0;
    /**
     * Target rotations for items; each animation runs from the view's current rotation to one of
     * these values.
     */
    int mItemCloseRotation = -720;
    int mItemOpenRotation = 720;
    private LinearLayout mParentLinearLayout;
    private View mMenuBtn;
    private View[] mItemBtns;
    /**
     * Per-item translations that place each item on the menu button's centre; all zero until init
     * runs.
     */
    int[] mItemCloseTranX;
    int[] mItemCloseTranY;
    /**
     * View ids of items kept invisible while the menu is open.
     */
    private ArrayList<Integer> mHideItems = new ArrayList<>();

    public MenuAnimationHelper(LinearLayout parentLinearLayout, View menuBtn, View... btns) {
        mParentLinearLayout = parentLinearLayout;
        mMenuBtn = menuBtn;
        mItemBtns = btns;

        // Pivots come from layout-param sizes, which assumes the views were given fixed pixel
        // sizes there.
        LinearLayout.LayoutParams menuLayoutParams = (LinearLayout.LayoutParams) mMenuBtn.getLayoutParams();
        mMenuBtn.setPivotX(menuLayoutParams.width / 2);
        mMenuBtn.setPivotY(menuLayoutParams.height / 2);

        for (View view : mItemBtns) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            view.setPivotX(layoutParams.width / 2);
            view.setPivotY(layoutParams.height / 2);
        }

        mItemCloseTranX = new int[mItemBtns.length];
        mItemCloseTranY = new int[mItemBtns.length];

        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until mAniListener's end callback, so taps during an animation
                // are ignored.
                mMenuBtn.setEnabled(false);
                // Measuring waits for the first tap because screen positions and sizes are known
                // only after layout.
                if (!mIsInit) {
                    mIsInit = true;
                    init();
                }
                if (!mIsOpen) openAnimator(null);
                else closeAnimator(null);
            }
        });
    }

    public boolean isInit() {
        return mIsInit;
    }

    public void setMenuBtnOpenRoation(int rotation) {
        mMenuBtnOpenRoation = rotation;
    }

    /**
     * Example: the menu centre is at (500, 900), and a 100×100 item has its top-left at (480,
     * 600). That item gets tranX = 500-480-50 = -30 and tranY = 900-600-50 = 250, which puts its
     * centre on the menu centre. Items are then made visible so they can animate out.
     */
    private void init() {
        int[] menuLocation = new int[2];
        mMenuBtn.getLocationOnScreen(menuLocation);
        menuLocation[0] += mMenuBtn.getWidth() / 2;
        menuLocation[1] += mMenuBtn.getHeight() / 2;

        for (int i = 0; i < mItemBtns.length; i++) {
            View itemBtn = mItemBtns[i];
            int width = itemBtn.getWidth();
            int height = itemBtn.getHeight();

            int[] location = new int[2];
            itemBtn.getLocationOnScreen(location);

            int tranX = menuLocation[0] - location[0] - width / 2;
            int tranY = menuLocation[1] - location[1] - height / 2;

            itemBtn.setTranslationX(tranX);
            itemBtn.setTranslationY(tranY);
            itemBtn.setVisibility(View.VISIBLE);

            mItemCloseTranX[i] = tranX;
            mItemCloseTranY[i] = tranY;
        }
    }

    /**
     * Shared by both animations. On start it shows items not in the hide list; on end it applies
     * the final visibility and enabled state and re-enables the menu button.
     */
    private Animator.AnimatorListener mAniListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            //动画开始时，设置不需要开放的按钮消失
            for (View btn : mItemBtns) {
                int vis = View.VISIBLE;
                for (int id : mHideItems) {
                    if (btn.getId() == id) {
                        vis = View.INVISIBLE;
                        break;
                    }
                }
                btn.setVisibility(vis);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            setBtnVisibility();
            mMenuBtn.setEnabled(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

    };

    /**
     * Runs every item animation together with the menu rotation, sending items to translation
     * zero, their laid-out spot. The guards make a call before init, or while already open, do
     * nothing.
     */
    private void openAnimator(Animator.AnimatorListener listener) {
        if (!mIsInit) return;
        if (mIsOpen) return;
        mIsOpen = true;

        AnimatorSet s = new AnimatorSet();

        ObjectAnimator[] anis = new ObjectAnimator[mItemBtns.length + 1];

        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.ROTATION, mMenuBtnOpenRoation);
        anis[0] = ObjectAnimator.ofPropertyValuesHolder(mMenuBtn, holder);

        for (int i = 0; i < mItemBtns.length; i++) {
            View btn = mItemBtns[i];
            holder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0);
            PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0);
            PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat(View.ROTATION, mItemOpenRotation);
            anis[i + 1] = ObjectAnimator.ofPropertyValuesHolder(btn, holder, holder2, holder3);
        }

        s.playTogether(anis);
        s.setDuration(mAnimationDuration);
        s.addListener(mAniListener);
        if (listener != null) {
            s.addListener(listener);
        }
        s.start();
    }

    public void closeAnimator(Animator.AnimatorListener listener) {
        if (!mIsInit) return;
        if (!mIsOpen) return;
        // A zero Y offset on the last item is taken to mean positions were not measured, so they
        // are read again before closing.
        if (mItemCloseTranY[mItemCloseTranY.length - 1] == 0) {
            init();
        }
        // Cleared before the animation starts, so the end callback sees the closed state and hides
        // and disables the items.
        mIsOpen = false;

        AnimatorSet s = new AnimatorSet();

        ObjectAnimator[] anis = new ObjectAnimator[mItemBtns.length + 1];

        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.ROTATION, mMenuBtnCloseRoation);
        anis[0] = ObjectAnimator.ofPropertyValuesHolder(mMenuBtn, holder);

        for (int i = 0; i < mItemBtns.length; i++) {
            View btn = mItemBtns[i];

            holder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mItemCloseTranX[i]);
            PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mItemCloseTranY[i]);
            PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat(View.ROTATION, mItemCloseRotation);
            anis[i + 1] = ObjectAnimator.ofPropertyValuesHolder(btn, holder, holder2, holder3);
        }

        s.playTogether(anis);
        s.setDuration(mAnimationDuration);
        s.addListener(mAniListener);

        if (listener != null) {
            s.addListener(listener);
        }

        s.start();
    }

    /**
     * Jumps to the closed state without animating; item rotation is left unchanged.
     */
    public void close() {
        mIsOpen = false;

        mMenuBtn.setRotation(mMenuBtnCloseRoation);

        for (int i = 0; i < mItemBtns.length; i++) {
            View btn = mItemBtns[i];
            btn.setTranslationX(mItemCloseTranX[i]);
            btn.setTranslationY(mItemCloseTranY[i]);
        }

        setBtnVisibility();

        mMenuBtn.setEnabled(true);
    }

    /**
     * Applies mIsOpen to every item. When open, it shows items not in the hide list; when closed,
     * it hides and disables all of them.
     */
    private void setBtnVisibility() {
        for (View btn : mItemBtns) {
            btn.setEnabled(mIsOpen);
            if (mIsOpen) {
                int vis = View.VISIBLE;
                for (int id : mHideItems) {
                    if (btn.getId() == id) {
                        vis = View.INVISIBLE;
                        break;
                    }
                }
                btn.setVisibility(vis);
            } else {
                btn.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Duplicates are skipped, and the new visibility applies at once.
     */
    public void addHideId(Integer hideId) {
        int index = mHideItems.indexOf(hideId);
        if (index == -1) {
            mHideItems.add(hideId);
        }
        setBtnVisibility();
    }

    public void removeHideId(Integer hideId) {
        // The argument is an Integer object, so this removes the id by value, not by index.
        mHideItems.remove(hideId);
        setBtnVisibility();
    }
}
