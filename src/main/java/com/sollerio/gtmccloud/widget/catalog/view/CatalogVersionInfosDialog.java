/*
 * Shows a centered popup whose view pager holds three tabs, a version list and two note views in
 * text and draw mode, linked to a bottom navigation bar. Each tab fragment is constructed with
 * this dialog, and the dialog's public click methods forward page, version, delete and export
 * actions to the registered listener. Every action except export also closes the dialog. On
 * dismiss it notifies the listener and removes the tab fragments from the caller's fragment
 * manager, then drops its list so that the next onCreate builds new fragments.
 */
package com.sollerio.gtmccloud.widget.catalog.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.base.BottomNavigationViewEx;
import com.sollerio.gtmccloud.widget.catalog.catalog_reader.CatalogInfosNoteFragment;
import com.sollerio.gtmccloud.widget.catalog.catalog_reader.CatalogInfosVersionFragment;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class CatalogVersionInfosDialog extends CenterPopupView {
    private VpAdapter adapter;
    private ArrayList<Fragment> fragments;
    private Listener mListener;
    /**
     * Supplied by the caller and used both by the pager adapter and for removing the fragments on
     * dismiss.
     */
    private FragmentManager fragmentManager;

    public CatalogVersionInfosDialog(Context context, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.catalog_dialog_version_infos;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        ViewPager viewPager = findViewById(R.id.viewpager);
        BottomNavigationViewEx bottomNavigationViewEx = findViewById(R.id.bnve);
        fragments = new ArrayList<>();
        // Tab positions 0, 1 and 2 follow this insertion order.
        fragments.add(new CatalogInfosVersionFragment(this));
        fragments.add(new CatalogInfosNoteFragment(this, NotesView.MODE_TEXT));
        fragments.add(new CatalogInfosNoteFragment(this, NotesView.MODE_DRAW));

        adapter = new VpAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        // Links the navigation bar to the pager so that choosing a tab and swiping stay in step.
        bottomNavigationViewEx.setupWithViewPager(viewPager);
        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Reports the chosen page, then closes; with no listener the dialog only closes.
     */
    public void onPageItemClick(String page) {
        if (null != mListener) {
            mListener.onPageChange(page);
        }
        dismiss();
    }

    public void onVersionItemClick(CatalogEditVersion version) {
        if (null != mListener) {
            mListener.onVersionChange(version);
        }
        dismiss();
    }

    /**
     * 回調出去，打書
     */
    public void onVersionExportItemClick(CatalogEditVersion version) {
        // Unlike the other click handlers, export leaves the dialog open.
        if (null != mListener) {
            mListener.onVersionExport(version);
        }
    }

    /**
     * Notifies the listener that the current version is being deleted, then closes the dialog.
     */
    public void onVersionItemDeleteCurrent() {
        if (null != mListener) {
            mListener.onDeleteCurrentVersion();
        }
        dismiss();
    }



    /**
     * Holds the same list object as the fragments field, so setting that field to null on dismiss
     * leaves the adapter's reference intact.
     */
    private class VpAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            data = fragments;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }
    }

    public interface Listener {
        void onVersionChange(CatalogEditVersion version);

        void onDeleteCurrentVersion();

        void onPageChange(String page);

        void onDismiss();

        void onVersionExport(CatalogEditVersion version);
    }

    /**
     * Calls the listener before removing the fragments.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (null != mListener) {
            mListener.onDismiss();
        }
        // The null check covers a dismiss before onCreate has run and a second dismiss after the
        // list was cleared.
        if (null != fragments) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                // Fragments the pager never added are skipped.
                if (fragment.isAdded()) {
                    transaction.remove(fragment);
                }
            }
            // commitAllowingStateLoss lets the removal be committed even after the host activity
            // has saved its state.
            transaction.commitAllowingStateLoss();
        }
        fragments = null;
    }
}
