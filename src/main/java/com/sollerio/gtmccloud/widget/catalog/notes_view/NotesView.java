/*
 * Lays out up to ten movable notes over a page, each shown as a small tag icon and a square note
 * panel that holds either editable text or a drawing. Note data lives in noteItems and the
 * inflated views in viewHolders, where the holder at index i renders the item at index i; holders
 * are reused and hidden, never detached. Positions are stored as Rects and turned into start/top
 * margins on a ConstraintSet that is cloned from the layout, edited and applied back. A touch
 * while a mode is set creates a note, and adds, text and drawing edits, drags, tag toggles, edit
 * toggles and deletes report the live noteItems list to the OnChangeListener.
 */
package com.sollerio.gtmccloud.widget.catalog.notes_view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.catalog.ConfirmDialog;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableView;
import com.sollerio.gtmccloud.widget.catalog.drawableview.DrawableViewConfig;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;

import java.util.ArrayList;

public class NotesView extends ConstraintLayout {
    private OnChangeListener onChangeListener;

    /**
     * Upper bound on notes a touch may create; once it is reached, onTouchEvent shows a toast
     * instead of adding one.
     */
    public static final int MAX = 10;
    /**
     * With MODE_NON, touches are ignored; MODE_TEXT and MODE_DRAW decide which kind of note a
     * touch creates, since the mode is copied into each new NoteItem.
     */
    public static final int MODE_NON = 1000;
    public static final int MODE_TEXT = 1001;
    public static final int MODE_DRAW = 1002;

    /**
     * Layout size in pixels as given through setSize; the rect math uses it to turn a left/top
     * position into right/bottom gaps.
     */
    private int height;
    private int width;

    private ArrayList<ViewHolder> viewHolders = new ArrayList<>();
    private ArrayList<NoteItem> noteItems = new ArrayList<>();
    /**
     * Pixel sizes read from dimension resources in init; tag and note are squares of these widths,
     * and the drawing canvas is the note minus its button row.
     */
    private int tagWidth = 0;
    private int noteWidth = 0;
    private int drawWidth = 0;
    private int drawHeight = 0;
    private int mode = MODE_NON;
    private DrawableViewConfig drawableViewConfig = new DrawableViewConfig();

    /**
     * Run without a null check by the touch, click, drag and draw handlers, so it is set before
     * the view receives input.
     */
    private Runnable hideKeyboardRunable;


    public NotesView(Context context) {
        super(context);
        init();
    }

