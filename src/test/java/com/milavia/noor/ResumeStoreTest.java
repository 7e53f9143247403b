/*
 * Robolectric tests for DatabaseAdapter's resume rows, which are keyed by id and type. A second
 * add for the same pair replaces the position, while another type adds its own row. Deletes work
 * by type, by id and type, by id alone, or for all rows.
 */
package com.milavia.noor;

import com.milavia.noor.database.DatabaseAdapter;
import com.milavia.noor.database.MediaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResumeStoreTest {

    /**
     * Every row has the length string "5000", which getDes reads back; only id, position and type
     * change.
     */
    static MediaBean bean(int id, long pos, String type) {
        return new MediaBean(id, "Item " + id, "img", "link", "cat", "", "", "5000", pos, type);
    }

    /**
     * Three adds give two rows: the second movie add for id 7 replaces 100 with 200, and the video
     * add is a row of its own.
     */
    @Test
    public void savesOneEntryPerIdAndTypeAndDeletesByType() {
        DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        database.addMediaData(bean(7, 100, "movie"), "7");
        database.addMediaData(bean(7, 200, "movie"), "7");
        database.addMediaData(bean(7, 300, "video"), "7");
        List<MediaBean> list = database.getMediaBeanList();
        assertEquals(2, list.size());
        assertEquals(200, list.get(0).getLastPos());
        assertEquals("movie", list.get(0).getType());
        assertEquals("5000", list.get(0).getDes());

        database.deleteMediaByType("movie");
        list = database.getMediaBeanList();
        assertEquals(1, list.size());
        assertEquals("video", list.get(0).getType());
    }

    @Test
    public void deletesByIdAndTypeByIdAndAll() {
        DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        database.addMediaData(bean(1, 10, "movie"), "1");
        database.addMediaData(bean(1, 10, "video"), "1");
        database.addMediaData(bean(2, 10, "movie"), "2");
        database.deleteMedia(1, "movie");
        assertEquals(2, database.getMediaBeanList().size());
        // Removes id 1 whatever its type, which leaves only id 2; deleteAllMediaBean then returns
        // 1, the count of rows deleted.
        database.deleteMediaBeanFromNo(1);
        assertEquals(1, database.getMediaBeanList().size());
        assertEquals(1, database.deleteAllMediaBean());
        assertEquals(0, database.getMediaBeanList().size());
    }
}
