/*
 * Checks the greenDAO tables that the home and archive screens use. It writes one unit, two
 * buttons and three files, then drops the cached entities and reads the rows back with the same
 * filters, ordering and delete query those screens use. Every file shares button 5 and parent 3,
 * so the archive query selects by extension alone.
 */
package com.sollerio.gtmccloud.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.greenrobot.greendao.query.QueryBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

// The database needs nothing of the app's Application subclass, so a plain one keeps this test to
// the database.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBManagerTest {

    /**
     * Stores a unit with its buttons and an archive folder the way the home and archive parsers
     * do, then reads them back with the home screen's and the archive listing's queries.
     */
    @Test
    public void homeAndArchiveRowsAreStoredAndQueried() {
        Context context = RuntimeEnvironment.getApplication();
        DBManager db = DBManager.getInstance(context);

        Table_UnitDao unitDao = db.getUnitDao();
        Table_Unit unit = new Table_Unit();
        // Inserting with only id and alive set, then updating, covers both the insert and the
        // update statements.
        unit.setId(7L);
        unit.setIsAlive(true);
        unitDao.insert(unit);
        unit.setLanguage("tw");
        unit.setTw_name("單位");
        unit.setBackground_url("http://127.0.0.1/bg.png");
        unit.setBackground_need_download(true);
        unitDao.update(unit);
        Table_ButtonDao buttonDao = db.getButtonDao();
        buttonDao.insert(button(1L, 7L, true));
        // Only button 1 is visible, so the home query below should return just that one.
        buttonDao.insert(button(2L, 7L, false));

        Table_FileDao fileDao = db.getFileDao();
        fileDao.insert(file(10L, "b.pdf", "pdf", 2, true));
        fileDao.insert(file(11L, "a.jpg", "jpg", 1, false));
        fileDao.insert(file(12L, "info.json", "json", 0, false));

        // Forget the cached entities so that every row below is read from the database file.
        unitDao.detachAll();
        buttonDao.detachAll();
        fileDao.detachAll();

        // The unit is found by language through a fresh getInstance call, as the home screen would
        // look it up.
        Table_Unit stored = DBManager.getInstance(context).getUnitDao().queryBuilder()
                .where(Table_UnitDao.Properties.Language.eq("tw")).list().get(0);
        assertEquals(Long.valueOf(7), stored.getId());
        assertEquals("單位", stored.getTw_name());
        assertEquals("http://127.0.0.1/bg.png", stored.getBackground_url());
        assertEquals(true, stored.getBackground_need_download());
        List<Table_Button> buttons = buttonDao.queryBuilder().where(Table_ButtonDao.Properties.Unit_id.eq(stored.getId()),
                Table_ButtonDao.Properties.IsVisible.eq(true)).list();
        assertEquals(1, buttons.size());
        assertEquals(Long.valueOf(1), buttons.get(0).getButton_id());

        // Without the json filter, all three files would match button 5 and parent 3. With it, two
        // remain, ordered a.jpg (order 1) then b.pdf (order 2).
        QueryBuilder<Table_File> queryBuilder = fileDao.queryBuilder().where(Table_FileDao.Properties.File_extension.notEq("json"));
        queryBuilder = queryBuilder.where(Table_FileDao.Properties.Button_id.eq(5L), Table_FileDao.Properties.Parent_id.eq(3L));
        queryBuilder.orderAsc(Table_FileDao.Properties.Order);
        List<Table_File> listed = queryBuilder.list();
        assertEquals(2, listed.size());
        assertEquals("a.jpg", listed.get(0).getName());
        assertEquals("b.pdf", listed.get(1).getName());
        // Only b.pdf was stored as liked; its old name comes from the helper's "old " prefix.
        List<Table_File> liked = fileDao.queryBuilder().where(Table_FileDao.Properties.IsLike.eq(true)).list();
        assertEquals(1, liked.size());
        assertEquals("old b.pdf", liked.get(0).getOld_name());
        assertEquals(2, liked.get(0).getOrder());

        // The stored unit is alive, so this delete removes nothing and the count stays 1.
        unitDao.deleteInTx(unitDao.queryBuilder().where(Table_UnitDao.Properties.IsAlive.eq(false)).list());
        assertEquals(1, unitDao.count());
        // No file was stored under id 99, so load returns null.
        assertNull(fileDao.load(99L));
    }

    private static Table_Button button(Long id, Long unitId, boolean visible) {
        Table_Button button = new Table_Button();
        button.setButton_id(id);
        button.setUnit_id(unitId);
        button.setIsVisible(visible);
        return button;
    }

    /**
     * Gives every file button 5, parent 3, type "document" and an old name prefixed with "old ",
     * which the queries above depend on.
     */
    private static Table_File file(Long id, String name, String extension, int order, boolean like) {
        Table_File file = new Table_File();
        file.setId(id);
        file.setButton_id(5L);
        file.setParent_id(3L);
        file.setType("document");
        file.setName(name);
        file.setOld_name("old " + name);
        file.setFile_extension(extension);
        file.setOrder(order);
        file.setIsLike(like);
        return file;
    }
}
