@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon as composePointerHoverIcon
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async as asyncCoroutine
import kotlinx.coroutines.launch as launchCoroutine

/**
 * The builders below are the kotlinx.coroutines builders; they run on the served library's own
 * coroutine classes.
 */
open class CoroutineBuilders(
	@JvmField val variant: Int
) {


	companion object {

	/**
	* Creates a new coroutine and starts it as [start] says.
	*/
	@JvmStatic
	public fun CoroutineScope.launch(
	    context: CoroutineContext = EmptyCoroutineContext,
	    start: CoroutineStart = CoroutineStart.DEFAULT,
	    block: suspend CoroutineScope.() -> Unit
	): Job = launchCoroutine(context, start, block)

	/**
	* Creates and immediately starts a new coroutine for the [CoroutineScope] receiver.
	* Returns a [Deferred] that can be awaited for the result of the coroutine.
	*/
	@JvmStatic
	public fun <T> CoroutineScope.async(
		context: CoroutineContext = EmptyCoroutineContext,
		block: suspend CoroutineScope.() -> T
	): Deferred<T> = asyncCoroutine(context, CoroutineStart.DEFAULT, block)

	/**
	* Adds a hover icon element to this modifier.
	*/
	@JvmStatic
	public fun Modifier.pointerHoverIcon(icon: PointerIcon): Modifier = composePointerHoverIcon(icon, false)

	/**
	* Runs a new coroutine and **blocks** the current thread _interruptibly_ until its completion.
	*
	* **The [context] argument of the [block] lambda passed to this function is not the [context] argument passed to this function.**
	*/
	@JvmStatic
	@Throws(InterruptedException::class)
	public fun <T> runBlocking(
	    context: CoroutineContext,
	    block: suspend CoroutineScope.() -> T
	): T = kotlinx.coroutines.runBlocking(context, block)

	/**
	* Runs [block] in the context of [continuation] merged with [context] and returns its result,
	* or [COROUTINE_SUSPENDED] when the block suspends.
	*/
	@JvmStatic
	public fun <T> withContext(
		continuation: Continuation<T>,
		context: CoroutineContext,
		block: suspend CoroutineScope.() -> T
	): Any? {
	    val call: suspend () -> T = { kotlinx.coroutines.withContext(context, block) }
	    return call.startCoroutineUninterceptedOrReturn(continuation)
	}

	}

}
