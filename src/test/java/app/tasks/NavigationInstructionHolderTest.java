/*
 * Tests NavigationInstructionHolder's two text builders on route elements built by hand. Each call
 * is checked both for the text it returns and for how it changes the element's isSpeakAble, which
 * is how the holder marks how many more times an instruction may be spoken.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zendanex.msgnavigationservices.entity.RouteElement;
import com.zendanex.msgnavigationservices.entity.RouteElementGeoPart;
import com.zendanex.msgnavigationservices.entity.RouteElementInstructionPart;
import com.zendanex.msgnavigationservices.entity.SpeakAbleRouteElement;
import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.util.Collections;

import org.junit.Test;

/** Spoken guidance texts and when an instruction may be spoken again. */
public class NavigationInstructionHolderTest {

    /**
     * Builds an element with a single vocal text at locale 0, marked speakable and to be spoken,
     * with the given postfix flag and repetition count. toNext becomes the RouteElement's
     * distance, which the distance message rounds and speaks.
     */
    private static SpeakAbleRouteElement element(String text, boolean postfix, int repetitions, double toNext) {
        RouteElementInstructionPart part = new RouteElementInstructionPart();
        part.setLocalizedVocalInstructions(Collections.singleton(new TextWithLocale(0, text)));
        part.setInstructionSpeakAble(true);
        part.setShouldSpeak(true);
        part.setPostFixInstruction(postfix);
        part.setRepetitionCount(repetitions);
        return new SpeakAbleRouteElement(new RouteElement(new RouteElementGeoPart(), part, toNext, false, null, null));
    }

    @Test
    public void distanceMessageUsesTheElementsRoundedDistance() {
        NavigationInstructionHolder holder = new NavigationInstructionHolder();

        // 351 m becomes "In 400 Meters" after the text. For a postfix instruction, 1534 m becomes
        // "for 2  KiloMeter". The expected strings keep the holder's exact wording and spacing.
        assertEquals("Turn left In 400 Meters", holder.buildDistanceMessage(2000, element("Turn left", false, 2, 351)));
        assertEquals("Continue straight for 2  KiloMeter", holder.buildDistanceMessage(2000, element("Continue straight", true, 2, 1534)));
        // Within 100 m nothing is said, but the element still counts as spoken.
        SpeakAbleRouteElement near = element("Turn right", false, 1, 80);
        // Both arguments are 80 here, so no distance text is built.
        assertNull(holder.buildDistanceMessage(80, near));
        assertFalse(near.isSpeakAble());
    }

    @Test
    public void spokenInstructionAndRepeats() {
        NavigationInstructionHolder holder = new NavigationInstructionHolder();
        SpeakAbleRouteElement turn = element("Turn left", false, 2, 500);

        // Here the first argument, 300, is spoken rather than the element's 500, and the distance
        // comes before the text, the reverse of buildDistanceMessage.
        assertEquals("In 300 Meters Turn left", holder.buildSpokenInstruction(300, turn));
        // Spoken once of two repeats: it may be spoken again.
        assertTrue(turn.isSpeakAble());
        // The second call uses up the repetition count of 2.
        holder.buildSpokenInstruction(100, turn);
        assertFalse(turn.isSpeakAble());

        SpeakAbleRouteElement postfix = element("Continue straight", true, 3, 900);
        holder.buildSpokenInstruction(900, postfix);
        // A postfix instruction is said once, whatever its repeat count.
        assertFalse(postfix.isSpeakAble());
    }
}
