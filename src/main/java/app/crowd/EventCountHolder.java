/*
 * A change set pairing an integer count with a raw-typed list that starts empty.
 */
package app.crowd;

import java.util.ArrayList;

import model.ChangeSet;

public final class EventCountHolder implements ChangeSet {
    public int count;
    public final ArrayList items = new ArrayList();
}
