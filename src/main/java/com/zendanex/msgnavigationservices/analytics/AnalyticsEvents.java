/*
 * Declares an empty, final class with no fields or methods, so it holds nothing and cannot be
 * subclassed.
 */
package com.zendanex.msgnavigationservices.analytics;

public final class AnalyticsEvents {
}
