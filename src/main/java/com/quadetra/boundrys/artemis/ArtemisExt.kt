package com.quadetra.boundrys.artemis

import android.content.Context
import com.quadetra.boundrys.artemis.database.DatabaseModule
import com.quadetra.boundrys.artemis.repository.CategoryToBlockRepository
import com.quadetra.boundrys.artemis.repository.TopicSeenRepository
import com.quadetra.boundrys.artemis.repository.VideoLimiterForegroundRepository
import com.quadetra.boundrys.artemis.repository.VideoLimiterRepository
import com.quadetra.boundrys.lib.NullContextException
import com.quadetra.boundrys.lib.overlay.repository.FileInfoRepository
import com.quadetra.boundrys.lib.overlay.repository.OverlayContentRepository
import com.quadetra.boundrys.lib.overlay.repository.UserRepository
import java.lang.ref.WeakReference

/**
 * The repositories over the Artemis database, one set per process.
 */
class ArtemisExt private constructor(context: Context) {
    /**
     * Every repository below shares this one database, opened with the first caller's context.
     */
    private val database = DatabaseModule.provideAppDatabase(context)

    val overlayContentRepository = OverlayContentRepository(database.getOverlayContentDao)
    val userRepository = UserRepository(database.getUserDao)
    val fileInfoRepository = FileInfoRepository(database.getFileInfoDao)
    val videoLimiterRepository = VideoLimiterRepository(database.getVideoLimiterDao)
    val videoLimiterForegroundRepository = VideoLimiterForegroundRepository(database.getVideoLimiterForegroundDao)
    val categoryToBlockRepository = CategoryToBlockRepository(database.getCategoryToBlockDao)
    val topicSeenRepository = TopicSeenRepository(database.getTopicSeenDAO)

    companion object {
        // Volatile plus the second null check inside synchronized stops two threads from each
        // building an instance.
        @Volatile
        private var instance: ArtemisExt? = null

        /** The first call's context opens the database; it must not have been collected. */
        fun getInstance(contextRef: WeakReference<out Context?>): ArtemisExt = instance ?: synchronized(this) {
            // Once the instance exists, later calls ignore their context, even one that has been
            // collected.
            instance ?: ArtemisExt(contextRef.get() ?: throw NullContextException()).also { instance = it }
        }
    }
}
