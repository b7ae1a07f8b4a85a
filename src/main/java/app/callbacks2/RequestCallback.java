/*
 * Callback for the outcome of a network request: one method per failure kind, each handed the
 * matching exception (parsing, server, server-reported, connection, no network), plus onComplete,
 * which carries no data.
 */
package app.callbacks2;

import com.zendanex.msgcommons.exceptions.ConnectionErrorException;
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;

public interface RequestCallback {
    void onParsingError(ParsingException parsignE);

    void onServerError(ServerException serverE);

    void onServerReportedError(ServerReportedException serverRepE);

    void onConnectionError(ConnectionErrorException connErrE);

    void onComplete();

    void onNoNetworkAvailable(NoNetworkAvailableException noNetworkE);
}
