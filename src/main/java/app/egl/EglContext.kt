package app.egl

import android.opengl.EGLContext

/**
 * Nullable so an absent context can be wrapped; equality compares handles.
 */
data class EglContext(val native: EGLContext?)
