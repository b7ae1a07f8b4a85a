package app.egl

import android.opengl.EGLSurface

/**
 * Nullable so an absent surface can be wrapped; equality compares handles.
 */
data class EglSurface(val native: EGLSurface?)
{
    /** The native handle under the name the renderer's holder reads it by. */
    @JvmField
    val surface: EGLSurface? = native
}
