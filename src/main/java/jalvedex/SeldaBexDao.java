package jalvedex;

import app.camera.timesignature.SeldaBexEntity;

import java.util.ArrayList;

/**
 * Data access for seldaBex rows, addressed by integer id.
 */
public interface SeldaBexDao {
    void insertAll(ArrayList<SeldaBexEntity> speedCameras);

    void deleteByIds(ArrayList<Integer> ids);

    ArrayList<SeldaBexEntity> getAll();

    SeldaBexEntity getSeldaBex(int id);
}
