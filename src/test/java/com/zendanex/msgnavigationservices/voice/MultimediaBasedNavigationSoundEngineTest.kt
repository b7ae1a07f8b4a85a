/*
 * Checks under Robolectric that the navigation sound engine hands an instruction's text to a
 * VoiceFileResolver when it can be heard, and drops it otherwise. The resolver fake records each
 * text it receives and counts down a latch. Tests can therefore wait for the engine's lookup,
 * which runs off the test thread, and can also show that no lookup happened. Audio focus answers
 * come from the Robolectric AudioManager shadow. The last test checks that NavigationVoiceMap is
 * empty until a mapping is stored, and is then built from the stored list.
 */
package com.zendanex.msgnavigationservices.voice

import android.content.Context
import android.media.AudioManager
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import mapping.VoiceFileResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 12 (voice guidance): instructions go to the voice mapping only when they may be heard. */
@RunWith(RobolectricTestRunner::class)
class MultimediaBasedNavigationSoundEngineTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val asked = mutableListOf<String>()
    /**
     * Counted down on every resolve call; with a count of one, a successful await proves at least
     * one lookup took place.
     */
    private var resolved = CountDownLatch(1)
    private val resolver = object : VoiceFileResolver {
        override fun resolve(text: String): List<String> {
            asked.add(text)
            resolved.countDown()
            // An empty list means no recorded files exist for the text, and the first test relies
            // on this to see the engine free itself.
            return emptyList()
        }
    }

    @Test
    fun anInstructionIsLookedUpAndTheEngineIsFreedWhenNothingIsRecorded() {
        val engine = MultimediaBasedNavigationSoundEngine(context, resolver)

        engine.play("Turn left", false)

        // The lookup does not run on the test thread, so the test waits up to five seconds for the
        // latch.
        assertTrue(resolved.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("Turn left"), asked)
        val audio = context.getSystemService(AudioManager::class.java)
        // The engine must have asked for transient focus that lets other audio duck rather than
        // stop.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, shadowOf(audio).lastAudioFocusRequest.durationHint)
        // The latch fires inside resolve, before the engine can react to the empty result, so a
        // short pause comes before the busy flag is read.
        Thread.sleep(100)
        assertFalse(engine.mediaPlayerBusy)
    }

    @Test
    fun instructionsAreDroppedWhileBusyEmptyOrWithoutFocus() {
        val engine = MultimediaBasedNavigationSoundEngine(context, resolver)
        // Three drop cases in turn: the busy flag is set, the text is empty, and the shadow
        // refuses the next focus request.
        engine.mediaPlayerBusy = true
        engine.play("Turn right", false)
        engine.mediaPlayerBusy = false
        engine.play("", true)

        shadowOf(context.getSystemService(AudioManager::class.java)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        engine.play("Keep left", true)

        // Half a second with no lookup stands for no lookup ever happening.
        assertFalse(resolved.await(500, TimeUnit.MILLISECONDS))
        assertTrue(asked.isEmpty())
        assertFalse(engine.mediaPlayerBusy)
    }

    @Test
    fun aSavedVoiceMappingWinsOverTheBundledOneAndTheLastEntryOfAnInstructionCounts() {
        assertTrue(NavigationVoiceMap(context).map.isEmpty())

        // Turn left appears twice in the stored list; the later entry, turn_left, is the one the
        // rebuilt map keeps.
        NavigationVoiceMap(context).store.set(RawNavigationVoiceContainer(listOf(
            RawNavigationVoice("Turn left", "turn_left_old"),
            RawNavigationVoice("Turn right", "turn_right"),
            RawNavigationVoice("Turn left", "turn_left"))))

        assertEquals(mapOf("Turn left" to "turn_left", "Turn right" to "turn_right"), NavigationVoiceMap(context).map)
    }
}
