package app.street2;

import app.street.StreetWithOperation;

import java.util.List;

import model.ChangeSet;

/**
 * The result of one street decode: the change list and the data timestamp it belongs to.
 */
public final class StreetOperationResult implements ChangeSet {
    /**
     * Data timestamp in seconds.
     */
    public long dataTimeStampInSeconds;

    /**
     * Change operations with their streets.
     *
     * @see StreetWithOperation
     */
    public List<StreetWithOperation> changes;

    public StreetOperationResult() {}

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StreetOperationResult");
        builder.append('{');
        builder.append("dataTimeStampInSeconds");
        builder.append('=');
        builder.append(dataTimeStampInSeconds);
        builder.append('}');
        return builder.toString();
    }

    /**
     * The int argument is ignored. StreetResultDecoder builds results through this form.
     */
    public StreetOperationResult(int i) {}
}
