package com.zx.eselected.client.db.dao;

import com.zx.eselected.client.db.entity.SearchHistory;

import java.util.List;

public interface SearchHistoryDao {

    /**
     * All passed rows are written in one transaction, so they succeed or fail together.
     */
    public void insertSearchHistory(SearchHistory... history);

    public void delete(SearchHistory... history);

    void deleteAll();

    public List<SearchHistory> queryAll();

    public List<SearchHistory> queryByContent(String search_content);

}
