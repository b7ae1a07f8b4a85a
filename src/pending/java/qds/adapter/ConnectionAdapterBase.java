/*
 * Base for connection adapters, holding a connected flag that is read and written only under
 * LockHolder's stateLock. connect opens a socket to host and port with a 20-second limit and wraps
 * its streams. It then sets the flag, starts a SocketReceiver thread and arms the inactivity
 * timer. On any failure it logs the stack trace and lets resetSocket tear down whatever was
 * opened. Sending a command is left to subclasses through executeCommand.
 */
package qds.adapter;

import android.util.Log;

import com.zendanex.msgqds.utils.QDSUtility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import sync.LockHolder;

public abstract class ConnectionAdapterBase<CommandType> {
    public boolean connected;
    public ConnectionAdapterListener<CommandType> listener;

    public abstract CommandError executeCommand(String text);

    public final void connect() {
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                "QDSConnectionAdapterBase.connect called");
        // The cast happens before the try block, so calling connect on any subclass other than
        // SocketAdapter throws ClassCastException to the caller.
        SocketAdapter socketAdapter = (SocketAdapter) this;
        boolean connectionEstablished = false;
        QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,
                "QDSSocketAdapter.connectSession called");
        try {
            socketAdapter.socket = new Socket();
            socketAdapter.socket.connect(new InetSocketAddress(socketAdapter.host, socketAdapter.port), 20000);
            QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,
                    "QDSSocketAdapter.connectSession socket opened");
            socketAdapter.outputStream = new DataOutputStream(socketAdapter.socket.getOutputStream());
            socketAdapter.inputStream = new DataInputStream(socketAdapter.socket.getInputStream());
            // This must come before the receiver starts, because the receiver's loop runs only
            // while isConnected returns true and would otherwise exit at once.
            socketAdapter.setConnected(true);
            socketAdapter.new SocketReceiver().start();
            socketAdapter.resetTimeout();
            connectionEstablished = true;
        } catch (Throwable throwable) {
            String error = Log.getStackTraceString(throwable);
            QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL, "QDSSocketAdapter.connectSession - exception throws of: " + error);
            // Closes any streams or socket already opened, clears the connected flag and sends
            // event 600 to the listener, so the flag stays false after a failed attempt.
            socketAdapter.resetSocket();
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,
                "QDSSocketAdapter.connectSession ended");
        if (connectionEstablished) {
            setConnected(true);
        }
    }

    public final boolean isConnected() {
        boolean isConnected;
        // Uses the same lock as setConnected so that the receiver thread, the timer thread and
        // callers all see a consistent flag.
        synchronized (LockHolder.instance.stateLock) {
            isConnected = connected;
        }
        return isConnected;
    }

    public final void setConnected(boolean connectedFlag) {
        synchronized (LockHolder.instance.stateLock) {
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                    "QDSConnectionAdapterBase.setConnected called with connected = " + connectedFlag);
            connected = connectedFlag;
        }
    }
}
