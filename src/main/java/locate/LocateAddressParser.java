/*
 * Parses a lookup response into a LocateAddressResult. MapUtils first checks the stream for a
 * server-reported error, then one GeoPoint is read into the held result, and that same object is
 * returned.
 */
package locate;

import android.util.Log;

import okio.BufferedSource;
import app.render.SessionFactory;
import model.ChangeSet;
import app.util2.MapUtils;
import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

public final class LocateAddressParser extends SessionFactory {
    public final LocateAddressResult resultHolder = new LocateAddressResult();

    @Override
    public final ChangeSet createEngine(BufferedSource dataReader) throws ServerReportedException, ParsingException {
        try {
            MapUtils.checkServerError(dataReader);

            GeoPoint point = MapUtils.readGeoPoint(dataReader);
            resultHolder.addressGpsLocation = point;

            return resultHolder;

        } catch (ServerReportedException ex) {
            throw ex;

        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            throw new ParsingException();
        }
    }
}
