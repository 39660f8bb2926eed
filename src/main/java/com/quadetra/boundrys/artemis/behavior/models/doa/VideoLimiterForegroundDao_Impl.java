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
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of [VideoLimiterForegroundDao], written in Room 2.4's generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoLimiterForegroundDao_Impl implements VideoLimiterForegroundDao {
  private final RoomDatabase __db;

  // Column order in its createQuery fixes bind indexes 1 to 5, so the two must change together.
  private final EntityInsertionAdapter<VideoLimiterForeground> __insertionAdapterOfVideoLimiterForeground;

  private final EntityDeletionOrUpdateAdapter<VideoLimiterForeground> __updateAdapterOfVideoLimiterForeground;

  public VideoLimiterForegroundDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoLimiterForeground = new EntityInsertionAdapter<VideoLimiterForeground>(__db) {
      @Override
      public String createQuery() {
        // limit is backquoted because LIMIT is an SQL keyword. OR REPLACE deletes a row with the
        // same id before inserting, so inserting [a with limit 5, a with limit 9] leaves one row a
        // with limit 9.
        return "INSERT OR REPLACE INTO `video_limiter_foreground` (`id`,`limit`,`enabled`,`name`,`created`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoLimiterForeground value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getLimit());
        // Booleans are stored as 1 or 0.
        final int _tmp3 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp3);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getCreated());
      }
    };
    this.__updateAdapterOfVideoLimiterForeground = new EntityDeletionOrUpdateAdapter<VideoLimiterForeground>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the id bound at index 6; index 1 writes the same id back. OR ABORT:
        // a constraint failure throws and the transaction in update is rolled back.
        return "UPDATE OR ABORT `video_limiter_foreground` SET `id` = ?,`limit` = ?,`enabled` = ?,`name` = ?,`created` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoLimiterForeground value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getLimit());
        final int _tmp3 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp3);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getCreated());
        // A null id binds NULL here, and id = NULL is never true in SQL, so such an update changes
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
  public Flow<List<VideoLimiterForeground>> getAll() {
    final String _sql = "SELECT * FROM video_limiter_foreground";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs whenever a write invalidates video_limiter_foreground, so each emission is
    // the whole table again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"video_limiter_foreground"}, new Callable<List<VideoLimiterForeground>>() {
      @Override
      public List<VideoLimiterForeground> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so column order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final List<VideoLimiterForeground> _result = new ArrayList<VideoLimiterForeground>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoLimiterForeground _item;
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item = new VideoLimiterForeground(_tmpId,_tmpLimit,_tmpEnabled,_tmpName,_tmpCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow may re-run the query many times, so the statement is kept until the callable is
      // collected rather than released after one read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllSync(final Continuation<? super List<VideoLimiterForeground>> continuation) {
    final String _sql = "SELECT * FROM video_limiter_foreground";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets coroutine cancellation interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoLimiterForeground>>() {
      @Override
      public List<VideoLimiterForeground> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final List<VideoLimiterForeground> _result = new ArrayList<VideoLimiterForeground>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoLimiterForeground _item;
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
            _tmpEnabled = _tmpEnabledInt != 0;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item = new VideoLimiterForeground(_tmpId,_tmpLimit,_tmpEnabled,_tmpName,_tmpCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot read, so the statement goes back to the pool right after the single read,
          // even if reading throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<VideoLimiterForeground> videoLimiters, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure on any item stores none of
          // them. An empty list commits nothing.
          __insertionAdapterOfVideoLimiterForeground.insert(videoLimiters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final VideoLimiterForeground videoLimiter, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An item whose id matches no row changes nothing and does not throw.
          __updateAdapterOfVideoLimiterForeground.handle(videoLimiter);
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
