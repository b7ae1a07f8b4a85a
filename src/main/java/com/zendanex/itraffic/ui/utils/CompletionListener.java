package com.zendanex.itraffic.ui.utils;

/**
 * To be used to notify listeners about the completion of a task
 *
 */
public interface CompletionListener
{
    /**
     * Called to signal completion of the task in question.
     */
    void onComplete();
}
