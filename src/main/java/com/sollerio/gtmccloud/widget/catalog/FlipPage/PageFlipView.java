package com.sollerio.gtmccloud.widget.catalog.FlipPage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shows the catalog's page images one at a time, or as two-page spreads, and turns them when a
 * finger drags across (onFingerDown/Move/Up) or on jumpPage.
 * <p>
 * Page numbers: in single view the page number is the image index. In double view it is the index
 * of the spread's right image, always even: spread 0 shows only the first image (on the right),
 * spread 2 shows images 1 and 2, and so on; getPageImagePath(n) is then image n - 1, so a spread's
 * left page is getPageImagePath(no) and its right page getPageImagePath(no + 1).
 */
public class PageFlipView extends View {
    private static final long FLIP_DURATION = 300;
    /**
     * A release faster than this, in pixels per millisecond, turns the page whatever the distance.
     */
    private static final float FLING_SPEED = 0.5f;
    private static final int PLACEHOLDER_COLOR = 0xffeeeeee;

    private ArrayList<String> mPagePaths = new ArrayList<>();
    private int mPageNo;
    private boolean mIsDouble;
    private int mWidth;
    private int mHeight;
    private OnDrawListener mOnDrawListener;
    private boolean mNotifyFullPage;

    private final HashMap<Integer, Bitmap> mBitmaps = new HashMap<>();
    private final HashMap<Integer, CustomTarget<Bitmap>> mTargets = new HashMap<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint();

    private boolean mFingerDown;
    private boolean mMoving;
    /**
     * 1 while turning forward, -1 while turning back, 0 otherwise.
     */
    private int mDirection;
    private float mDownX;
    private float mOffset;
    private float mLastX;
    private long mLastTime;
    private float mSpeed;
    private ValueAnimator mAnimator;

    public PageFlipView(Context context) {
        super(context);
    }

    /**
     * Sets the page images and shows the given image.
     */
    public void init(ArrayList<String> pagePaths, int index) {
        mPagePaths = pagePaths == null ? new ArrayList<>() : pagePaths;
        clearBitmaps();
        mPageNo = toPageNo(index);
        showFullPage();
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        mOnDrawListener = onDrawListener;
    }

