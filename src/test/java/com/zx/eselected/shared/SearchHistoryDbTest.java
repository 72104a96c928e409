/*
 * Builds an in-memory Room database of the app's schema for each test and exercises the
 * search-history DAO. Two inserts come back in insertion order, a content query finds its single
 * match, and a single delete followed by a bulk delete empties the table.
 */
package com.zx.eselected.shared;

import android.app.Application;

import androidx.room.Room;

import com.zx.eselected.client.db.MyDatabase;
import com.zx.eselected.client.db.dao.SearchHistoryDao;
import com.zx.eselected.client.db.entity.SearchHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The search-history table behind the search records screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryDbTest {
    private MyDatabase db;
    private SearchHistoryDao dao;

    @Before
    public void setUp() {
        // An in-memory database starts empty for every test and writes nothing to disk;
        // main-thread queries are allowed because the test calls the DAO on the main thread, where
        // Room otherwise refuses.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.searchHistoryDao();
    }

    @After
    public void tearDown() {
        // Closing the database after each test frees it before the next setUp builds another.
        db.close();
    }

    @Test
    public void searchesAreKeptInOrderUntilCleared() {
        dao.insertSearchHistory(new SearchHistory("沙发"));
        dao.insertSearchHistory(new SearchHistory("衣柜"));
        // The assertions below rely on queryAll returning rows in insertion order.
        List<SearchHistory> all = dao.queryAll();
        assertEquals(2, all.size());
        assertEquals("沙发", all.get(0).getSearch_content());
        assertEquals("衣柜", all.get(1).getSearch_content());
        assertEquals(1, dao.queryByContent("衣柜").size());

        // The entity from queryAll carries its stored key, which the delete needs in order to find
        // its row.
        dao.delete(all.get(0));
        assertEquals(1, dao.queryAll().size());
        dao.deleteAll();
        assertTrue(dao.queryAll().isEmpty());
    }
}
