package com.zx.eselected.client.db;

import androidx.room.RoomDatabase;

import com.zx.eselected.client.db.dao.SearchHistoryDao;

/**
 * Room supplies the concrete subclass, and the search-history DAO is obtained from it.
 */
public abstract class MyDatabase extends RoomDatabase {
    public abstract SearchHistoryDao searchHistoryDao();
}
