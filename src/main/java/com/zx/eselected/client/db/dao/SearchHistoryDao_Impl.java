/*
 * Runs the SearchHistoryDao operations on SQLite through Room. The constructor builds one reusable
 * statement each for inserting, deleting by id and clearing the table; the write methods run those
 * statements inside a transaction, and the two read methods map each cursor row into a
 * SearchHistory. Every method calls assertNotSuspendingTransaction before touching the database.
 * In each method, cursors, pooled queries and shared statements are released in finally blocks, so
 * a failed query or write still returns them.
 */
package com.zx.eselected.client.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zx.eselected.client.db.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  // Binds id and search_content into the INSERT OR REPLACE statement for each entity passed to
  // insertSearchHistory.
  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL rather than 0, so a new entity with the default id
        // is not written with id 0; a non-zero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `SearchHistory` (`id`,`search_content`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.id);
        // A null search_content is stored as SQL NULL, because bindString does not take null.
        if (value.search_content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.search_content);
        }
      }
    };
    // Rows are matched on id alone, so the search_content of the objects passed to delete plays no
    // part.
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The clear-table statement is compiled once and borrowed through acquire/release on each
    // deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searchhistory";
        return _query;
      }
    };
  }

  @Override
  public void insertSearchHistory(final SearchHistory... history) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers all entities in the varargs, so they are committed together or not at
    // all; without setTransactionSuccessful, endTransaction rolls the batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchHistory... history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHistory.handleMultiple(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> queryAll() {
    final String _sql = "SELECT * FROM searchhistory";
    // The second argument is the count of bound parameters; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if the table lacks the column, instead of reading a wrong
      // index later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "search_content");
      // The list is presized to the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final String _tmpSearch_content;
        if (_cursor.isNull(_cursorIndexOfSearchContent)) {
          _tmpSearch_content = null;
        } else {
          _tmpSearch_content = _cursor.getString(_cursorIndexOfSearchContent);
        }
        // The constructor takes only the text, so the stored id is set afterwards to keep it
        // available for delete and replace.
        _item = new SearchHistory(_tmpSearch_content);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchHistory> queryByContent(final String search_content) {
    final String _sql = "SELECT * FROM searchhistory WHERE search_content = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, and in SQL search_content = NULL matches no row, so a null argument
    // always yields an empty list.
    if (search_content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchContent = CursorUtil.getColumnIndexOrThrow(_cursor, "search_content");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final String _tmpSearch_content;
        if (_cursor.isNull(_cursorIndexOfSearchContent)) {
          _tmpSearch_content = null;
        } else {
          _tmpSearch_content = _cursor.getString(_cursorIndexOfSearchContent);
        }
        _item = new SearchHistory(_tmpSearch_content);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since both columns map to plain int and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
