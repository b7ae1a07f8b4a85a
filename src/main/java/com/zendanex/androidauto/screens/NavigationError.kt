/*
 * Distinguishes two navigation error kinds: fatal errors and errors meant for retry.
 */
package com.zendanex.androidauto.screens

enum class NavigationError {
    FATAL_ERROR, RETRY_ERROR,
}
