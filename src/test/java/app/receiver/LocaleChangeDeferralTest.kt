/*
 * Checks that a locale broadcast received while the app is in the background is held by
 * LanguageChangeTracker. The receiver's callback gets it only when the app enters the foreground,
 * with the tag currentLanguageTag reports.
 */
package app.receiver

import android.content.Intent
import android.content.IntentFilter
import events.AppEnteredForegroundEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class LocaleChangeDeferralTest {

    @Test
    fun languageChangeInBackgroundIsDeliveredOnReturnToForeground() {
        val app = RuntimeEnvironment.getApplication()
        val told = ArrayList<String?>()
        LanguageChangeTracker.currentLanguage = "xx"
        ReceiverRegistrar.registerReceiver(app, LocaleChangeReceiver { told.add(it) }, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // Idling the main looper delivers the broadcast, yet the callback list must still be empty
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(told.isEmpty())

        LanguageChangeTracker.onAppEnteredForeground(AppEnteredForegroundEvent())
        assertEquals(listOf(LanguageChangeTracker.currentLanguageTag(app)), told)
    }
}
