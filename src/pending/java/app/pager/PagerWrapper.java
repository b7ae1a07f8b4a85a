/*
 * Holds a single pager reference fixed at construction.
 */
package app.pager;

public final class PagerWrapper {
    public final androidx.viewpager2.widget.c_2 pager;

    public PagerWrapper(androidx.viewpager2.widget.c_2 pager) {
        this.pager = pager;
    }
}
