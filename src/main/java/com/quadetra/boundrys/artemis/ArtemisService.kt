package com.quadetra.boundrys.artemis

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quadetra.boundrys.artemis.behavior.models.LogEventType
import com.quadetra.boundrys.artemis.behavior.models.WordCount
import com.quadetra.boundrys.artemis.behavior.models.behavior.topic.TopicSeenInterval
import com.quadetra.boundrys.artemis.behavior.violations.VideoLimiter
import com.quadetra.boundrys.artemis.database.DatabaseModule
import com.quadetra.boundrys.lib.NullContextException
import com.quadetra.boundrys.lib.overlay.data.AccessibilityEvent
import com.quadetra.boundrys.lib.overlay.data.User
import com.quadetra.boundrys.lib.overlay.repository.FileInfoRepository
import com.quadetra.boundrys.lib.overlay.repository.OverlayContentRepository
import com.quadetra.boundrys.lib.overlay.repository.UserRepository
import com.ut.quadetra.recorder.database.LogEvent

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The [ArtemisService] is a singleton class used to handle interaction with the Artemis database.
 */
class ArtemisService private constructor(private val contextRef:  WeakReference<Context>) {

    companion object {
        /**
         * Only a WeakReference to the context is held, so the caller's context can still be
         * collected; every method then checks the reference and quietly does nothing if it is
         * gone.
         */
        private var instance: ArtemisService? = null

        /**
         * The context passed here is only used the first time; later calls return the existing
         * instance and ignore their argument.
         */
        fun getInstance(context: Context): ArtemisService {
            if (instance == null) {
                instance = ArtemisService(WeakReference(context))
            }
            return instance!!
        }
    }

    init {
        // Opening the database here means construction fails with NullContextException when the
        // referent has already been collected, instead of failing later on first use.
        DatabaseModule.provideAppDatabase(contextRef.get() ?: throw NullContextException())
    }

    /**
     * These repositories are resolved once, at construction, from the same weak reference, so they
     * are not re-fetched if the context later changes.
     */
    private var overlayContentRepository: OverlayContentRepository = ArtemisExt.getInstance(contextRef).overlayContentRepository
    private var userRepository: UserRepository = ArtemisExt.getInstance(contextRef).userRepository
    private var fileInfoRepository: FileInfoRepository = ArtemisExt.getInstance(contextRef).fileInfoRepository

    /**
     * Save the Accessibility event to the database.
     *
     * @param accessibilityEvent An [AccessibilityEvent] instance to store
     */
    fun save(accessibilityEvent: AccessibilityEvent) {
        // Fire-and-forget: the write runs on a new IO scope that nobody holds, so the caller
        // cannot wait for it or see its errors, and the context is read only when the coroutine
        // runs.
        CoroutineScope(Dispatchers.IO).launch {
            contextRef.get()?.let {
                DatabaseModule.provideAppDatabase(it).getAccessibilityEventDAO.save(accessibilityEvent)
            }
        }
    }

    /**
     * Save several Accessibility events to the database.
     *
     * @param accessibilityEvents A [List] of [AccessibilityEvent] instances to store
     */
    suspend fun save(accessibilityEvents: List<AccessibilityEvent>) {
        // Returns without saving, and without signalling it, when the context has been collected;
        // the empty case is left to the DAO.
        contextRef.get()?.let { context ->
            DatabaseModule.provideAppDatabase(context).getAccessibilityEventDAO.save(accessibilityEvents)
        }
    }

