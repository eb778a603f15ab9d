/*
 * Wraps one untyped delegate object and carries an integer kind; each constructor picks the kind
 * and builds or stores the delegate. Interface methods forward by casting the delegate to the type
 * that method expects. A few methods (e, y, equals, hashCode, toString, onFailure,
 * onCamerasChanged) first branch on kind. A caller must use only the methods that match the
 * delegate it built with, or a ClassCastException follows. The companion adds stateless helpers
 * for wrapping images and checking feature requirements, plus a set-once setter for the delegate.
 */
package app.camera

import A2.D2_2
import A2.F2_2
import A2.Q2_2
import A2.T4
import A2.U3_2
import A2.b3_2

import C.b2_2
import C.d2
import C.k0_2

import C0.d_2
import C0.j
import C0.m0_2
import C0.n0_2

import F.y_2

import H2.h_2
import H2.l_2
import H2.s_2

import I.I0_2
import I.L_2
import I.S_2
import I.X_2
import I.e0_2
import I.f0_2
import I.o0_2
import I.r

import K.g_2

import L.f_2

import M.e_2

import O.C_2
import O.K_2
import O.O_2
import O.P0_2
import O.V_2
import O.h0_2
import O.i0_2
import O.j0_2
import O.x0_2

import android.graphics.Rect
import android.media.Image
import android.util.Size
import android.view.Surface
import android.widget.TextView

import androidx.lifecycle.F_2

import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One class serves many unrelated interfaces; the kind chosen at construction decides which of
 * them can be called without a cast failure.
 */
class DelegatingWrapper : x0_2, d_2, j, h_2, e0_2, T.c_2, I3.b_2, i0_2 {

    // Selects which behaviour of the delegate this instance provides.
    @JvmField
    val kind: Int

    /**
     * Null after the (kind, flag) constructor; setDelegate fills it once and get() throws until
     * then.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Leaves delegate null so setDelegate can later install a provider.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 14 stores the other wrapper itself, and e() later reads that inner wrapper's delegate;
     * the requireNonNull check runs after both fields are set, so a null owner still throws
     * NullPointerException.
     */
    constructor(owner: H2.o_2?, wrapper: DelegatingWrapper?) {
        kind = 14
        delegate = wrapper
        Objects.requireNonNull(owner)
    }

    /**
     * Kinds not listed, including 0, get a fresh mutable HashSet; kind 2 gets an immutable empty
     * set and kind 4 a counter starting at 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> delegate = emptySet<Any?>()
            4 -> delegate = AtomicInteger(0)
            // n0_2.b is one of the two values that setState always replaces.
            5 -> delegate = MutableStateFlow<Any?>(n0_2.b)
            10 -> delegate = C4.d_2()
            28 -> {
                delegate = F_2()
                HashMap<Any?, Any?>()
            }
            else -> delegate = HashSet<Any?>()
        }
    }

    /**
     * Kind 1; u() hands this config back.
     */
    constructor(config: V_2) {
        kind = 1
        delegate = config
    }

    constructor(initial: Boolean) {
        kind = 12
        delegate = AtomicBoolean(initial)
    }

    /**
     * Kind 19 gives the wrapper value semantics through the I.g_2 it builds.
     */
    constructor(size: Size, rect: Rect, rotation: Int) {
        kind = 19
        delegate = I.g_2(size, rect, rotation)
    }

    constructor(concurrentSequencer: b2_2) {
        kind = 3
        delegate = T4.c(d2.PENDING)
    }

    constructor(view: TextView) {
        kind = 23
        delegate = J0.g_2(view)
    }

