/*
 * Keeps a flag that starts false, is set true on each c_2 event and false on each b_2 event posted
 * to EventBus.
 */
package com.pushwoosh.z;

import com.pushwoosh.internal.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

public final class f_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);

    public f_2() {
        EventBus.subscribe(c_2.class, event -> a.set(true));
        EventBus.subscribe(b_2.class, event -> a.set(false));
    }
}
