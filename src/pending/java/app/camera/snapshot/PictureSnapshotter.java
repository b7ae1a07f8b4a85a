/*
 * Takes a picture snapshot from a TextureSource by registering a listener for texture events. When
 * the texture is created, onTextureCreated wraps it in a FrameHolder, crops result.metadata to the
 * output size and, if needed, prepares an OverlayDrawer. onRendererChanged copies the renderer's
 * shader into that FrameHolder, so it depends on onTextureCreated having run first. When the
 * surface texture becomes available, the listener unregisters itself and posts an HttpClientBridge
 * carrying the current EGL context to a background thread.
 */
package app.camera.snapshot;

import app.camera.engine.CameraSession;

import app.camera.internal.BackgroundThreads;
import app.camera.internal.FrameHolder;
import app.camera.internal.SizeCalculator;

import app.size.Size;
import app.camera.size.SizeProvider;

import app.camera.preview.TextureListener;
import app.camera.preview.TextureSource;

import app.camera.core.PictureResult;
import app.texture.TextureBinding;
import gl.shader.Renderer;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.overlay.Overlay;
import com.otaliastudios.cameraview.overlay.OverlayDrawer;
import com.otaliastudios.cameraview.overlay.OverlayLayout;

/**
 * Takes a picture snapshot from the frames of a {@link TextureSource}, drawing the overlay
 * on it when any of the overlay's children draws on picture snapshots.
 */
public class PictureSnapshotter extends CameraTaskBase {

    public final TextureSource textureSource;
    public final Overlay overlay;
    /**
     * Computed once in the constructor. It is true only when at least one overlay child's layout
     * params draw on the PICTURE_SNAPSHOT target.
     */
    public final boolean hasPictureOverlay;
    public OverlayDrawer overlayLayer;
    public FrameHolder frameHolder;
    /**
     * Cleared by release; onTextureCreated reads it to compute the crop rectangle.
     */
    public SizeProvider outputSize;

    public PictureSnapshotter(PictureResult.Stub stub,
                              CameraSession session,
                              TextureSource textureSource,
                              SizeProvider outputSize,
                              Overlay overlay) {
        super(stub, session);
        this.textureSource = textureSource;
        this.outputSize = outputSize;
        this.overlay = overlay;

        boolean drawsOnPicture = false;
        if (overlay != null) {
            Overlay.Target target = Overlay.Target.PICTURE_SNAPSHOT;
            // The overlay must be an OverlayLayout, since its children's layout params are read as
            // OverlayLayout.LayoutParams.
            ViewGroup layout = (OverlayLayout) overlay;
            for (int i = 0; i < layout.getChildCount(); i++) {
                // The loop stops at the first match. For example, with three children where the
                // second draws on snapshots, only two are checked.
                if (((OverlayLayout.LayoutParams) layout.getChildAt(i).getLayoutParams()).drawsOn(target)) {
                    drawsOnPicture = true;
                    break;
                }
            }
        }
        hasPictureOverlay = drawsOnPicture;
    }

    @Override
    public void release() {
        // The output size is cleared before the superclass release runs.
        outputSize = null;
        super.release();
    }

    @Override
    @TargetApi(19)
    public void capture() {
        final PictureSnapshotter task = this;
        TextureListener l = new TextureListener() {
            @Override
            public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture,
                                                        int hash,
                                                        float scaleX,
                                                        float scaleY) {
                // The listener removes itself first, so a later availability callback cannot post
                // a second capture.
                textureSource.removeListener(this);
                // The EGL current context is per thread, so it must be read here on the calling
                // thread; the background thread would see its own context or none.
                EGLContext context = EGL14.eglGetCurrentContext();

                Runnable r = new HttpClientBridge(task, surfaceTexture, hash, scaleX, scaleY, context);

                // The runnable runs on the handler of the thread named FallbackCameraThread, not
                // on the texture callback thread.
                BackgroundThreads.get("FallbackCameraThread").handler.post(r);
            }

            @Override
            public final void onTextureCreated(int textureId) {
                // Binds the texture to unit 0 with the external OES target, which SurfaceTexture
                // frames require.
                frameHolder = new FrameHolder(new TextureBinding(GLES20.GL_TEXTURE0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId));
                Rect cropRect = SizeCalculator.calculate(result.metadata, outputSize);
                // The snapshot size becomes the crop size. For example, a crop rectangle 1080 wide
                // and 1440 tall makes metadata 1080x1440.
                result.metadata = new Size(cropRect.width(), cropRect.height());
                if (hasPictureOverlay) {
                    // Created after metadata is replaced, so the overlay is drawn at the cropped
                    // size.
                    overlayLayer = new OverlayDrawer(overlay, result.metadata);
                }
            }

            @Override
            public final void onRendererChanged(Renderer renderer) {
                // Uses the frameHolder created in onTextureCreated, so that callback must have run
                // before this one.
                frameHolder.shader = renderer.getShader();
            }
        };
        // Nothing else happens until the texture source calls back the listener.
        textureSource.addListener(l);
    }
}
