/*
 * Room database at schema version 1 whose only table is SearchHistory, reached through its single
 * DAO; no schema file is exported.
 */
package com.zx.eselected.client.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zx.eselected.client.db.dao.SearchHistoryDao;
import com.zx.eselected.client.db.entity.SearchHistory;

@Database(entities = {SearchHistory.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    public abstract SearchHistoryDao searchHistoryDao();
}
