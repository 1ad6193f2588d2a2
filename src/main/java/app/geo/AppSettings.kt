package app.geo

/**
 * Told when the reader's country lookup has finished.
 */
fun interface AppSettings {
    fun onComplete()
}
