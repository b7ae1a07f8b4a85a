package com.zendanex.itraffic.utils;

/**
 * Callback interface for music picker dialog result.
 */
public interface ConfirmCancelListener {
    void onConfirm();

    /**
     * Also called by SaveMusicCallback after a selection is saved.
     */
    void onCancel();
}
