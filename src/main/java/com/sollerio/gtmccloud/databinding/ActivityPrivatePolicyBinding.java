/*
 * Declares the view fields of the private-policy layout and the static inflate and bind entry
 * points that create a subclass instance for it. The inflate overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads
 * in turn call ViewDataBinding.inflateInternal with R.layout.activity_private_policy. The bind
 * overloads follow the same route through ViewDataBinding.bind. The nine view fields are final and
 * set once by the protected constructor, which a subclass calls with views taken from the layout.
 * No variables are declared, so the binding only exposes views.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;

public abstract class ActivityPrivatePolicyBinding extends ViewDataBinding {
    @NonNull
    public final TextView agreeCancel;
    @NonNull
    public final ConstraintLayout agreeLayout;
    @NonNull
    public final TextView agreeOk;
    @NonNull
    public final ImageView newsBack;
    @NonNull
    public final RelativeLayout newsMainLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppBarLayout topLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webview;

    /**
     * n is passed unchanged to ViewDataBinding. The remaining arguments are assigned one for one,
     * so a subclass must pass the views in this exact parameter order.
     */
    protected ActivityPrivatePolicyBinding(Object object, View view, int n, TextView agreeCancel, ConstraintLayout agreeLayout, TextView agreeOk, ImageView newsBack, RelativeLayout newsMainLayout, Toolbar toolbar, AppBarLayout topLayout, TextView tvTitle, WebView webview) {
        super(object, view, n);
        this.agreeCancel = agreeCancel;
        this.agreeLayout = agreeLayout;
        this.agreeOk = agreeOk;
        this.newsBack = newsBack;
        this.newsMainLayout = newsMainLayout;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.tvTitle = tvTitle;
        this.webview = webview;
    }

    @NonNull
    @Deprecated
    public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b, @Nullable Object o) {
        return (ActivityPrivatePolicyBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_private_policy, viewGroup, b, o);
    }

    @NonNull
    @Deprecated
    public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object o) {
        // Inflates with no parent and does not attach, so the caller must add the root view to a
        // hierarchy.
        return (ActivityPrivatePolicyBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_private_policy, null, false, o);
    }

    @NonNull
    public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The default component can be null when none has been set, and is passed on unchanged.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ActivityPrivatePolicyBinding bind(@NonNull View view, @Nullable Object o) {
        // The result is nullable and is cast to this type, so the view must come from the matching
        // layout.
        return (ActivityPrivatePolicyBinding)bind(o, view, R.layout.activity_private_policy);
    }

    @Nullable
    public static ActivityPrivatePolicyBinding bind(@NonNull View view) {
        // Binds an existing view tree, such as one set with setContentView, rather than inflating
        // a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