    /**
     * Logs that the accessibility service was killed for an unknown reason.
     */
    fun asDisabledInterrupt() {
        try {
            // The context is read before launching, so the user id is resolved on the calling
            // thread and the coroutine keeps a strong reference to that context until it finishes.
            contextRef.get()
                ?.let {
                    val event = LogEvent(
                        event = LogEventType.AS_KILLED_UNKNOWN.toString(),
                        msg = "true",
                        userId = Artemis.getUserId(it)
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        DatabaseModule.provideAppDatabase(it).getLogEvent
                            .save(event)
                    }
                }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Deletes a Video Limiter instance from the database.
     */
    suspend fun deleteVideoLimiter(videoLimiter: VideoLimiter) {
        ArtemisExt.getInstance(contextRef).videoLimiterRepository.deleteVideoLimiterById(videoLimiter.id)
    }

    suspend fun getUser(): User? {
        return userRepository.getUser()
    }

    /**
     * Returns null when the context is gone, which callers must tell apart from an empty result
     * list.
     */
    suspend fun getWordCount(wordCounts: List<String>): List<WordCount>? {
        return contextRef.get()?.let { context ->
            DatabaseModule.provideAppDatabase(context).getWordCountDao.getWordCounts(wordCounts)
        }
    }

    /**
     * Null means the context was gone and nothing was inserted; Unit means the insert ran.
     */
    suspend fun insertWordCount(wordCounts: WordCount): Unit? {
        return contextRef.get()?.let { context ->
            DatabaseModule.provideAppDatabase(context).getWordCountDao.insert(wordCounts)
        }
    }

    /**
     * Logs whether the accessibility service is enabled.
     *
     * @param enable
     */
    fun isASEnabled(enable: Boolean) {
        try {
            contextRef.get()
                ?.let {
                    val event = LogEvent(
                        event = LogEventType.AS_ENABLED.toString(),
                        msg = enable.toString(),
                        userId = Artemis.getUserId(it)
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        DatabaseModule.provideAppDatabase(it).getLogEvent
                            .save(event)
                    }
                }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun isASToggleSwitched(isSwitched: Boolean) {
        try {
            contextRef.get()
                ?.let {
                    val event = LogEvent(
                        event = LogEventType.AS_TOGGLE_SWITCHED.toString(),
                        msg = isSwitched.toString(),
                        userId = Artemis.getUserId(it)
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        DatabaseModule.provideAppDatabase(it).getLogEvent
                            .save(event)
                    }
                }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Logs the local topic count.
     *
     * @param encounterCount
     */
    fun localTopicCount(encounterCount: Int) {
        try {
            contextRef.get()
                ?.let {
                    val event = LogEvent(
                        event = LogEventType.TOPIC_LOCAL_COUNT.toString(),
                        msg = encounterCount.toString(),
                        userId = Artemis.getUserId(it)
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        DatabaseModule.provideAppDatabase(it).getLogEvent
                            .save(event)
                    }
                }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Null when the context has been collected, not zero.
     */
    suspend fun logCount(): Int? {
        return contextRef.get()
            ?.let { DatabaseModule.provideAppDatabase(it).getLogEvent.logCount()  }

    }

    /**
     * Logs a [LogEvent]
     *
     * @param event: The [LogEventType] of event to be logged
     * @param msg: Message string
     * @param user: Id of the user the event belongs to
     */
    fun logEvent(event: LogEventType, msg: String, user: String) {
        try {
            // Unlike the other logging methods, the user id comes from the caller and the context
            // is checked only inside the coroutine, so this event is built even when no context is
            // left.
            val logEventInstance = LogEvent(
                event = event.toString(),
                msg = msg,
                userId = user
            )
            CoroutineScope(Dispatchers.IO).launch {
                contextRef.get()?.let {
                    DatabaseModule.provideAppDatabase(it).getLogEvent.save(logEventInstance)
                }
            }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Save instances of [TopicSeenInterval] to the database.
     *
     * @param topicSeenInterval Topic intervals to store.
     */
    fun saveTopicsSeen(topicSeenInterval: List<TopicSeenInterval>): Job {
        // The returned Job lets a caller join or cancel the save; it still completes normally
        // without saving if the context is gone.
        return CoroutineScope(Dispatchers.IO).launch {
            contextRef.get()?.let {
                DatabaseModule.provideAppDatabase(it).getTopicSeenDAO.saveAll(topicSeenInterval)
            }
        }
    }

    /**
     * Save an instance of [VideoLimiter] to the repository.
     */
    suspend fun saveVideoLimiter(videoLimiter: VideoLimiter) {
        ArtemisExt.getInstance(contextRef).videoLimiterRepository.insertVideoLimiter(videoLimiter)
    }

    /**
     * Search the accessibility events for the provided search string.
     */
    suspend fun searchASEvent(search: String): List<AccessibilityEvent>? {
        return contextRef.get()?.let { context ->
            DatabaseModule.provideAppDatabase(context).getAccessibilityEventDAO.search(search)
        }

    }

    /**
     * Counts the stored topics seen.
     */
    suspend fun topicCount(): Int {
        return ArtemisExt.getInstance(contextRef).topicSeenRepository.count()
    }

    /**
     * Update the stored [VideoLimiter] instances.
     */
    suspend fun updateVideoLimiters(videoLimiters: List<VideoLimiter>) {
        ArtemisExt.getInstance(contextRef).videoLimiterRepository.updateVideoLimiters(videoLimiters)
    }

    /**
     * Update the stored word counts.
     */
    suspend fun updateWordCount(wordCounts: List<WordCount>): Unit? {
        return contextRef.get()?.let { context ->
            DatabaseModule.provideAppDatabase(context).getWordCountDao.update(wordCounts)
        }
    }

    fun uploadTopicCount(encounterCount: Int) {
        try {
            contextRef.get()
                ?.let {
                    val event = LogEvent(
                        event = LogEventType.TOPIC_UPLOADED_COUNT.toString(),
                        msg = encounterCount.toString(),
                        userId = Artemis.getUserId(it)
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        DatabaseModule.provideAppDatabase(it).getLogEvent.save(event)
                    }
                }

        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

}
