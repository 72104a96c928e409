package com.zx.eselected.client.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One search-history row: table SearchHistory, auto-generated id and the searched text.
 */
@Entity
public class SearchHistory {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String search_content;

    public SearchHistory(String search_content) {
        this.search_content = search_content;
    }

    public String getSearch_content() {
        return search_content;
    }
}
