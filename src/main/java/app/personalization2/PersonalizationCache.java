/*
 * Specializes AbstractStore to AttractionListHolder values and passes its three constructor
 * arguments unchanged to the superclass.
 */
package app.personalization2;

import app.persistence.RepositoryProvider;
import app.store.AbstractStore;

public final class PersonalizationCache extends AbstractStore<AttractionListHolder> {
    public PersonalizationCache(Object first, Object second, RepositoryProvider repositoryProvider) {
        super(first, second, repositoryProvider);
    }
}
