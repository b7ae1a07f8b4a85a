package app.render

import android.opengl.GLES20
import android.opengl.Matrix

/** Shared OpenGL helpers: the identity matrix and the check that fails on a pending GL error. */
object GlErrorChecker {
    /** The 4x4 identity matrix, column-major as OpenGL reads it; copy it before changing it. */
    @JvmField
    val IDENTITY_MATRIX: FloatArray = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /** Throws naming [operation] when OpenGL reports an error since the last check. */
    @JvmStatic
    fun checkGlError(operation: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("Error during $operation: glError 0x${Integer.toHexString(error)}")
        }
    }
}
