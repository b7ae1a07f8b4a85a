@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import androidx.car.app.utils.a_2
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.b_2
import intrinsics.startCoroutineCancellable
import java.util.concurrent.locks.LockSupport
import jobs.BlockingCoroutine
import jobs.CompletedExceptionally
import jobs.CoroutineScope
import jobs.DeferredCoroutine
import jobs.DispatchedCoroutine
import jobs.Dispatchers
import jobs.EventLoop
import jobs.HasCopyableElements
import jobs.Incomplete
import jobs.LazyDeferredCoroutine
import jobs.LazyStandaloneCoroutine
import jobs.StandaloneCoroutine
import jobs.ThreadLocalEventLoop
import jobs.UndispatchedCoroutine
import jobs.foldCopies
import jobs.newCoroutineContext
import jobs.unboxState
import jobstate.ensureActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import support.ScopeCoroutine
import support.restoreThreadContext
import support.updateThreadContext
import ui.Modifier

class CoroutineBuilders(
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
	): StandaloneCoroutine {
	    val newContext = newCoroutineContext(context)
	    // A lazy start stores the block without running it; otherwise the coroutine is active at
	    // once.
	    val coroutine = if (start.isLazy)
	        LazyStandaloneCoroutine(newContext, block) else
	        StandaloneCoroutine(newContext, active = true)
	    start.invoke(block, coroutine, coroutine)
	    return coroutine
	}

	/**
	* Creates and immediately starts a new coroutine for the [CoroutineScope] receiver.
	* Returns a [DeferredCoroutine] that can be awaited for the result of the coroutine.
	*/
	@JvmStatic
	public fun <T> CoroutineScope.async(
		context: CoroutineContext = EmptyCoroutineContext,
		block: suspend CoroutineScope.() -> T
	): DeferredCoroutine<T> {
	    val start = CoroutineStart.DEFAULT
	    val newContext = newCoroutineContext(context)
	    val coroutine = if (start.isLazy)
	        LazyDeferredCoroutine(newContext, block) else
	        DeferredCoroutine<T>(newContext, active = true)
	    start.invoke(block, coroutine, coroutine)
	    return coroutine
	}

	/**
	* Adds a hover icon element to this modifier.
	*/
	@JvmStatic
	public fun Modifier.pointerHoverIcon(icon: b_2): Modifier {
	    return then(PointerHoverIconModifierElement(icon, false))
	}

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
	): T {
	    val currentThread = Thread.currentThread()
	    val contextInterceptor = context[ContinuationInterceptor]
	    val eventLoop: EventLoop?
	    var newContext: CoroutineContext
	    if (contextInterceptor == null) {
	        // Without a dispatcher the coroutine runs on this thread's event loop
	        eventLoop = ThreadLocalEventLoop.eventLoop
	        newContext = foldCopies(EmptyCoroutineContext, context + eventLoop, true)
	    } else {
	        if (contextInterceptor is EventLoop) {
	            val interceptorLoop = contextInterceptor
	        }
	        // May be null when this thread has no event loop yet.
	        eventLoop = ThreadLocalEventLoop.threadLocal.get()
	        newContext = foldCopies(EmptyCoroutineContext, context, true)
	    }
	    val defaultDispatcher = Dispatchers.Default
	    // Default is added only when no interceptor remains, so an explicit dispatcher or the
	    // event loop takes precedence.
	    if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
	        newContext = newContext + defaultDispatcher
	    }
	    val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
	    CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine)
	    val loop = coroutine.eventLoop
	    // Balanced by the decrement in finally, so the count is restored even when interruption
	    // throws.
	    loop?.incrementUseCount(false)
	    try {
	        while (true) {
	            // Thread.interrupted clears the flag. The same exception cancels the coroutine and
	            // is then rethrown.
	            if (Thread.interrupted()) {
	                val interrupted = InterruptedException()
	                coroutine.cancelCoroutine(interrupted)
	                throw interrupted
	            }
	            // With no loop the thread parks without a timeout until unparked. Otherwise it
	            // parks for the delay the loop reports before its next event.
	            val parkNanos = loop?.processNextEvent() ?: Long.MAX_VALUE
	            // Stops once the coroutine has completed
	            if (coroutine.state !is Incomplete) break
	            LockSupport.parkNanos(coroutine, parkNanos)
	        }
	    } finally {
	        loop?.decrementUseCount(false)
	    }
	    // Exceptional completion rethrows its cause; otherwise the state is the result.
	    val state = unboxState(coroutine.state)
	    if (state is CompletedExceptionally) {
	        throw state.cause
	    }
	    @Suppress("UNCHECKED_CAST")
	    return state as T
	}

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
	    val oldContext = continuation.context
	    // A plain plus merges the contexts unless some element of context is copyable, which needs
	    // foldCopies.
	    val newContext = if (!context.fold(false, HasCopyableElements.instance)) {
	        oldContext + context
	    } else {
	        foldCopies(oldContext, context, false)
	    }
	    ensureActive(newContext)
	    val result: Any?
	    if (newContext === oldContext) {
	        val coroutine = ScopeCoroutine(continuation, newContext)
	        result = a_2.e(coroutine, coroutine, block)
	    } else if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
	        val coroutine = DispatchedCoroutine(continuation, newContext)
	        startCoroutineCancellable(block, coroutine, coroutine)
	        // Marks the coroutine as suspended unless the block has already completed
	        while (true) {
	            val decisionUpdater = DispatchedCoroutine.decisionUpdater
	            val decision = decisionUpdater.get(coroutine)
	            if (decision != 0) {
	                // Any nonzero value but 2 means suspension was already recorded.
	                if (decision != 2) {
	                    throw IllegalStateException("Already suspended")
	                }
	                // The block finished before suspending, so its result or exception goes
	                // straight to the caller.
	                val state = unboxState(coroutine.state)
	                if (state is CompletedExceptionally) {
	                    throw state.cause
	                }
	                return state
	            }
	            if (decisionUpdater.compareAndSet(coroutine, 0, 1)) break
	        }
	        result = COROUTINE_SUSPENDED
	    } else {
	        // Same interceptor but other elements changed. Thread-context elements are swapped in
	        // and restored in finally, even when the block throws.
	        val coroutine = UndispatchedCoroutine(continuation, newContext)
	        val threadContext = coroutine.context
	        val oldValue = updateThreadContext(threadContext, null)
	        try {
	            result = a_2.e(coroutine, coroutine, block)
	        } finally {
	            restoreThreadContext(threadContext, oldValue)
	        }
	    }
	    return result
	}

	}

}
