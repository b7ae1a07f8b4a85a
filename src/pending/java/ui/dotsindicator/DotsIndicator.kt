/*
 * DotsIndicator reads a count through pagerState.j() and an offset through pagerState.k(), then
 * hands them and a click handler to drawDots. drawDots folds them into one float held in a
 * remembered j1_2 and passes a provider of it to dotsStyle.i. A click gives a ScrollToPageTask for
 * the clicked page to Ac.a_2.c on a remembered scope. Both functions merge changed with their own
 * checks into dirty bits, take the v() path when those bits allow, and leave in X()'s d a lambda
 * that reruns them.
 */
package ui.dotsindicator

import R.T_2
import Xg.A_2
import a0.B0_2
import com.squareup.picasso.B_2
import a0.O_2
import a0.a1_2
import a0.j1_2
import a0.j_2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.o_2

/**
 * changed holds three bits per slot: 0x70 for modifier, 0x380 for dotSize and so on up to 0x380000
 * for onDotClick, while the lowest slot 0xe comes from a check of the constant 3. Any slot left at
 * zero is filled from a composer check.
 */
fun drawDots(
    modifier: n0.h_2,
    dotSize: Float,
    dotsStyle: of.g_2,
    pageCount: Int,
    currentPageOffsetFraction: Qf.a_2<Float>,
    onDotClick: Qf.l<Int, Df.y_2>,
    composer: a0.i_2,
    changed: Int,
) {
    val restartComposer: j_2 = composer.q(-1298032090)
    // bit flags telling which arguments changed since the last composition
    var dirty = if ((changed and 0xe) == 0) (if (restartComposer.i(3)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.G(modifier)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.g(dotSize)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.G(dotsStyle)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.i(pageCount)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.l(currentPageOffsetFraction)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.l(onDotClick)) 1048576 else 524288)
    }
    // With changed = 0 and every check false, dirty is 2+16+128+1024+8192+65536+524288 = 599186,
    // so this test passes and, if t() is true, only v() runs.
    if ((dirty and 0x2db6db) == 599186 && restartComposer.t()) {
        restartComposer.v()
    } else {
        val offsetFraction = currentPageOffsetFraction.invoke()
        restartComposer.H(581567513)
        val invalid = ((dirty and 0xe) == 4) or ((dirty and 0xe000) == 16384) or restartComposer.g(offsetFraction)
        var dotScaleCalculator = restartComposer.f()
        val empty = a0.i_2.a_2.a
        // The calculator is rebuilt when the first slot reads 4, the pageCount slot reads 16384,
        // g(offsetFraction) is true, or f() returns the a0.i_2.a_2.a object. Otherwise the stored
        // one keeps the pageCount it captured.
        if (invalid || dotScaleCalculator === empty) {
            dotScaleCalculator = a1_2.d(object : o_2(0), Qf.a_2<Float> {
                private val dotCount = 3

                override fun invoke(): Float {
                    val floatValue = currentPageOffsetFraction.invoke()
                    var position = pageCount + floatValue
                    val lastIndex = (dotCount - 1).toFloat()
                    // keep the position just below the last dot
                    if (position == lastIndex) {
                        // Without the nudge, a position of exactly 2.0 would give index 2, fail
                        // the index + 1 check and return 0.
                        position = lastIndex - 0.0001f
                    }
                    val index = position.toInt()
                    // dotCount is set at 3, so only indices 0 and 1 pass: pageCount 1 with offset
                    // 0.5 gives 1.5, while pageCount 3 with offset 0 gives index 3 and returns 0.
                    return if (!(index + 1 > lastIndex) && index >= 0) position % 1 + index else 0.0f
                }
            })
            restartComposer.B(dotScaleCalculator)
        }
        val dotScaleState = dotScaleCalculator as j1_2<Float>
        restartComposer.T(false)
        restartComposer.H(581574632)
        val stateChanged = restartComposer.G(dotScaleState)
        var relativeDotSize = restartComposer.f()
        if (stateChanged || relativeDotSize === empty) {
            relativeDotSize = object : o_2(0), Qf.a_2<Float> {
                override fun invoke(): Float = dotScaleState.getValue()
            }
            restartComposer.B(relativeDotSize)
        }
        val dotIndex = relativeDotSize as Qf.a_2<Float>
        restartComposer.T(false)
        val shifted = dirty shl 6
        // The flags are moved for dotsStyle.i: onDotClick's bits go from 0x380000 to 0xe000, the
        // first slot to 0x380, dotSize's to 0x1c00 and dotsStyle's to 0x70000. Modifier's bits
        // stay at 0x70, and the offset slot is dropped.
        dotsStyle.i(
            dotIndex,
            modifier,
            dotSize,
            onDotClick,
            restartComposer,
            ((dirty shr 6) and 0xe000) or ((dirty and 0x70) or (shifted and 0x380) or ((dirty shl 3) and 0x1c00)) or (shifted and 0x70000)
        )
    }
    val scope: B0_2? = restartComposer.X()
    if (scope != null) {
        // Only a non-null result of X() gets this rerun lambda, which repeats the call with the
        // same arguments and G.b_2.f(changed or 1).
        scope.d = object : o_2(2), Qf.p_2<a0.i_2, Int, Df.y_2> {
            override fun invoke(nextComposer: a0.i_2, ignoredChanged: Int): Df.y_2 {
                drawDots(
                    modifier,
                    dotSize,
                    dotsStyle,
                    pageCount,
                    currentPageOffsetFraction,
                    onDotClick,
                    nextComposer,
                    G.b_2.f(changed or 1)
                )
                return Df.y_2.a
            }
        }
    }
}

