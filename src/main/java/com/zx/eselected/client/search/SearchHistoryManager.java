/*
 * Persists search history as JSON in a file named search_history inside the search history cache
 * directory. addHistory reads the file, merges one item through SearchHistoryBean and rewrites the
 * whole file, while clearHistory deletes it.
 */
package com.zx.eselected.client.search;

import android.content.Context;
import android.text.TextUtils;

import com.zx.eselected.client.common.picture.CacheDirManager;
import com.zx.eselected.client.toools.FileUtil;

import java.io.File;

public class SearchHistoryManager {

    private Context mContext;

    public SearchHistoryManager(Context context) {
        mContext = context;
    }

    public boolean clearHistory() {
        File dir = CacheDirManager.getSearchHistoryDir(mContext);
        File cachedFile = new File(dir, "search_history");
        // Returns false when the file could not be deleted, including when it does not exist.
        return cachedFile.delete();
    }

    public boolean addHistory(SearchHistoryBean.HistoryItem item) {
        SearchHistoryBean historyBean = getCachedHistory();
        // getCachedHistory returns null for unparsable content, so a fresh bean is used and the
        // old content is overwritten below.
        if (historyBean == null) {
            historyBean = new SearchHistoryBean();
        }
        historyBean.addNewHistoryItem(item);
        File dir = CacheDirManager.getSearchHistoryDir(mContext);
        File cachedFile = new File(dir, "search_history");
        String history = historyBean.toJson();
        try {
            FileUtil.saveStringToFile(cachedFile, history);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public SearchHistoryBean getCachedHistory() {
        String cachedValue = "";
        File dir = CacheDirManager.getSearchHistoryDir(mContext);
        File cachedFile = new File(dir, "search_history");
        try {
            cachedValue = FileUtil.readFromFile(cachedFile, "utf-8");
        } catch (Exception e) {

        }
        // A missing or unreadable file leaves the value empty and gives an empty bean; non-empty
        // text goes through toObj, which may return null.
        if (TextUtils.isEmpty(cachedValue)) {
            return new SearchHistoryBean();
        } else {
            return SearchHistoryBean.toObj(cachedValue);
        }
    }

}
