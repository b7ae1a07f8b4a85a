package app.egl

import android.opengl.EGLSurface

/**
 * Nullable so an absent surface can be wrapped; equality compares handles.
 */
data class EglSurface(val native: EGLSurface?)
