/*
 * Room queries for stored search terms: insert-or-replace, delete by entity, wipe all, list all,
 * and exact-match lookup by text, all run by SearchHistoryDao_Impl against the searchhistory
 * table.
 */
package com.zx.eselected.client.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zx.eselected.client.db.entity.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {

    /**
     * REPLACE means a row whose id is already stored overwrites the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSearchHistory(SearchHistory... history);

    @Delete
    public void delete(SearchHistory... history);

    @Query("DELETE FROM searchhistory")
    void deleteAll();

    @Query("SELECT * FROM searchhistory")
    public List<SearchHistory> queryAll();

    /**
     * Exact equality on the text, so a search term stored twice comes back as two rows.
     */
    @Query("SELECT * FROM searchhistory WHERE search_content = :search_content")
    public List<SearchHistory> queryByContent(String search_content);

}
