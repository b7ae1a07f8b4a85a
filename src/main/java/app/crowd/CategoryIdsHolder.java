/*
 * A change set carrying a mutable list of integer ids, starting empty.
 */
package app.crowd;

import java.util.ArrayList;
import java.util.List;

import model.ChangeSet;

public final class CategoryIdsHolder implements ChangeSet {
    public List<Integer> ids = new ArrayList();
}
