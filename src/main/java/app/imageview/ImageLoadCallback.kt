package app.imageview

/** Told when the image handler gets a picked image or loses it. */
interface ImageLoadCallback {
    fun onSelected()

    fun onCleared()
}
