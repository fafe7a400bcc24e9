/*
 * Lists the saved catalog versions and lets the user open, rename, delete or export each one.
 * VersionAdapter takes the version list and the selected version from CatalogSaveDataHelper when
 * it is built. It tags each row's edit, delete and export buttons with the row position, and the
 * shared click listeners read that tag to find the version. Row taps and exports go to the owning
 * CatalogVersionInfosDialog, renames are saved through the helper, and deletes ask for
 * confirmation first.
 */
package com.sollerio.gtmccloud.widget.catalog.catalog_reader;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.FragmentCatalogListviwBinding;
import com.sollerio.gtmccloud.widget.catalog.ConfirmDialog;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatalogSaveDataHelper;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogVersionInfosDialog;

import java.util.List;

public class CatalogInfosVersionFragment extends Fragment {

    private CatalogVersionInfosDialog dialog;

    public CatalogInfosVersionFragment() {
    }

    public CatalogInfosVersionFragment(CatalogVersionInfosDialog dialog) {
        this.dialog = dialog;
    }

    private FragmentCatalogListviwBinding bind;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_catalog_listviw, container, false);
        return bind.getRoot();
    }

    private VersionAdapter mAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment restored without its dialog has nothing to show.
        if (dialog == null) return;

        mAdapter = new VersionAdapter(getContext());

        bind.listview.setAdapter(mAdapter);
        bind.listview.setOnItemClickListener((parent, view1, position, id) -> dialog.onVersionItemClick(mAdapter.getItem(position)));
        // The list view shows emptyText by itself whenever the adapter has no rows.
        bind.listview.setEmptyView(bind.emptyText);
        bind.emptyText.setText(R.string.version_empty);
    }

    private View.OnClickListener exportClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int position = (int) v.getTag();
            CatalogEditVersion item = mAdapter.getItem(position);
            dialog.onVersionExportItemClick(item);

        }
    };

    /**
     * The rename dialog starts with empty text and the current name as its hint. On OK the version
     * is renamed in memory, saved through the helper, and the list is redrawn.
     */
    private View.OnClickListener editClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            CatalogEditVersion item = mAdapter.getItem(position);
            EditVersionNameDialog dialog = new EditVersionNameDialog(getContext(),
                    R.string.catalog_version_name, "", item.getName());
            dialog.setListener(t -> {
                item.setName(t);
                CatalogSaveDataHelper.getInstance().updateVersion(item);
                mAdapter.notifyDataSetChanged();
            });
            dialog.show();
        }
    };

    private View.OnClickListener deleteClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int position = (int) v.getTag();
            CatalogEditVersion item = mAdapter.getItem(position);
            ConfirmDialog dialog = new ConfirmDialog(getContext(), R.string.catalog_version_delete_sure);
            // After the delete, a version other than the selected one is just removed from the
            // adapter list at the tagged position. Deleting the selected version leaves the list
            // untouched and calls the dialog instead.
            dialog.setListener(() -> {
                CatalogSaveDataHelper helper = CatalogSaveDataHelper.getInstance();
                helper.deleteVersion(item);
                if(helper.getSelectedVersion() == null || helper.getSelectedVersion().getId() != item.getId()){
                    mAdapter.allVersion.remove(position);
                    mAdapter.notifyDataSetChanged();
                }else {
                    // The qualified name is needed because the local ConfirmDialog variable hides
                    // the fragment's dialog field.
                    CatalogInfosVersionFragment.this.dialog.onVersionItemDeleteCurrent();
                }
            });
            dialog.show();


        }
    };

    private class VersionAdapter extends BaseAdapter{

        private Context mContext;

        /**
         * Both fields are read once when the adapter is built; in this file only the delete branch
         * above changes the list afterwards.
         */
        public List<CatalogEditVersion> allVersion;
        public CatalogEditVersion mSelectedVersion;

        public VersionAdapter(Context context) {
            this.mContext = context;

            allVersion = CatalogSaveDataHelper.getInstance().getAllVersion();
            mSelectedVersion = CatalogSaveDataHelper.getInstance().getSelectedVersion();
            Log.e("allVersion", ""+allVersion.size());

        }

        @Override
        public int getCount() {
            return allVersion.size();
        }

        @Override
        public CatalogEditVersion getItem(int position) {
            return allVersion.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, not version ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CatalogEditVersion item = allVersion.get(position);
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so each bind must reset the
            // text, tags and selected state below.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_catalog_version, parent , false);
                holder = new ViewHolder();
                holder.name = convertView.findViewById(R.id.name);
                holder.edit = convertView.findViewById(R.id.edit);
                holder.delete = convertView.findViewById(R.id.delete);
                holder.export = convertView.findViewById(R.id.export);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(item.getName());

            // Tags are set on every bind because a recycled button still carries the position of
            // its old row.
            holder.edit.setTag(position);
            holder.edit.setOnClickListener(editClick);

            holder.delete.setTag(position);
            holder.delete.setOnClickListener(deleteClick);

            holder.export.setTag(position);
            holder.export.setOnClickListener(exportClick);

            // Versions are matched by id, so the row is highlighted even when the selected version
            // is a different object. Both branches are needed so a recycled row drops an old
            // highlight.
            if(mSelectedVersion != null && mSelectedVersion.getId() == item.getId()){
                holder.name.setSelected(true);
            }else {
                holder.name.setSelected(false);
            }

            return convertView;
        }

        public class ViewHolder{
            TextView name;
            ImageView edit;
            ImageView delete;
            ImageView export;
        }
    }
}
