package com.quadetra.boundrys.lib.overlay.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.quadetra.boundrys.lib.overlay.data.User;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of [UserDAO], written in Room 2.4's generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDAO_Impl implements UserDAO {
  private final RoomDatabase __db;

  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object getUser(final Continuation<? super User> continuation) {
    final String _sql = "SELECT * FROM user_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "voice");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfIndentity = CursorUtil.getColumnIndexOrThrow(_cursor, "indentity");
          final int _cursorIndexOfOccupation = CursorUtil.getColumnIndexOrThrow(_cursor, "occupation");
          final int _cursorIndexOfOnBoardingComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "onBoardingComplete");
          final int _cursorIndexOfIsAccessibilityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccessibilityEnabled");
          final int _cursorIndexOfIsUsageAccessEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsageAccessEnabled");
          final User _result;
          if(_cursor.moveToFirst()) {
            final User _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpVoice;
            if (_cursor.isNull(_cursorIndexOfVoice)) {
              _tmpVoice = null;
            } else {
              _tmpVoice = _cursor.getString(_cursorIndexOfVoice);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final String _tmpIndentity;
            if (_cursor.isNull(_cursorIndexOfIndentity)) {
              _tmpIndentity = null;
            } else {
              _tmpIndentity = _cursor.getString(_cursorIndexOfIndentity);
            }
            final String _tmpOccupation;
            if (_cursor.isNull(_cursorIndexOfOccupation)) {
              _tmpOccupation = null;
            } else {
              _tmpOccupation = _cursor.getString(_cursorIndexOfOccupation);
            }
            final boolean _tmpOnBoardingComplete;
            final int _tmpOnBoardingCompleteInt;
            _tmpOnBoardingCompleteInt = _cursor.getInt(_cursorIndexOfOnBoardingComplete);
            _tmpOnBoardingComplete = _tmpOnBoardingCompleteInt != 0;
            final boolean _tmpIsAccessibilityEnabled;
            final int _tmpIsAccessibilityEnabledInt;
            _tmpIsAccessibilityEnabledInt = _cursor.getInt(_cursorIndexOfIsAccessibilityEnabled);
            _tmpIsAccessibilityEnabled = _tmpIsAccessibilityEnabledInt != 0;
            final boolean _tmpIsUsageAccessEnabled;
            final int _tmpIsUsageAccessEnabledInt;
            _tmpIsUsageAccessEnabledInt = _cursor.getInt(_cursorIndexOfIsUsageAccessEnabled);
            _tmpIsUsageAccessEnabled = _tmpIsUsageAccessEnabledInt != 0;
            _item = new User(_tmpUsername,_tmpVoice,_tmpUpdatedAt,_tmpCreatedAt,_tmpAge,_tmpIndentity,_tmpOccupation,_tmpOnBoardingComplete,_tmpIsAccessibilityEnabled,_tmpIsUsageAccessEnabled);
            _result = _item;
          } else {
            _result = null;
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
