/*
 * When invoked, configures the texture currently bound to params.target. If width, height, format
 * and type are all present, it allocates level-0 storage with no pixel data. In every case it then
 * sets nearest minification, linear magnification and edge clamping on both axes, and checks for a
 * GL error. It must run on a thread with a current GL context.
 */
package app.texture

import android.opengl.GLES20
import app.render.GlErrorChecker

class TextureSetup(val params: TextureBinding) : Function0<Unit> {

    // GLES 2.0 wants the internal format to be the same as the pixel data's format
    val internalFormat: Int? = params.format

    override fun invoke() {
        val w = params.width
        val h = params.height
        val fmt = params.format
        val internalFmt = internalFormat
        val typ = params.type

        // If any of these values is null, no storage is allocated and only the sampling parameters
        // change.
        if (w != null && h != null && fmt != null && internalFmt != null && typ != null) {
            GLES20.glTexImage2D(
                params.target, 0, internalFmt,
                w, h, 0, fmt, typ, null
            )
        }
        GLES20.glTexParameterf(params.target, GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST.toFloat())

        GLES20.glTexParameterf(params.target, GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR.toFloat())

        GLES20.glTexParameteri(params.target, GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE)

        GLES20.glTexParameteri(params.target, GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE)
        GlErrorChecker.checkGlError("glTexParameter")
    }
}
