// Stand-in for com.yarolegovich.discretescrollview.transform.Pivot (library not served): where an
// item is scaled around.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {

    public enum X {
        LEFT, CENTER, RIGHT;

        void apply(View view) {
            view.setPivotX(this == LEFT ? 0f : this == RIGHT ? view.getWidth() : view.getWidth() * 0.5f);
        }
    }

    public enum Y {
        TOP, CENTER, BOTTOM;

        void apply(View view) {
            view.setPivotY(this == TOP ? 0f : this == BOTTOM ? view.getHeight() : view.getHeight() * 0.5f);
        }
    }
}
