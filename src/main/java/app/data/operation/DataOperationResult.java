/*
 * Holds the parsed output of DataOperationParser as a ChangeSet: the unsigned header timestamp in
 * seconds and the list of records with their operations.
 */
package app.data.operation;

import app.camera.timesignature.SeldaBexWithOperation;

import model.ChangeSet;

import java.util.List;

public final class DataOperationResult implements ChangeSet {
    /**
     * When the parser fills it, the value lies between 0 and 4294967295.
     */
    public long timestampSeconds;
    public List<SeldaBexWithOperation> seldaBexOperations;

    @Override
    public final String toString() {
        // Output labels differ from the field names, e.g.
        // DataOperationResult{dataTimeStampInSeconds=5, seldaBexWithOperations=...}.
        return new StringBuilder("DataOperationResult{dataTimeStampInSeconds=")
                .append(this.timestampSeconds).append(", seldaBexWithOperations=").append(this.seldaBexOperations).append("}").toString();
    }
}
