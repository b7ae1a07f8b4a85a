/*
 * States of a resource result: succeeded, failed, or still loading.
 */
package com.zendanex.msgcommons.viewmodel

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
