package com.quadetra.boundrys.artemis.behavior.models.doa;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ut.quadetra.recorder.database.LogEvent;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of [LogEventDAO], written in Room 2.4's generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogEventDAO_Impl implements LogEventDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEvent> __insertionAdapterOfLogEvent;

  public LogEventDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEvent = new EntityInsertionAdapter<LogEvent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a duplicate key fails the insert, and the surrounding transaction rolls back.
        return "INSERT OR ABORT INTO `log_event_table` (`event`,`msg`,`user`,`timestamp`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEvent value) {
        if (value.getEvent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEvent());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsg());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        // The boxed timestamp and id keep a null as SQL NULL instead of zero.
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public Object save(final LogEvent logEvent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // The insert and its commit run in one transaction; a throw skips
        // setTransactionSuccessful, and endTransaction rolls back.
        try {
          __insertionAdapterOfLogEvent.insert(logEvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object logCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM log_event_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this read runs outside a transaction; the signal cancels it along with the coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row even on an empty table, giving 0 there.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after a single read, because this query is not observed.
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
