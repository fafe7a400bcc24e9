/*
 * Declares the select dialog's view fields and a bindable name property, plus static inflate and
 * bind entry points for R.layout.archive_dialog_select. The entry points without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. getName returns the stored mName, which
 * starts as null, and setName is left abstract for a subclass to provide. That subclass must store
 * the value into mName for getName to see it.
 */
package com.sollerio.gtmccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.message.ui.view.StateButton;

public abstract class ArchiveDialogSelectBinding extends ViewDataBinding {
    /**
     * Holds the value given to setName. It is null until a name is set.
     */
    @Bindable
    protected String mName;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final StateButton exit;
    @NonNull
    public final TextView test;
    @NonNull
    public final TextView title;

    /**
     * The four views are stored in parameter order, so a subclass must pass them in exactly this
     * order.
     */
    protected ArchiveDialogSelectBinding(Object object, View view, int n, LinearLayout contentLayout, StateButton exit, TextView test, TextView title) {
        super(object, view, n);
        this.contentLayout = contentLayout;
        this.exit = exit;
        this.test = test;
        this.title = title;
    }

    @NonNull
    @Deprecated
    public static ArchiveDialogSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b, @Nullable Object o) {
        return (ArchiveDialogSelectBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.archive_dialog_select, viewGroup, b, o);
    }

    @NonNull
    @Deprecated
    public static ArchiveDialogSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object o) {
        // The root is not attached to any parent, so the caller adds it to the dialog.
        return (ArchiveDialogSelectBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.archive_dialog_select, null, false, o);
    }

    @NonNull
    public static ArchiveDialogSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ArchiveDialogSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ArchiveDialogSelectBinding bind(@NonNull View view, @Nullable Object o) {
        // The result is nullable and is cast to this type, which assumes the view comes from the
        // matching layout.
        return (ArchiveDialogSelectBinding)bind(o, view, R.layout.archive_dialog_select);
    }

    @Nullable
    public static ArchiveDialogSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public String getName() {
        // Returns whatever the subclass's setName stored, or null before any call.
        return this.mName;
    }

    public abstract void setName(@Nullable final String name);
}
