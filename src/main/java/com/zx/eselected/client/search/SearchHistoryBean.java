/*
 * Holds search history entries, each a key and a timestamp, and converts them to and from a JSON
 * array of objects with time and key. Loading through toObj sorts entries newest first.
 * addNewHistoryItem keeps at most ten distinct keys by refreshing a repeated key's time or by
 * evicting the oldest entry.
 */
package com.zx.eselected.client.search;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHistoryBean {

    /**
     * Orders newer entries before older ones, so after sort() the most recent search comes first.
     */
    private class SearchHistorySorter implements Comparator<HistoryItem> {

        @Override
        public int compare(HistoryItem lfs, HistoryItem rhs) {
            if (lfs.time > rhs.time) {
                return -1;
            } else {
                return 1;
            }
        }

        @Override
        public boolean equals(Object object) {
            return false;
        }
    }

    public static class HistoryItem implements Comparable<HistoryItem>, Serializable {
        public long time;
        public String key;

        @Override
        public int compareTo(HistoryItem o) {
            // Also newest first: a larger time sorts before a smaller one.
            return ((time - o.time) > 0) ? -1 : 1;
        }

        public HistoryItem(String key, long time) {
            this.time = time;
            this.key = key;
        }
    }

    public List<HistoryItem> historyList = new ArrayList<>();

    public String toJson() {
        // An empty or null list yields an empty string rather than "[]", which both toObj and the
        // history file reader treat as no history.
        if (historyList != null && historyList.size() != 0) {
            String res;
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < historyList.size(); i++) {
                    HistoryItem item = historyList.get(i);
                    JSONObject json = new JSONObject();
                    json.put("time", item.time);
                    json.put("key", item.key);
                    jsonArray.put(json);
                }
                res = jsonArray.toString();
            } catch (Exception e) {
                Log.e("SearchHistoryBean", "SearchHistoryBean toJson exception:" + e.getMessage());
                res = "";
            }
            return res;
        } else {
            return "";
        }
    }

    public static SearchHistoryBean toObj(String json) {
        // Empty input, a JSON array with no elements, or unparsable text all return null rather
        // than an empty bean.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            SearchHistoryBean bean = new SearchHistoryBean();
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() != 0) {
                List<HistoryItem> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // optString and optLong fall back to an empty key and a time of 0 when a field
                    // is missing, so such an entry sorts last as the oldest.
                    String key = object.optString("key");
                    long time = object.optLong("time");
                    HistoryItem item = new HistoryItem(key, time);
                    list.add(item);
                }
                bean.historyList = list;
                bean.sort();
                return bean;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 新增搜索历史，搜索的个数保持在十条以内
     */
    public void addNewHistoryItem(HistoryItem item) {
        if (item == null) {
            return;
        }
        // A null list is rebuilt holding just this item; no duplicate or size check is needed for
        // a single entry.
        if (historyList == null) {
            historyList = new ArrayList<>();
            historyList.add(item);
            return;
        }
        // A key that is already present only takes the new time; its position stays put until the
        // next sort, and the list size does not change.
        for (int i = 0; i < historyList.size(); ++i) {
            HistoryItem historyItem = historyList.get(i);
            if (TextUtils.equals(item.key, historyItem.key)) {
                historyItem.time = item.time;
                return;
            }
        }
        // Example: with nine entries the new one is appended, making ten; with ten, the entry with
        // the smallest time is removed first, and the strict comparison keeps the earliest such
        // entry on ties.
        if (historyList.size() < 10) {
            historyList.add(item);
        } else {
            long min = Long.MAX_VALUE;
            HistoryItem removeItem = null;
            for (int i = 0; i < historyList.size(); ++i) {
                HistoryItem historyItem = historyList.get(i);
                long time = historyItem.time;
                if (time < min) {
                    min = time;
                    removeItem = historyItem;
                }
            }
            if (removeItem != null) {
                historyList.remove(removeItem);
                historyList.add(item);
            }
        }
    }

    //按时间排序
    public void sort() {
        Collections.sort(historyList, new SearchHistorySorter());
    }

}
