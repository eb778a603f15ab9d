package app.completion

import app.sync.ConditionalQueue
import app.sync.Pending
import kotlinx.coroutines.Job

/** When job ends, pending stops being current: the queue's pending becomes next, unless another took its place. */
class PendingCompletionHandler(
    val parent: ConditionalQueue, val job: Job, val next: Pending?, val pending: Pending
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (parent.pending === pending) parent.pending = next
    }
}
