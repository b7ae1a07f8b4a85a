package app.util

import L3.d_2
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
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.measurement.internal.M_2
import com.google.android.gms.tasks.Task
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import p.g0_2

class AppUtils :
    M_2,
    d_2 {

    companion object {

        /**
         * Null elements are dropped silently, so the collection never gains a null from this call.
         */
        @JvmStatic
        fun <T> addNonNull(collection: AbstractCollection<T>, element: T?) {
            if (element != null) {
                collection.add(element)
            }
        }

        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): Any? {
            if (task.isComplete()) {
                // A failure takes priority over cancellation: a task with an exception rethrows it
                // even if it was also cancelled.
                val exception = task.getException()
                if (exception == null) {
                    // A task cancelled without an exception becomes a CancellationException, so
                    // callers see it as coroutine cancellation rather than as a failure.
                    return if (task.isCanceled()) {
                        throw CancellationException("Task $task was cancelled normally.")
                    } else {
                        task.getResult()
                    }
                }
                throw exception
            }

            return suspendCancellableCoroutine<Any?> { continuation ->
                task.addOnCompleteListener(hh.a_2.a) { completed ->
                    val error = completed.getException()
                    if (error == null) {
                        if (completed.isCanceled()) {
                            // This cancels the waiting coroutine instead of resuming it with a
                            // null result.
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
            if (carText.isEmpty()) {
                return false
            }
            val spanned = carText.toCharSequence() as Spanned
            for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
                val spanStart = spanned.getSpanStart(span)
                val spanEnd = spanned.getSpanEnd(span)
                // Only spans of the given type with non-zero length that start inside the text
                // count. Zero-length or detached spans (start -1) are ignored.
                if (cls.isInstance(span) && spanStart >= 0 && spanStart != spanEnd && spanStart < spanned.length) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun rowHasSpanOfType(row: Row, cls: Class<*>): Boolean {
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

        @JvmStatic
        fun compareFloatPacked(first: Long, second: Long): Int {
            // Values with a non-zero low word sort before values whose low word is zero.
            val firstFlagged = (first and 0xFFFFFFFFL).toInt() != 0
            val secondFlagged = (second and 0xFFFFFFFFL).toInt() != 0
            if (firstFlagged != secondFlagged) {
                return if (firstFlagged) -1 else 1
            }

            // Otherwise order by the floats stored in the high words.
            return Math.signum(Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())).toInt()
        }

        @JvmStatic
        fun setHintFromParent(connection: InputConnection?, info: EditorInfo, view: View) {
            if (connection == null || info.hintText != null) {
                return
            }

            // Take the hint from the nearest ancestor that provides one.
            var parent: ViewParent? = view.getParent()
            // The walk ends at the first parent that is not a View, leaving the hint unset when no
            // g0_2 ancestor exists.
            while (parent is View) {
                if (parent is g0_2) {
                    info.hintText = parent.a()
                    return
                }

                parent = parent.getParent()
            }
        }

        @JvmStatic
        @Throws(C3.b_2::class)
        fun parseFloatKeyframes(reader: com.airbnb.lottie.parser.moshi.a_2, composition: LottieComposition?): x3.a_2 {
            return x3.a_2(
                1, B3.u_2.a(reader, composition, 1.0f, B3.g_2.a, false
                )
            )
        }

        @JvmStatic
        @Throws(C3.b_2::class)
        fun parsePointKeyframes(reader: JsonReader, composition: LottieComposition?, scaled: Boolean): x3.b_2 {
            return x3.b_2(
                1, B3.u_2.a(
                    reader,
                    composition,
                    if (scaled) D3.m_2.c() else 1.0f,
                    B3.l.a, false
                )
            )
        }

        @JvmStatic
        @Throws(C3.b_2::class)
        fun parseSplitKeyframes(reader: com.airbnb.lottie.parser.moshi.a_2, composition: LottieComposition?, points: Int): x3.c_2 {
            val parser = B3.o_2()
            parser.a = points
            val list = B3.u_2.a(reader, composition, 1.0f, parser, false)
            for (i in 0 until list.size) {
                var keyframe = list[i]
                val start: y3.c_2? = keyframe.b as y3.c_2?
                val end: y3.c_2? = keyframe.c as y3.c_2?
                if (start == null || end == null) {
                    list[i] = keyframe
                    continue
                }
                val startPositions = start.a
                val length = startPositions.size
                val endPositions = end.a
                if (length != endPositions.size) {
                    // Merge both position arrays into one sorted array without duplicates.
                    val total = startPositions.size + endPositions.size
                    val merged = FloatArray(total)
                    System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                    System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                    Arrays.sort(merged)
                    // NaN never equals a number, so the first sorted value is always kept.
                    var last: Float = Float.NaN
                    var count = 0
                    for (j in 0 until total) {
                        val value = merged[j]
                        if (value != last) {
                            merged[count] = value
                            count++
                            last = merged[j]
                        }
                    }
                    val positions = Arrays.copyOfRange(merged, 0, count)
                    val newStart: y3.c_2 = start.b(positions)
                    val newEnd: y3.c_2 = end.b(positions)
                    keyframe = E3.a_2(newStart, newEnd)
                }
                list[i] = keyframe
            }
            return x3.c_2(1, list)
        }

        @JvmStatic
        @Throws(C3.b_2::class)
        fun parseScaleKeyframes(reader: JsonReader, composition: LottieComposition?): x3.d_2 {
            return x3.d_2(
                1, B3.u_2.a(
                    reader, composition, 1.0f, B3.r_2.a, false
                )
            )
        }

        @JvmStatic
        @Throws(C3.b_2::class)
        fun parseFlaggedKeyframes(reader: com.airbnb.lottie.parser.moshi.a_2, composition: LottieComposition?): x3.f_2 {
            return x3.f_2(
                1, B3.u_2.a(
                    reader, composition, D3.m_2.c(), B3.z_2.a, true
                )
            )
        }

        @JvmStatic
        fun requireSmallRowImages(list: kotlin.collections.List<Item>) {
            val rowStream = list.stream()

            rowStream.forEach { item ->
                if (item !is Row) {
                    throw IllegalArgumentException("Item in the list is not a Row")
                }

                if (item.getImage() != null) {
                    val rowImageType: Int = item.getRowImageType()
                    // Image type 2 is rejected, as the error message states.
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

        /**
         * Walks the semantics subtree of [node] and reports every node with non-empty bounds,
         * a scroll action and a positive scroll range to [onCandidate], then searches inside it
         * with the depth increased by one.
         */
        @JvmStatic
        fun collectSemanticsNodes(node: P0.q_2, depth: Int, onCandidate: O0.`m_2$a`) {
            // The stack starts with capacity 16 and grows as children are pushed.
            val stack = c0.a_2(arrayOfNulls<P0.q_2>(16))
            var list: kotlin.collections.List<P0.q_2> = node.g(false, false, false)
            nodes@ while (true) {
                // Children are appended to the end and popped from the end, so the last child is
                // handled first.
                stack.f(stack.c, list)
                while (stack.q()) {
                    val child = stack.t(stack.c - 1) as P0.q_2
                    val coordinator = child.c()
                    // A node whose coordinator reports x1() is skipped together with its whole
                    // subtree.
                    if (coordinator?.x1() == true) {
                        continue
                    }
                    val config = child.d
                    // A node whose config holds P0.v_2.n or P0.v_2.j is skipped together with its
                    // subtree.
                    if (config.a.containsKey(P0.v_2.n) || config.a.containsKey(P0.v_2.j)) {
                        continue
                    }
                    val boundsCoordinator = child.c() ?: run {
                        H0.a_2.u("Expected semantics node to have a coordinator.")
                        throw NullPointerException()
                    }
                    val bounds = a1.j_2.f(W0.e_2.c(boundsCoordinator))

                    // Empty or inverted bounds skip the node and everything under it.
                    if (bounds.a >= bounds.c || bounds.b >= bounds.d) {
                        continue
                    }
                    val scrollAction = P0.m_2.a(config, P0.k_2.e)
                    val scrollRange = P0.m_2.a(config, P0.v_2.q)
                    if (scrollAction != null && scrollRange != null && (scrollRange.b.invoke() as Number).toFloat() > 0.0f) {
                        val childDepth = depth + 1
                        onCandidate.invoke(
                            O0.n_2(child, childDepth, bounds, boundsCoordinator)
                        )
                        // A candidate's subtree is searched by this recursive call at the deeper
                        // depth, not through this stack.
                        collectSemanticsNodes(child, childDepth, onCandidate)
                        continue
                    }

                    // A node that is not a candidate has its children pushed by restarting the
                    // outer loop, at the same depth.
                    list = child.g(false, false, false)
                    continue@nodes
                }
                // Reached only when the stack is empty.
                return
            }
        }
    }

    override fun a(s: String?): Any? {
        return s
    }

    override fun d(o: Any?): String? {
        // Any non-String value makes this cast throw ClassCastException.
        return o as String?
    }

    override fun a(): Any? {
        return (l4_2.b.get() as o4_2).U()
    }
}
