package app.twentyfour3;

import twentyfour.TwentyFourContainer;

import model.ChangeSet;

public final class CategoriesResult implements ChangeSet {
    public TwentyFourContainer categories;

    // Not usable; instances are created through the int constructor.
    public CategoriesResult() {
        throw null;
    }

    /**
     * The int argument is ignored and only selects this constructor.
     */
    public CategoriesResult(int i) {
    }
}
