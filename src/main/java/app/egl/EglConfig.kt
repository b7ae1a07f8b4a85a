/*
 * Wraps a non-null Android EGLConfig handle in a data class.
 */
package app.egl

import android.opengl.EGLConfig

data class EglConfig(val native: EGLConfig)
