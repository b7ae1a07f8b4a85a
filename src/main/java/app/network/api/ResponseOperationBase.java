package app.network.api;

import com.zendanex.msgcommons.exceptions.ConnectionErrorException;
import com.zendanex.msgcommons.exceptions.OperationAlreadyUsedException;
import com.zendanex.msgcommons.exceptions.OperationException;
import com.zendanex.msgcommons.exceptions.ServerException;
import com.zendanex.msgcommons.network.NetworkOperation;
import com.zendanex.msgcommons.operation.Operation;

import java.io.IOException;

import app.render.SessionFactory;
import model.ChangeSet;
import retrofit2.Response;

/**
 * An operation backed by a Retrofit call instead of a NetworkOperation: the call's body is turned
 * into the ChangeSet by convertResult. Runs once, blocking or asynchronously like any Operation.
 */
public abstract class ResponseOperationBase<T> extends Operation {

    public abstract Response<T> createCall() throws IOException;

    public abstract ChangeSet convertResult(Object body);

    @Override
    public NetworkOperation createNetworkOperation() {
        return null;
    }

    @Override
    public SessionFactory createResultConverter() {
        return null;
    }

    /** A call that fails to connect is a ConnectionErrorException; a non-2xx answer a ServerException. */
    public final ChangeSet callAndConvert() throws OperationException {
        Response<T> response;
        try {
            response = createCall();
        } catch (IOException e) {
            throw new ConnectionErrorException();
        }
        if (!response.isSuccessful()) {
            throw new ServerException(response.code());
        }
        return convertResult(response.body());
    }

    @Override
    public ChangeSet executeBlocking() throws OperationException {
        if (executed) {
            throw new OperationAlreadyUsedException();
        }
        executed = true;
        return cancelled ? null : callAndConvert();
    }

    @Override
    public void executeAndDeliver() {
        if (executed) {
            throw new OperationAlreadyUsedException();
        }
        executed = true;
        ChangeSet result;
        try {
            result = cancelled ? null : callAndConvert();
        } catch (OperationException e) {
            notifyError(e);
            return;
        }
        notifySuccess(result);
    }
}
