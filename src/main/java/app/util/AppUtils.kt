/*
 * Gathers stateless helpers that the rest of the app calls from Kotlin and Java through the
 * companion's static methods. They cover unit and time formatting, null-safe emptiness checks and
 * event bus registration. Others handle fragment and window state, locale choice and device id
 * hashing, bridge a Play services Task into a coroutine, and validate car app rows and their
 * styled text. None of the helpers keeps fields. Where helpers share work they call one another,
 * as hashWithDeviceId reads getDeviceId and rowHasSpanOfType reuses hasSpanOfType.
 */
package app.util

import com.zendanex.msgproxyserver.entity.DataChangeOperation
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zendanex.itraffic.app.ConsumerItrafficApp
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import android.text.Spanned
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.Item
import androidx.car.app.model.Metadata
import androidx.car.app.model.Place
import androidx.car.app.model.Row
import androidx.appcompat.widget.WithHint
import com.google.android.gms.tasks.Task
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class AppUtils {

    companion object {

        @JvmStatic
        fun dpToPx(context: Context, dp: Number): Float {
            // Multiplies by the display density with no rounding; for example, 16 dp at density
            // 2.75 gives 44.0 px.
            return dp.toFloat() * context.resources.displayMetrics.density
        }

        /**
         * Applies one server change to [set]: DELETE drops [item]; any other operation puts it in,
         * replacing an equal item.
         */
        @JvmStatic
        fun <T> applyChange(set: MutableSet<T>, item: T, operation: com.zendanex.msgproxyserver.entity.DataChangeOperation?) {
            // Removing first matters because add on a set keeps an existing equal element. Without
            // the remove, an updated item equal to the old one would never replace it. A null
            // operation is not DELETE, so it inserts.
            set.remove(item)
            if (operation != com.zendanex.msgproxyserver.entity.DataChangeOperation.DELETE) {
                set.add(item)
            }
        }

        // Registers [subscriber] on the default bus once; a second call is a no-op.
        @JvmStatic
        fun registerBus(subscriber: Any) {
            val bus = EventBus.getDefault()
            if (!bus.isRegistered(subscriber)) {
                bus.register(subscriber)
            }
        }

        /**
         * Checks registration first, so calling this for a subscriber that was never registered,
         * or calling it twice, does nothing.
         */
        @JvmStatic
        fun unregisterBus(subscriber: Any) {
            val bus = EventBus.getDefault()
            if (bus.isRegistered(subscriber)) {
                bus.unregister(subscriber)
            }
        }

        @JvmStatic
        fun isStringEmpty(text: CharSequence?): Boolean {
            // Trimming makes whitespace-only text count as empty, so "  " gives true.
            return text == null || text.trim().isEmpty()
        }

        @JvmStatic
        fun isStringNotEmpty(text: CharSequence?): Boolean {
            return !isStringEmpty(text)
        }

        @JvmStatic
        fun isCollectionEmpty(collection: Collection<*>?): Boolean {
            return collection == null || collection.isEmpty()
        }

        @JvmStatic
        fun isCollectionNotEmpty(collection: Collection<*>?): Boolean {
            return !isCollectionEmpty(collection)
        }

        // A fragment counts as active while it is added to a live activity, not being removed, and
        // has its view (a detached tab's fragments keep being added, but their views are gone).
        @JvmStatic
        fun isFragmentActive(fragment: Fragment?): Boolean {
            if (fragment == null || !fragment.isAdded || fragment.isRemoving || fragment.isDetached || fragment.view == null) {
                return false
            }
            val activity = fragment.activity
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

        // Light status bar means dark icons over a light bar.
        @JvmStatic
        fun setLightStatusBar(window: Window, light: Boolean) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
        }

        @JvmStatic
        fun setTransparentStatusBar(activity: Activity) {
            // The flag lets the window paint its own bar backgrounds, so statusBarColor takes
            // effect. Turning off decor fitting lets content draw beneath the now transparent bar,
            // which leaves inset handling to the layout.
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }

        // Milliseconds as "m:ss.SSS", e.g. 65432 gives 1:05.432.
        @JvmStatic
        fun formatDuration(millis: Long): String {
            // Minutes are not wrapped at an hour, so 3,723,000 ms gives 62:03.000. Seconds and
            // milliseconds are taken modulo 60 and 1000.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            return String.format(Locale.ENGLISH, "%d:%02d.%03d", minutes, seconds, millis % 1000)
        }

        @JvmStatic
        fun getApplicationVersion(context: Context): String {
            // versionName can be null, in which case an empty string is returned.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }

        @JvmStatic
        fun isArabicLocale(): Boolean {
            // Compares only the language code, so every Arabic region counts. getLanguageCode maps
            // all other languages to "en".
            return "ar" == Locale.getDefault().language
        }

        @JvmStatic
        fun getLanguageCode(): String {
            return if (isArabicLocale()) "ar" else "en"
        }

        // The language segment of the backend's REST paths: "ar" when [arabic], else "en".
        @JvmStatic
        fun getLanguagePart(arabic: Boolean): String {
            return if (arabic) "ar" else "en"
        }

        // The string [resId] as written for [locale]; empty without a context.
        @JvmStatic
        fun getLocalizedString(resId: Int, context: Context?, locale: Locale): String {
            if (context == null) {
                return ""
            }
            // The copy leaves the context's own configuration untouched. The derived context
            // resolves the string for locale without changing the app's locale.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration).getString(resId)
        }

        @JvmStatic
        fun getScreenSize(context: Context): Point {
            val metrics = context.resources.displayMetrics
            return Point(metrics.widthPixels, metrics.heightPixels)
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // No active network, or no capabilities for it, gives false. The INTERNET capability
            // means the network claims internet access, not that access was checked.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        @JvmStatic
        fun describeLocation(location: Location?): String {
            if (location == null) {
                // A missing location yields the literal text "null" instead of throwing.
                return "null"
            }
            return "(" + location.latitude + "," + location.longitude + ") accuracy=" + location.accuracy +
                " speed=" + location.speed + " bearing=" + location.bearing + " time=" + location.time +
                " provider=" + location.provider
        }

        // Shows a new instance of [dialogClass], tagged with its simple name.
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, dialogClass: Class<out DialogFragment>) {
            // The dialog class needs an accessible no-argument constructor, and reflection
            // failures are thrown to the caller. The tag lets the manager find the dialog later by
            // its simple name.
            dialogClass.getDeclaredConstructor().newInstance().show(fragmentManager, dialogClass.simpleName)
        }

        // The device's id for [type]; the telephony id ("TM") is not open to apps, so every type
        // reads the secure Android id.
        @JvmStatic
        fun getDeviceId(type: String): String {
            return Settings.Secure.getString(ConsumerItrafficApp.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

        // SHA-256 of the device id, as lower-case hex.
        @JvmStatic
        fun hashWithDeviceId(type: String): String {
            // Each of the 32 digest bytes becomes two hex digits, negative bytes included, so the
            // result is always 64 characters.
            val digest = MessageDigest.getInstance("SHA-256").digest(getDeviceId(type).toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { String.format("%02x", it) }
        }

        @JvmStatic
        fun <T> addNonNull(collection: AbstractCollection<T>, element: T?) {
            if (element != null) {
                collection.add(element)
            }
        }

        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): Any? {
            if (task.isComplete()) {
                val exception = task.getException()
                if (exception == null) {
                    return if (task.isCanceled()) {
                        throw CancellationException("Task $task was cancelled normally.")
                    } else {
                        task.getResult()
                    }
                }
                throw exception
            }

            // Otherwise the coroutine suspends until completion. The Executor runs the listener
            // directly on whichever thread completes the Task. A cancelled Task cancels the
            // coroutine instead of resuming it.
            return suspendCancellableCoroutine<Any?> { continuation ->
                task.addOnCompleteListener(Executor { it.run() }) { completed ->
                    val error = completed.getException()
                    if (error == null) {
                        if (completed.isCanceled()) {
                            continuation.cancel()
                        } else {
                            continuation.resume(completed.getResult())
                        }
                    } else {
                        continuation.resumeWithException(error)
                    }
                }
            }
        }

        @JvmStatic
        fun hasSpanOfType(carText: CarText, cls: Class<*>): Boolean {
            // Empty text has no spans. The cast expects the text to be Spanned and throws
            // ClassCastException for anything else.
            if (carText.isEmpty()) {
                return false
            }
            val spanned = carText.toCharSequence() as Spanned
            for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
                val spanStart = spanned.getSpanStart(span)
                val spanEnd = spanned.getSpanEnd(span)
                // A span counts only if it is an instance of cls and covers at least one character
                // inside the text, so a zero-width span at 3..3 is ignored.
                if (cls.isInstance(span) && spanStart >= 0 && spanStart != spanEnd && spanStart < spanned.length) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun rowHasSpanOfType(row: Row, cls: Class<*>): Boolean {
            // A row without a title throws here. The title is checked before each secondary text
            // line, and the search stops at the first match.
            val title = row.getTitle()!!
            if (hasSpanOfType(title, cls)) {
                return true
            }

            val texts = row.getTexts()
            for (i in 0 until texts.size) {
                if (hasSpanOfType(texts[i], cls)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun <T> toImmutableList(list: ArrayList<T>): kotlin.collections.List<T> {
            // With two or more items, the same ArrayList is trimmed and returned, so later changes
            // to it show through the result. Zero items give emptyList() and one gives a new
            // single-element list.
            val size = list.size

            if (size == 0) {
                return emptyList()
            }

            if (size != 1) {
                list.trimToSize()
                return list
            }

            return listOf(list.first())
        }

        /**
         * Each long carries a float in its high 32 bits and a flag in its low 32 bits. When the
         * flags match, 1.5f against 2.0f gives signum(-0.5) = -1, and a NaN difference gives 0.
         */
        @JvmStatic
        fun compareFloatPacked(first: Long, second: Long): Int {
            // Values with a non-zero low word sort before values whose low word is zero.
            val firstFlagged = (first and 0xFFFFFFFFL).toInt() != 0
            val secondFlagged = (second and 0xFFFFFFFFL).toInt() != 0
            if (firstFlagged != secondFlagged) {
                // For example, low words 5 and 0 give -1, so the first value sorts ahead.
                return if (firstFlagged) -1 else 1
            }

            // Otherwise order by the floats stored in the high words.
            return Math.signum(Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())).toInt()
        }

        @JvmStatic
        fun setHintFromParent(connection: InputConnection?, info: EditorInfo, view: View) {
            // Nothing is done without a connection, or when the editor has already set its own
            // hint.
            if (connection == null || info.hintText != null) {
                return
            }

            // Take the hint from the nearest ancestor that provides one.
            var parent: ViewParent? = view.getParent()
            // The walk ends at the first parent that is not a View, leaving the hint unset when no
            // WithHint ancestor exists.
            while (parent is View) {
                if (parent is WithHint) {
                    info.hintText = parent.getHint()
                    return
                }

                parent = parent.getParent()
            }
        }

        @JvmStatic
        fun requireSmallRowImages(list: kotlin.collections.List<Item>) {
            // Each item must be a Row, or IllegalArgumentException is thrown at the first one that
            // is not. A row with an image whose row image type is 2 is also rejected, while rows
            // without an image pass whatever their type. An empty list passes.
            val rowStream = list.stream()

            rowStream.forEach { item ->
                if (item !is Row) {
                    throw IllegalArgumentException("Item in the list is not a Row")
                }

                if (item.getImage() != null) {
                    val rowImageType: Int = item.getRowImageType()
                    if (rowImageType == 2) {
                        throw IllegalArgumentException("Rows must only use small-sized images")
                    }
                }
            }
        }

        @JvmStatic
        fun requireNoMarkerWithImage(list: kotlin.collections.List<Item>) {
            val rowStream = list.stream()

            rowStream.forEach { item ->
                if (item !is Row) {
                    throw IllegalArgumentException("Item in the list is not a Row")
                }
                // Rows without metadata pass. With metadata, a row fails only when it has both an
                // image and a place whose marker is set.
                val metadata: Metadata? = item.getMetadata()
                if (metadata != null) {
                    val image: CarIcon? = item.getImage()
                    val isImageNotNull: Boolean = image != null

                    val place: Place? = metadata.getPlace()
                    val isMarkerNotNull: Boolean = place != null && place.getMarker() != null

                    if (isImageNotNull && isMarkerNotNull) {
                        throw IllegalArgumentException("Rows can't have both a marker and an image")
                    }
                }
            }
        }

    }
}
