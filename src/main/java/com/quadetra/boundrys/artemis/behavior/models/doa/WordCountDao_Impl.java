package com.quadetra.boundrys.artemis.behavior.models.doa;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quadetra.boundrys.artemis.behavior.models.WordCount;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of [WordCountDao], written in Room 2.4's generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordCountDao_Impl implements WordCountDao {
  private final RoomDatabase __db;

  // Column order in its createQuery fixes bind indexes 1 to 5, so the two must change together.
  private final EntityInsertionAdapter<WordCount> __insertionAdapterOfWordCount;

  private final EntityDeletionOrUpdateAdapter<WordCount> __updateAdapterOfWordCount;

  public WordCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordCount = new EntityInsertionAdapter<WordCount>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation, such as a duplicate key, throws and insert's
        // transaction rolls back.
        return "INSERT OR ABORT INTO `word_count` (`id`,`topic`,`wordAround`,`apk`,`count`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordCount value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopic());
        }
        if (value.getWordAround() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWordAround());
        }
        if (value.getApk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApk());
        }
        stmt.bindLong(5, value.getCount());
      }
    };
    this.__updateAdapterOfWordCount = new EntityDeletionOrUpdateAdapter<WordCount>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the id bound at index 6; index 1 writes the same id back unchanged.
        return "UPDATE OR ABORT `word_count` SET `id` = ?,`topic` = ?,`wordAround` = ?,`apk` = ?,`count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordCount value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopic());
        }
        if (value.getWordAround() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWordAround());
        }
        if (value.getApk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApk());
        }
        stmt.bindLong(5, value.getCount());
        // A null id binds NULL here, and id = NULL is never true in SQL, so such an item updates
        // no row.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
  }

  @Override
  public Object getWordCounts(final List<String> ids, final Continuation<? super List<WordCount>> continuation) {
    // The IN list gets one placeholder per id, so three ids give IN (?,?,?). An empty list gives
    // IN (), which SQLite accepts and which matches no row.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM word_count WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Must equal the number of placeholders, because acquire sizes the statement's argument slots
    // from it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound in list order starting at 1, so the nth id fills the nth placeholder.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL, which an IN test never matches, so it contributes no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Lets coroutine cancellation interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordCount>>() {
      @Override
      public List<WordCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so column order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfWordAround = CursorUtil.getColumnIndexOrThrow(_cursor, "wordAround");
          final int _cursorIndexOfApk = CursorUtil.getColumnIndexOrThrow(_cursor, "apk");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<WordCount> _result = new ArrayList<WordCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WordCount _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            final String _tmpWordAround;
            if (_cursor.isNull(_cursorIndexOfWordAround)) {
              _tmpWordAround = null;
            } else {
              _tmpWordAround = _cursor.getString(_cursorIndexOfWordAround);
            }
            final String _tmpApk;
            if (_cursor.isNull(_cursorIndexOfApk)) {
              _tmpApk = null;
            } else {
              _tmpApk = _cursor.getString(_cursorIndexOfApk);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new WordCount(_tmpId,_tmpTopic,_tmpWordAround,_tmpApk,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement was bound outside the callable and is used once, so it is released here
          // even when reading throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final WordCount wordCount, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs in a write transaction; a thrown constraint error leaves the table unchanged.
          __insertionAdapterOfWordCount.insert(wordCount);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<WordCount> wordCounts, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is updated by its id; items with no matching row are skipped without error,
          // and any failure rolls back the whole list.
          __updateAdapterOfWordCount.handleMultiple(wordCounts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
