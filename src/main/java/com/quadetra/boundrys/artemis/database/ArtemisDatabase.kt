package com.quadetra.boundrys.artemis.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock
import com.quadetra.boundrys.artemis.behavior.models.VersionEntry
import com.quadetra.boundrys.artemis.behavior.models.WordCount
import com.quadetra.boundrys.artemis.behavior.models.behavior.scroll.ScrollEventSegment
import com.quadetra.boundrys.artemis.behavior.models.behavior.topic.TopicSeenInterval
import com.quadetra.boundrys.artemis.behavior.models.doa.CategoryToBlockDao
import com.quadetra.boundrys.artemis.behavior.models.doa.LastUsageRunDao
import com.quadetra.boundrys.artemis.behavior.models.doa.LogEventDAO
import com.quadetra.boundrys.artemis.behavior.models.doa.ScrollEventlDAO
import com.quadetra.boundrys.artemis.behavior.models.doa.TopicSeenDAO
import com.quadetra.boundrys.artemis.behavior.models.doa.VersionEntryDao
import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterDao
import com.quadetra.boundrys.artemis.behavior.models.doa.VideoLimiterForegroundDao
import com.quadetra.boundrys.artemis.behavior.models.doa.WordCountDao
import com.quadetra.boundrys.artemis.behavior.violations.LastUsageRun
import com.quadetra.boundrys.artemis.behavior.violations.PlatformPolicy
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiterForeground
import com.quadetra.boundrys.lib.overlay.dao.AccessibilityEventDAO
import com.quadetra.boundrys.lib.overlay.dao.FileInfoDao
import com.quadetra.boundrys.lib.overlay.dao.OverlayContentDao
import com.quadetra.boundrys.lib.overlay.dao.UserDAO
import com.quadetra.boundrys.lib.overlay.data.AccessibilityEvent
import com.quadetra.boundrys.lib.overlay.data.AccessibilityEventFts
import com.quadetra.boundrys.lib.overlay.data.FileInfoEntity
import com.quadetra.boundrys.lib.overlay.data.OverlayContent
import com.quadetra.boundrys.lib.overlay.data.User
import com.ut.quadetra.recorder.database.LogEvent

/**
 * Adding or changing an entity here needs a version bump and a migration; a version without one
 * falls back to wiping all stored rows.
 */
@Database(
    entities = [AccessibilityEvent::class, AccessibilityEventFts::class, ScrollEventSegment::class, TopicSeenInterval::class, User::class, OverlayContent::class, FileInfoEntity::class, WordCount::class, VersionEntry::class, LogEvent::class, VideoLimiter::class, PlatformPolicy::class, CategoryToBlock::class, VideoLimiterForeground::class, LastUsageRun::class],
    version = 25,
    exportSchema = false
)
/**
 * Every DAO here is shared by the one instance that getInstance hands out.
 */
abstract class ArtemisDatabase : RoomDatabase() {
    abstract val getAccessibilityEventDAO: AccessibilityEventDAO
    abstract val getScrollEventlDAO: ScrollEventlDAO
    abstract val getTopicSeenDAO: TopicSeenDAO
    abstract val getUserDao: UserDAO
    abstract val getOverlayContentDao: OverlayContentDao
    abstract val getFileInfoDao: FileInfoDao
    abstract val getWordCountDao: WordCountDao
    abstract val getVersionEntryDao: VersionEntryDao
    abstract val getLogEvent: LogEventDAO
    abstract val getVideoLimiterDao: VideoLimiterDao
    abstract val getVideoLimiterForegroundDao: VideoLimiterForegroundDao

    abstract val getCategoryToBlockDao: CategoryToBlockDao

    /**
     * This DAO is exposed as a function while the others are properties, and Room accepts both
     * forms.
     */
    abstract fun lastUsageRunDao(): LastUsageRunDao

    companion object {

        /**
         * The value of a volatile variable will never be cached, and all writes and
         * reads will be done to and from the main memory.
         *
         * [Volatile] doesn't just ensure the visibility of instance in multiple threads. It also
         * prevents processor reordering (or memory barriers), which ensure that the intance variable
         * is the most up to date one right when writing.
         */
        @Volatile
        private var INSTANCE: ArtemisDatabase? = null

        /**
         * Every call locks, so callers on any thread wait briefly even after the instance exists.
         */
        fun getInstance(context: Context): ArtemisDatabase {
            // synchronized guarantees only one thread can run the code at a time
            synchronized(this) {
                // The instance is read again inside the lock so two threads racing on first use
                // still build only one database.
                var instance = INSTANCE

                // Only the first call's context is used, and later contexts are ignored.
                if (instance == null) {
                    // Always pass in the application context rather than an Activity or Fragment
                    // as Room keeps the database around for the lifetime of the application.
                    // Using an Activity or Fragments would leak that context.
                    instance =
                        Room.databaseBuilder(context.applicationContext, ArtemisDatabase::class.java, "Artemis")
                            .addMigrations(MIGRATION_23_24, MIGRATION_24_25)
                            .fallbackToDestructiveMigration()
                            .build()
                    // The instance is published before the lock is released, so the volatile write
                    // is seen by later readers.
                    INSTANCE = instance
                }
                // The result is never null here because the branch above fills it on the first
                // call.
                return instance
            }
        }
    }
}
