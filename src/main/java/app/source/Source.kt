package app.source

/** Something to collect from; action is the call that reads it. */
fun interface Source {
    fun action(): () -> Any?
}
