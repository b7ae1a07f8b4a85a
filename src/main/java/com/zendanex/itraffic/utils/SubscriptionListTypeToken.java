/*
 * TypeToken subclass whose superclass fixes List of EventWithLikeStatus, so Gson can recover the
 * element type at runtime.
 */
package com.zendanex.itraffic.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SubscriptionListTypeToken extends TypeToken<List<SubscriptionsSyncer.EventWithLikeStatus>> {
    public SubscriptionListTypeToken() {
    }
}
