package app.homework.lifecycle;

import a0.K_2;

import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

public final class LifecycleDisposable implements K_2 {
    public final r_2 owner;
    public final p_2 observer;

    /**
     * Keeps both references. dispose passes this same observer instance to the owner's lifecycle.
     */
    public LifecycleDisposable(r_2 owner, HomeWorkAddressObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        owner.getLifecycle().c(observer);
    }
}
