/*
 * Drives the sync queue classes inside runBlocking, so started work shares the test's single
 * thread. ConditionalEnqueue adds to the queue only when no other pending is current; otherwise it
 * starts that pending. QueueDrainer and the enqueue both wait on the queue's mutex.
 * GuardedQueueDrainer empties the queue only once the current pending reports ready.
 * BatchCollector runs its sources one after another and returns their results in order.
 */
package app.sync

import app.source.Source
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Enqueue asks WidgetLog, which reads Build.VERSION
@RunWith(RobolectricTestRunner::class)
class SyncQueueTest {
    @Test
    fun enqueueAddsOnlyWhenNoOtherPendingAndWaitsForTheMutex() = runBlocking {
        val q = ConditionalQueue(this)
        val p = Pending { true }
        // With no pending set, null is added. The second run adds again because the pending is the
        // same one being enqueued.
        ConditionalEnqueue(q, p).run()
        q.pending = p
        ConditionalEnqueue(q, p).run()
        assertEquals(listOf(null, null), q.queue.toList())
        // Another pending is current: it is started, the queue is left alone, and once it
        // ends it is no longer current.
        ConditionalEnqueue(q, Pending { false }).run()
        assertEquals(2, q.queue.size)
        // The started pending clears itself when it finishes; the timeout stops the loop from
        // spinning forever.
        withTimeout(5000) { while (q.pending != null) yield() }

        // While the test holds the mutex, both coroutines suspend at the lock, so the yield leaves
        // the queue at 2. kotlinx Mutex resumes waiters in request order, so the add runs before
        // the drain and the queue ends empty.
        q.mutex.lock()
        val add = launch { ConditionalEnqueue(q, null).run() }
        val drain = launch { QueueDrainer(q).run() }
        yield()
        assertEquals(2, q.queue.size)
        q.mutex.unlock()
        add.join()
        drain.join()
        assertEquals(0, q.queue.size)
    }

    @Test
    fun guardedDrainEmptiesOnlyWhenPendingIsReady() = runBlocking {
        val q = ConditionalQueue(this)
        q.queue.add(1)
        // With no pending, the guarded drain leaves the queue alone, and the same happens when the
        // pending answers false.
        GuardedQueueDrainer(q).run()
        q.pending = Pending { false }
        GuardedQueueDrainer(q).run()
        assertEquals(1, q.queue.size)
        q.pending = Pending { true }
        GuardedQueueDrainer(q).run()
        assertNull(q.queue.peek())
    }

    @Test
    fun batchRunsEachSourceInOrder() = runBlocking {
        val seen = mutableListOf<Int>()
        // Each source records n when invoked and returns n * 10. The order of seen therefore shows
        // the sources ran as listed, giving 30, 10, 20.
        val sources = listOf(3, 1, 2).map { n -> Source { { seen += n; n * 10 } } }
        assertEquals(listOf(30, 10, 20), BatchCollector(sources).run())
        assertEquals(listOf(3, 1, 2), seen)
    }
}
