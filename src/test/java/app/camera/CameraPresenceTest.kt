package app.camera

import A2.D2_2
import O.K_2
import O.O_2
import O.j0_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraPresenceTest {
    private val log = mutableListOf<String>()
    private var failFactory = false
    private var rejectRemoval = false
    private val provider = object : K_2() {
        override fun a(id: String) { log += "attach $id"; super.a(id) }
        override fun c(id: String) { log += "detach $id"; super.c(id) }
        override fun b(added: MutableSet<*>, removed: MutableSet<*>) { log += "done $added $removed" }
    }.apply {
        f = object : K_2.Factory() {
            override fun d(wanted: MutableList<*>) { log += "factory $wanted"; check(!failFactory); super.d(wanted) }
        }
        g = object : O_2() {
            override fun a(ids: MutableList<*>) { log += "repo $ids"; super.a(ids) }
        }
        i = K_2.Validator { _, removed -> log += "check $removed"; rejectRemoval }
        m += j0_2 { log += "obs $it" }
        h = Runnable { log += "refresh" }
    }
    private val wrapper = DelegatingWrapper(provider, 27)

    private fun change(vararg ids: String): List<String> {
        log.clear()
        wrapper.onCamerasChanged(ids.map { D2_2.a(it, null, null) })
        return log.toList()
    }

    @Test
    fun camerasChangeInOrderWithRollBack() {
        assertEquals(listOf("factory [0]", "repo [0]", "obs [0]", "attach 0", "done [0] []"), change("0"))
        assertEquals(listOf("check [0]", "factory [1]", "detach 0", "repo [1]", "obs [1]", "attach 1", "done [1] [0]"), change("1"))
        assertEquals(listOf("factory [1]"), change("1"))
        failFactory = true
        assertEquals(listOf("check [1]", "factory [2]"), change("2"))
        assertEquals(listOf(D2_2.a("1", null, null)), provider.k)
        failFactory = false
        // The second observer throws: the repository and the first observer get the old list back.
        provider.m += j0_2 { throw IllegalStateException() }
        assertEquals(listOf("check [1]", "factory [2]", "detach 1", "repo [2]", "obs [2]",
            "obs [1]", "repo [1]", "attach 1", "detach 2"), change("2"))
        assertEquals(listOf("1"), provider.g.ids)
        assertEquals(setOf("1"), provider.attached)
        rejectRemoval = true
        assertEquals(listOf("check [1]"), change())
        assertEquals(listOf(D2_2.a("1", null, null)), provider.k)
    }

    @Test
    fun errorsRefreshWhileActiveAndOtherKindsHandValuesOn() {
        wrapper.onFailure(IllegalStateException())
        provider.l.set(false)
        wrapper.onFailure(IllegalStateException())
        assertEquals(listOf("refresh"), log)
        assertEquals(emptyList<String>(), change("0"))
        val got = mutableListOf<Any?>()
        DelegatingWrapper(v0.a_2 { got += it }, 3).onCamerasChanged("x")
        assertEquals(listOf("x"), got)
    }
}
