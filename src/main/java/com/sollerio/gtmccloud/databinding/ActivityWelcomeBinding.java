/*
 * Declares the welcome layout's view fields: two logo images, a spinner, the root layout, a
 * progress bar and two text views. It also offers static inflate and bind entry points that
 * produce a subclass instance for R.layout.activity_welcome. The entry points without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. No variables are declared, so the
 * binding only exposes views.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sollerio.gtmccloud.R;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomLogo;
    @NonNull
    public final SpinKitView ivLoading;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final MagicProgressBar progressBar;
    @NonNull
    public final ImageView topLogo;
    @NonNull
    public final TextView tvLoading;
    @NonNull
    public final TextView tvVersion;

    /**
     * Each view argument is stored in the field of the same name. A subclass must pass them in
     * this parameter order.
     */
    protected ActivityWelcomeBinding(Object object, View view, int n, ImageView bottomLogo, SpinKitView ivLoading, RelativeLayout mainLayout, MagicProgressBar progressBar, ImageView topLogo, TextView tvLoading, TextView tvVersion) {
        super(object, view, n);
        this.bottomLogo = bottomLogo;
        this.ivLoading = ivLoading;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.topLogo = topLogo;
        this.tvLoading = tvLoading;
        this.tvVersion = tvVersion;
    }

    @Nullable
    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object o) {
        // Returns null-typed results as nullable. The cast assumes the view was built from the
        // matching layout.
        return (ActivityWelcomeBinding)bind(o, view, R.layout.activity_welcome);
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b, @Nullable Object o) {
        return (ActivityWelcomeBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_welcome, viewGroup, b, o);
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object o) {
        // The root is not attached to any parent, so the caller must place it in a hierarchy.
        return (ActivityWelcomeBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_welcome, null, false, o);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b) {
        // b controls whether the root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
