/*
 * A change set exposing one final, raw-typed hash map that starts empty.
 */
package app.crowd;

import java.util.HashMap;

import model.ChangeSet;

public final class MapHolder implements ChangeSet {
    public final HashMap map = new HashMap();
}
