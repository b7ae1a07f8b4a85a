/*
 * Compose disposable-effect result that unregisters a home/work address observer from its owner's
 * lifecycle when the effect is disposed. After that, resume events no longer refresh the address
 * states.
 */
package app.homework.lifecycle;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDisposable implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final LifecycleEventObserver observer;

    public LifecycleDisposable(LifecycleOwner owner, HomeWorkAddressObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        owner.getLifecycle().removeObserver(observer);
    }
}
