/* Stand-in for the camera library's minified class G0.c_2: a collector that hands each call on to the collector it wraps. */
package G0

class c_2(private val collector: Function2<Any?, Any?, Any?>, private val completion: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? = collector.invoke(value, continuation)
}
