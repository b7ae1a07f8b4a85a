/*
 * Bundles stateless helpers for scroll deltas, bounds, regex checks and coroutine start-up with
 * two instance duties: trimming oversized issue records in process, and keeping a card's shadow
 * drawable and padding in step. setRadius writes the radius and both padding flags into the
 * drawable from getShadowDrawable, then always calls updatePadding, which reads the radius back
 * from that drawable, so the drawable must be updated first.
 */
package app.cardview

import android.text.TextUtils
import androidx.cardview.widget.CardView
import app.events.EventTextFormatter
import app.events.IssueHandler
import app.events.IssueRecord
import app.events.InternalLogger
import app.events.StringBytes
import ch.i_2
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.ceil
import kotlin.math.min

/**
 * CardView的辅助实现
 */
class CardViewHelper : IssueHandler {
    companion object {
        /**
         * 根据方向和 [current]、[max] 的位置计算可消耗的偏移量
         */
        @JvmStatic
        fun consumeScrollDelta(
            delta: Int,
            current: Int,
            max: Int,
            isReverse: Boolean,
        ): Int {
            // Returns how much of delta can be consumed. With delta 10 and max 20: forward from
            // current 4 gives 10 - 4 = 6, reverse from 4 gives 10 because the remaining 16 exceeds
            // it, and reverse from 15 gives the remaining 5. At or past max, reverse gives 0 and
            // forward gives max - current, which is zero or negative.
            if (current < max) {
                val notReverse = !isReverse
                if (if (notReverse) current <= delta else max - current > delta) {
                    return if (isReverse) delta else delta - current
                }
                if (if (isReverse) current <= delta else max - current > delta) {
                    return if (notReverse) delta else delta - current
                }
                if (notReverse) {
                    return 0
                }
            } else if (isReverse) {
                return 0
            }
            return max - current
        }

        @JvmStatic
        fun getShadowDrawable(card: CardViewDelegate): RoundRectDrawable {
            // Throws ClassCastException unless card is a CardView.a whose a field holds a
            // RoundRectDrawable.
            val a = (card as CardView.a).a
            return a as RoundRectDrawable
        }

        @JvmStatic
        fun minDimension(bounds: IntArray): Int {
            // Needs at least four entries and takes the smaller of index 2 minus 0 and index 3
            // minus 1, so [0, 0, 100, 40] gives 40.
            return min((bounds[2] - bounds[0]), (bounds[3] - bounds[1]))
        }

        @JvmStatic
        fun matchesPattern(value: String, pattern: String): Boolean {
            // Uses find, so a match anywhere counts, such as "abc123" against \d+; an invalid
            // pattern is caught and gives false.
            return try {
                val cs = Pattern.compile(pattern)
                val matcher = cs.matcher(value)
                matcher.find()
            } catch (t: Throwable) {
                false
            }
        }

        /**
         * 以可取消的方式启动协程，启动失败时把异常交给 [completion] 后再抛出
         */
        @JvmStatic
        fun <R, T> runCoroutine(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>,
        ) {
            // On a start-up failure, completion is resumed with the error before it is rethrown,
            // so whoever waits on completion still gets a result.
            try {
                i_2.a(block.createCoroutineUnintercepted(receiver, completion).intercepted(), Unit, null)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }
    }


    /**
     * 消息超过长度上限时截断消息并重建记录，空标题替换为"issue"
     */
    override fun process(event: Any?): Any? {
        var record = event as IssueRecord
        // Only messages over 64512 bytes lead to a rebuilt record; other records come back as the
        // same object, even with an empty title.
        if (StringBytes.byteLength(record.message) > 64512) {
            InternalLogger.warn("Bugfender-SDK", "Issue reached maximum string size and it was trimmed")
            val message = EventTextFormatter.truncateToUtf8Limit(record.message)
            val source = record.source
            val timestamp = record.timestamp
            // The new record copies every other field, takes the truncated message and swaps an
            // empty title for "issue".
            val trimmed = IssueRecord()
            trimmed.appKey = record.appKey
            val title = record.title
            trimmed.title = if (TextUtils.isEmpty(title)) "issue" else title
            trimmed.type = record.type
            trimmed.message = message
            trimmed.stack = record.stack
            trimmed.timestamp = timestamp
            trimmed.source = source
            record = trimmed
        }
        return record
    }

    fun setRadius(card: CardViewDelegate,radius: Float){
        val backgroundDrawable = getShadowDrawable(card)
        var useCompatPadding:Boolean =  (card as CardView.a).`this$0`.useCompatPadding
        val preventCornerOverlap: Boolean = card.`this$0`.preventCornerOverlap
        // Skips the bounds recalculation and redraw when the radius and both flags already match;
        // padding is refreshed either way.
        if (radius != backgroundDrawable.radius || backgroundDrawable.addPaddingForCorners != useCompatPadding || backgroundDrawable.preventCornerOverlap != preventCornerOverlap) {
            backgroundDrawable.radius = radius
            backgroundDrawable.addPaddingForCorners = useCompatPadding
            backgroundDrawable.preventCornerOverlap = preventCornerOverlap
            backgroundDrawable.updateBounds(null)
            backgroundDrawable.invalidateSelf()
        }
        updatePadding(card)
    }

    fun updatePadding(card: CardViewDelegate) {
        card as CardView.a
        // Without compat padding, all four arguments are zero and no offsets are computed.
        if (!card.`this$0`.useCompatPadding) {
            card.a(0, 0, 0, 0) // default
            return
        }
        val backgroundDrawable: RoundRectDrawable = getShadowDrawable(card)
        // Rounds up, so an offset of 3.2 becomes 4 rather than being cut short.
        val vOffset = ceil(RoundRectDrawableWithShadow.verticalOffset(
            backgroundDrawable.radius, backgroundDrawable.cornerRadius,
            card.`this$0`.preventCornerOverlap
        ).toDouble()).toInt()
        val hOffset = ceil(
            RoundRectDrawableWithShadow.horizontalOffset(
                backgroundDrawable.radius, backgroundDrawable.cornerRadius,
                card.`this$0`.preventCornerOverlap
            ).toDouble()
        ).toInt()
        // The horizontal offset goes in the first and third arguments and the vertical offset in
        // the second and fourth.
        card.a(hOffset, vOffset, hOffset, vOffset)
    }
}
