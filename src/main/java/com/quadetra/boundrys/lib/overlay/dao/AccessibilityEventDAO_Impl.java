package com.quadetra.boundrys.lib.overlay.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quadetra.boundrys.lib.overlay.data.AccessibilityEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of [AccessibilityEventDAO], written in Room 2.4's generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessibilityEventDAO_Impl implements AccessibilityEventDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccessibilityEvent> __insertionAdapterOfAccessibilityEvent;

  public AccessibilityEventDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccessibilityEvent = new EntityInsertionAdapter<AccessibilityEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `accessibility_event` (`user`,`eventGroupId`,`sessionId`,`accessibilitySessionId`,`appIntervalId`,`onScreenId`,`eventType`,`eventTime`,`packageName`,`className`,`text`,`contentDescription`,`password`,`isFocused`,`scrollDeltaX`,`scrollDeltaY`,`r1`,`r2`,`r3`,`r4`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessibilityEvent value) {
        if (value.getUser() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser());
        }
        if (value.getEventGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventGroupId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionId());
        }
        if (value.getAccessibilitySessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessibilitySessionId());
        }
        if (value.getAppIntervalId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppIntervalId());
        }
        if (value.getOnScreenId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOnScreenId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEventType());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEventTime());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getClassName());
        }
        if (value.getText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getText());
        }
        if (value.getContentDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentDescription());
        }
        final Integer _tmp13 = value.getPassword() == null ? null : (value.getPassword() ? 1 : 0);
        if (_tmp13 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp13);
        }
        final Integer _tmp14 = value.isFocused() == null ? null : (value.isFocused() ? 1 : 0);
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp14);
        }
        stmt.bindLong(15, value.getScrollDeltaX());
        stmt.bindLong(16, value.getScrollDeltaY());
        if (value.getR1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getR1());
        }
        if (value.getR2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getR2());
        }
        if (value.getR3() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getR3());
        }
        if (value.getR4() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getR4());
        }
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getId());
        }
      }
    };
  }

  @Override
  public Object save(final AccessibilityEvent accessibilityEvent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccessibilityEvent.insert(accessibilityEvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object save(final List<AccessibilityEvent> accessibilityEvents, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccessibilityEvent.insert(accessibilityEvents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object search(final String search, final Continuation<? super List<AccessibilityEvent>> continuation) {
    final String _sql = "SELECT accessibility_event.* FROM accessibility_event JOIN accessibility_event_fts ON accessibility_event.rowid = accessibility_event_fts.docid WHERE accessibility_event_fts MATCH ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AccessibilityEvent>>() {
      @Override
      public List<AccessibilityEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfEventGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventGroupId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfAccessibilitySessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibilitySessionId");
          final int _cursorIndexOfAppIntervalId = CursorUtil.getColumnIndexOrThrow(_cursor, "appIntervalId");
          final int _cursorIndexOfOnScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "onScreenId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfContentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDescription");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfIsFocused = CursorUtil.getColumnIndexOrThrow(_cursor, "isFocused");
          final int _cursorIndexOfScrollDeltaX = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollDeltaX");
          final int _cursorIndexOfScrollDeltaY = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollDeltaY");
          final int _cursorIndexOfR1 = CursorUtil.getColumnIndexOrThrow(_cursor, "r1");
          final int _cursorIndexOfR2 = CursorUtil.getColumnIndexOrThrow(_cursor, "r2");
          final int _cursorIndexOfR3 = CursorUtil.getColumnIndexOrThrow(_cursor, "r3");
          final int _cursorIndexOfR4 = CursorUtil.getColumnIndexOrThrow(_cursor, "r4");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<AccessibilityEvent> _result = new ArrayList<AccessibilityEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccessibilityEvent _item;
            final String _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmpUser = null;
            } else {
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
            }
            final String _tmpEventGroupId;
            if (_cursor.isNull(_cursorIndexOfEventGroupId)) {
              _tmpEventGroupId = null;
            } else {
              _tmpEventGroupId = _cursor.getString(_cursorIndexOfEventGroupId);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpAccessibilitySessionId;
            if (_cursor.isNull(_cursorIndexOfAccessibilitySessionId)) {
              _tmpAccessibilitySessionId = null;
            } else {
              _tmpAccessibilitySessionId = _cursor.getString(_cursorIndexOfAccessibilitySessionId);
            }
            final String _tmpAppIntervalId;
            if (_cursor.isNull(_cursorIndexOfAppIntervalId)) {
              _tmpAppIntervalId = null;
            } else {
              _tmpAppIntervalId = _cursor.getString(_cursorIndexOfAppIntervalId);
            }
            final String _tmpOnScreenId;
            if (_cursor.isNull(_cursorIndexOfOnScreenId)) {
              _tmpOnScreenId = null;
            } else {
              _tmpOnScreenId = _cursor.getString(_cursorIndexOfOnScreenId);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            final Long _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpClassName;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClassName = null;
            } else {
              _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpContentDescription;
            if (_cursor.isNull(_cursorIndexOfContentDescription)) {
              _tmpContentDescription = null;
            } else {
              _tmpContentDescription = _cursor.getString(_cursorIndexOfContentDescription);
            }
            final Boolean _tmpPassword;
            final Integer _tmpPasswordInt;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPasswordInt = null;
            } else {
              _tmpPasswordInt = _cursor.getInt(_cursorIndexOfPassword);
            }
            _tmpPassword = _tmpPasswordInt == null ? null : _tmpPasswordInt != 0;
            final Boolean _tmpIsFocused;
            final Integer _tmpIsFocusedInt;
            if (_cursor.isNull(_cursorIndexOfIsFocused)) {
              _tmpIsFocusedInt = null;
            } else {
              _tmpIsFocusedInt = _cursor.getInt(_cursorIndexOfIsFocused);
            }
            _tmpIsFocused = _tmpIsFocusedInt == null ? null : _tmpIsFocusedInt != 0;
            final int _tmpScrollDeltaX;
            _tmpScrollDeltaX = _cursor.getInt(_cursorIndexOfScrollDeltaX);
            final int _tmpScrollDeltaY;
            _tmpScrollDeltaY = _cursor.getInt(_cursorIndexOfScrollDeltaY);
            final Integer _tmpR1;
            if (_cursor.isNull(_cursorIndexOfR1)) {
              _tmpR1 = null;
            } else {
              _tmpR1 = _cursor.getInt(_cursorIndexOfR1);
            }
            final Integer _tmpR2;
            if (_cursor.isNull(_cursorIndexOfR2)) {
              _tmpR2 = null;
            } else {
              _tmpR2 = _cursor.getInt(_cursorIndexOfR2);
            }
            final Integer _tmpR3;
            if (_cursor.isNull(_cursorIndexOfR3)) {
              _tmpR3 = null;
            } else {
              _tmpR3 = _cursor.getInt(_cursorIndexOfR3);
            }
            final Integer _tmpR4;
            if (_cursor.isNull(_cursorIndexOfR4)) {
              _tmpR4 = null;
            } else {
              _tmpR4 = _cursor.getInt(_cursorIndexOfR4);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item = new AccessibilityEvent(_tmpUser,_tmpEventGroupId,_tmpSessionId,_tmpAccessibilitySessionId,_tmpAppIntervalId,_tmpOnScreenId,_tmpEventType,_tmpEventTime,_tmpPackageName,_tmpClassName,_tmpText,_tmpContentDescription,_tmpPassword,_tmpIsFocused,_tmpScrollDeltaX,_tmpScrollDeltaY,_tmpR1,_tmpR2,_tmpR3,_tmpR4,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
