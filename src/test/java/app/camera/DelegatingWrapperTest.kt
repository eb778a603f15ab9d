/*
 * Tests DelegatingWrapper, which wraps many kinds of delegate and passes calls through to them,
 * under Robolectric. The provider object is built from anonymous overrides. Each hook appends one
 * string to the shared log, and change() returns the entries from a single onCamerasChanged call,
 * so every camera assertion checks the exact order of calls. Mutable flags make chosen hooks throw
 * or refuse. This lets the first test follow how a failed update restores the stored list. The
 * other tests check state precedence, the feature-group search, listener removal, setting a
 * delegate only once, per-kind callbacks, equality, and pass-through of reader, plane, text-view
 * and HTML-error calls.
 */
package app.camera

import C0.c0_2
import C0.e0_2
import C0.e_2
import C0.n0_2
import I.f0_2
import android.graphics.Rect
import android.media.Image
import android.util.Size
import android.widget.TextView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelegatingWrapperTest {
    /**
     * Counts close() calls on Image0 and on the I.S_2 resource. JUnit runs each test method on a
     * fresh instance, so the count starts at zero in every test.
     */
    private var closed = 0
    private val log = mutableListOf<String>()
    /**
     * These three flags make the factory hook throw, make the validator refuse the removal, and
     * make the done hook throw. Each flag is cleared again before a step that needs normal
     * behaviour.
     */
    private var failFactory = false
    private var rejectRemoval = false
    private var failDone = false
    /**
     * Each override logs its arguments before its check runs, so a hook that throws still leaves
     * its entry in the log.
     */
    private val provider = object : O.K_2() {
        override fun a(id: String) { log += "attach $id" }
        override fun c(id: String) { log += "detach $id" }
        override fun b(added: MutableSet<*>, removed: MutableSet<*>) { log += "done $added $removed"; check(!failDone) }
    }.apply {
        // Logs the wanted list first. check then throws IllegalStateException while failFactory is
        // set, so super.d is not reached.
        f = object : O.K_2.Factory() {
            override fun d(wanted: MutableList<*>) { log += "factory $wanted"; check(!failFactory); super.d(wanted) }
        }
        g = object : O.O_2() {
            override fun a(ids: MutableList<*>) { log += "repo $ids"; super.a(ids) }
        }
        // Logs the removed set and answers with rejectRemoval.
        i = O.K_2.Validator { _, removed -> log += "check $removed"; rejectRemoval }
        // Starts with a single logging observer. The rollback step appends a throwing one and
        // removes it again afterwards.
        m += O.j0_2 { log += "obs $it" }
        h = Runnable { log += "refresh" }
    }
    private val wrapper = DelegatingWrapper(provider, 27)

    /**
     * Builds one A2.D2_2 per id with null for the other arguments, so change() with no ids sends
     * an empty list. The log is cleared first and then copied, so a later clear cannot alter the
     * returned list.
     */
    private fun change(vararg ids: String): List<String> {
        log.clear()
        wrapper.onCamerasChanged(ids.map { A2.D2_2.a(it, null, null) })
        return log.toList()
    }

    @Test
    fun camerasChangeInOrderWithRollBack() {
        // First update, with nothing stored yet, so there is no check or detach. Factory,
        // repository and observer each see [0], then 0 is attached, and done reports added [0] and
        // removed [].
        assertEquals(listOf("factory [0]", "repo [0]", "obs [0]", "attach 0", "done [0] []"), change("0"))
        // Moving from 0 to 1 asks the validator about removing [0] before the factory runs. It
        // also detaches 0 before the repository stores [1].
        assertEquals(listOf("check [0]", "factory [1]", "detach 0", "repo [1]", "obs [1]", "attach 1", "done [1] [0]"), change("1"))
        // Repeating the stored ids stops the update straight after the factory call.
        assertEquals(listOf("factory [1]"), change("1"))
        failFactory = true
        // With the factory throwing, the update ends after it, and the list in k is still the
        // single entry for 1.
        assertEquals(listOf("check [1]", "factory [2]"), change("2"))
        assertEquals(listOf(A2.D2_2.a("1", null, null)), provider.k)
        failFactory = false
        // The second observer throws: the repository and the first observer get the old list back.
        provider.m += O.j0_2 { throw IllegalStateException() }
        // The restore runs in reverse: after the throwing observer, obs [1] and repo [1] come
        // back, 1 is attached again and 2 is detached. done is never logged.
        assertEquals(listOf("check [1]", "factory [2]", "detach 1", "repo [2]", "obs [2]",
            "obs [1]", "repo [1]", "attach 1", "detach 2"), change("2"))
        // A failure after the list is stored puts the old list back, so the same update comes again.
        provider.m.removeAt(1)
        failDone = true
        // This log is not checked. Only k matters here, and it must hold [1] again after done
        // throws.
        change("2")
        assertEquals(listOf(A2.D2_2.a("1", null, null)), provider.k)
        failDone = false
        // With done working again, the same update runs in full, so the failed attempt left
        // nothing behind.
        assertEquals(listOf("check [1]", "factory [2]", "detach 1", "repo [2]", "obs [2]", "attach 2", "done [2] [1]"), change("2"))
        rejectRemoval = true
        // An empty list with rejectRemoval set ends at the check, so nothing is detached and done
        // is not called.
        assertEquals(listOf("check [2]"), change())
        // Errors trigger a refresh only while the provider is active.
        log.clear()
        wrapper.onFailure(IllegalStateException())
        // Once l is false, the second onFailure adds nothing, so refresh appears only once.
        provider.l.set(false)
        wrapper.onFailure(IllegalStateException())
        assertEquals(listOf("refresh"), log)
        // While l is false, a camera change does not reach any hook.
        assertTrue(change("0").isEmpty())
        val got = mutableListOf<Any?>()
        // For a v0.a_2 delegate, the argument, here a plain string, reaches the lambda unchanged.
        DelegatingWrapper(v0.a_2 { got += it }, 3).onCamerasChanged("x")
        assertEquals(listOf("x"), got)
    }

    /**
     * An 8x6 image whose j() gives 77. It is an inner class so that close() can increment the
     * test's closed count.
     */
    private inner class Image0 : f0_2 {
        override fun getWidth() = 8
        override fun getHeight() = 6
        override fun j() = I.Z_2 { 77L }
        override fun close() { closed++ }
    }

    /**
     * Builds a string from the A and close calls in the order they happen. It keeps the listener
     * handed to k, so the test can fire it by hand; the executor is ignored.
     */
    private class Reader(val image: f0_2) : H2.s_2 {
        var listener: O.h0_2? = null
        var calls = ""
        override fun A() { calls += "A" }
        override fun C() = 4
        override fun F() = image
        override fun acquireLatestImage() = image
        override fun close() { calls += "close" }
        override fun getHeight() = 3
        override fun getSurface() = null
        override fun getWidth() = 2
        override fun k(listener: O.h0_2, executor: Executor) { this.listener = listener }
        override fun t() = 35
    }

    @Test
    fun stateMovesByPrecedenceAndCreationSwapsOnce() {
        val w = DelegatingWrapper(5)
        assertSame(n0_2.b, w.getState())
        // After the initial or an e0_2 state any state follows, after e_2 only a higher one, c0_2 stays.
        val order = listOf(e_2(2), e_2(1), e0_2(5), e_2(1), c0_2(9), e_2(10))
        // Trace: e_2(2) is taken from the start state, e_2(1) is refused as lower, and e0_2(5) is
        // taken. e_2(1) is then taken because it follows an e0_2 state, c0_2(9) is taken, and
        // e_2(10) is refused because c0_2 stays.
        val states = order.map { w.setState(it); w.getState() }
        assertEquals(listOf(order[0], order[0], order[2], order[3], order[4], order[4]), states)

        // Calling markCreated twice leaves the delegate's a at CREATED, so the second call changes
        // nothing.
        val created = DelegatingWrapper(C.b2_2()).apply { markCreated(); markCreated() }
        assertEquals(C.d2.CREATED, (created.delegate as s4.d_2).a)
        assertThrows(NullPointerException::class.java) { DelegatingWrapper(A2.T4.c(C.d2.CREATING), 3).markCreated() }
    }

    @Test
    fun featureGroupsAndRequiredUseCases() {
        val a = J.a_2(L.b_2.FPS_RANGE)
        val b = J.a_2(L.b_2.IMAGE_FORMAT)
        val tried = mutableListOf<List<Any>>()
        var supported: (List<Any>) -> Boolean = { false }
        // Records every feature list it is asked about and answers with supported. Every single
        // feature passes b.
        val camera = object : O.C_2 {
            override fun a(config: I.i0_2, group: K.c_2): Boolean { tried += group.a; return supported(group.a) }
            override fun b(feature: J.a_2) = true
        }
        val w = DelegatingWrapper(camera, 0)
        fun resolve(vararg f: J.a_2) = w.resolveFeatureGroups(I.i0_2(), arrayListOf(*f), 0, emptyList<Any>())
        assertSame(M.c_2.a, resolve(a, b))
        // When nothing is supported, the result is M.c_2.a, and the groups are tried from largest
        // to empty: [a, b], [a], [b], then [].
        assertEquals(listOf(listOf(a, b), listOf(a), listOf(b), listOf()), tried)
        supported = { it.size < 2 }
        // With groups of fewer than two features passing, [a, b] fails and [a] is the first to
        // pass. It comes back inside an M.b_2.
        assertEquals(listOf(a), (resolve(a, b) as M.b_2).a.a)
        // Two features of one type never reach the camera.
        tried.clear()
        supported = { true }
        // Of the two FPS_RANGE features only the first, a, is kept, so [a] is the only group
        // tried.
        assertEquals(listOf(a), (resolve(a, J.a_2(L.b_2.FPS_RANGE)) as M.b_2).a.a)
        assertEquals(listOf(listOf(a)), tried)

        // Yields the text naming the use cases the feature needs. It is null when one of the given
        // use cases satisfies the feature.
        fun need(f: J.a_2, vararg u: I.I0_2) = DelegatingWrapper.checkRequiredUseCases(f, u.toList())?.a
        assertEquals("PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS", need(a, I.X_2()))
        assertNull(need(a, I.L_2()))
        assertEquals("IMAGE_CAPTURE", need(b, I.o0_2()))
        assertEquals("PREVIEW or VIDEO_CAPTURE", need(J.a_2(L.b_2.DYNAMIC_RANGE), I.L_2()))
        assertEquals("VIDEO_CAPTURE", need(L.f_2(Q.b_2.ON), I.o0_2()))
        // A use case built with VIDEO_CAPTURE satisfies the ON feature that I.o0_2 did not.
        assertNull(need(L.f_2(Q.b_2.ON), object : I.I0_2(K.g_2.VIDEO_CAPTURE) {}))
        // With no use cases given, RECORDING_QUALITY still asks for VIDEO_CAPTURE, while the OFF
        // feature asks for nothing.
        assertEquals("VIDEO_CAPTURE", need(J.a_2(L.b_2.RECORDING_QUALITY)))
        assertNull(need(L.f_2(Q.b_2.OFF)))
    }

    @Test
    fun listenersProvidersAndCallbacksPerKind() {
        val holder = F.y_2()
        val gone = C.k0_2()
        val kept = C.k0_2().apply { b = true }
        holder.c.addAll(listOf(gone, kept))
        // removeListener drops only the listener whose b is false. kept has b set, so it stays in
        // c.
        DelegatingWrapper(holder, 0).apply { removeListener(gone); removeListener(kept) }
        assertEquals(listOf<Any>(kept), holder.c)

        // A wrapper with no delegate yet. get() throws IllegalStateException until setDelegate
        // supplies one, and a second setDelegate throws as well.
        val lazy = DelegatingWrapper(0, false)
        assertThrows(IllegalStateException::class.java) { lazy.get() }
        DelegatingWrapper.setDelegate(lazy, I3.b_2 { "made" })
        assertEquals("made", lazy.get())
        assertThrows(IllegalStateException::class.java) { DelegatingWrapper.setDelegate(lazy, I3.b_2 { "again" }) }

        var runs = 0
        DelegatingWrapper(H2.o_2(), DelegatingWrapper(H2.l_2 { runs++ }, 0)).e(null)
        DelegatingWrapper(Y.g_2 { runs += 10 }, 0).apply { e(null); y(Exception()) }
        val resource = I.S_2 { closed++ }
        DelegatingWrapper(resource, 18).apply { e(null); assertEquals(0, closed); y(Exception()) }
        DelegatingWrapper(Image0(), 17).y(Exception())
        // runs adds 1 for the H2.l_2 callback and 10 for Y.g_2, so 11 means each ran once, even
        // though e and y were both called on the Y.g_2 wrapper.
        assertEquals(11, runs)
        // closed is 2 because the resource closes on y but not on e, and the image closes on y.
        assertEquals(2, closed)

        val rect = Rect(0, 0, 4, 3)
        val info = I.g_2(Size(4, 3), rect, 90)
        val w = DelegatingWrapper(Size(4, 3), rect, 90)
        // Equality, hashCode and toString follow size, rect and rotation, and they match an I.g_2
        // built from the same values.
        assertTrue(w.equals(w) && w in hashSetOf(DelegatingWrapper(Size(4, 3), rect, 90)))
        assertFalse(w.equals(DelegatingWrapper(Size(4, 3), rect, 0)))
        assertEquals(info.hashCode(), w.hashCode())
        assertEquals(info.toString(), w.toString())
    }

    @Test
    fun imageReaderAndPlaneCallsGoToTheDelegate() {
        // A null image gives back null rather than a wrapper.
        assertNull(DelegatingWrapper.wrapImageProxy(null))
        val reader = Reader(Image0())
        val w = DelegatingWrapper(reader, 0)
        val image = w.acquireLatestImage()!!
        // The returned image is a wrapper, yet its size, its j() value and its close all reach
        // Image0.
        assertEquals(listOf(8, 6), listOf(image.width, image.height))
        assertEquals(77L, image.j().c())
        image.close()
        assertEquals(1, closed)
        assertEquals(listOf(2, 3, 4, 35), listOf(w.width, w.height, w.C(), w.t()))
        assertEquals(8, w.F()!!.width)
        var told: O.i0_2? = null
        // Runnable::run runs the callback inline on the calling thread. When the reader fires its
        // stored listener, the callback receives the wrapper w rather than the inner reader.
        w.k({ told = it }, Runnable::run)
        reader.listener!!.d(reader)
        assertSame(w, told)
        w.A()
        w.close()
        // A and close each reach the reader once, in call order.
        assertEquals("Aclose", reader.calls)

        val buffer = ByteBuffer.allocate(4)
        val plane = DelegatingWrapper(object : Image.Plane() {
            override fun getRowStride() = 16
            override fun getPixelStride() = 2
            override fun getBuffer() = buffer
        }, 0)
        // r, s and v give the plane's row stride, its pixel stride and its buffer itself.
        assertEquals(listOf(16, 2), listOf(plane.r(), plane.s()))
        assertSame(buffer, plane.v())
    }

    @Test
    fun textViewKindsAndHtmlErrors() {
        val context = RuntimeEnvironment.getApplication()
        val edit = n.l_2(context)
        // Wrapping an n.l_2 gives an A1.e_2 helper that holds the edit text. Appending text must
        // raise S.b, so the helper sees edits.
        val helper = DelegatingWrapper(edit).delegate as A1.e_2
        assertSame(edit, helper.R_3)
        val edits = helper.S.b
        edit.append("x")
        assertTrue(helper.S.b > edits)
        assertNotNull(J0.a_2.b)
        // J0.a_2.c must resolve to the framework's nested DynamicLayout ChangeWatcher class.
        assertEquals("android.text.DynamicLayout\$ChangeWatcher", J0.a_2.c.name)
        val view = TextView(context)
        assertSame(view, (DelegatingWrapper(view).delegate as J0.g_2).a)

        var sent: Any? = null
        // A messenger that only records the last message, so the call produced by onHtmlError can
        // be checked directly.
        val channel = MethodChannel(object : BinaryMessenger {
            override fun send(channel: String, message: Any?, callback: BinaryMessenger.BinaryReply?) { sent = message }
            override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {}
        }, "printing")
        DelegatingWrapper(D4.g_2(D4.g_2.Job(D4.g_2.Plugin(channel), 7)), 0).onHtmlError("bad page")
        val call = sent as MethodCall
        assertEquals("onHtmlError", call.method)
        // The error goes out as onHtmlError with the message and the job number 7 taken from the
        // D4.g_2.Job.
        assertEquals(mapOf("error" to "bad page", "job" to 7), call.arguments)
    }
}
