package app.sync

import java.util.LinkedList
import java.util.Queue
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** A pending operation; awaitReady reports whether it ended ready. */
fun interface Pending {
    suspend fun awaitReady(): Boolean
}

/** A queue (null entries allowed) guarded by mutex, with the pending operation that is current. */
class ConditionalQueue(private val scope: CoroutineScope) {
    @Volatile
    var pending: Pending? = null
    val mutex = Mutex()
    val queue: Queue<Any?> = LinkedList()

    /** Runs the pending operation in scope (in context when one is given). */
    fun startPending(context: CoroutineContext?, pending: Pending): Job =
        scope.launch(context ?: EmptyCoroutineContext) { pending.awaitReady() }
}
