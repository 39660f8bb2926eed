package com.quadetra.boundrys.artemis.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quadetra.boundrys.artemis.behavior.models.doa.CategoryToBlockDao;
import com.quadetra.boundrys.artemis.behavior.models.doa.CategoryToBlockDao_Impl;
import com.quadetra.boundrys.artemis.behavior.models.doa.LastUsageRunDao;
import com.quadetra.boundrys.artemis.behavior.models.doa.LastUsageRunDao_Impl;
import com.quadetra.boundrys.artemis.behavior.models.doa.LogEventDAO;
import com.quadetra.boundrys.artemis.behavior.models.doa.LogEventDAO_Impl;
import com.quadetra.boundrys.artemis.behavior.models.doa.ScrollEventlDAO;
import com.quadetra.boundrys.artemis.behavior.models.doa.ScrollEventlDAO_Impl;
import com.quadetra.boundrys.artemis.behavior.models.doa.TopicSeenDAO;
import com.quadetra.boundrys.artemis.behavior.models.doa.TopicSeenDAO_Impl;
import com.quadetra.boundrys.artemis.behavior.models.doa.VersionEntryDao;
import com.quadetra.boundrys.artemis.behavior.models.doa.VersionEntryDao_Impl;
import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterDao;
import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterDao_Impl;
import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterForegroundDao;
import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterForegroundDao_Impl;
import com.quadetra.boundrys.artemis.behavior.models.doa.WordCountDao;
import com.quadetra.boundrys.artemis.behavior.models.doa.WordCountDao_Impl;
import com.quadetra.boundrys.lib.overlay.dao.AccessibilityEventDAO;
import com.quadetra.boundrys.lib.overlay.dao.AccessibilityEventDAO_Impl;
import com.quadetra.boundrys.lib.overlay.dao.FileInfoDao;
import com.quadetra.boundrys.lib.overlay.dao.FileInfoDao_Impl;
import com.quadetra.boundrys.lib.overlay.dao.OverlayContentDao;
import com.quadetra.boundrys.lib.overlay.dao.OverlayContentDao_Impl;
import com.quadetra.boundrys.lib.overlay.dao.UserDAO;
import com.quadetra.boundrys.lib.overlay.dao.UserDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database: creates, validates and migrates the fifteen tables and the FTS index,
 * and hands out one lazily built instance of each DAO.
 */
public final class ArtemisDatabase_Impl extends ArtemisDatabase {
  /**
   * The DAO fields are volatile so the unlocked null check in each getter sees a fully built
   * instance published by another thread.
   */
  private volatile UserDAO _userDAO;

  private volatile AccessibilityEventDAO _accessibilityEventDAO;

  private volatile ScrollEventlDAO _scrollEventlDAO;

  private volatile TopicSeenDAO _topicSeenDAO;

  private volatile OverlayContentDao _overlayContentDao;

  private volatile FileInfoDao _fileInfoDao;

  private volatile WordCountDao _wordCountDao;

  private volatile VersionEntryDao _versionEntryDao;

  private volatile LogEventDAO _logEventDAO;

  private volatile VideoLimiterDao _videoLimiterDao;

  private volatile CategoryToBlockDao _categoryToBlockDao;

  private volatile VideoLimiterForegroundDao _videoLimiterForegroundDao;

