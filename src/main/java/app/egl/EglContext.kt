package app.egl

import android.opengl.EGLContext

/**
 * Nullable so an absent context can be wrapped; equality compares handles.
 */
data class EglContext(val native: EGLContext?)
{
    /** The native handle under the name the renderer's holder reads it by. */
    @JvmField
    val context: EGLContext? = native
}
