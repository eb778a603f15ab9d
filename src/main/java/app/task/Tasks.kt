package app.task

import kotlin.coroutines.CoroutineContext

typealias Task = suspend () -> Any?

object Tasks {
    fun of(action: () -> Any?): Task = { action() }
}

/** Tasks run one after another in list order, or all at once when parallel; in context. */
class TaskGroup(val tasks: MutableList<Task>, val parallel: Boolean, val context: CoroutineContext)
