/*
 * Two small helpers: awaitValue suspends a coroutine until a LiveData emits, using a forever
 * observer that detaches itself on the first value or on cancellation, and safeValueOf looks up an
 * enum constant by name, giving null when none matches.
 */
package phosphorus.appusage

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until the live data emits a value.
 */
suspend fun <T> LiveData<T>.awaitValue(): T =
    suspendCancellableCoroutine { continuation ->
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                // The observer is removed before resuming, so only the first emission resumes the
                // continuation.
                removeObserver(this)
                continuation.resume(value)
            }
        }
        observeForever(observer)
        continuation.invokeOnCancellation {
            removeObserver(observer)
        }
    }

/** Finds an enum constant by name. */
fun <T : Enum<T>> safeValueOf(enumClass: Class<T>, name: String): T? = try {
    enumClass.enumConstants.find { it.name == name }
} catch (e: IllegalArgumentException) {
    null
}
