/*
 * One periodic step: it builds an operation, runs it blocking on the worker's thread, and hands
 * the typed result to the subclass. A run counts as done only when it succeeds. An
 * OperationException goes to onOperationError and doWork returns false, so PeriodicWorker leaves
 * its last-run time unchanged.
 */
package scheduler;

import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.operation.Operation;

import java.util.concurrent.ScheduledExecutorService;

import model.ChangeSet;

public abstract class OperationTask<T extends ChangeSet> extends PeriodicWorker {
    public OperationTask() {

    }

    public OperationTask(ScheduledExecutorService executor) {
        super(executor);
    }

    @Override
    public final boolean doWork() {
        try {
            Operation operation = createOperation();

            // The operation's result must be of the subclass's change-set type. Otherwise the cast
            // fails with an exception that the catch below does not handle.
            T result = (T) operation.executeBlocking();

            handleResult(result); // client side handling of results
            return true;
        } catch (OperationException exception) {
            onOperationError(exception);
        }
        return false;
    }

    public abstract void handleResult(T result);

    public abstract void onOperationError(OperationException exception);

    public abstract Operation createOperation();
}
