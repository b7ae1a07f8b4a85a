/*
 * Holds the contact changes that DataChangeParser appends, in the order they are read from the
 * stream.
 */
package app.sync2;

import androidx.annotation.NonNull;

import model.ChangeSet;
import app.user.model.ContactChange;

import java.util.ArrayList;

public final class DataChangeBatch implements ChangeSet {
    @NonNull
    public final ArrayList<ContactChange> changes = new ArrayList<>();
}
