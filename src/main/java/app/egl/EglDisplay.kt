package app.egl

import android.opengl.EGLDisplay

/**
 * Nullable so an absent display can be wrapped; equality compares handles.
 */
data class EglDisplay(val native: EGLDisplay?)
{
    /** The native handle under the name the renderer's holder reads it by. */
    @JvmField
    val display: EGLDisplay? = native
}
