/*
 * Appends a null entry to the parent's queue unless a pending operation other than the guard is
 * current, in which case that operation is started instead.
 */
package app.sync

import app.completion.PendingCompletionHandler
import app.widget.WidgetLog
import kotlinx.coroutines.sync.withLock

class ConditionalEnqueue(private val parent: ConditionalQueue, private val guard: Pending?) {
    suspend fun run() {
        val pending = parent.pending
        // A different pending operation is current: start it and leave the queue alone.
        if (pending != null && guard != pending) {
            val job = parent.startPending(null, pending)
            job.invokeOnCompletion(PendingCompletionHandler(parent, job, null, pending))
            return
        }

        // Holding the mutex keeps this add from interleaving with the drainers' polling loops.
        parent.mutex.withLock {
            parent.queue.add(null)
        }
        WidgetLog.isInfoLoggable()
    }
}
