package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment shown over a blurred copy of its activity's screen instead of the usual dark
 * dim. Subclasses tune the blur in blurConfig().
 */
public abstract class BlurDialogFragment extends DialogFragment {
    private ImageView blurView;

    protected BlurConfig blurConfig() {
        return new BlurConfig.Builder().build();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (blurView == null) {
            addBlurredBackground();
        }
    }

    @Override
    public void onDestroyView() {
        removeBlurredBackground();
        super.onDestroyView();
    }

    /**
     * Draws the activity's window small, blurs it and lays it over the window, under this dialog.
     */
    private void addBlurredBackground() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Blur.capture(decor, BlurConfig.DOWN_SCALE_FACTOR);
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blurView = view;
        Blur.blur(bitmap, blurConfig(), () -> view.setImageBitmap(bitmap));
    }

    private void removeBlurredBackground() {
        if (blurView != null && blurView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
        }
        blurView = null;
    }
}
