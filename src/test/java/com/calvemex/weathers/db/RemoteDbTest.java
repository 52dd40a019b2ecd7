/*
 * Exercises RemoteDb against the application context that Robolectric provides. The tests cover a
 * full insert, update and delete of one saved remote, the numbering of repeated titles, and a
 * delete whose title matches no row. The first test also shows that a second RemoteDb instance
 * reads what the first one wrote.
 */
package com.calvemex.weathers.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvemex.weathers.entity.Remote;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteDbTest {

    @Test
    public void savedRemotesAreInsertedUpdatedAndDeleted() {
        RemoteDb db = new RemoteDb(RuntimeEnvironment.getApplication());
        Remote tv = new Remote(null, 2, "电视", "卧室", "12", true, "3001");
        db.insert(tv);
        // Insert fills in the entity's id; 1 shows this is the first row in the test's database.
        assertEquals(Long.valueOf(1), tv.getRemoteId());

        tv.setLabel("书房");
        tv.setIsStart(false);
        db.update(tv);
        // A second instance reads the new label and flag, so the update reached storage, and the
        // fields that were not changed keep their values.
        Remote stored = new RemoteDb(RuntimeEnvironment.getApplication()).searchAll().get(0);
        assertEquals("书房", stored.getLabel());
        assertEquals(false, stored.getIsStart());
        assertEquals("3001", stored.getKfid());

        db.delete(tv);
        assertTrue(db.searchAll().isEmpty());
    }

    @Test
    public void aTakenTitleGetsTheNextNumber() {
        RemoteDb db = new RemoteDb(RuntimeEnvironment.getApplication());
        db.insert(new Remote(null, 1, "空调", "", "5", false, "1"));
        db.insert(new Remote(null, 1, "空调", "", "5", false, "2"));
        db.insert(new Remote(null, 1, "空调", "", "5", false, "3"));
        List<Remote> all = db.searchAll();
        assertEquals(3, all.size());
        // The same title inserted three times: the first keeps it and the later ones get (2) and
        // (3), in insert order.
        assertEquals("空调", all.get(0).getTitle());
        assertEquals("空调(2)", all.get(1).getTitle());
        assertEquals("空调(3)", all.get(2).getTitle());
    }

    @Test
    public void deletingAnUnknownTitleKeepsTheRows() {
        RemoteDb db = new RemoteDb(RuntimeEnvironment.getApplication());
        Remote kept = new Remote(null, 3, "机顶盒", "", "7", false, "9");
        db.insert(kept);
        // Same id but another title: the row stays, so a matching id alone does not delete it.
        db.delete(new Remote(kept.getRemoteId(), 3, "别的", "", "7", false, "9"));
        assertEquals(1, db.searchAll().size());
    }
}
