/*
 * Holds an EGL display, context and config, and tears them down in release. finalize also calls
 * release when the object is collected.
 */
package app.render;

import app.egl.EglConfig;
import app.egl.EglContext;
import app.egl.EglDisplay;
import app.egl.EglStatics;

import android.opengl.EGL14;

public final class EglHolder {
    public EglDisplay display;
    public EglContext context;
    public EglConfig surface;

    public final void release() {
        // Unbind and tear down the EGL context before resetting to the "no" placeholders
        if (this.display != EglStatics.noDisplay) {
            EGL14.eglMakeCurrent(this.display.display, EglStatics.noSurface.surface, EglStatics.noSurface.surface, EglStatics.noContext.context);
            EGL14.eglDestroyContext(this.display.display, this.context.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.display.display);
        }
        // Resetting to the placeholders makes a later release, such as the one from finalize after
        // an explicit call, skip the EGL calls.
        this.display = EglStatics.noDisplay;
        this.context = EglStatics.noContext;
        this.surface = null;
    }

    @Override
    public final void finalize() {
        release();
    }
}
