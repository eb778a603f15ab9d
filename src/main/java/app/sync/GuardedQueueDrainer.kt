/*
 * Empties the parent's queue under its mutex, but only when a pending operation exists and its
 * awaitReady returns true.
 */
package app.sync

import kotlinx.coroutines.sync.withLock

class GuardedQueueDrainer(private val parent: ConditionalQueue) {
    suspend fun run() {
        val pending = parent.pending ?: return
        if (pending.awaitReady()) {
            parent.mutex.withLock {
                while (parent.queue.isNotEmpty()) {
                    parent.queue.poll()
                }
            }
        }
    }
}
