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
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of [CategoryToBlockDao], written in Room 2.4's generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryToBlockDao_Impl implements CategoryToBlockDao {
  private final RoomDatabase __db;

  // OR REPLACE: inserting a category that already exists replaces that row, because category is
  // the primary key.
  private final EntityInsertionAdapter<CategoryToBlock> __insertionAdapterOfCategoryToBlock;

  private final EntityDeletionOrUpdateAdapter<CategoryToBlock> __updateAdapterOfCategoryToBlock;

  public CategoryToBlockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryToBlock = new EntityInsertionAdapter<CategoryToBlock>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `category_to_block` (`category`,`selected`,`subHeader`,`enabled`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryToBlock value) {
        // A null category is bound as SQL NULL; otherwise the text goes in position 1.
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        // Booleans are stored as 1 or 0.
        final int _tmp2 = value.getSelected() ? 1 : 0;
        stmt.bindLong(2, _tmp2);
        if (value.getSubHeader() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubHeader());
        }
        final int _tmp4 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp4);
      }
    };
    this.__updateAdapterOfCategoryToBlock = new EntityDeletionOrUpdateAdapter<CategoryToBlock>(__db) {
      @Override
      public String createQuery() {
        // The category is bound twice: position 1 sets the value and position 5 finds the row by
        // its key.
        return "UPDATE OR ABORT `category_to_block` SET `category` = ?,`selected` = ?,`subHeader` = ?,`enabled` = ? WHERE `category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryToBlock value) {
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        final int _tmp2 = value.getSelected() ? 1 : 0;
        stmt.bindLong(2, _tmp2);
        if (value.getSubHeader() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubHeader());
        }
        final int _tmp4 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp4);
        // Position 5 is the WHERE key; it takes the same category, so the key itself never
        // changes.
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
      }
    };
  }

  @Override
  public Flow<List<CategoryToBlock>> getAll() {
    final String _sql = "SELECT * FROM category_to_block";
    // The statement is taken from Room's pool; for a flow it is released only in finalize, because
    // the query runs again on each change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again each time a write invalidates category_to_block; false means it runs
    // outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"category_to_block"}, new Callable<List<CategoryToBlock>>() {
      @Override
      public List<CategoryToBlock> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfSubHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeader");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // Sized by the row count; an empty table gives an empty list, never null.
          final List<CategoryToBlock> _result = new ArrayList<CategoryToBlock>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryToBlock _item;
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpSelected;
            final int _tmpSelectedInt;
            _tmpSelectedInt = _cursor.getInt(_cursorIndexOfSelected);
            // Any nonzero stored value reads as true.
            _tmpSelected = _tmpSelectedInt != 0;
            final String _tmpSubHeader;
            if (_cursor.isNull(_cursorIndexOfSubHeader)) {
              _tmpSubHeader = null;
            } else {
              _tmpSubHeader = _cursor.getString(_cursorIndexOfSubHeader);
            }
            final boolean _tmpEnabled;
            final int _tmpEnabledInt;
            _tmpEnabledInt = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmpEnabledInt != 0;
            _item = new CategoryToBlock(_tmpCategory,_tmpSelected,_tmpSubHeader,_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is collected, because the flow may run the
      // query many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllSync(final Continuation<? super List<CategoryToBlock>> continuation) {
    final String _sql = "SELECT * FROM category_to_block";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CategoryToBlock>>() {
      @Override
      public List<CategoryToBlock> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfSubHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeader");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<CategoryToBlock> _result = new ArrayList<CategoryToBlock>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryToBlock _item;
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpSelected;
            final int _tmpSelectedInt;
            _tmpSelectedInt = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmpSelectedInt != 0;
            final String _tmpSubHeader;
            if (_cursor.isNull(_cursorIndexOfSubHeader)) {
              _tmpSubHeader = null;
            } else {
              _tmpSubHeader = _cursor.getString(_cursorIndexOfSubHeader);
            }
            final boolean _tmpEnabled;
            final int _tmpEnabledInt;
            _tmpEnabledInt = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmpEnabledInt != 0;
            _item = new CategoryToBlock(_tmpCategory,_tmpSelected,_tmpSubHeader,_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a one-shot query, so the statement goes back to the pool as soon as it has
          // been read.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String category, final Continuation<? super CategoryToBlock> continuation) {
    final String _sql = "SELECT * FROM category_to_block WHERE category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQL NULL equals nothing, so a null category matches no row.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CategoryToBlock>() {
      @Override
      public CategoryToBlock call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfSubHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeader");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final CategoryToBlock _result;
          // Only the first row is read; category is the primary key, so at most one row matches.
          if(_cursor.moveToFirst()) {
            final CategoryToBlock _item;
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpSelected;
            final int _tmpSelectedInt;
            _tmpSelectedInt = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmpSelectedInt != 0;
            final String _tmpSubHeader;
            if (_cursor.isNull(_cursorIndexOfSubHeader)) {
              _tmpSubHeader = null;
            } else {
              _tmpSubHeader = _cursor.getString(_cursorIndexOfSubHeader);
            }
            final boolean _tmpEnabled;
            final int _tmpEnabledInt;
            _tmpEnabledInt = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmpEnabledInt != 0;
            _item = new CategoryToBlock(_tmpCategory,_tmpSelected,_tmpSubHeader,_tmpEnabled);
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

  @Override
  public Object insert(final CategoryToBlock category, final Continuation<? super Unit> continuation) {
    // true runs the callable in Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryToBlock.insert(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CategoryToBlock category, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows that handle returns is ignored; a missing row is not an
          // error.
          __updateAdapterOfCategoryToBlock.handle(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // No type converters are needed, since every column is a string or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