  private volatile LastUsageRunDao _lastUsageRunDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version, 25, is the SQLite user_version. Opening a file with a lower version
    // runs the registered migrations, or falls back to dropAllTables if destructive migration is
    // allowed. Any change to the schema must raise this number together with the identity hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accessibility_event` (`user` TEXT, `eventGroupId` TEXT, `sessionId` TEXT, `accessibilitySessionId` TEXT, `appIntervalId` TEXT, `onScreenId` TEXT, `eventType` TEXT, `eventTime` INTEGER, `packageName` TEXT, `className` TEXT, `text` TEXT, `contentDescription` TEXT, `password` INTEGER, `isFocused` INTEGER, `scrollDeltaX` INTEGER NOT NULL, `scrollDeltaY` INTEGER NOT NULL, `r1` INTEGER, `r2` INTEGER, `r3` INTEGER, `r4` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // accessibility_event_fts is an external-content FTS4 table: it stores only the search
        // index, and the text is read from accessibility_event, joined on docid = rowid. Without
        // the four triggers below, searches would return stale or missing rows whenever
        // accessibility_event changes.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `accessibility_event_fts` USING FTS4(`text` TEXT NOT NULL, content=`accessibility_event`)");
        // Old index entries must be removed BEFORE the row changes, while OLD.text still holds the
        // value that was indexed. Removing them afterwards would leave the index pointing at terms
        // that are no longer present.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_accessibility_event_fts_BEFORE_UPDATE BEFORE UPDATE ON `accessibility_event` BEGIN DELETE FROM `accessibility_event_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_accessibility_event_fts_BEFORE_DELETE BEFORE DELETE ON `accessibility_event` BEGIN DELETE FROM `accessibility_event_fts` WHERE `docid`=OLD.`rowid`; END");
        // The new text is indexed AFTER the update, so NEW.rowid and NEW.text hold their final
        // values. Paired with the BEFORE UPDATE delete, an update becomes a delete followed by a
        // re-insert in the index.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_accessibility_event_fts_AFTER_UPDATE AFTER UPDATE ON `accessibility_event` BEGIN INSERT INTO `accessibility_event_fts`(`docid`, `text`) VALUES (NEW.`rowid`, NEW.`text`); END");
        // Every inserted row is indexed under its rowid. Rows with a null text still get an index
        // entry, even though the FTS column is declared NOT NULL. For an external-content FTS4
        // table that constraint is not enforced against the content table.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_accessibility_event_fts_AFTER_INSERT AFTER INSERT ON `accessibility_event` BEGIN INSERT INTO `accessibility_event_fts`(`docid`, `text`) VALUES (NEW.`rowid`, NEW.`text`); END");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scroll_event_segment_table` (`timestamp` INTEGER NOT NULL, `scrollCount` INTEGER NOT NULL, `sessionId` TEXT, `accessibilitySessionId` TEXT, `intervalId` TEXT NOT NULL, `apk` TEXT NOT NULL, `scrollDeltaXTotal` INTEGER, `scrollDeltaYTotal` INTEGER, `scrollTotal` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // parentRow and the time columns are plain values. No foreign keys are declared on any
        // table, so links between rows are not enforced by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_seen_table` (`userId` TEXT NOT NULL, `product` TEXT NOT NULL, `word` TEXT NOT NULL, `apk` TEXT NOT NULL, `timeEpoch` INTEGER NOT NULL, `timeDate` TEXT NOT NULL, `timeHms` TEXT NOT NULL, `wordsAroundVariety` TEXT, `wordsAroundIndustry` TEXT, `sentiment` REAL NOT NULL, `isAd` INTEGER NOT NULL, `eventType` TEXT, `idEncounter` TEXT, `parentRow` INTEGER, `appName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`username` TEXT NOT NULL, `voice` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `age` INTEGER, `indentity` TEXT, `occupation` TEXT, `onBoardingComplete` INTEGER NOT NULL, `isAccessibilityEnabled` INTEGER NOT NULL, `isUsageAccessEnabled` INTEGER NOT NULL, PRIMARY KEY(`username`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `overlay_content_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `category` TEXT NOT NULL, `backgroundName` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_info_table` (`fileName` TEXT NOT NULL, `fileType` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `topicCount` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // word_count uses a caller-supplied TEXT id as its key. Rows are never numbered
        // automatically, so the caller must produce unique ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_count` (`id` TEXT NOT NULL, `topic` TEXT NOT NULL, `wordAround` TEXT NOT NULL, `apk` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `main_dict_versioning` (`filename` TEXT NOT NULL, `lastupdate` TEXT NOT NULL, PRIMARY KEY(`filename`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log_event_table` (`event` TEXT NOT NULL, `msg` TEXT NOT NULL, `user` TEXT NOT NULL, `timestamp` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_limiter` (`id` TEXT NOT NULL, `limit` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `videoCount` INTEGER NOT NULL, `name` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // platform_policy is created, dropped and cleared here, but no DAO getter for it appears
        // in this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `platform_policy` (`id` TEXT NOT NULL, `platform` TEXT NOT NULL, `limit` INTEGER NOT NULL, PRIMARY KEY(`platform`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_to_block` (`category` TEXT NOT NULL, `selected` INTEGER NOT NULL, `subHeader` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`category`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_limiter_foreground` (`id` TEXT NOT NULL, `limit` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `name` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_usage_run` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42. Room reads it on open and compares its
        // identity hash with the one expected by this build. A mismatch at the same version number
        // makes the open fail instead of using a schema that is not the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42. This string must equal the first
        // hash passed to RoomOpenHelper below, or every database created here will be rejected the
        // next time it is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '342d00867dbefd5db3146910a69dcc1c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `accessibility_event`");
        // The FTS table is dropped explicitly. Dropping accessibility_event removes the triggers
        // attached to it, but not the virtual table that uses it as content.
        _db.execSQL("DROP TABLE IF EXISTS `accessibility_event_fts`");
        _db.execSQL("DROP TABLE IF EXISTS `scroll_event_segment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `word_seen_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `overlay_content_table`");
        _db.execSQL("DROP TABLE IF EXISTS `file_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `word_count`");
        _db.execSQL("DROP TABLE IF EXISTS `main_dict_versioning`");
        _db.execSQL("DROP TABLE IF EXISTS `log_event_table`");
        _db.execSQL("DROP TABLE IF EXISTS `video_limiter`");
        _db.execSQL("DROP TABLE IF EXISTS `platform_policy`");
        _db.execSQL("DROP TABLE IF EXISTS `category_to_block`");
        _db.execSQL("DROP TABLE IF EXISTS `video_limiter_foreground`");
        _db.execSQL("DROP TABLE IF EXISTS `last_usage_run`");
        // mCallbacks may be null when no callbacks were added at build time. Each registered
        // callback is told about the destructive migration only after every table has been
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker starts, because the tracker
        // creates its temporary tables and triggers on this connection. User callbacks run last,
        // so they see a database that is fully tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // The sync triggers are dropped before any migration runs. Migrations that rebuild or
        // alter accessibility_event would otherwise fire them mid-migration, or fail on triggers
        // that point at tables being replaced. onPostMigrate recreates them afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // These four statements must stay identical to the trigger definitions in createAllTables.
        // Together the two sets are the only place where the triggers come back after onPreMigrate
        // removes them, so a change made in one place and not the other leaves migrated and
        // freshly created databases with different FTS behaviour.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_accessibility_event_fts_BEFORE_UPDATE BEFORE UPDATE ON `accessibility_event` BEGIN DELETE FROM `accessibility_event_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_accessibility_event_fts_BEFORE_DELETE BEFORE DELETE ON `accessibility_event` BEGIN DELETE FROM `accessibility_event_fts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_accessibility_event_fts_AFTER_UPDATE AFTER UPDATE ON `accessibility_event` BEGIN INSERT INTO `accessibility_event_fts`(`docid`, `text`) VALUES (NEW.`rowid`, NEW.`text`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_accessibility_event_fts_AFTER_INSERT AFTER INSERT ON `accessibility_event` BEGIN INSERT INTO `accessibility_event_fts`(`docid`, `text`) VALUES (NEW.`rowid`, NEW.`text`); END");
      }

      // Each table's schema is read back from the file and compared with the columns, keys and
      // indices this build expects. The first mismatch returns a failed result, whose message
      // lists both Expected and Found, and Room then refuses to open the database. Tables later in
      // the list are not checked once one has failed.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccessibilityEvent = new HashMap<String, TableInfo.Column>(21);
        _columnsAccessibilityEvent.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("eventGroupId", new TableInfo.Column("eventGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("accessibilitySessionId", new TableInfo.Column("accessibilitySessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("appIntervalId", new TableInfo.Column("appIntervalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("onScreenId", new TableInfo.Column("onScreenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("contentDescription", new TableInfo.Column("contentDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("password", new TableInfo.Column("password", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("isFocused", new TableInfo.Column("isFocused", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("scrollDeltaX", new TableInfo.Column("scrollDeltaX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("scrollDeltaY", new TableInfo.Column("scrollDeltaY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("r1", new TableInfo.Column("r1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("r2", new TableInfo.Column("r2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("r3", new TableInfo.Column("r3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibilityEvent.put("r4", new TableInfo.Column("r4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The primary-key position is 1 here, while the not-null flag is false, because the column
        // is declared as INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. overlay_content_table
        // adds NOT NULL to its id, so its id column expects true. The expected flag must follow
        // the CREATE statement exactly, or validation fails.
        _columnsAccessibilityEvent.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessibilityEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessibilityEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessibilityEvent = new TableInfo("accessibility_event", _columnsAccessibilityEvent, _foreignKeysAccessibilityEvent, _indicesAccessibilityEvent);
        final TableInfo _existingAccessibilityEvent = TableInfo.read(_db, "accessibility_event");
        // TableInfo.equals compares column names, types, nullability and primary-key positions,
        // along with foreign keys and indices. Default values are not compared here, since every
        // column passes null for its default.
        if (! _infoAccessibilityEvent.equals(_existingAccessibilityEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "accessibility_event(com.quadetra.boundrys.lib.overlay.data.AccessibilityEvent).\n"
                  + " Expected:\n" + _infoAccessibilityEvent + "\n"
                  + " Found:\n" + _existingAccessibilityEvent);
        }
        final HashSet<String> _columnsAccessibilityEventFts = new HashSet<String>(1);
        _columnsAccessibilityEventFts.add("text");
        // FTS tables are validated by their column set and by the CREATE statement text, which is
        // parsed for its options. This string must match the one on line 84 character for
        // character in its FTS options, content= included.
        final FtsTableInfo _infoAccessibilityEventFts = new FtsTableInfo("accessibility_event_fts", _columnsAccessibilityEventFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `accessibility_event_fts` USING FTS4(`text` TEXT NOT NULL, content=`accessibility_event`)");
        final FtsTableInfo _existingAccessibilityEventFts = FtsTableInfo.read(_db, "accessibility_event_fts");
        if (! _infoAccessibilityEventFts.equals(_existingAccessibilityEventFts)) {
          return new RoomOpenHelper.ValidationResult(false, "accessibility_event_fts(com.quadetra.boundrys.lib.overlay.data.AccessibilityEventFts).\n"
                  + " Expected:\n" + _infoAccessibilityEventFts + "\n"
                  + " Found:\n" + _existingAccessibilityEventFts);
        }
        final HashMap<String, TableInfo.Column> _columnsScrollEventSegmentTable = new HashMap<String, TableInfo.Column>(10);
        _columnsScrollEventSegmentTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("scrollCount", new TableInfo.Column("scrollCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("accessibilitySessionId", new TableInfo.Column("accessibilitySessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("intervalId", new TableInfo.Column("intervalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("apk", new TableInfo.Column("apk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("scrollDeltaXTotal", new TableInfo.Column("scrollDeltaXTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("scrollDeltaYTotal", new TableInfo.Column("scrollDeltaYTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("scrollTotal", new TableInfo.Column("scrollTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScrollEventSegmentTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScrollEventSegmentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScrollEventSegmentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScrollEventSegmentTable = new TableInfo("scroll_event_segment_table", _columnsScrollEventSegmentTable, _foreignKeysScrollEventSegmentTable, _indicesScrollEventSegmentTable);
        final TableInfo _existingScrollEventSegmentTable = TableInfo.read(_db, "scroll_event_segment_table");
        if (! _infoScrollEventSegmentTable.equals(_existingScrollEventSegmentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "scroll_event_segment_table(com.quadetra.boundrys.artemis.behavior.models.behavior.scroll.ScrollEventSegment).\n"
                  + " Expected:\n" + _infoScrollEventSegmentTable + "\n"
                  + " Found:\n" + _existingScrollEventSegmentTable);
        }
        final HashMap<String, TableInfo.Column> _columnsWordSeenTable = new HashMap<String, TableInfo.Column>(16);
        _columnsWordSeenTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("apk", new TableInfo.Column("apk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("timeEpoch", new TableInfo.Column("timeEpoch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("timeDate", new TableInfo.Column("timeDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("timeHms", new TableInfo.Column("timeHms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("wordsAroundVariety", new TableInfo.Column("wordsAroundVariety", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("wordsAroundIndustry", new TableInfo.Column("wordsAroundIndustry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("sentiment", new TableInfo.Column("sentiment", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("isAd", new TableInfo.Column("isAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("idEncounter", new TableInfo.Column("idEncounter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("parentRow", new TableInfo.Column("parentRow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordSeenTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordSeenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordSeenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordSeenTable = new TableInfo("word_seen_table", _columnsWordSeenTable, _foreignKeysWordSeenTable, _indicesWordSeenTable);
        final TableInfo _existingWordSeenTable = TableInfo.read(_db, "word_seen_table");
        if (! _infoWordSeenTable.equals(_existingWordSeenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "word_seen_table(com.quadetra.boundrys.artemis.behavior.models.behavior.topic.TopicSeenInterval).\n"
                  + " Expected:\n" + _infoWordSeenTable + "\n"
                  + " Found:\n" + _existingWordSeenTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(10);
        _columnsUserTable.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("voice", new TableInfo.Column("voice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("indentity", new TableInfo.Column("indentity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("occupation", new TableInfo.Column("occupation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("onBoardingComplete", new TableInfo.Column("onBoardingComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("isAccessibilityEnabled", new TableInfo.Column("isAccessibilityEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("isUsageAccessEnabled", new TableInfo.Column("isUsageAccessEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        if (! _infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.quadetra.boundrys.lib.overlay.data.User).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOverlayContentTable = new HashMap<String, TableInfo.Column>(4);
        _columnsOverlayContentTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverlayContentTable.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverlayContentTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverlayContentTable.put("backgroundName", new TableInfo.Column("backgroundName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverlayContentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOverlayContentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverlayContentTable = new TableInfo("overlay_content_table", _columnsOverlayContentTable, _foreignKeysOverlayContentTable, _indicesOverlayContentTable);
        final TableInfo _existingOverlayContentTable = TableInfo.read(_db, "overlay_content_table");
        if (! _infoOverlayContentTable.equals(_existingOverlayContentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "overlay_content_table(com.quadetra.boundrys.lib.overlay.data.OverlayContent).\n"
                  + " Expected:\n" + _infoOverlayContentTable + "\n"
                  + " Found:\n" + _existingOverlayContentTable);
        }
        final HashMap<String, TableInfo.Column> _columnsFileInfoTable = new HashMap<String, TableInfo.Column>(5);
        _columnsFileInfoTable.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfoTable.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfoTable.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfoTable.put("topicCount", new TableInfo.Column("topicCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfoTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileInfoTable = new TableInfo("file_info_table", _columnsFileInfoTable, _foreignKeysFileInfoTable, _indicesFileInfoTable);
        final TableInfo _existingFileInfoTable = TableInfo.read(_db, "file_info_table");
        if (! _infoFileInfoTable.equals(_existingFileInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "file_info_table(com.quadetra.boundrys.lib.overlay.data.FileInfoEntity).\n"
                  + " Expected:\n" + _infoFileInfoTable + "\n"
                  + " Found:\n" + _existingFileInfoTable);
        }
        final HashMap<String, TableInfo.Column> _columnsWordCount = new HashMap<String, TableInfo.Column>(5);
        _columnsWordCount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCount.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCount.put("wordAround", new TableInfo.Column("wordAround", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCount.put("apk", new TableInfo.Column("apk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordCount = new TableInfo("word_count", _columnsWordCount, _foreignKeysWordCount, _indicesWordCount);
        final TableInfo _existingWordCount = TableInfo.read(_db, "word_count");
        if (! _infoWordCount.equals(_existingWordCount)) {
          return new RoomOpenHelper.ValidationResult(false, "word_count(com.quadetra.boundrys.artemis.behavior.models.WordCount).\n"
                  + " Expected:\n" + _infoWordCount + "\n"
                  + " Found:\n" + _existingWordCount);
        }
        final HashMap<String, TableInfo.Column> _columnsMainDictVersioning = new HashMap<String, TableInfo.Column>(2);
        _columnsMainDictVersioning.put("filename", new TableInfo.Column("filename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainDictVersioning.put("lastupdate", new TableInfo.Column("lastupdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainDictVersioning = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainDictVersioning = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainDictVersioning = new TableInfo("main_dict_versioning", _columnsMainDictVersioning, _foreignKeysMainDictVersioning, _indicesMainDictVersioning);
        final TableInfo _existingMainDictVersioning = TableInfo.read(_db, "main_dict_versioning");
        if (! _infoMainDictVersioning.equals(_existingMainDictVersioning)) {
          return new RoomOpenHelper.ValidationResult(false, "main_dict_versioning(com.quadetra.boundrys.artemis.behavior.models.VersionEntry).\n"
                  + " Expected:\n" + _infoMainDictVersioning + "\n"
                  + " Found:\n" + _existingMainDictVersioning);
        }
        final HashMap<String, TableInfo.Column> _columnsLogEventTable = new HashMap<String, TableInfo.Column>(5);
        _columnsLogEventTable.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEventTable.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEventTable.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEventTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogEventTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogEventTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogEventTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogEventTable = new TableInfo("log_event_table", _columnsLogEventTable, _foreignKeysLogEventTable, _indicesLogEventTable);
        final TableInfo _existingLogEventTable = TableInfo.read(_db, "log_event_table");
        if (! _infoLogEventTable.equals(_existingLogEventTable)) {
          return new RoomOpenHelper.ValidationResult(false, "log_event_table(com.ut.quadetra.recorder.database.LogEvent).\n"
                  + " Expected:\n" + _infoLogEventTable + "\n"
                  + " Found:\n" + _existingLogEventTable);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoLimiter = new HashMap<String, TableInfo.Column>(7);
        _columnsVideoLimiter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiter.put("limit", new TableInfo.Column("limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiter.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiter.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiter.put("videoCount", new TableInfo.Column("videoCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiter.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoLimiter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoLimiter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoLimiter = new TableInfo("video_limiter", _columnsVideoLimiter, _foreignKeysVideoLimiter, _indicesVideoLimiter);
        final TableInfo _existingVideoLimiter = TableInfo.read(_db, "video_limiter");
        if (! _infoVideoLimiter.equals(_existingVideoLimiter)) {
          return new RoomOpenHelper.ValidationResult(false, "video_limiter(com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter).\n"
                  + " Expected:\n" + _infoVideoLimiter + "\n"
                  + " Found:\n" + _existingVideoLimiter);
        }
        final HashMap<String, TableInfo.Column> _columnsPlatformPolicy = new HashMap<String, TableInfo.Column>(3);
        // In platform_policy the primary key is platform, not id. id is an ordinary NOT NULL
        // column, so two rows may share an id but never a platform. An insert with an existing
        // platform conflicts with the row already there.
        _columnsPlatformPolicy.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlatformPolicy.put("platform", new TableInfo.Column("platform", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlatformPolicy.put("limit", new TableInfo.Column("limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlatformPolicy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlatformPolicy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlatformPolicy = new TableInfo("platform_policy", _columnsPlatformPolicy, _foreignKeysPlatformPolicy, _indicesPlatformPolicy);
        final TableInfo _existingPlatformPolicy = TableInfo.read(_db, "platform_policy");
        if (! _infoPlatformPolicy.equals(_existingPlatformPolicy)) {
          return new RoomOpenHelper.ValidationResult(false, "platform_policy(com.quadetra.boundrys.artemis.behavior.violations.PlatformPolicy).\n"
                  + " Expected:\n" + _infoPlatformPolicy + "\n"
                  + " Found:\n" + _existingPlatformPolicy);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryToBlock = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryToBlock.put("category", new TableInfo.Column("category", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryToBlock.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryToBlock.put("subHeader", new TableInfo.Column("subHeader", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryToBlock.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryToBlock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryToBlock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryToBlock = new TableInfo("category_to_block", _columnsCategoryToBlock, _foreignKeysCategoryToBlock, _indicesCategoryToBlock);
        final TableInfo _existingCategoryToBlock = TableInfo.read(_db, "category_to_block");
        if (! _infoCategoryToBlock.equals(_existingCategoryToBlock)) {
          return new RoomOpenHelper.ValidationResult(false, "category_to_block(com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock).\n"
                  + " Expected:\n" + _infoCategoryToBlock + "\n"
                  + " Found:\n" + _existingCategoryToBlock);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoLimiterForeground = new HashMap<String, TableInfo.Column>(5);
        _columnsVideoLimiterForeground.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiterForeground.put("limit", new TableInfo.Column("limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiterForeground.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiterForeground.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoLimiterForeground.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoLimiterForeground = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoLimiterForeground = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoLimiterForeground = new TableInfo("video_limiter_foreground", _columnsVideoLimiterForeground, _foreignKeysVideoLimiterForeground, _indicesVideoLimiterForeground);
        final TableInfo _existingVideoLimiterForeground = TableInfo.read(_db, "video_limiter_foreground");
        if (! _infoVideoLimiterForeground.equals(_existingVideoLimiterForeground)) {
          return new RoomOpenHelper.ValidationResult(false, "video_limiter_foreground(com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground).\n"
                  + " Expected:\n" + _infoVideoLimiterForeground + "\n"
                  + " Found:\n" + _existingVideoLimiterForeground);
        }
        final HashMap<String, TableInfo.Column> _columnsLastUsageRun = new HashMap<String, TableInfo.Column>(2);
        _columnsLastUsageRun.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUsageRun.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUsageRun = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastUsageRun = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUsageRun = new TableInfo("last_usage_run", _columnsLastUsageRun, _foreignKeysLastUsageRun, _indicesLastUsageRun);
        final TableInfo _existingLastUsageRun = TableInfo.read(_db, "last_usage_run");
        if (! _infoLastUsageRun.equals(_existingLastUsageRun)) {
          return new RoomOpenHelper.ValidationResult(false, "last_usage_run(com.quadetra.boundrys.artemis.behavior.violations.LastUsageRun).\n"
                  + " Expected:\n" + _infoLastUsageRun + "\n"
                  + " Found:\n" + _existingLastUsageRun);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "342d00867dbefd5db3146910a69dcc1c", "297e468bab0642097e8cd8d24e73ea54");
    // The file name comes from the configuration. A null name gives an in-memory database, which
    // createAllTables rebuilds on every open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow map ties the FTS table to its content table. A write to accessibility_event then
    // also invalidates observers of accessibility_event_fts, because the triggers change the index
    // without the tracker seeing a direct write to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    _shadowTablesMap.put("accessibility_event_fts", "accessibility_event");
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables listed here are observed. room_master_table is left out on purpose. A new
    // table must be added here, as well as to createAllTables, dropAllTables and clearAllTables,
    // or queries on it will never be refreshed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accessibility_event","accessibility_event_fts","scroll_event_segment_table","word_seen_table","user_table","overlay_content_table","file_info_table","word_count","main_dict_versioning","log_event_table","video_limiter","platform_policy","category_to_block","video_limiter_foreground","last_usage_run");
  }

  @Override
  public void clearAllTables() {
    // Clearing every table plus the VACUUM can take a long time, so this method must not run on
    // the main thread. The check throws there instead of blocking the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase wrapper, not straight to _db, so Room's own
      // transaction bookkeeping and invalidation see these deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `accessibility_event`");
      // The FTS table is cleared by its own statement. The triggers only fire on UPDATE and DELETE
      // of accessibility_event rows, and since deleting the content rows fires the BEFORE DELETE
      // trigger for each row, this second statement clears any index rows that have no matching
      // content row.
      _db.execSQL("DELETE FROM `accessibility_event_fts`");
      _db.execSQL("DELETE FROM `scroll_event_segment_table`");
      _db.execSQL("DELETE FROM `word_seen_table`");
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `overlay_content_table`");
      _db.execSQL("DELETE FROM `file_info_table`");
      _db.execSQL("DELETE FROM `word_count`");
      _db.execSQL("DELETE FROM `main_dict_versioning`");
      _db.execSQL("DELETE FROM `log_event_table`");
      _db.execSQL("DELETE FROM `video_limiter`");
      _db.execSQL("DELETE FROM `platform_policy`");
      _db.execSQL("DELETE FROM `category_to_block`");
      _db.execSQL("DELETE FROM `video_limiter_foreground`");
      _db.execSQL("DELETE FROM `last_usage_run`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, even if one of the
      // DELETE statements throws. If setTransactionSuccessful was not reached, all of the deletes
      // are rolled back together and no table is left half cleared.
      super.endTransaction();
      // The checkpoint runs after the transaction has ended so that pages written by the deletes
      // are copied from the write-ahead log back into the main file before any VACUUM. Closing the
      // returned cursor at once matters, because an open cursor would keep a read lock and block
      // later writers.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. This check skips it when an outer caller still
      // holds one, for example when clearAllTables is reached from inside another transaction on
      // the same connection, so the rows are still deleted but the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so every upgrade to version 25 must come from a manual
    // Migration in the configuration, or from destructive fallback.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports the type converters it needs. Room checks that every one of them was
    // supplied to the builder and throws at build time if one is missing. An empty list means that
    // DAO needs none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDAO.class, UserDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccessibilityEventDAO.class, AccessibilityEventDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScrollEventlDAO.class, ScrollEventlDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopicSeenDAO.class, TopicSeenDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OverlayContentDao.class, OverlayContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileInfoDao.class, FileInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordCountDao.class, WordCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VersionEntryDao.class, VersionEntryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogEventDAO.class, LogEventDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoLimiterDao.class, VideoLimiterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryToBlockDao.class, CategoryToBlockDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoLimiterForegroundDao.class, VideoLimiterForegroundDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastUsageRunDao.class, LastUsageRunDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without a lock. The second
   * check inside synchronized stops two threads that both saw null from each building an instance,
   * so callers always share one instance.
   */
  @Override
  public UserDAO getGetUserDao() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  @Override
  public AccessibilityEventDAO getGetAccessibilityEventDAO() {
    if (_accessibilityEventDAO != null) {
      return _accessibilityEventDAO;
    } else {
      synchronized(this) {
        if(_accessibilityEventDAO == null) {
          _accessibilityEventDAO = new AccessibilityEventDAO_Impl(this);
        }
        return _accessibilityEventDAO;
      }
    }
  }

  @Override
  public ScrollEventlDAO getGetScrollEventlDAO() {
    if (_scrollEventlDAO != null) {
      return _scrollEventlDAO;
    } else {
      synchronized(this) {
        if(_scrollEventlDAO == null) {
          _scrollEventlDAO = new ScrollEventlDAO_Impl(this);
        }
        return _scrollEventlDAO;
      }
    }
  }

  @Override
  public TopicSeenDAO getGetTopicSeenDAO() {
    if (_topicSeenDAO != null) {
      return _topicSeenDAO;
    } else {
      synchronized(this) {
        if(_topicSeenDAO == null) {
          _topicSeenDAO = new TopicSeenDAO_Impl(this);
        }
        return _topicSeenDAO;
      }
    }
  }

  @Override
  public OverlayContentDao getGetOverlayContentDao() {
    if (_overlayContentDao != null) {
      return _overlayContentDao;
    } else {
      synchronized(this) {
        if(_overlayContentDao == null) {
          _overlayContentDao = new OverlayContentDao_Impl(this);
        }
        return _overlayContentDao;
      }
    }
  }

  @Override
  public FileInfoDao getGetFileInfoDao() {
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDao_Impl(this);
        }
        return _fileInfoDao;
      }
    }
  }

  @Override
  public WordCountDao getGetWordCountDao() {
    if (_wordCountDao != null) {
      return _wordCountDao;
    } else {
      synchronized(this) {
        if(_wordCountDao == null) {
          _wordCountDao = new WordCountDao_Impl(this);
        }
        return _wordCountDao;
      }
    }
  }

  @Override
  public VersionEntryDao getGetVersionEntryDao() {
    if (_versionEntryDao != null) {
      return _versionEntryDao;
    } else {
      synchronized(this) {
        if(_versionEntryDao == null) {
          _versionEntryDao = new VersionEntryDao_Impl(this);
        }
        return _versionEntryDao;
      }
    }
  }

  @Override
  public LogEventDAO getGetLogEvent() {
    if (_logEventDAO != null) {
      return _logEventDAO;
    } else {
      synchronized(this) {
        if(_logEventDAO == null) {
          _logEventDAO = new LogEventDAO_Impl(this);
        }
        return _logEventDAO;
      }
    }
  }

  @Override
  public VideoLimiterDao getGetVideoLimiterDao() {
    if (_videoLimiterDao != null) {
      return _videoLimiterDao;
    } else {
      synchronized(this) {
        if(_videoLimiterDao == null) {
          _videoLimiterDao = new VideoLimiterDao_Impl(this);
        }
        return _videoLimiterDao;
      }
    }
  }

  @Override
  public CategoryToBlockDao getGetCategoryToBlockDao() {
    if (_categoryToBlockDao != null) {
      return _categoryToBlockDao;
    } else {
      synchronized(this) {
        if(_categoryToBlockDao == null) {
          _categoryToBlockDao = new CategoryToBlockDao_Impl(this);
        }
        return _categoryToBlockDao;
      }
    }
  }

  @Override
  public VideoLimiterForegroundDao getGetVideoLimiterForegroundDao() {
    if (_videoLimiterForegroundDao != null) {
      return _videoLimiterForegroundDao;
    } else {
      synchronized(this) {
        if(_videoLimiterForegroundDao == null) {
          _videoLimiterForegroundDao = new VideoLimiterForegroundDao_Impl(this);
        }
        return _videoLimiterForegroundDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as the other getters, locking on this database object.
   */
  @Override
  public LastUsageRunDao lastUsageRunDao() {
    if (_lastUsageRunDao != null) {
      return _lastUsageRunDao;
    } else {
      synchronized(this) {
        if(_lastUsageRunDao == null) {
          _lastUsageRunDao = new LastUsageRunDao_Impl(this);
        }
        return _lastUsageRunDao;
      }
    }
  }
}
