/*
 * Feeds hand-built binary route answers into RouteParser.createEngine and checks the resulting
 * NavigationRoute, along with the distance rounding and formatting helpers of NavigationUtils.
 * header and element write an answer field by field into an okio Buffer in the order the parser
 * reads it, and writeString puts a two-byte length before each string's UTF-8 bytes. The tests
 * cover a postfix Continue straight merging with the next spoken step, its silencing when short, a
 * server error passed through as ServerReportedException, and a cut-off answer becoming a
 * ParsingException.
 */
package app.navigation.eta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.navigation.utils.NavigationUtils;

import com.zendanex.msgcommons.exceptions.ErrorCode;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;
import com.zendanex.msgnavigationservices.entity.NavigationRoute;
import com.zendanex.msgnavigationservices.entity.RouteElement;

import java.util.Locale;

import okio.Buffer;

import org.junit.Test;

/** Reading route answers: merging, distances and errors. */
public class RouteParserTest {

    /** A postfix "Continue straight" swallows the silent steps after it and speaks the next one. */
    @Test
    public void continueStraightTakesOverTheNextSpokenInstruction() {
        // header(4) announces four elements, so exactly four element calls must follow.
        Buffer in = header(4);
        element(in, "Continue straight", true, true, 1000, 100);
        element(in, "Keep left", false, false, 200, 20);
        element(in, "Turn right", true, false, 300, 30);
        element(in, "Arrive", true, false, 0, 0);

        // createEngine returns a RouteBuffer whose first route is the one written above.
        NavigationRoute route = (NavigationRoute) ((RouteBuffer) new RouteParser().createEngine(in)).routes.get(0);

        assertEquals(4, route.getRouteElements().size());
        RouteElement parent = route.getRouteElements().get(0);
        assertTrue(parent.isSwappedWithContinue());
        assertEquals("Turn right", parent.getDisplayMsg(Locale.ENGLISH));
        // 1000 m read from the stream is not under 600 m, so the parent still speaks.
        assertTrue(parent.getRouteElementInstructionPart().isInstructionSpeakAble());
        // 150 s is the sum of the step times 100, 20, 30 and 0.
        assertEquals(150, route.getTotalTravelTimeSeconds());
        // Distances are recomputed after merging: the parent runs on over the silent "Keep left".
        assertEquals(1200, parent.getDistanceInMetersToNextInstruction(), 0);
        // The silent Keep left and the Turn right keep their own 200 and 300 m.
        assertEquals(200, route.getRouteElements().get(1).getDistanceInMetersToNextInstruction(), 0);
        assertEquals(300, route.getRouteElements().get(2).getDistanceInMetersToNextInstruction(), 0);
        assertEquals("Arrive", route.getRouteElements().get(3).getVocalMsg(Locale.ENGLISH));
    }

    @Test
    public void aShortContinueStraightIsSilenced() {
        // 400 m is under 600 m, so after taking over Turn left's text the merged step is not
        // spoken.
        Buffer in = header(2);
        element(in, "Continue straight", true, true, 400, 10);
        element(in, "Turn left", true, false, 100, 10);

        NavigationRoute route = (NavigationRoute) ((RouteBuffer) new RouteParser().createEngine(in)).routes.get(0);

        RouteElement parent = route.getRouteElements().get(0);
        assertEquals("Turn left", parent.getVocalMsg(Locale.ENGLISH));
        assertFalse(parent.getRouteElementInstructionPart().isInstructionSpeakAble());
    }

    @Test
    public void serverErrorsPassThroughAndBrokenAnswersBecomeParsingErrors() {
        // An answer opening with byte 2 is read as a server error: a message string, then a code
        // string, here E2, which the parser turns into OUTDATED_APP.
        Buffer error = new Buffer().writeByte(2);
        writeString(error, "update the app");
        writeString(error, "E2");
        try {
            new RouteParser().createEngine(error);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ServerReportedException);
            assertEquals(ErrorCode.OUTDATED_APP, ((ServerReportedException) e).errorCode);
            assertEquals("update the app", ((ServerReportedException) e).message);
        }
        // The header announces one element but none follows, so the stream ends early and the
        // parser reports a ParsingException.
        Buffer cut = header(1);
        try {
            new RouteParser().createEngine(cut);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ParsingException);
        }
    }

    /**
     * Opens a one-route answer: a 0 byte, three ints, the strings uuid-1 and fast, then the
     * element count.
     */
    private static Buffer header(int elements) {
        Buffer in = new Buffer().writeByte(0).writeInt(1).writeInt(0).writeInt(2000);
        writeString(in, "uuid-1");
        writeString(in, "fast");
        return in.writeInt(elements);
    }

    private static void element(Buffer in, String text, boolean speakable, boolean postfix, int meters, int seconds) {
        // The same text goes in twice, each after bytes 1 and 0; the tests read it back as both
        // display and vocal message.
        for (int set = 0; set < 2; set++) {
            in.writeByte(1).writeByte(0);
            writeString(in, text);
        }
        in.writeByte(0);
        // speakable adds the values 1 and 2 to the flag byte and postfix adds 16, so a speakable
        // postfix step writes 19.
        in.writeByte((speakable ? 1 | 2 : 0) | (postfix ? 16 : 0)).writeByte(1).writeInt(0).writeInt(0).writeInt(meters);
        in.writeInt(meters).writeByte(0).writeByte(0);
        // seconds appears only in this block, so the step times summed in the first test come from
        // here; meters is written again here as well.
        in.writeByte(1).writeInt(7).writeInt(meters).writeInt(seconds).writeInt(0).writeInt(0).writeInt(0).writeByte(0)
                .writeInt(1).writeInt(25_300_000).writeInt(51_500_000).writeByte(0);
    }

    private static void writeString(Buffer in, String text) {
        // The length written is the UTF-8 byte count as a short, not the character count.
        byte[] utf8 = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        in.writeShort(utf8.length).write(utf8);
    }

    @Test
    public void roundedAndFormattedDistances() {
        // 351 rounds up to 400 but 350 rounds down to 300, so a tie at 50 goes down at this size;
        // 46 becomes 50.
        assertEquals(400, NavigationUtils.roundDistance(351));
        assertEquals(300, NavigationUtils.roundDistance(350));
        assertEquals(50, NavigationUtils.roundDistance(46));
        // At 1234.9 no step rounding happens and the fraction is dropped.
        assertEquals(1234, NavigationUtils.roundDistance(1234.9));
        // With false 1534 m shows one decimal, 1.5; with true it rounds to a whole 2; the double
        // space is part of the expected text.
        assertEquals("1.5  KiloMeter", NavigationUtils.formatDistance(1534, false));
        assertEquals("2  KiloMeter", NavigationUtils.formatDistance(1534, true));
        // 999.9 stays in metres and loses its fraction.
        assertEquals("999 Meters", NavigationUtils.formatDistance(999.9, false));
        assertEquals(2131231848, NavigationUtils.getTbtIconRes("U-Turn;then left"));
        assertEquals(2131231836, NavigationUtils.getTbtIconRes("Fly"));
        // A RouteElement with no override set gives null.
        assertNull(new RouteElement().getOverriddenDisplayMsg(Locale.ENGLISH));
    }
}
