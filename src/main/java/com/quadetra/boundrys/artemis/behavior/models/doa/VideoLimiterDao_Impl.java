package com.quadetra.boundrys.artemis.behavior.models.doa;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of [VideoLimiterDao], written in Room 2.4's generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoLimiterDao_Impl implements VideoLimiterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoLimiter> __insertionAdapterOfVideoLimiter;

  // One compiled DELETE is shared between calls; Room reuses it when idle and compiles a fresh one
  // when it is busy.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final EntityDeletionOrUpdateAdapter<VideoLimiter> __updateAdapterOfVideoLimiter;

  public VideoLimiterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoLimiter = new EntityInsertionAdapter<VideoLimiter>(__db) {
      @Override
      public String createQuery() {
        // limit is backquoted because LIMIT is an SQL keyword. OR REPLACE removes a row with the
        // same id first, so all seven columns take the new values.
        return "INSERT OR REPLACE INTO `video_limiter` (`id`,`limit`,`enabled`,`duration`,`videoCount`,`name`,`created`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoLimiter value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getLimit());
        // Booleans are stored as 1 or 0.
        final int _tmp3 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp3);
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getVideoCount());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        stmt.bindLong(7, value.getCreated());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_limiter WHERE id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfVideoLimiter = new EntityDeletionOrUpdateAdapter<VideoLimiter>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the id bound at index 8; index 1 writes the same id back. OR ABORT:
        // a constraint failure throws and update's transaction rolls back the whole list.
        return "UPDATE OR ABORT `video_limiter` SET `id` = ?,`limit` = ?,`enabled` = ?,`duration` = ?,`videoCount` = ?,`name` = ?,`created` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoLimiter value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getLimit());
        final int _tmp3 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp3);
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getVideoCount());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        stmt.bindLong(7, value.getCreated());
        // A null id binds NULL here, and id = NULL is never true in SQL, so such an item updates
        // no row.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
  }

  @Override
  public Flow<List<VideoLimiter>> getAll() {
    final String _sql = "SELECT * FROM video_limiter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs whenever a write invalidates video_limiter, so each emission is a fresh
    // full snapshot.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"video_limiter"}, new Callable<List<VideoLimiter>>() {
      @Override
      public List<VideoLimiter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so column order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCount");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          // getCount only presizes the list; rows are still added one by one.
          final List<VideoLimiter> _result = new ArrayList<VideoLimiter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoLimiter _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpLimit;
            _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
            final boolean _tmpEnabled;
            final int _tmpEnabledInt;
            _tmpEnabledInt = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero stored value reads as enabled, matching the 1 or 0 written by bind.
            _tmpEnabled = _tmpEnabledInt != 0;
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item = new VideoLimiter(_tmpId,_tmpLimit,_tmpEnabled,_tmpDuration,_tmpVideoCount,_tmpName,_tmpCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow may re-run the query many times, so the statement is kept until the callable
      // itself is collected rather than released after one read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final VideoLimiter videoLimiter, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoLimiter.insert(videoLimiter);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction opens; the finally block hands the statement
        // back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<VideoLimiter> videoLimiters, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is updated by its id; items with no matching row are skipped without error.
          // Any failure rolls back every update in the list.
          __updateAdapterOfVideoLimiter.handleMultiple(videoLimiters);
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
