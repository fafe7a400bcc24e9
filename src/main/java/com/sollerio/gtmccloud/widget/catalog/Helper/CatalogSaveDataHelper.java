/*
 * Persists and reloads per-page annotations, notes and pen strokes, for one file, grouped under
 * named versions stored through greenDAO. newInstance builds the helper from a file id and an
 * ordered list of page paths, and keeps it as the shared instance that getInstance returns. A
 * page's index in that list is the page number stored with its rows. A caller picks a version with
 * setSelectVersion, then the load methods rebuild page-path-keyed maps of NoteItem and
 * SerializablePath from that version's rows. The save methods create a default, time-named version
 * if none is selected, insert or update each item, write back generated ids, and delete stored
 * rows the caller no longer passed.
 */
package com.sollerio.gtmccloud.widget.catalog.Helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sollerio.gtmccloud.Database.CatalogEditNote;
import com.sollerio.gtmccloud.Database.CatalogEditNoteDao;
import com.sollerio.gtmccloud.Database.CatalogEditPen;
import com.sollerio.gtmccloud.Database.CatalogEditPenDao;
import com.sollerio.gtmccloud.Database.CatalogEditVersion;
import com.sollerio.gtmccloud.Database.CatalogEditVersionDao;
import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.widget.catalog.drawableview.draw.SerializablePath;
import com.sollerio.gtmccloud.widget.catalog.notes_view.NoteItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CatalogSaveDataHelper {
    /**
     * Default version names come from this minute-precision pattern, so two versions created in
     * the same minute get the same name.
     */
    private static final SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private static String TAG = "CatalogSaveDataHelper";
    /**
     * Shared instance, replaced on every newInstance call and null until the first.
     */
    private static CatalogSaveDataHelper mCatalogSaveDataHelper;
    private Long mFileId;
    /**
     * Ordered page paths; a path's index is the page number stored in pen and note rows.
     */
    private ArrayList<String> mPagePathList;
    private Context mContext;
    /**
     * Version that every load and save works against. Null means none is chosen: loads then return
     * empty results and saves create one.
     */
    private CatalogEditVersion mSelectedVersion = null;
    private CatalogEditVersionDao mVersionDao;
    private CatalogEditPenDao mPenDao;
    private CatalogEditNoteDao mNoteDao;

    private CatalogSaveDataHelper(Context context, Long fileId, ArrayList<String> pagePathList) {
        mContext = context;
        mFileId = fileId;
        mPagePathList = pagePathList;

        mVersionDao = DBManager.getInstance(context).getCatalogEditVersionDao();
        mPenDao = DBManager.getInstance(mContext).getCatalogEditPenDao();
        mNoteDao = DBManager.getInstance(mContext).getCatalogEditNoteDao();
    }

    /**
     * Each call replaces the shared instance, so a version selected on an earlier helper is no
     * longer reachable through getInstance.
     */
    public static CatalogSaveDataHelper newInstance(Context context, Long fileId, ArrayList<String> pagePathList) {
        mCatalogSaveDataHelper = new CatalogSaveDataHelper(context, fileId, pagePathList);
        return mCatalogSaveDataHelper;
    }

    /**
     * Returns null before newInstance has been called.
     */
    public static CatalogSaveDataHelper getInstance() {
        return mCatalogSaveDataHelper;
    }

    /**
     * Lists every version row whose file id matches this helper's file.
     */
    public List<CatalogEditVersion> getAllVersion() {
        QueryBuilder<CatalogEditVersion> qb = mVersionDao.queryBuilder();
        qb.where(CatalogEditVersionDao.Properties.FileId.eq(mFileId));
        List<CatalogEditVersion> catalogEditVersionList = qb.list();
        return catalogEditVersionList;
    }

    public void updateVersion(CatalogEditVersion catalogEditVersion) {
        mVersionDao.update(catalogEditVersion);
    }

    /**
     * Removes the version row, then every pen and note row that carries its id.
     */
    public void deleteVersion(CatalogEditVersion catalogEditVersion) {
        mVersionDao.delete(catalogEditVersion);
        QueryBuilder<CatalogEditPen> qb = mPenDao.queryBuilder();
        qb.where(CatalogEditPenDao.Properties.VersionId.eq(catalogEditVersion.getId()));
        for (CatalogEditPen pen : qb.list()) {
            mPenDao.delete(pen);
        }
        QueryBuilder<CatalogEditNote> qbNote = mNoteDao.queryBuilder();
        qbNote.where(CatalogEditNoteDao.Properties.VersionId.eq(catalogEditVersion.getId()));
        for (CatalogEditNote note : qbNote.list()) {
            mNoteDao.delete(note);
        }
    }

    public CatalogEditVersion getSelectedVersion() {
        return mSelectedVersion;
    }

    public void setSelectVersion(CatalogEditVersion selectVersion) {
        mSelectedVersion = selectVersion;
    }

    /**
     * Builds a map from page path to that page's notes for the selected version, querying one page
     * at a time. Pages with no notes get no key, so an empty map means either no selection or
     * nothing stored.
     */
    public HashMap<String, ArrayList<NoteItem>> getSelectedNoteHashMap() {
        HashMap<String, ArrayList<NoteItem>> map = new HashMap<>();
        if (mSelectedVersion == null) return map;

        for (int i = 0; i < mPagePathList.size(); i++) {
            ArrayList<NoteItem> pageNotes = getSelectedPageNote(i);
            if (pageNotes != null && pageNotes.size() > 0) {
                String pagePath = mPagePathList.get(i);
                map.put(pagePath, pageNotes);
            }
        }
        Log.i(TAG, "getSelectedNoteHashMap size =" + map.size());
        return map;
    }

    /**
     * Same shape as getSelectedNoteHashMap, but for pen strokes; pages without strokes are left
     * out of the map.
     */
    public HashMap<String, ArrayList<SerializablePath>> getSelectedPaintPathHashMap() {
        HashMap<String, ArrayList<SerializablePath>> map = new HashMap<>();
        if (mSelectedVersion == null) return map;

        for (int i = 0; i < mPagePathList.size(); i++) {
            ArrayList<SerializablePath> pagePaths = getSelectedPageBrushs(i);
            if (pagePaths != null && pagePaths.size() > 0) {
                String pagePath = mPagePathList.get(i);
                map.put(pagePath, pagePaths);
            }
        }
        Log.i(TAG, "getSelectedPaintPathHashMap size =" + map.size());
        return map;
    }

    /**
     * Loads the selected version's notes whose stored image position equals the page index.
     * Returns an empty list when none match, and null only when no version is selected.
     */
    private ArrayList<NoteItem> getSelectedPageNote(int pageNum) {
        if (mSelectedVersion == null) return null;
        ArrayList<NoteItem> noteItems = new ArrayList<>();
        QueryBuilder<CatalogEditNote> qbNote = mNoteDao.queryBuilder();
        qbNote.where(CatalogEditNoteDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditNoteDao.Properties.ImagePosition.eq(pageNum));
        List<CatalogEditNote> noteList = qbNote.list();
        for (CatalogEditNote note : noteList) {
            noteItems.add(new NoteItem(note));
        }
        return noteItems;
    }

    /**
     * Pen rows are matched on version id and page number, and each one is turned back into a
     * drawable path through toSerializablePath.
     */
    private ArrayList<SerializablePath> getSelectedPageBrushs(int pageNum) {
        if (mSelectedVersion == null) return null;
        QueryBuilder<CatalogEditPen> qbPen = mPenDao.queryBuilder();
        qbPen.where(CatalogEditPenDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditPenDao.Properties.PageNum.eq(pageNum));
        List<CatalogEditPen> pens = qbPen.list();
        ArrayList<SerializablePath> serializablePaths = new ArrayList<>();
        for (CatalogEditPen pen : pens) {
            serializablePaths.add(pen.toSerializablePath());
        }
        Log.i(TAG, "getSelectedPageBrushs num =" + pageNum + " size =" + serializablePaths.size());
        return serializablePaths;
    }

    /**
     * Inserts a new version for this file only when none is selected. The null id lets greenDAO
     * assign the key, and that key becomes the version id stamped on every row later saves write.
     * If a version is already selected it is kept and the name is ignored.
     */
    public void initSelectVersion(String versionName) {
        if (mSelectedVersion == null) {
            mSelectedVersion = new CatalogEditVersion(null, mFileId, versionName);
            mVersionDao.insert(mSelectedVersion);
        }
    }

    /**
     * For each page, this loads the stored notes, inserts or updates every incoming note, collects
     * their ids, then deletes any stored note whose id was not collected. Example: stored ids 3
     * and 5, incoming notes with ids 5 and null; 5 is updated, the new note is inserted and given
     * an id, and 3 is deleted. A page missing from the map has all its stored notes deleted.
     */
    public HashMap<String, ArrayList<NoteItem>> saveNote(HashMap<String, ArrayList<NoteItem>> saveHashMap) {
        if (mSelectedVersion == null) {
            initSelectVersion(getVersionDefName());
        }

        for (int i = 0; i < mPagePathList.size(); i++) {
            String pagePath = mPagePathList.get(i);

            /** 召回已存储的数据列表 */
            ArrayList<CatalogEditNote> catalogEditNoteList = getPageNotes(pagePath);

            ArrayList<Long> noteItemIdList = new ArrayList<>();

            /** 新数据 */
            ArrayList<NoteItem> noteItemList = saveHashMap.get(pagePath);
            if (noteItemList != null && noteItemList.size() > 0) {
                for (NoteItem noteItem : noteItemList) {
                    saveCatalogEditNote(i, pagePath, noteItem);
                    // Read after saveCatalogEditNote, so a newly inserted note contributes its
                    // generated id and survives the delete pass below.
                    noteItemIdList.add(noteItem.id);
                }
            }

            // Writes the list back under its path, so the returned map has a key for every page
            // path, with null where the input had none.
            saveHashMap.put(pagePath, noteItemList);

            for (CatalogEditNote note : catalogEditNoteList) {
                // indexOf compares with Long.equals, so ids match by value.
                int index = noteItemIdList.indexOf(note.getId());
                if (index == -1) {
                    /**  删除已存在的数据 */
                    mNoteDao.delete(note);
                    Log.i(TAG, "saveNote delete id =" + note.getId());
                }
            }
        }
        return saveHashMap;
    }

    /**
     * Does the same reconcile as saveNote for pen strokes: it inserts or updates each incoming
     * path of the page, then drops that page's stored pens whose id was not among them.
     */
    public HashMap<String, ArrayList<SerializablePath>> saveBursh(HashMap<String, ArrayList<SerializablePath>> saveHashMap) {
        if (mSelectedVersion == null) {
            initSelectVersion(getVersionDefName());
        }

        for (int i = 0; i < mPagePathList.size(); i++) {
            /** 召回已存储的数据列表 */
            ArrayList<CatalogEditPen> catalogEditPenList = getPageBursh(i);

            ArrayList<Long> penIdList = new ArrayList<>();

            String pagePath = mPagePathList.get(i);
            /** 新数据 */
            ArrayList<SerializablePath> pageList = saveHashMap.get(pagePath);
            if (pageList != null && pageList.size() > 0) {
                for (SerializablePath serializablePath : pageList) {
                    saveCatalogEditPen(i, serializablePath);
                    // Read after the save, so a freshly inserted path contributes its new id.
                    penIdList.add(serializablePath.getId());
                }
            }
            saveHashMap.put(pagePath, pageList);
            for (CatalogEditPen pen : catalogEditPenList) {
                int index = penIdList.indexOf(pen.getId());
                if (index == -1) {
                    /** 删除已存在的数据 */
                    mPenDao.delete(pen);
                    Log.i(TAG, "saveBursh delete id =" + pen.getId());
                }
            }
        }
        return saveHashMap;
    }

    /**
     * Requires a selected version, which saveNote ensures before calling. Stored notes are matched
     * here by image path.
     */
    private ArrayList<CatalogEditNote> getPageNotes(String pagePath) {
        QueryBuilder<CatalogEditNote> qbNoteBefore = mNoteDao.queryBuilder();
        qbNoteBefore.where(CatalogEditNoteDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditNoteDao.Properties.ImagePath.eq(pagePath));
        return (ArrayList<CatalogEditNote>) qbNoteBefore.list();
    }

    /**
     * Requires a selected version, which saveBursh creates before calling. Rows are matched by
     * page number.
     */
    private ArrayList<CatalogEditPen> getPageBursh(int pageNum) {
        QueryBuilder<CatalogEditPen> qbPenBefore = mPenDao.queryBuilder();
        qbPenBefore.where(CatalogEditPenDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditPenDao.Properties.PageNum.eq(pageNum));
        return (ArrayList<CatalogEditPen>) qbPenBefore.list();
    }

    /**
     * Rects are stored as JSON strings, and pathsToText runs before item.text is read into the
     * entity.
     */
    private void saveCatalogEditNote(int pageNum, String pagePath, NoteItem item) {
        String tageRectJson = new Gson().toJson(item.tagRect);
        String noteRectJson = new Gson().toJson(item.noteRect);
        item.pathsToText();
        CatalogEditNote note = new CatalogEditNote(item.id,
                mSelectedVersion.getId(), pagePath, pageNum, tageRectJson,
                noteRectJson, item.noteIsVisable, item.mode, item.text, item.isEdit);

        // A null id means the note was never stored. Insert lets greenDAO assign the key, and that
        // key is copied back onto the item so the next save updates the same row instead of
        // inserting again.
        if (note.getId() == null) {
            mNoteDao.insert(note);
            item.setId(note.getId());
            Log.i(TAG, "saveCatalogEditNote new id =" + note.getId());
        } else {
            mNoteDao.update(note);
            Log.i(TAG, "saveCatalogEditNote new id =" + note.getId());
        }
    }

    /**
     * Uses the same insert-or-update rule as notes, decided by whether the built pen entity
     * carries an id. After an insert, the generated id is copied onto the path.
     */
    private void saveCatalogEditPen(int pageNum, SerializablePath serializablePath) {
        CatalogEditPen pen = new CatalogEditPen(pageNum, serializablePath, mSelectedVersion.getId());
        if (pen.getId() == null) {
            mPenDao.insert(pen);
            serializablePath.setId(pen.getId());
            Log.i(TAG, "saveCatalogEditPen new id =" + pen.getId());
        } else {
            mPenDao.update(pen);
            Log.i(TAG, "saveCatalogEditPen update id =" + pen.getId());
        }
    }

    /**
     * Formats the current local time with the shared static formatter.
     */
    public String getVersionDefName() {
        Date date = Calendar.getInstance().getTime();
        String versionDefName = mDataFormat.format(date);
        return versionDefName;
    }

    public ArrayList<String> getPagePathList() {
        return mPagePathList;
    }

    /**
     * Returns every note of the selected version whose mode equals noteType, across all pages, or
     * an empty list when no version is selected.
     */
    public ArrayList<NoteItem> getSelectedVersionNote(int noteType) {
        ArrayList<NoteItem> retNoteItemList = new ArrayList<>();
        if (mSelectedVersion == null) return retNoteItemList;
        if (mSelectedVersion == null) return null;
        QueryBuilder<CatalogEditNote> qbNote = mNoteDao.queryBuilder();
        qbNote.where(CatalogEditNoteDao.Properties.VersionId.eq(mSelectedVersion.getId()),
                CatalogEditNoteDao.Properties.Mode.eq(noteType));
        for (CatalogEditNote note : qbNote.list()) {
            retNoteItemList.add(new NoteItem(note));
        }
        return retNoteItemList;
    }
}
