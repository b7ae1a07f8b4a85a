// Stand-in for com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
// (library not served).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position is 0 for the centred item and grows to 1 as an item moves one slot away. */
    void transformItem(View item, float position);
}
