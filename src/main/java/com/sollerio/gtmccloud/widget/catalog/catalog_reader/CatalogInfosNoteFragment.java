/*
 * Shows the notes of the selected catalog version as a two-column image grid and forwards the
 * image path of a tapped note to the owning dialog. The dialog and mode come in through the
 * constructor. onViewCreated builds the adapter and loads notes from CatalogSaveDataHelper. It
 * keeps only the notes that match the mode and have an image path, and sets the empty message when
 * none remain.
 */
package com.sollerio.gtmccloud.widget.catalog.catalog_reader;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.adapter.NoteRecyclerViewAdapter;
import com.sollerio.gtmccloud.databinding.FragmentCatalogRecycleviewBinding;
import com.sollerio.gtmccloud.widget.catalog.Helper.CatalogSaveDataHelper;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;
import com.sollerio.gtmccloud.widget.catalog.view.CatalogVersionInfosDialog;

import java.util.ArrayList;

public class CatalogInfosNoteFragment extends Fragment {

    FragmentCatalogRecycleviewBinding bind;
    private NoteRecyclerViewAdapter mAdapter;
    CatalogVersionInfosDialog dialog;
    /**
     * Selects which notes are loaded and shown; it is passed to the helper, to the adapter and to
     * the filter below.
     */
    private int mMode;

    public CatalogInfosNoteFragment() {
    }

    public CatalogInfosNoteFragment(CatalogVersionInfosDialog dialog, int mode) {
        this.dialog = dialog;
        this.mMode = mode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_catalog_recycleview, container, false);
        return bind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment restored without its dialog has nothing to show.
        if (dialog == null) return;



        bind.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new NoteRecyclerViewAdapter(getActivity(), mMode);
        mAdapter.setOnItemClickListener(t -> dialog.onPageItemClick(t.imagePath));
        bind.recyclerView.setAdapter(mAdapter);
        bind.recyclerView.addItemDecoration(new SpaceItemDecoration(15));


        ArrayList<NoteItem> items = CatalogSaveDataHelper.getInstance().getSelectedVersionNote(mMode);
        ArrayList<NoteItem> allImages = new ArrayList<>();
        for(NoteItem item: items){
            // Items whose mode differs or that have no image path are dropped, even though the
            // helper was already asked for this mode.
            if(item.mode == mMode && item.imagePath != null){
                allImages.add(item);
            }
        }

        mAdapter.updateData(allImages);

        // Only the empty case sets the message; otherwise the text view keeps whatever the layout
        // gives it.
        if(allImages.size() == 0){
            bind.emptyText.setText(R.string.note_empty);
        }
    }



    /**
     * Spaces grid cells in pixels. Every cell gets top space, and cells at odd positions, which
     * form the right column of the two-column grid, also get left space. Positions 0 and 1
     * therefore form one row with a 15 pixel gap between them.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            if(parent.getChildLayoutPosition(view) % 2 == 1){
                outRect.left = space;
            }
        }
    }
}
