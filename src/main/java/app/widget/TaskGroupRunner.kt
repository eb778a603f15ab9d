package app.widget

import app.task.TaskGroup
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

object TaskGroupRunner {
    /** The results of the group's tasks, in list order. */
    suspend fun await(group: TaskGroup): List<Any?> = withContext(group.context) {
        if (group.parallel) group.tasks.map { async { it() } }.awaitAll() else group.tasks.map { it() }
    }
}

object WidgetContexts {
    /** Widget work reads its sources off the main thread. */
    fun current(): CoroutineContext = Dispatchers.IO
}