fun DotsIndicator(
    modifier: n0.h_2,
    dotSize: Float,
    dotsStyle: of.g_2,
    pagerState: R.b_2,
    composer: a0.i_2,
    changed: Int,
) {
    val restartComposer: j_2 = composer.q(2032190952)
    // The 0x1b0 constant sets the modifier slot to 48 and the dotSize slot to 384, so only
    // dotsStyle and pagerState are checked. With changed = 0 and both checks false, dirty is 9650,
    // and 9650 & 0xb6db = 9362 passes the test below.
    var dirty = (if ((changed and 0xe) == 0) (if (restartComposer.i(3)) 4 else 2) or changed else changed) or 0x1b0
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.G(dotsStyle)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.G(pagerState)) 16384 else 8192)
    }
    var usedDotSize = dotSize
    val usedModifier: n0.h_2
    if ((0xb6db and dirty) == 9362 && restartComposer.t()) {
        restartComposer.v()
        usedModifier = modifier
    } else {
        // the modifier and the dot size always take their default values here
        val defaultModifier = n0.h_2.a_2.b
        // These values also feed the rerun lambda, so later reruns pass 12f and the default
        // modifier, not the caller's values.
        usedDotSize = 12f
        var rememberedScope = restartComposer.f()
        val empty = a0.i_2.a_2.a
        if (rememberedScope === empty) {
            val canceller = B_2(O_2.f(restartComposer))
            restartComposer.B(canceller)
            rememberedScope = canceller
        }
        val coroutineScope: A_2 = (rememberedScope as B_2).a
        val pageCount = pagerState.j()
        restartComposer.H(581553696)
        val stateChanged = (0xe000 and dirty) == 16384
        var offsetProvider = restartComposer.f()
        if (stateChanged || offsetProvider === empty) {
            offsetProvider = object : o_2(0), Qf.a_2<Float> {
                override fun invoke(): Float = pagerState.k()
            }
            restartComposer.B(offsetProvider)
        }
        val currentPageOffsetFraction = offsetProvider as Qf.a_2<Float>
        restartComposer.T(false)

        drawDots(
            modifier = defaultModifier,
            dotSize = usedDotSize,
            dotsStyle = dotsStyle,
            pageCount = pageCount,
            currentPageOffsetFraction = currentPageOffsetFraction,
            onDotClick = object : o_2(1), Qf.l<Int, Df.y_2> {
                override fun invoke(page: Int): Df.y_2 {
                    Ac.a_2.c(coroutineScope, null, null, ScrollToPageTask(pagerState, page, null), 3)
                    return Df.y_2.a
                }
            },
            composer = restartComposer,
            changed = dirty and 0x1ffe,
        )
        usedModifier = defaultModifier
    }
    val scope: B0_2? = restartComposer.X()
    if (scope != null) {
        scope.d = object : o_2(2), Qf.p_2<a0.i_2, Int, Df.y_2> {
            override fun invoke(nextComposer: a0.i_2, ignoredChanged: Int): Df.y_2 {
                DotsIndicator(usedModifier, usedDotSize, dotsStyle, pagerState, nextComposer, G.b_2.f(changed or 1))
                return Df.y_2.a
            }
        }
    }
}

/**
 * Moves the pager to the page of the clicked dot.
 */
private class ScrollToPageTask(
    pagerState: R.b_2,
    private val page: Int,
    completion: Hf.d_2<Any?>?,
) : Jf.i_2(2, completion), Qf.p_2<A_2, Hf.d_2<Any?>, Any?> {
    private var label = 0
    private val pagerState: T_2 = pagerState

    override fun i(completion: Hf.d_2<Any?>, value: Any?): Hf.d_2<Any?> {
        return ScrollToPageTask(pagerState as R.b_2, page, completion)
    }

    override fun invoke(scope: A_2, completion: Hf.d_2<Any?>): Any? {
        return (i(completion, scope) as ScrollToPageTask).n(Df.y_2.a)
    }

    /**
     * label is set to 1 before T_2.g is called, so when that call returns COROUTINE_SUSPENDED the
     * next call of n enters step 1 and finishes with Df.y_2.a.
     */
    override fun n(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Df.l.h(result)
                label = 1
                if (T_2.g(pagerState as R.b_2, page, null, this, 6) === suspended) {
                    return suspended
                }
            }
            1 -> Df.l.h(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Df.y_2.a
    }
}
