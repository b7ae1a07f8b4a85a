package route.parser;

import app.util2.MapUtils;

import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgnavigationservices.entity.OnRouteArrow;
import com.zendanex.msgnavigationservices.entity.RouteElement;
import com.zendanex.msgnavigationservices.entity.RouteElementGeoPart;
import com.zendanex.msgnavigationservices.entity.RouteElementInstructionPart;
import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okio.BufferedSource;

/**
 * Reads one route element of an itrafficserver/tbt/multiple answer, with the same primitives as
 * the app's other binary parsers (MapUtils: strings are an unsigned short length and UTF-8 bytes,
 * points two ints scaled by 10^6, localized texts a byte count of (locale byte, string) pairs).
 * <p>
 * An element, in stream order:
 * <ol>
 * <li>instruction part: vocal texts, displayed texts, previous displayed texts; a flags byte
 * (1 speakable, 2 should speak, 4 should speak the distance, 8 ignore the angle, 16 postfix
 * instruction); repetition count (byte); minimum distance to speak, repeated-instruction
 * threshold and total distance in meters (ints);</li>
 * <li>distance in meters to the next instruction (int);</li>
 * <li>exit info: a byte (0 none, 1 present), then the exit text when present;</li>
 * <li>overridden display texts;</li>
 * <li>geo part: a byte (0 none, 1 present), then mls id, length in meters, travel time in seconds,
 * speed limit (ints), angle and error angle (ints scaled by 10^6), roundabout (byte), the point
 * count (int) and points, and an arrow byte (0 none, 1 present) followed by the arrow's centre
 * point and its distances before and after it in meters (ints).</li>
 * </ol>
 */
public final class RouteElementReader {
    private static final int SPEAKABLE = 1;
    private static final int SHOULD_SPEAK = 2;
    private static final int SPEAK_DISTANCE = 4;
    private static final int IGNORE_ANGLE = 8;
    private static final int POSTFIX = 16;

    private RouteElementReader() {
    }

    public static RouteElement readRouteElement(BufferedSource reader) {
        try {
            RouteElementInstructionPart instruction = new RouteElementInstructionPart();
            instruction.setLocalizedVocalInstructions(MapUtils.readTextWithLocaleSet(reader));
            instruction.setLocalizedDisplayedInstructions(MapUtils.readTextWithLocaleSet(reader));
            instruction.setPreviousDisplayMsg(MapUtils.readTextWithLocaleSet(reader));
            int flags = reader.readByte();
            instruction.setInstructionSpeakAble((flags & SPEAKABLE) != 0);
            instruction.setShouldSpeak((flags & SHOULD_SPEAK) != 0);
            instruction.setShouldSpeakDistance((flags & SPEAK_DISTANCE) != 0);
            instruction.setShouldIgnoreAngle((flags & IGNORE_ANGLE) != 0);
            instruction.setPostFixInstruction((flags & POSTFIX) != 0);
            instruction.setRepetitionCount(reader.readByte());
            instruction.setMinimThresholdDistanceToSpeakInMeters(reader.readInt());
            instruction.setRepeatedInstructionSpeakingThresholdInMeters(reader.readInt());
            instruction.setTotalDistanceInMeters(reader.readInt());

            double distanceToNext = reader.readInt();
            boolean hasExitInfo = reader.readByte() != 0;
            String exitText = hasExitInfo ? MapUtils.readString(reader) : null;
            Set<TextWithLocale> overridden = MapUtils.readTextWithLocaleSet(reader);

            RouteElementGeoPart geo = null;
            if (reader.readByte() != 0) {
                geo = new RouteElementGeoPart();
                geo.setMlsid(reader.readInt());
                geo.setTotalLengthInMeters(reader.readInt());
                geo.setTravelTimeInSeconds(reader.readInt());
                geo.setSpeedLimit(reader.readInt());
                geo.setAngle(MapUtils.readScaledCoordinate(reader, 6));
                geo.setErrorAngle(MapUtils.readScaledCoordinate(reader, 6));
                geo.setRoundaboutPoint(reader.readByte() != 0);
                int count = reader.readInt();
                List<GeoPoint> points = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    points.add(MapUtils.readGeoPoint(reader));
                }
                geo.setGeom(points);
                geo.setGeomPath(points);
                if (reader.readByte() != 0) {
                    GeoPoint centre = MapUtils.readGeoPoint(reader);
                    geo.setArrow(new OnRouteArrow(centre, reader.readInt(), reader.readInt()));
                }
            }
            return new RouteElement(geo, instruction, distanceToNext, hasExitInfo, exitText, overridden);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets each element's distance to the next instruction: its own length plus that of the silent
     * elements after it, up to the next speakable one.
     */
    public static void computeDistancesToNextInstruction(List<RouteElement> elements) {
        double pending = 0;
        for (int i = elements.size() - 1; i >= 0; i--) {
            RouteElement element = elements.get(i);
            double distance = element.getTotalLengthInMeters() + pending;
            element.setDistanceInMetersToNextInstruction(distance);
            boolean speakable = element.getRouteElementInstructionPart() != null
                    && element.getRouteElementInstructionPart().isInstructionSpeakAble();
            pending = speakable ? 0 : distance;
        }
    }
}
