/*
 * Uses AbstractStore without a type argument and passes its three constructor arguments unchanged
 * to the superclass.
 */
package app.personalization2;

import app.persistence.RepositoryProvider;
import app.store.AbstractStore;

public final class PersonalizationPersistor extends AbstractStore {
    public PersonalizationPersistor(Object first, Object second, RepositoryProvider repositoryProvider) {
        super(first, second, repositoryProvider);
    }
}
