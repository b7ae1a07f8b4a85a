package app.egl

import android.opengl.EGL14

/** The "no display", "no context" and "no surface" placeholders a released EGL holder is reset to. */
object EglStatics {
    @JvmField
    val noDisplay = EglDisplay(EGL14.EGL_NO_DISPLAY)

    @JvmField
    val noContext = EglContext(EGL14.EGL_NO_CONTEXT)

    @JvmField
    val noSurface = EglSurface(EGL14.EGL_NO_SURFACE)
}
