package app.navigation3

import analytics2.AnalyticsListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import decoder.DecoderReuseEvaluation
import kotlin.jvm.internal.Intrinsics
import playerutil.ListenerSet
import java.util.regex.Matcher

class ConstructorAdapter(val kind: Int) : ListenerSet.Event<Any>, ObjectConstructor<Any?> {

    /**
     * The arguments are ignored. This constructor always gives kind 1.
     */
    constructor(
        notificationHelper: AnalyticsListener.EventTime,
        videoFormatSelector: Format,
        mediaSourceFactory: DecoderReuseEvaluation
    ) : this(1)

    /**
     * Kind 0 calls U(). Other kinds only cast, which throws ClassCastException for the wrong
     * listener type.
     */
    override fun invoke(obj: Any) {
        when (kind) {
            0 -> (obj as Player.Listener).U()
            else -> obj as AnalyticsListener
        }
    }

    override fun construct(): Any? {
        return ConstructorConstructor.a()
    }

    companion object {
        @JvmStatic
        fun parseFloatGroup(matcher: Matcher, group: Int, str: String): Float {
            val ith2 = matcher.group(group)
            // Throws, naming str, if the group did not match. toFloat throws NumberFormatException
            // on non-numeric text.
            Intrinsics.checkNotNullExpressionValue(ith2, str)
            return ith2.toFloat()
        }
    }
}
