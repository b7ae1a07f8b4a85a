/*
 * Holds a four-vertex quad covering clip space from -1 to 1 on both axes in a float buffer, and
 * draws it with glDrawArrays. The constructor fills the buffer and rewinds it; draw derives the
 * vertex count from the buffer's limit and two coordinates per vertex, checking for GL errors
 * before and after.
 */
package render;

import kotlin.Unit;

import util.PermissionStatus;

import app.render.GlErrorChecker;
import app.render.SessionFactory;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import app.measurement.MeasurementValueSource;

public final class FullScreenQuad extends SessionFactory {
    @Deprecated
    public static final float[] QUAD_COORDS;
    public final FloatBuffer vertexBuffer;
    public final int coordsPerVertex;
    public final float[] textureMatrix;

    static {
        // Order (-1,-1), (1,-1), (-1,1), (1,1): as a strip, the first three and the last three
        // vertices form two triangles sharing the diagonal.
        QUAD_COORDS = new float[] { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f };
    }

    public FullScreenQuad() {
        this.textureMatrix = PermissionStatus.copyOf(GlErrorChecker.IDENTITY_MATRIX);
        this.coordsPerVertex = 2;
        final FloatBuffer vertexBuffer = MeasurementValueSource.allocateFloatBuffer(8);
        vertexBuffer.put(FullScreenQuad.QUAD_COORDS);
        ((Buffer) vertexBuffer).clear();
        final Unit unit = Unit.INSTANCE;
        this.vertexBuffer = vertexBuffer;
    }

    // Draws the vertices as a triangle strip (mode 5)
    public final void draw() {
        GlErrorChecker.checkGlError("glDrawArrays start");
        // The count is limit / coordsPerVertex; a limit of 8 floats gives 4 vertices.
        GLES20.glDrawArrays(5, 0, this.getVertexBuffer().limit() / this.coordsPerVertex);
        GlErrorChecker.checkGlError("glDrawArrays end");
    }

    public final FloatBuffer getVertexBuffer() {
        return this.vertexBuffer;
    }
}
