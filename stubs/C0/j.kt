/* Stand-in for the camera library's minified class C0.j: a state holder: its states as a flow, and a collect call. */
package C0

import kotlinx.coroutines.flow.Flow

interface j {
    fun G(): Flow<*>

    suspend fun l(collector: Function2<Any?, Any?, Any?>): Any?
}
