package app.sync

import kotlinx.coroutines.sync.withLock

class QueueDrainer(private val parent: ConditionalQueue) {
    // Discards every queued entry while holding the lock.
    suspend fun run() {
        // Enqueues that take this mutex wait, so none lands mid-drain.
        parent.mutex.withLock {
            while (parent.queue.isNotEmpty()) {
                parent.queue.poll()
            }
        }
    }
}
