package app.egl

import android.opengl.EGLDisplay

/**
 * Nullable so an absent display can be wrapped; equality compares handles.
 */
data class EglDisplay(val native: EGLDisplay?)