    public NotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Hiding the layout also marks every note's tag and panel GONE in the constraints, so making
     * it visible again shows none of them until updateNotes or setView runs.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            setAllGone();
        }
    }

    private void init() {
        noteWidth = getContext().getResources().getDimensionPixelSize(R.dimen.catalog_note_width);
        tagWidth = getContext().getResources().getDimensionPixelSize(R.dimen.catalog_note_tag_width);

        // The canvas spans the note width but loses the header height, e.g. a 300 px note with a
        // 48 px button row gives a 300 x 252 canvas.
        drawWidth = noteWidth;
        int headH = getContext().getResources().getDimensionPixelSize(R.dimen.catalog_note_btn_wh);
        drawHeight = noteWidth - headH;
    }

    public void setHideKeyboardRunable(Runnable runnable) {
        this.hideKeyboardRunable = runnable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN in a mode other than MODE_NON creates a note at the touch point and
        // consumes the event; at the MAX limit a toast is shown and the event falls through to the
        // default handling.
        if (mode != MODE_NON) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    hideKeyboardRunable.run();
                    if (noteItems.size() < MAX) {
                        setNewNote((int) event.getX(), (int) event.getY());
                        return true;
                    }
                    Toast.makeText(getContext(), R.string.more_than_the_upper_limit, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called with the layout's size before notes are created or dragged, because getSafeTagRect
     * and getSafeNoteRect derive the right and bottom gaps from these values.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }


    /**
     * Works on a clone of the current constraints so all holders are hidden in one applyTo call;
     * noteItems is left untouched.
     */
    public void setAllGone() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);


        for (ViewHolder viewHolder : viewHolders) {
            viewHolder.removeVisible(constraintSet);
        }
        constraintSet.applyTo(this);
    }


    public int getMode() {
        return mode;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setmDrawableViewConfig(DrawableViewConfig drawableViewConfig) {
        this.drawableViewConfig = drawableViewConfig;
    }


    /**
     * Writes into the caller's ConstraintSet under this view's own id with the pivot at the
     * top-left corner, so scaling grows right and down; nothing is applied here.
     */
    public void setScale(ConstraintSet constraintSet, float scale) {
        constraintSet.setTransformPivotX(getId(), 0f);
        constraintSet.setTransformPivotY(getId(), 0f);
        constraintSet.setScaleX(getId(), scale);
        constraintSet.setScaleY(getId(), scale);

    }


    /**
     * The list is copied shallowly with clone, so later adds and removes do not touch the caller's
     * list, but the NoteItem objects are shared and edited in place. Holders are created until
     * there is one per item, the first n are bound to items, any extra ones are hidden, and all of
     * it lands in one applyTo.
     */
    public void updateNotes(ArrayList<NoteItem> notes) {
        noteItems.clear();
        if (notes != null)
            noteItems.addAll((ArrayList) notes.clone());

        int size = viewHolders.size();
        for (int i = size; i < noteItems.size(); i++) {
            addNewHolderView();
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);


        for (int i = 0; i < noteItems.size(); i++) {
            ViewHolder viewHolder = viewHolders.get(i);
            viewHolder.setView(constraintSet);
        }

        size = noteItems.size();

        for (int i = size; i < viewHolders.size(); i++) {
            ViewHolder viewHolder = viewHolders.get(i);
            viewHolder.removeVisible(constraintSet);
        }

        constraintSet.applyTo(this);

    }

    /**
     * Rect here does not hold coordinates: left and top are the tag's margins from the parent
     * start and top, while right and bottom are the gaps left to the far edges. For example with
     * width 1000, tagWidth 60 and x 20, left is -10 and right is 1000 + 10 - 60 = 950;
     * changeSafeRect then gives left 0 and right 940.
     */
    private Rect getSafeTagRect(int x, int y) {
        Rect rect = new Rect();
        rect.left = x - tagWidth / 2;
        rect.top = y - tagWidth / 2;
        rect.right = width - rect.left - tagWidth;
        rect.bottom = height - rect.top - tagWidth;
        changeSafeRect(rect);
        return rect;
    }

    /**
     * Centers the larger note square on the tag by moving every side out by half the size
     * difference, then clamps. With noteWidth 300 and tagWidth 60, dif is 120, so a tag at left 0,
     * right 940 gives left -120, right 820, which clamps to left 0, right 700.
     */
    private Rect getSafeNoteRect(Rect rect) {

        int dif = (noteWidth - tagWidth) / 2;
        Rect rect1 = new Rect();
        rect1.left = rect.left - dif;
        rect1.top = rect.top - dif;
        rect1.right = rect.right - dif;
        rect1.bottom = rect.bottom - dif;
        changeSafeRect(rect1);
        return rect1;
    }


    /**
     * Moves the box by l and t while keeping left + right and top + bottom unchanged, then clamps
     * it back inside.
     */
    private void updateRect(Rect rect, int l, int t) {
        rect.left += l;
        rect.top += t;
        rect.right -= l;
        rect.bottom -= t;
        changeSafeRect(rect);
    }


    /**
     * Pushes the box back inside the layout: a negative side is set to zero and the amount is
     * moved to the opposite side, so the sums left + right and top + bottom stay the same and the
     * box size is kept.
     */
    private void changeSafeRect(Rect rect1) {
        if (rect1.left < 0) {
            rect1.right += rect1.left;
            rect1.left = 0;
        }

        if (rect1.right < 0) {
            rect1.left += rect1.right;
            rect1.right = 0;
        }

        if (rect1.top < 0) {
            rect1.bottom += rect1.top;
            rect1.top = 0;
        }

        if (rect1.bottom < 0) {
            rect1.top += rect1.bottom;
            rect1.bottom = 0;
        }
    }

    /**
     * Both views are inflated without a parent, added, then pinned to the parent's top-left corner
     * and left GONE; their place comes later from margins set in setView. The new holder's
     * position is its index in viewHolders.
     */
    private void addNewHolderView() {
        Log.e("addNewHolderView", "addNewHolderView");
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ImageView tagView = (ImageView) layoutInflater.inflate(R.layout.catalog_note_tag, null);
        tagView.setId(generateViewId());
        addView(tagView);
        View holderView = layoutInflater.inflate(R.layout.catalog_note, null);
        holderView.setId(generateViewId());
        addView(holderView);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);

        constraintSet.setVisibility(tagView.getId(), GONE);
        constraintSet.constrainWidth(tagView.getId(), tagWidth);
        constraintSet.constrainHeight(tagView.getId(), tagWidth);
        constraintSet.connect(tagView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        constraintSet.connect(tagView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

        constraintSet.setVisibility(holderView.getId(), GONE);
        constraintSet.constrainWidth(holderView.getId(), noteWidth);
        constraintSet.constrainHeight(holderView.getId(), noteWidth);
        constraintSet.connect(holderView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        constraintSet.connect(holderView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

        constraintSet.applyTo(this);


        ViewHolder viewHolder = new ViewHolder(holderView, tagView, viewHolders.size());
        viewHolders.add(viewHolder);
    }


    /**
     * The note takes the current mode, its tag is centered on the touch point and its panel is
     * centered on the tag.
     */
    private void addNewNoteItem(int x, int y) {
        Log.e("addNewNoteItem", "addNewNoteItem");
        NoteItem noteItem = new NoteItem(mode, true);
        noteItem.tagRect = getSafeTagRect(x, y);
        noteItem.noteRect = getSafeNoteRect(noteItem.tagRect);
        noteItems.add(noteItem);
    }


    /**
     * A holder is built only when every existing one is already in use; otherwise the first hidden
     * holder, at index noteItems.size() - 1 after the add, is reused.
     */
    private void setNewNote(int x, int y) {
        if (noteItems.size() == viewHolders.size()) {
            addNewHolderView();
        }

        addNewNoteItem(x, y);


        ViewHolder holder = viewHolders.get(noteItems.size() - 1);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        holder.setView(constraintSet);
        constraintSet.applyTo(this);


        if (onChangeListener != null) {
            onChangeListener.onAddNote(this, noteItems);
        }
    }


    /**
     * Owns one tag icon and one note panel and binds them to the NoteItem at index position; all
     * its listeners read position at event time, so renumbering after a delete keeps them pointing
     * at the right item.
     */
    class ViewHolder {
        View noteView;
        ImageView tagView;
        View editBtn;
        View disableBtn;
        View deleteBtn;
        View drawableUndoBtn;
        EditText editText;
        DrawableView drawableView;
        int position;


        /**
         * The DrawableViewConfig in use at this moment is handed to the canvas, so holders created
         * before a later setmDrawableViewConfig keep the earlier one. The tag gets a click
         * handler, and both views get long-press delete and drag through DragViewUtil.
         */
        private ViewHolder(View noteView, ImageView tagView, int position) {
            this.noteView = noteView;
            this.tagView = tagView;
            this.position = position;


            deleteBtn = noteView.findViewById(R.id.delete_btn);
            disableBtn = noteView.findViewById(R.id.disable_btn);
            editBtn = noteView.findViewById(R.id.edit_btn);
            drawableUndoBtn = noteView.findViewById(R.id.drawable_undo_btn);
            editText = noteView.findViewById(R.id.note_edit_view);
            drawableView = noteView.findViewById(R.id.note_drawable_view);
            drawableView.setCanvasSize(drawWidth, drawHeight);

            deleteBtn.setOnClickListener(deleteBtnClick);
            disableBtn.setOnClickListener(disableBtnClick);
            editBtn.setOnClickListener(editBtnClick);
            drawableUndoBtn.setOnClickListener(undoBtnClick);


            DragViewUtil dragViewUtilTag = new DragViewUtil(tagView, tagClick, longClick);
            DragViewUtil dragViewUtilNote = new DragViewUtil(noteView, null, longClick);

            dragViewUtilTag.setDrayListener(drayListenerTag);
            dragViewUtilNote.setDrayListener(drayListenerNote);

            editText.addTextChangedListener(edittextChange);
            drawableView.setListener(mDrawableViewListener);
            drawableView.setConfig(drawableViewConfig);


        }


        /**
         * Does nothing for a holder past the end of noteItems. The tag is first marked VISIBLE and
         * setNoteViewVisibility then overrides that when the panel is open, since the later
         * setting for an id wins in the ConstraintSet.
         */
        private void setView(ConstraintSet constraintSet) {
            if (position < noteItems.size()) {
                NoteItem noteItem = noteItems.get(position);
                setTagViewRect(noteItem.tagRect, constraintSet);
                constraintSet.setVisibility(tagView.getId(), VISIBLE);
                setNoteViewRect(noteItem.noteRect, constraintSet);

                setNoteViewVisibility(noteItem.noteIsVisable, false, constraintSet);


                if (noteItem.mode == MODE_TEXT) {
                    // Children inside the panel are toggled on the views directly, as they are not
                    // children of this ConstraintLayout.
                    drawableView.setVisibility(GONE);
                    editText.setVisibility(VISIBLE);
                    // The watcher is taken off around setText so that loading a stored text does
                    // not report a change back through onTextChange.
                    editText.removeTextChangedListener(edittextChange);
                    editText.setText(noteItem.text);
                    editText.addTextChangedListener(edittextChange);
                    drawableUndoBtn.setVisibility(GONE);
                    tagView.setImageResource(R.drawable.catalog_btn_05_n);


                } else {
                    editText.setVisibility(GONE);
                    drawableView.setVisibility(VISIBLE);
                    // The canvas is cleared before loading so paths from a note this holder showed
                    // earlier do not remain.
                    drawableView.clear();
                    drawableView.updatePaths(noteItem.paths);
                    tagView.setImageResource(R.drawable.catalog_btn_06_n);


                }


                setIsEditView(noteItem);

            }
        }

        /**
         * Text notes never show the edit button; for drawings, edit state switches the canvas mode
         * between 1 and 0 and shows or hides undo, and the button is dimmed to half alpha when not
         * editing.
         */
        private void setIsEditView(NoteItem noteItem) {
            if (noteItem.isEdit) {
                editBtn.setAlpha(1.0f);
                if (noteItem.mode == MODE_TEXT) {
                    editBtn.setVisibility(GONE);
                } else {
                    editBtn.setVisibility(VISIBLE);
                    drawableView.setMode(1);
                    drawableUndoBtn.setVisibility(VISIBLE);
                }
            } else {
                editBtn.setAlpha(0.5f);
                if (noteItem.mode == MODE_TEXT) {
                    editBtn.setVisibility(GONE);
                } else {
                    editBtn.setVisibility(VISIBLE);
                    drawableView.setMode(0);
                    drawableUndoBtn.setVisibility(GONE);
                }
            }
        }

        /**
         * Tag and panel are shown one at a time. With isChange true, opening re-centers the panel
         * on the tag's current place and the listener is told; setView and the close button pass
         * false, so the stored panel place is kept and nothing is reported.
         */
        private void setNoteViewVisibility(boolean isVisibility, boolean isChange, ConstraintSet constraintSet) {
            if (position < noteItems.size()) {
                NoteItem noteItem = noteItems.get(position);
                noteItem.noteIsVisable = isVisibility;
                if (isVisibility) {
                    if (isChange) {
                        noteItem.noteRect = getSafeNoteRect(noteItem.tagRect);
                        setNoteViewRect(noteItem.noteRect, constraintSet);
                    }
                }

                constraintSet.setVisibility(tagView.getId(), isVisibility ? GONE : VISIBLE);
                constraintSet.setVisibility(noteView.getId(), isVisibility ? VISIBLE : GONE);

                if (onChangeListener != null && isChange) {
                    onChangeListener.onNoteVisibleChange(NotesView.this, noteItems);
                }

            }
        }

        /**
         * Only the start and top margins are applied; right and bottom in the rect serve the
         * clamping math.
         */
        private void setTagViewRect(Rect rect, ConstraintSet constraintSet) {

            constraintSet.setMargin(tagView.getId(), ConstraintSet.START, rect.left);
            constraintSet.setMargin(tagView.getId(), ConstraintSet.TOP, rect.top);
        }

        private void setNoteViewRect(Rect rect, ConstraintSet constraintSet) {
            constraintSet.setMargin(noteView.getId(), ConstraintSet.START, rect.left);
            constraintSet.setMargin(noteView.getId(), ConstraintSet.TOP, rect.top);
        }

        /**
         * Only hides the two views; the holder and its NoteItem are kept.
         */
        private void removeVisible(ConstraintSet constraintSet) {
            constraintSet.setVisibility(noteView.getId(), GONE);
            constraintSet.setVisibility(tagView.getId(), GONE);
        }


        private OnClickListener deleteBtnClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteSureDialog();
            }
        };


        /**
         * On confirm the item and this holder are removed, the holder is moved to the end of the
         * list and all holders are renumbered, so the holders behind it keep showing the same
         * items. For example deleting position 1 of items A, B, C with holders H0, H1, H2 leaves
         * items A, C and holders H0, H2, H1 at positions 0, 1, 2, and only H1 is hidden.
         */
        private void showDeleteSureDialog() {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), R.string.catalog_note_delete_sure);
            confirmDialog.setListener(() -> {
                noteItems.remove(position);
                viewHolders.remove(position);

                viewHolders.add(ViewHolder.this);

                for (int i = 0; i < viewHolders.size(); i++) {
                    viewHolders.get(i).position = i;
                }

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(NotesView.this);
                removeVisible(constraintSet);
                constraintSet.applyTo(NotesView.this);


                if (onChangeListener != null) {
                    onChangeListener.onDeleteNote(NotesView.this, noteItems);
                }
            });

            confirmDialog.show();

        }

        private OnClickListener disableBtnClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardRunable.run();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(NotesView.this);
                setNoteViewVisibility(false, false, constraintSet);
                constraintSet.applyTo(NotesView.this);
            }
        };

        /**
         * Toggles isEdit on the item in place and refreshes the buttons without touching layout
         * constraints.
         */
        private OnClickListener editBtnClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardRunable.run();
                if (position < noteItems.size()) {
                    NoteItem noteItem = noteItems.get(position);
                    noteItem.isEdit = !noteItem.isEdit;
                    setIsEditView(noteItem);
                    if (onChangeListener != null)
                        onChangeListener.onEditStatusChange(NotesView.this, noteItems);
                }
            }
        };
        private OnClickListener undoBtnClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("undoBtnClick", "undoBtnClick");
                hideKeyboardRunable.run();
                drawableView.undo();
            }
        };


        /**
         * Flips the panel against its current view visibility, re-centering it on the tag when
         * opening, and reports the change.
         */
        private OnClickListener tagClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tagClick", "tagClick");
                hideKeyboardRunable.run();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(NotesView.this);
                setNoteViewVisibility(noteView.getVisibility() != VISIBLE, true, constraintSet);
                constraintSet.applyTo(NotesView.this);
            }
        };

        private OnLongClickListener longClick = v -> {
            showDeleteSureDialog();
            return true;
        };


        /**
         * Painting and undo store the canvas's path list on the item; eraser clearing is not
         * stored.
         */
        private DrawableView.Listener mDrawableViewListener = new DrawableView.Listener() {
            @Override
            public void onDrawTouch(DrawableView view) {
                hideKeyboardRunable.run();
            }

            @Override
            public void onPainted(DrawableView view, ArrayList<SerializablePath> arrayListSerializablePath) {
                updateDraw(arrayListSerializablePath);

            }

            @Override
            public void onUndo(DrawableView view, ArrayList<SerializablePath> arrayListSerializablePath) {
                updateDraw(arrayListSerializablePath);
            }

            @Override
            public void onEraserCleared(DrawableView view, ArrayList<SerializablePath> arrayListSerializablePath) {

            }
        };


        /**
         * Drag offsets are the view's final left and top minus the stored margins; applying them
         * through updateRect clamps the tag inside the layout, and the margins are then re-applied
         * so the constraints match the stored rect.
         */
        private DragViewUtil.DrayListener drayListenerTag = new DragViewUtil.DrayListener() {
            @Override
            public void onDrayFinish(View v) {
                if (position < noteItems.size()) {
                    NoteItem noteItem = noteItems.get(position);

                    int l = v.getLeft() - noteItem.tagRect.left;
                    int t = v.getTop() - noteItem.tagRect.top;

                    updateRect(noteItem.tagRect, l, t);

                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(NotesView.this);
                    setTagViewRect(noteItem.tagRect, constraintSet);
                    constraintSet.applyTo(NotesView.this);
                    if (onChangeListener != null) {
                        onChangeListener.onDragChanged(NotesView.this, noteItems);
                    }


                }
            }

            // Every touch on the tag shows the hint that a long press deletes it.
            @Override
            public void onTouchDown(View v) {
                hideKeyboardRunable.run();
                Toast.makeText(v.getContext(), R.string.catalog_long_click_can_delete, Toast.LENGTH_SHORT).show();
            }
        };

        /**
         * Same as the tag's drag handling but for the panel's noteRect; the next tag click that
         * opens the panel resets it onto the tag.
         */
        private DragViewUtil.DrayListener drayListenerNote = new DragViewUtil.DrayListener() {
            @Override
            public void onDrayFinish(View v) {
                if (position < noteItems.size()) {
                    NoteItem noteItem = noteItems.get(position);

                    int l = v.getLeft() - noteItem.noteRect.left;
                    int t = v.getTop() - noteItem.noteRect.top;

                    updateRect(noteItem.noteRect, l, t);

                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(NotesView.this);
                    setNoteViewRect(noteItem.noteRect, constraintSet);
                    constraintSet.applyTo(NotesView.this);

                    if (onChangeListener != null) {
                        onChangeListener.onDragChanged(NotesView.this, noteItems);
                    }

                }
            }

            @Override
            public void onTouchDown(View v) {
                hideKeyboardRunable.run();
            }
        };
        private TextWatcher edittextChange = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reads the whole text on every edit and stores it on the item for this position.
            @Override
            public void afterTextChanged(Editable editable) {
                ViewHolder.this.updateText(editText.getText().toString());
            }
        };

        private void updateText(String text) {
            if (position < noteItems.size()) {
                NoteItem noteItem = noteItems.get(position);
                noteItem.text = text;
                if (onChangeListener != null) {
                    onChangeListener.onTextChange(NotesView.this, noteItems);
                }
            }
        }

        /**
         * The list reference is stored as given, not copied.
         */
        private void updateDraw(ArrayList<SerializablePath> points) {
            if (position < noteItems.size()) {
                NoteItem noteItem = noteItems.get(position);
                noteItem.paths = points;
                if (onChangeListener != null) {
                    onChangeListener.onDrawChange(NotesView.this, noteItems);
                }
            }
        }


    }

    /**
     * Every callback receives this view and the live noteItems list rather than a copy, so a
     * receiver that keeps it sees later edits.
     */
    public interface OnChangeListener {
        void onTextChange(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onDrawChange(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onNoteVisibleChange(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onDragChanged(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onDeleteNote(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onAddNote(NotesView notesView, ArrayList<NoteItem> noteItems);

        void onEditStatusChange(NotesView notesView, ArrayList<NoteItem> noteItems);


    }


}
