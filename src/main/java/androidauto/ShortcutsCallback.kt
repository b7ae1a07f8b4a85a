package androidauto

/** Told when the car's shortcuts have been loaded into AndroidAutoCacheManager. */
fun interface ShortcutsCallback {
    fun onShortcutsLoaded()
}
