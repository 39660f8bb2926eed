package com.quadetra.boundrys.artemis.behavior.models.doa;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quadetra.boundrys.artemis.behavior.models.behavior.topic.TopicSeenInterval;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of [TopicSeenDAO], written in Room 2.4's generated style.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicSeenDAO_Impl implements TopicSeenDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopicSeenInterval> __insertionAdapterOfTopicSeenInterval;

  public TopicSeenDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused for every insert. The column list in createQuery fixes bind indexes 1
    // to 16 below, so both must change together.
    this.__insertionAdapterOfTopicSeenInterval = new EntityInsertionAdapter<TopicSeenInterval>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation, such as a duplicate key, throws; saveAll then ends its
        // transaction unsuccessful and the whole batch is rolled back.
        return "INSERT OR ABORT INTO `word_seen_table` (`userId`,`product`,`word`,`apk`,`timeEpoch`,`timeDate`,`timeHms`,`wordsAroundVariety`,`wordsAroundIndustry`,`sentiment`,`isAd`,`eventType`,`idEncounter`,`parentRow`,`appName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicSeenInterval value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProduct());
        }
        if (value.getWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWord());
        }
        if (value.getApk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApk());
        }
        stmt.bindLong(5, value.getTimeEpoch());
        if (value.getTimeDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeDate());
        }
        if (value.getTimeHms() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeHms());
        }
        if (value.getWordsAroundVariety() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWordsAroundVariety());
        }
        if (value.getWordsAroundIndustry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWordsAroundIndustry());
        }
        stmt.bindDouble(10, value.getSentiment());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp11 = value.isAd() ? 1 : 0;
        stmt.bindLong(11, _tmp11);
        if (value.getEventType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEventType());
        }
        if (value.getIdEncounter() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIdEncounter());
        }
        // A nullable Boolean maps to NULL, 1 or 0, so an absent parentRow stays distinct from
        // false.
        final Integer _tmp14 = value.getParentRow() == null ? null : (value.getParentRow() ? 1 : 0);
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp14);
        }
        if (value.getAppName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppName());
        }
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
  }

  @Override
  public Object saveAll(final List<TopicSeenInterval> topicSeenIntervals, final Continuation<? super Unit> continuation) {
    // All rows go in one write transaction, so either every interval is stored or none is. An
    // empty list commits nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTopicSeenInterval.insert(topicSeenIntervals);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    // COUNT(*) yields exactly one row even on an empty table, so an empty table gives 0 rather
    // than the null branch.
    final String _sql = "SELECT COUNT(*) FROM word_seen_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets coroutine cancellation interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
          // Closing the cursor and releasing the pooled query happen even when reading throws;
          // releasing returns the statement to Room's pool for reuse.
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