    /**
     * Kind 22 attaches a watcher to the field, installs one editable factory shared by every such
     * field, and keeps both in a helper object.
     */
    constructor(editText: n.l_2) {
        kind = 22
        val helper = A1.e_2()
        helper.R_3 = editText
        val watcher = J0.i_2(editText)
        helper.S = watcher
        editText.addTextChangedListener(watcher)
        // Lazily creates the shared editable factory once.
        if (J0.a_2.b == null) {
            synchronized(J0.a_2.a) {
                if (J0.a_2.b == null) {
                    val factory = J0.a_2()
                    try {
                        // A failed class lookup is swallowed, leaving J0.a_2.c unset, but the
                        // factory is still created and published.
                        J0.a_2.c = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                                J0.a_2::class.java.classLoader)
                    } catch (e: Throwable) {
                    }
                    // Set after the lookup, so any thread that finds b non-null inside the lock
                    // also sees the lookup already tried.
                    J0.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(J0.a_2.b)
        delegate = helper
    }

    companion object {
        /**
         * Volatile, so a value written on one thread is visible to reads on other threads.
         */
        @Volatile
        @JvmField
        var instance: DelegatingWrapper? = null

        /**
         * Null input returns null; otherwise the image is rewrapped with a Size built from its own
         * width and height and a value derived from P0_2.b and image.j().c().
         */
        @JvmStatic
        fun wrapImageProxy(image: f0_2?): I.x0_2? {
            if (image == null) {
                return null
            }
            val bundle = P0_2.b
            return I.x0_2(image, Size(image.getWidth(), image.getHeight()), U.b_2(c0.h_2(null, bundle, image.j().c())))
        }

        // Returns the use cases a feature needs when none of them is bound, else null.
        @JvmStatic
        fun checkRequiredUseCases(feature: J.a_2, useCases: List<I0_2>): e_2? {
            // Each flag is one pass over useCases; a use case accepted by b3_2.c counts as video
            // capture. Example: a FPS_RANGE feature with only an X_2 bound leaves
            // hasPreviewVideoOrAnalysis false, so an e_2 naming PREVIEW or VIDEO_CAPTURE or
            // IMAGE_ANALYSIS is returned.
            val hasImageCapture = useCases.any { it is X_2 }
            val hasPreviewOrVideo = useCases.any { it is o0_2 || b3_2.c(it) }
            val hasPreviewVideoOrAnalysis = useCases.any { it is o0_2 || it is L_2 || b3_2.c(it) }
            val hasVideoCapture = useCases.any { b3_2.c(it) }
            val featureType = feature.a()
            val requiredUseCases: String? = when (featureType) {
                L.b_2.IMAGE_FORMAT ->
                    if (!hasImageCapture) g_2.IMAGE_CAPTURE.toString() else null
                L.b_2.DYNAMIC_RANGE ->
                    if (!hasPreviewOrVideo) "${g_2.PREVIEW} or ${g_2.VIDEO_CAPTURE}" else null
                L.b_2.FPS_RANGE ->
                    if (!hasPreviewVideoOrAnalysis) "${g_2.PREVIEW} or ${g_2.VIDEO_CAPTURE} or ${g_2.IMAGE_ANALYSIS}" else null
                // Stabilization depends on the mode in f_2: PREVIEW accepts any of three use
                // cases, ON needs video capture, and any other mode needs nothing.
                L.b_2.VIDEO_STABILIZATION -> when ((feature as f_2).a) {
                    Q.b_2.PREVIEW ->
                        if (!hasPreviewVideoOrAnalysis) "${g_2.PREVIEW} or ${g_2.VIDEO_CAPTURE} or ${g_2.IMAGE_ANALYSIS}" else null
                    Q.b_2.ON ->
                        if (!hasVideoCapture) g_2.VIDEO_CAPTURE.toString() else null
                    else -> null
                }
                L.b_2.RECORDING_QUALITY ->
                    if (!hasVideoCapture) g_2.VIDEO_CAPTURE.toString() else null
                else -> throw NoWhenBranchMatchedException()
            }
            if (requiredUseCases != null) {
                return e_2(requiredUseCases, feature)
            }
            return null
        }

        @JvmStatic
        fun setDelegate(wrapper: DelegatingWrapper, provider: I3.b_2) {
            if ((wrapper.delegate as I3.b_2?) != null) {
                throw IllegalStateException()
            }
            wrapper.delegate = provider
        }
    }

    private fun ignoreError(error: Throwable) {
    }

    override fun A() {
        (delegate as s_2).A()
    }

    override fun C(): Int {
        return (delegate as s_2).C()
    }

    override fun E(key: C0.c_2): Any? {
        return (delegate as Q2.a_2).c(key)
    }

    /**
     * The delegate's image passes through wrapImageProxy, so a null image stays null.
     */
    override fun F(): f0_2? {
        return wrapImageProxy((delegate as s_2).F())
    }

    override fun G(): Flow<*> {
        return (delegate as j).G()
    }

    // Always fails before it can suspend.
    suspend fun create() {
        throw NullPointerException()
    }

    fun getState(): m0_2 {
        return (delegate as MutableStateFlow<*>).value as m0_2
    }

    /**
     * Searches for a working feature set by recursion over orderedFeatures: at each index it first
     * tries with that feature included and, only if that fails, without it. Earlier features are
     * thus preferred. For ordered [A, B] the leaves tried are {A, B}, {A}, {B}, then none, and the
     * first M.b_2 is returned; n features can cost 2^n leaf checks.
     */
    fun resolveFeatureGroups(sessionConfig: I.i0_2, orderedFeatures: ArrayList<*>, index: Int, selected: List<*>): M.f_2 {
        if (index >= orderedFeatures.size) {
            // Adds the features already fixed in sessionConfig.g to the chosen ones; as a set
            // union, duplicates collapse.
            val features = (sessionConfig.g as Set<*>) + selected
            features.toString()
            Objects.toString(sessionConfig.e as List<*>?)
            F2_2.a("DefaultFeatureGroupResolver")
            val featureTypes = features.map { (it as J.a_2).a() }
            // Two features of the same type cannot be combined.
            for (next in featureTypes.distinct()) {
                val featureType = next as L.b_2
                val sameType = features.filter { (it as J.a_2).a() == featureType }
                if (sameType.size > 1) {
                    return M.c_2.a
                }
            }
            val cameraInfo = delegate as C_2
            val featureGroup = K.c_2(features)
            for (next in features) {
                val feature = next as J.a_2
                // Each feature must accept the session config and the delegate's camera info; the
                // first refusal rejects the set.
                if (!feature.b(sessionConfig, cameraInfo)) {
                    feature.toString()
                    F2_2.a("CameraInfoInternal")
                    return M.c_2.a
                }
            }
            // Either exception thrown by the Q2_2.a check is logged and treated as an unsupported
            // set, not propagated.
            try {
                Q2_2.a(cameraInfo, sessionConfig, featureGroup)
            } catch (e: IllegalArgumentException) {
                F2_2.g(3, F2_2.i("CameraInfoInternal"))
                return M.c_2.a
            } catch (e: U.d_2) {
                F2_2.g(3, F2_2.i("CameraInfoInternal"))
                return M.c_2.a
            }
            return M.b_2(K.c_2(features))
        }
        val nextIndex = index + 1
        val result = resolveFeatureGroups(sessionConfig, orderedFeatures, nextIndex, selected + orderedFeatures[index])
        return if (result is M.b_2) result else resolveFeatureGroups(sessionConfig, orderedFeatures, nextIndex, selected)
    }

    /**
     * Does nothing when listener.b is set; otherwise it locks the list itself so the removal does
     * not overlap other code that locks the same list.
     */
    fun removeListener(listener: k0_2) {
        if (!listener.b) {
            val holder = delegate as y_2
            synchronized(holder.c as ArrayList<*>) {
                (holder.c as ArrayList<Any?>).remove(listener)
            }
        }
    }

    /**
     * Packs the error and the job's g into a map and sends it through invokeMethod under the name
     * onHtmlError.
     */
    fun onHtmlError(error: String?) {
        val job = (delegate as D4.g_2).d
        val plugin = job.b
        val arguments = HashMap<String, Any?>()
        arguments["error"] = error
        arguments["job"] = job.g
        plugin.c.invokeMethod("onHtmlError", arguments)
    }

    /**
     * For kind 27 the error matters only while provider.l is true; it is logged and, if a source h
     * exists, e0.c_2(source, 6) is passed to U3_2.a. Other kinds only log.
     */
    fun onFailure(error: Throwable) {
        when (kind) {
            27 -> {
                val provider = delegate as K_2
                if (provider.l.get()) {
                    F2_2.c("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", error)
                    val source = provider.h
                    if (source != null) {
                        U3_2.a(e0.c_2(source, 6))
                    }
                }
            }
            else -> {
                F2_2.c("ObserverToConsumerAdapter", "Unexpected error in Observable", error)
            }
        }
    }

    /**
     * Kind 27 applies a new camera list only while provider.l is true and f, g and i are all set;
     * any missing one makes it return silently. Other kinds forward the value to a consumer.
     */
    fun onCamerasChanged(value: Any?) {
        when (kind) {
            27 -> {
                val cameras = value as List<*>?
                val provider = delegate as K_2
                if (provider.l.get()) {
                    val factory = provider.f
                    if (factory == null) return
                    val primaryListener = provider.g
                    if (primaryListener == null) return
                    val validator = provider.i
                    if (validator == null) return
                    // A null camera list becomes an empty id list, not an error.
                    val ids: List<*> = if (cameras != null) {
                        cameras.map { (it as r).a() }
                    } else emptyList<Any?>()
                    // Pre-check: cameras that are known but that the factory would no longer list
                    // count as removed, and the update aborts if the validator returns true for
                    // them. Any exception here only logs and falls through to the full update.
                    try {
                        val known = provider.k
                        val available: Iterable<*> = if (factory.j.get()) {
                            emptyList<Any?>()
                        } else {
                            factory.a(ids).toList()
                        }
                        val availableCameras = available.map { D2_2.a(it as String, null, null) }
                        val removedCameras = (known as Iterable<*>).toSet() - availableCameras.toSet()
                        if (!removedCameras.isEmpty() && validator.c(primaryListener.c(), removedCameras)) {
                            F2_2.j("CameraPresencePrvdr", "Camera removal update invalid. Aborting.")
                            return
                        }
                    } catch (e: Exception) {
                        F2_2.k("CameraPresencePrvdr", "Failed to interrogate camera factory. Falling back to full update.", e)
                    }
                    try {
                        // A factory failure returns before any state changes, keeping the old
                        // list.
                        factory.d(ids)
                    } catch (e: Exception) {
                        F2_2.k("CameraPresencePrvdr", "CameraFactory failed to update. The camera list may be stale until the next update.", e)
                        return
                    }
                    val updated = factory.b().map { D2_2.a(it as String, null, null) }
                    if (updated != provider.k) {
                        val previous = (provider.k as Iterable<*>).toList()
                        if (updated != previous) {
                            // Any pending future e is cancelled under lock d before the change is
                            // applied.
                            synchronized(provider.d) {
                                if (provider.e != null) {
                                    F2_2.a("CameraPresencePrvdr")
                                    provider.e!!.cancel(false)
                                    provider.e = null
                                }
                            }
                            val previousSet = previous.toSet()
                            val updatedSet = updated.toSet()
                            // Example: previous [0, 1] and updated [1, 2] give added {2} and
                            // removed {0}.
                            val added = updatedSet - previousSet
                            val removed = previousSet - updatedSet

                            val notified = ArrayList<Any?>()
                            val updatedIds = updated.map { (it as r).a() }
                            // Order: drop removed cameras, notify the primary listener, notify
                            // observers, store the new list, add new cameras, then report both
                            // sets to b. Each listener that returns normally is recorded in
                            // notified.
                            try {
                                for (camera in removed) {
                                    provider.c((camera as r).a())
                                }
                                val listener = provider.g
                                if (listener != null) {
                                    F2_2.a("CameraPresencePrvdr")
                                    listener.a(updatedIds)
                                    notified.add(listener)
                                    F2_2.a("CameraPresencePrvdr")
                                }
                                if (!provider.m.isEmpty()) {
                                    provider.m.size
                                    F2_2.a("CameraPresencePrvdr")
                                    for (observer in provider.m) {
                                        (observer as j0_2).a(updatedIds)
                                        notified.add(observer)
                                    }
                                }
                                provider.k = updated
                                for (camera in added) {
                                    provider.a((camera as r).a())
                                }
                                provider.b(added, removed)
                            } catch (e: Exception) {
                                // Rollback sends the previous ids to each notified listener and
                                // logs each failure on its own, so one failure does not stop the
                                // rest. It then re-adds removed cameras and drops added ones.
                                F2_2.c("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e)
                                val previousIds = previous.map { (it as r).a() }
                                // Restore the notified listeners in reverse order.
                                for (next in notified.asReversed()) {
                                    val rollbackListener = next as j0_2
                                    try {
                                        rollbackListener.a(previousIds)
                                    } catch (ex: Exception) {
                                        F2_2.c("CameraPresencePrvdr", "Failed to rollback listener: $rollbackListener", ex)
                                    }
                                }
                                for (camera in removed) {
                                    provider.a((camera as r).a())
                                }
                                for (camera in added) {
                                    provider.c((camera as r).a())
                                }
                                // The old list is stored again, so the same update is applied anew later.
                                provider.k = previous
                                return
                            }
                        }
                    }
                }
            }
            else -> {
                val consumer = delegate as v0.a_2
                consumer.accept(value)
            }
        }
    }

    /**
     * Sets the state to CREATED through s4.d_2.b.getAndSet and throws NullPointerException if the
     * earlier state was CREATING.
     */
    fun markCreated() {
        val state = delegate as s4.d_2
        if (s4.d_2.b.getAndSet(state, d2.CREATED) == d2.CREATING) {
            throw NullPointerException()
        }
    }

    // Moves to the new state unless the current one takes precedence.
    fun setState(newState: m0_2) {
        val flow = delegate as MutableStateFlow<Any?>
        var expect: Any?
        var update: Any?
        do {
            // Compare-and-set loop: if another thread changes the flow between the read and
            // compareAndSet, the decision is recomputed from the new value.
            expect = flow.value
            val current = expect as m0_2
            update = when {
                // An C0.e0_2 or n0_2.b is always replaced; an C0.e_2 gives way only to a state
                // with a larger a, so current a = 2 and new a = 1 keeps current; an C0.c0_2 is
                // never replaced, and any other type throws.
                expect is C0.e0_2 || expect == n0_2.b -> newState
                expect is C0.e_2 -> if (newState.a > current.a) newState else current
                expect is C0.c0_2 -> current
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!flow.compareAndSet(expect, update))
    }

    override fun acquireLatestImage(): f0_2? {
        return wrapImageProxy((delegate as s_2).acquireLatestImage())
    }

    override fun close() {
        (delegate as s_2).close()
    }

    /**
     * Kind 14 calls q() on the a of the inner wrapper's l_2 delegate; kinds 17 and 18 do nothing
     * here and act only in y(); every other kind runs its Y.g_2 task.
     */
    override fun e(result: Any?) {
        when (kind) {
            14 -> {
                val owner = (delegate as DelegatingWrapper).delegate as l_2
                owner.a.q()
            }
            17, 18 -> {}
            else -> {
                val task = delegate as Y.g_2
                task.run()
            }
        }
    }

    /**
     * For kind 19, equals compares the I.g_2 values of two such wrappers, and hashCode and toString
     * go to that value, so they stay consistent with each other.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            19 -> other is DelegatingWrapper && other.kind == 19 && delegate == other.delegate
            else -> super.equals(other)
        }
    }

    /**
     * Throws IllegalStateException while setDelegate has not yet supplied a provider.
     */
    override fun get(): Any? {
        val provider = delegate as I3.b_2?
        if (provider == null) {
            throw IllegalStateException()
        }
        return provider.get()
    }

    override fun getHeight(): Int {
        return (delegate as s_2).getHeight()
    }

    override fun getSurface(): Surface? {
        return (delegate as s_2).getSurface()
    }

    override fun getWidth(): Int {
        return (delegate as s_2).getWidth()
    }

    override fun hashCode(): Int {
        return when (kind) {
            19 -> (delegate as I.g_2).hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Registers, with the given executor, an A.e_2 object built from this wrapper and the
     * listener, not the listener itself.
     */
    override fun k(listener: h0_2, executor: Executor) {
        (delegate as s_2).k(A.e_2(4, this, listener), executor)
    }

    /**
     * The collector is wrapped in G0.c_2 before the delegate collects into it.
     */
    override suspend fun l(collector: Function2<Any?, Any?, Any?>): Any? {
        return (delegate as j).l(G0.c_2(collector, null))
    }

    /**
     * r, s and v read row stride, pixel stride and buffer straight from an Image.Plane delegate.
     */
    override fun r(): Int {
        return (delegate as Image.Plane).rowStride
    }

    override fun s(): Int {
        return (delegate as Image.Plane).pixelStride
    }

    override fun t(): Int {
        return (delegate as s_2).t()
    }

    override fun toString(): String {
        return when (kind) {
            19 -> (delegate as I.g_2).toString()
            else -> super.toString()
        }
    }

    override fun u(): V_2 {
        return delegate as V_2
    }

    override fun v(): ByteBuffer {
        return (delegate as Image.Plane).buffer
    }

    /**
     * On error, kinds 17 and 18 close their delegate; all other kinds ignore it.
     */
    override fun y(error: Throwable) {
        when (kind) {
            17 -> (delegate as f0_2).close()
            18 -> (delegate as S_2).close()
            else -> {}
        }
    }
}
