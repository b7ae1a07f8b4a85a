/*
 * A change set wrapping one categories container, null until assigned.
 */
package app.crowd;

import com.zendanex.itraffic.entity.CymeMexCategoriesContainer;

import model.ChangeSet;

public final class CymeMexCategoriesHolder implements ChangeSet {
    public CymeMexCategoriesContainer categories;
}