    /**
     * The size of the page area in pixels.
     */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
        clearBitmaps();
        showFullPage();
    }

    /**
     * Switches between single pages and spreads, keeping the shown image.
     */
    public void setIsDoubleView(boolean isDouble) {
        if (isDouble == mIsDouble) {
            return;
        }
        int index = firstShownIndex();
        mIsDouble = isDouble;
        mPageNo = toPageNo(index);
        clearBitmaps();
        showFullPage();
    }

    public boolean isSinglePage() {
        return !mIsDouble;
    }

    /**
     * The image of a page number (see the class comment), or "" when there is none.
     */
    public String getPageImagePath(int pageNo) {
        int index = mIsDouble ? pageNo - 1 : pageNo;
        return index >= 0 && index < mPagePaths.size() ? mPagePaths.get(index) : "";
    }

    /**
     * Shows the page (or spread) holding the image at this index.
     */
    public void jumpPage(int index) {
        stopTurning();
        mPageNo = toPageNo(index);
        showFullPage();
    }

    /**
     * Shows the page (or spread) holding this image; an unknown image redraws the current page.
     */
    public void jumpPage(String path) {
        int index = mPagePaths.indexOf(path);
        jumpPage(index < 0 ? firstShownIndex() : index);
    }

    public void onFingerDown(float x, float y) {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mFingerDown = true;
        mMoving = false;
        mDirection = 0;
        mOffset = 0;
        mDownX = x;
        mLastX = x;
        mLastTime = SystemClock.uptimeMillis();
        mSpeed = 0;
    }

    public void onFingerMove(float x, float y) {
        if (!mFingerDown) {
            onFingerDown(x, y);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now > mLastTime) {
            mSpeed = (x - mLastX) / (now - mLastTime);
        }
        mLastX = x;
        mLastTime = now;
        float dx = x - mDownX;
        if (!mMoving) {
            if (Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return;
            }
            int direction = dx < 0 ? 1 : -1;
            if (direction == 1 ? mPageNo >= lastPageNo() : mPageNo <= 0) {
                return;
            }
            mDirection = direction;
            mMoving = true;
            if (mOnDrawListener != null) {
                mOnDrawListener.OnDrawMovingGPage();
            }
        }
        int width = getWidth();
        mOffset = mDirection == 1 ? Math.max(-width, Math.min(0, dx)) : Math.min(width, Math.max(0, dx));
        invalidate();
    }

    /**
     * Ends a drag: the page turns when it was dragged a fifth of the way or flung, otherwise it
     * falls back. The release point is the last move's (the caller's coordinates here are not in
     * this view's frame).
     */
    public void onFingerUp(float x, float y) {
        if (!mFingerDown) {
            return;
        }
        mFingerDown = false;
        if (!mMoving) {
            return;
        }
        mMoving = false;
        int width = getWidth();
        boolean flung = Math.abs(mSpeed) > FLING_SPEED && Math.signum(-mSpeed) == mDirection;
        final boolean turn = flung || Math.abs(mOffset) > width / 5f;
        float target = turn ? -mDirection * width : 0;
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(width == 0 ? 0 : (long) (FLIP_DURATION * Math.abs(target - mOffset) / width));
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (turn) {
                    mPageNo += mDirection * step();
                }
                mDirection = 0;
                mOffset = 0;
                showFullPage();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (mDirection == 1) {
            // The current page slides off to the left and uncovers the next one.
            drawSpread(canvas, mPageNo + step(), 0);
            drawSpread(canvas, mPageNo, mOffset);
            drawShadow(canvas, mOffset + width);
        } else if (mDirection == -1) {
            // The previous page slides in from the left over the current one.
            drawSpread(canvas, mPageNo, 0);
            drawSpread(canvas, mPageNo - step(), mOffset - width);
            drawShadow(canvas, mOffset);
        } else {
            drawSpread(canvas, mPageNo, 0);
            if (mNotifyFullPage) {
                mNotifyFullPage = false;
                final int pageNo = mPageNo;
                post(() -> {
                    if (mOnDrawListener != null) {
                        mOnDrawListener.OnDrawFullPage(pageNo);
                    }
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTurning();
        clearBitmaps();
    }

    private void drawSpread(Canvas canvas, int pageNo, float left) {
        int width = getWidth();
        int height = getHeight();
        if (mIsDouble) {
            float half = width / 2f;
            drawPage(canvas, pageNo - 1, new RectF(left, 0, left + half, height));
            drawPage(canvas, pageNo, new RectF(left + half, 0, left + width, height));
        } else {
            drawPage(canvas, pageNo, new RectF(left, 0, left + width, height));
        }
    }

    private void drawPage(Canvas canvas, int index, RectF rect) {
        if (index < 0 || index >= mPagePaths.size()) {
            return;
        }
        Bitmap bitmap = mBitmaps.get(index);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, rect, mPaint);
        } else {
            mPaint.setColor(PLACEHOLDER_COLOR);
            canvas.drawRect(rect, mPaint);
        }
    }

    /**
     * A soft shadow to the right of the moving page's edge.
     */
    private void drawShadow(Canvas canvas, float edge) {
        float shadowWidth = getWidth() / 30f;
        mShadowPaint.setShader(new LinearGradient(edge, 0, edge + shadowWidth, 0, 0x55000000, 0, Shader.TileMode.CLAMP));
        canvas.drawRect(edge, 0, edge + shadowWidth, getHeight(), mShadowPaint);
    }

    private void showFullPage() {
        mNotifyFullPage = true;
        loadAround();
        invalidate();
    }

    private void stopTurning() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        mFingerDown = false;
        mMoving = false;
        mDirection = 0;
        mOffset = 0;
    }

    private int step() {
        return mIsDouble ? 2 : 1;
    }

    private int lastPageNo() {
        return toPageNo(mPagePaths.size() - 1);
    }

    private int toPageNo(int index) {
        index = Math.max(0, Math.min(index, mPagePaths.size() - 1));
        if (mIsDouble && index % 2 == 1) {
            return index + 1;
        }
        return index;
    }

    /**
     * The first image shown: the page in single view, the left page of a spread (the right one on
     * spread 0).
     */
    private int firstShownIndex() {
        return mIsDouble ? Math.max(0, mPageNo - 1) : mPageNo;
    }

    /**
     * Keeps the images of the current, previous and next page (or spread) loaded and lets go of
     * the others.
     */
    private void loadAround() {
        if (mPagePaths.isEmpty() || mWidth <= 0 || mHeight <= 0) {
            return;
        }
        int first = mIsDouble ? mPageNo - 3 : mPageNo - 1;
        int last = mIsDouble ? mPageNo + 2 : mPageNo + 1;
        Iterator<Map.Entry<Integer, CustomTarget<Bitmap>>> iterator = mTargets.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, CustomTarget<Bitmap>> entry = iterator.next();
            if (entry.getKey() < first || entry.getKey() > last) {
                mBitmaps.remove(entry.getKey());
                Glide.with(getContext().getApplicationContext()).clear(entry.getValue());
                iterator.remove();
            }
        }
        int pageWidth = mIsDouble ? mWidth / 2 : mWidth;
        for (int i = Math.max(0, first); i <= Math.min(last, mPagePaths.size() - 1); i++) {
            if (mTargets.containsKey(i)) {
                continue;
            }
            final int index = i;
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(Math.max(1, pageWidth), mHeight) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mBitmaps.put(index, resource);
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    mBitmaps.remove(index);
                }
            };
            mTargets.put(index, target);
            Glide.with(getContext().getApplicationContext()).asBitmap().load(mPagePaths.get(index)).into(target);
        }
    }

    private void clearBitmaps() {
        for (CustomTarget<Bitmap> target : mTargets.values()) {
            Glide.with(getContext().getApplicationContext()).clear(target);
        }
        mTargets.clear();
        mBitmaps.clear();
    }

    public interface OnDrawListener {
        /**
         * A page has started to turn.
         */
        void OnDrawMovingGPage();

        /**
         * A page (or spread) is shown at rest, after init, a turn, a jump or a change of size or
         * mode.
         */
        void OnDrawFullPage(int pageNo);
    }
}
