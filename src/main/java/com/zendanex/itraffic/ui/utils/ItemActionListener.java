package com.zendanex.itraffic.ui.utils;

/**
 * Interface of an item's basic actions.
 *
 */
public interface ItemActionListener
{
    /**
     * position is the index of the chosen item.
     */
    void onSelect(int position);

    void onRefresh();

    void onDismiss();
}
