/*
 * Lists notes as either text or scaled-down drawings, in a mode fixed at construction. The
 * constructor reads the list canvas size from dimension resources, works out the scale from the
 * full note width to the list width, and builds one DrawableViewConfig from the AppData brush
 * color and width that every holder shares. updateData replaces the shown notes, and a click
 * reports the NoteItem at the holder's current position to the registered listener.
 */
package com.sollerio.gtmccloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.Helper.AppData;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableViewConfig;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NotesView;

import java.util.ArrayList;
import java.util.List;

public class NoteRecyclerViewAdapter extends RecyclerView.Adapter<NoteRecyclerViewAdapter.MyTextViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Replaced again in the constructor; its contents change only through updateData.
     */
    private ArrayList<NoteItem> mData = new ArrayList<>();
    private int mMode;
    private OnItemClickListener mOnItemClickListener;
    private int mCanvasWidth;
    private int mCanvasHeight;
    /**
     * Ratio of list canvas width to full note width, so drawings recorded at full size fit the
     * small canvas; for 300 and 900 pixels it is about 0.333.
     */
    private float mDrawScale = 1;
    private DrawableViewConfig mNoteDrawableViewConfig;



    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; the argument must be non-null, since addAll throws on null.
     */
    public void updateData(List<NoteItem> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    public NoteRecyclerViewAdapter(Context context, int mode) {
        mContext = context;
        mMode = mode;
        mLayoutInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
        mCanvasWidth = context.getResources().getDimensionPixelSize(R.dimen.catalog_note_list_width);
        mCanvasHeight = context.getResources().getDimensionPixelSize(R.dimen.catalog_note_list_height);

        mNoteDrawableViewConfig = new DrawableViewConfig();
        mNoteDrawableViewConfig.setStrokeColor(AppData.getCanvasBrushColor(mContext));
        mNoteDrawableViewConfig.setShowCanvasBounds(false); // If the view is bigger than canvas, with transparent bounds around
        mNoteDrawableViewConfig.setStrokeWidth(AppData.getCanvasBrushWidth(mContext));
        int originWidth = context.getResources().getDimensionPixelSize(R.dimen.catalog_note_width);
        // The float cast avoids integer division, which would give 0 whenever the list canvas is
        // narrower than the full note, e.g. 300 / 900.
        mDrawScale = (float) mCanvasWidth / originWidth;

    }

    @Override
    public MyTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyTextViewHolder vh = new MyTextViewHolder(mLayoutInflater.inflate(R.layout.item_catalog_note_list, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(MyTextViewHolder holder, final int position) {
        NoteItem item = mData.get(position);
        // MODE_TEXT shows the text note and MODE_DRAW shows the drawing. Any other mode leaves both
        // views' visibility unchanged.
        if (mMode == NotesView.MODE_TEXT) {
            holder.textNote.setVisibility(View.VISIBLE);
            holder.drawNote.setVisibility(View.INVISIBLE);
            holder.textNote.setText(item.text);
        } else if (mMode == NotesView.MODE_DRAW) {
            holder.textNote.setVisibility(View.INVISIBLE);
            holder.drawNote.setVisibility(View.VISIBLE);
            // Cleared before this note's paths are applied, because the holder may have shown
            // another note before.
            holder.drawNote.clear();
            holder.drawNote.updatePaths2(item.paths);
        }

        // imagePosition counts from zero and is shown counting from one, so 0 is displayed as "1".
        holder.pageNo.setText(String.valueOf(item.imagePosition + 1));
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public class MyTextViewHolder extends RecyclerView.ViewHolder {
        TextView textNote;
        DrawableView drawNote;
        TextView pageNo;

        public MyTextViewHolder(View view) {
            super(view);
            textNote = view.findViewById(R.id.note_view);
            pageNo = view.findViewById(R.id.page_no);
            drawNote = view.findViewById(R.id.note_drawable_view);
            // Canvas size, config and scale are set once per holder; every holder refers to the
            // same config object.
            drawNote.setCanvasSize(mCanvasWidth, mCanvasHeight);
            drawNote.setConfig(mNoteDrawableViewConfig);
            drawNote.setScale(mDrawScale);

            view.setOnClickListener((v) -> {
                if (mOnItemClickListener != null) {
                    // The item is looked up by the holder's adapter position at click time, not
                    // the position it was bound at.
                    mOnItemClickListener.onItmemClick(mData.get(getAdapterPosition()));
                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItmemClick(NoteItem item);
    }
}
