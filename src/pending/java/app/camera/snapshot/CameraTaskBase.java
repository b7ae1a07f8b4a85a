package app.camera.snapshot;

import app.camera.engine.CameraSession;

import app.camera.core.Logger2;
import app.camera.core.PictureResult;

/**
 * Base for snapshot tasks. It only adds a logger tagged with this class's simple name.
 */
public abstract class CameraTaskBase extends CameraTask {

    @SuppressWarnings("unused")
    public static final Logger2 logger = Logger2.withTag(CameraTaskBase.class.getSimpleName());


    public CameraTaskBase(PictureResult.Stub stub,
                          CameraSession session) {
        super(stub, session);
    }
}
