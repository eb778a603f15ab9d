/*
 * Builds one task per source's action, groups them under the current widget context, and suspends
 * until the whole group is awaited.
 */
package app.sync

import app.source.Source
import app.task.TaskGroup
import app.task.Tasks
import app.widget.TaskGroupRunner
import app.widget.WidgetContexts

class BatchCollector(private val sources: List<Source>) {
    suspend fun run(): Any? = TaskGroupRunner.await(TaskGroup(
        sources.map { Tasks.of(it.action()) }.toMutableList(), false, WidgetContexts.current()
    ))
}
