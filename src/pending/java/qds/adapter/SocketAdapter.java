/*
 * Runs a text session over TCP in which every message ends with '&'. A SocketReceiver thread polls
 * the input once a second and appends new text to a buffer. It cuts complete messages off the
 * front of that buffer and hands each one to onTextReceived. onTextReceived parses $AREP, $CSET
 * and $SREQ messages, checks them against the facade's model, raises events and writes $CREP or
 * $SREP replies through the facade. Every write and every non-empty read restarts a 60-second
 * timer; its expiry, like an I/O failure, calls resetSocket. resetSocket closes the streams and
 * socket, clears the connected flag and sends event 600 to the listener. Bytes read and written
 * are added to the model's daily and total counters.
 */
package qds.adapter;

import commands.Command;

import app.connection.AckResponse;
import app.connection.ConnectionFacade;
import app.connection.ConnectionFacadeBase;
import app.connection.SettingKeysResponse;
import app.connection.SettingsResponse;
import app.logging.AppLogger;
import app.qds.QdsModelBase;
import sync.LockHolder;
import app.telemetry.MetricsFormatter;

import com.zendanex.msgqds.utils.QDSUtility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * The listener must be a ConnectionFacade, since reading, byte counting and teardown all cast it
 * to that type or to its base.
 */
public final class SocketAdapter extends ConnectionAdapterBase<String> {
    public DataInputStream inputStream;
    public DataOutputStream outputStream;
    public Socket socket;
    /**
     * resetTimeout cancels the old timer before making a new one under socketLock, so at most one
     * SocketTimeout is pending at a time.
     */
    public Timer timer;
    public String host;
    public int port;

/**
 * connect starts this polling thread. Its text field holds received characters that do not yet end
 * in '&' and carries them from one iteration to the next.
 */
public final class SocketReceiver extends Thread {
    public String text = "";

    public final void run() {
        // The loop ends once the connected flag is cleared, for example by resetSocket after a
        // timeout or a failed write.
        while (SocketAdapter.this.isConnected()) {
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                    "QDSSocketAdapter.SocketReceiver.run new loop iteration began");
            try {
                // readText returns null when no bytes are available, so the thread polls instead
                // of blocking on the stream.
                String receivedText = SocketAdapter.this.readText();
                if (receivedText != null) {
                    text += receivedText;
                    SocketAdapter.this.resetTimeout();
                }
                // Each extracted command is a prefix of text, in order, so cutting its length off
                // the front strips it. For "A&B&C" this gives "A&" and "B&" and leaves "C" for the
                // next read.
                Vector<String> commandsExtracted = SocketAdapter.extractCommands(text);
                for (String onTextReceived : commandsExtracted) {
                    text = text.substring(onTextReceived.length());
                    SocketAdapter.this.onTextReceived(onTextReceived);
                }
            } catch (IOException e) {
                QDSUtility.log(QDSUtility.QDSLogPriority.HIGH, "QDSSocketAdapter.SocketReceiver.run - exception thrown of: " + e.getMessage());
                SocketAdapter.this.resetSocket();
                SocketAdapter.this.connect();
            } catch (Exception exception) {
                AppLogger.reportError("crash in QDS", exception);
            }
            // The one-second pause between polls is skipped after a disconnect, so the thread can
            // leave the loop at once.
            if (SocketAdapter.this.isConnected()) {
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                        "QDSSocketAdapter.sleep called");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }
}

/**
 * Runs on the Timer's own thread 60 seconds after the last resetTimeout. Resetting the socket ends
 * the receiver loop as well.
 */
public final class SocketTimeout extends TimerTask {
    public final void run() {
        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH, "QDSSocketAdapter.SocketTimeout.run called");
        SocketAdapter.this.resetSocket();
    }
}

// Splits the text into commands, each ending with '&'; a trailing incomplete part is dropped.
public static Vector extractCommands(String text) {
    // Null or empty text gives an empty vector. Each command keeps its '&', and onTextReceived
    // depends on that when it strips the last character.
    QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSSocketAdapter.extractCommandsFromText called with text = " + text);
    Vector<String> result = new Vector<>(1);
    if (text != null && text.length() > 0) {
        int indexOfCommand;
        while ((indexOfCommand = text.indexOf("&")) >= 0) {
            result.add(text.substring(0, indexOfCommand + 1));
            text = text.substring(indexOfCommand + 1);
        }
    }
    QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSSocketAdapter.extractCommandsFromText result = " + result);
    return result;
}

/**
 * Writes the text exactly as given, so the caller must supply the '&' terminator. Success returns
 * code 0 with an empty description. Any failure, including a closed socket, tears the session down
 * and returns code 1 "Cannot connect to server".
 */
@Override
public final CommandError executeCommand(String text) {
    CommandError executionResult;
    QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
            "QDSSocketAdapter.executeCommandLogic called with command = " + text);
    executionResult = new CommandError(0, "");
    try {
        writeText(text);
    } catch (Throwable throwable) {
        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,
                "QDSSocketAdapter.executeCommandLogic - exception thrown of: " + throwable.getMessage());
        resetSocket();
        executionResult = new CommandError(1, "Cannot connect to server");
    }
    QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
            "QDSSocketAdapter.executeCommandLogic result = " + executionResult);
    return executionResult;
}


/**
 * Does nothing without a listener, which here must be a ConnectionFacadeBase. The model's day
 * check runs first with the current time, so counters can roll over before the new bytes are
 * added. Going by the log text, a send adds to dailyCount and sendingTime, and a receive adds to
 * dailyLimit and sentCount. For example, a 10-byte write raises dailyCount and sendingTime by 10
 * each.
 */
public final void reportBytesConsumed(int byteCount, boolean isSending) {
    if (listener != null) {
        ConnectionFacadeBase connectionFacade = (ConnectionFacadeBase) listener;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                "QDSConnectionFacadeBase.bytesConsumed called with bytesCount = " + byteCount + ", uplink = " + isSending);
        QdsModelBase qdsModel = connectionFacade.model;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.addBytesToConsumedBandwidth called with bytesCount = " + byteCount + ", uplink = " + isSending);
        qdsModel.checkAndResetForNewDay(System.currentTimeMillis());
        if (isSending) {
            qdsModel.dailyCount += byteCount;
            qdsModel.sendingTime += byteCount;
        } else {
            qdsModel.dailyLimit += byteCount;
            qdsModel.sentCount += byteCount;
        }
        long dailyUplink = qdsModel.dailyCount;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getDailyUplinkConsumedBytesCount called with result = " + dailyUplink);
        long dailyDownlink = qdsModel.dailyLimit;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getDailyDownlinkConsumedBytesCount called with result = " + dailyDownlink);
        long totalUplink = qdsModel.sendingTime;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getTotalUplinkConsumedBytesCount called with result = " + totalUplink);
        long totalDownlink = qdsModel.sentCount;
        QDSUtility.log(QDSUtility.QDSLogPriority.LOW, "QDSModelBase.getTotalDownlinkConsumedBytesCount called with result = " + totalDownlink);
        String bandwidthSummary = "[Daily: up = " + dailyUplink + ", down = " + dailyDownlink + "], [Total: up = " + totalUplink + ", down = " + totalDownlink + "]";
        QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL, "QDSConnectionFacadeBase.bytesConsumed - bandwidth Summary = " + bandwidthSummary);
    }
}

/**
 * Throws IOException once resetSocket has nulled the stream, which drives the receiver's reconnect
 * branch.
 */
public final String readText() throws IOException {
    String text = null;
    if (inputStream == null) {
        throw new IOException("Socket is not open");
    }
    QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
            "QDSSocketAdapter.readText called");
    int count;
    // available() lets the read take only what is already buffered, so the call does not wait for
    // the server; with zero available the result is null.
    count = inputStream.available();
    if (count > 0) {
        byte[] bytes = new byte[count];
        inputStream.read(bytes);
        // Bytes are decoded as UTF-8, and their raw count, not the character count, is added to
        // the downlink counters.
        text = new String(bytes, "UTF-8");
        reportBytesConsumed(count, false);
    }
    QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
            "QDSSocketAdapter.readText result = " + text);
    return text;
}

/**
 * Holds socketLock for the whole teardown so that it cannot interleave with resetTimeout. Each
 * call notifies the listener, even when everything was already closed.
 */
public final void resetSocket() {
    synchronized (LockHolder.instance.socketLock) {
        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,
                "QDSSocketAdapter.resetSocket called");
        // The timer is cancelled first so that no SocketTimeout fires during or after the
        // teardown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                "QDSSocketAdapter.connectDataInputStream called");
        // Each resource is closed in its own try so that one failure does not stop the rest. A
        // field is nulled only when its close call succeeds.
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (Throwable throwable) {
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                        "QDSSocketAdapter.closeDataInputStream - exception thrown of: " + throwable.getMessage());
            }
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                "QDSSocketAdapter.closeDataOutputStream called");
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (Throwable throwable) {
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                        "QDSSocketAdapter.closeDataOutputStream - exception thrown of: " + throwable.getMessage());
            }
        }
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                "QDSSocketAdapter.closeSocket called");
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (Throwable throwable) {
                QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                        "QDSSocketAdapter.closeSocket - exception thrown of: " + throwable.getMessage());
            }
        }
        setConnected(false);
        // The listener must be a ConnectionFacade. It is marked uninitialized and receives event
        // 600 with code 1.
        if (listener != null) {
            ConnectionFacade connectionFacade = (ConnectionFacade) listener;
            QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,
                    "QDSConnectionFacade.connectionClosed called");
            connectionFacade.setSessionInitialized(false);
            connectionFacade.onEventReceived(600, null, new CommandError(1, "Cannot connect to server"), null);
        }
    }
}

/**
 * A cancelled java.util.Timer cannot take new tasks, so a new Timer, with its own thread, is made
 * each time. The timeout fires 60000 ms, or 60 seconds, after the latest write or non-empty read.
 */
public final void resetTimeout() {
    synchronized (LockHolder.instance.socketLock) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new SocketTimeout(), 60000);
    }
}

/**
 * Works in two phases: first the raw text is turned into an AckResponse, SettingsResponse,
 * SettingKeysResponse or null, then the result is acted on by its type. Nothing happens when there
 * is no listener.
 */
public final void onTextReceived(String text) {
    QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL,
            "QDSSocketAdapter.textReceived called with text = " + text);
    if (listener != null) {
        ConnectionFacadeBase connectionFacade = (ConnectionFacadeBase) listener;
        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,
                "QDSConnectionFacadeBase.commandReceived called with command = " + text + ", adapter = " + this);
        ConnectionFacade facade = (ConnectionFacade) connectionFacade;
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                "QDSConnectionFacade.getCommandFromReceivedRawType called with type = " + text);
        Command receivedCommand;
        if (text != null && text.trim().length() != 0) {
            // Drop the trailing command separator before splitting into tokens
            String[] tokens = text.substring(0, text.length() - 1).split(":");
            // For "$AREP:N:t&" the tokens are "$AREP", "N" and "t".
            if (tokens != null && tokens.length > 0) {
                String commandName = tokens[0];
                QDSUtility.log(QDSUtility.QDSLogPriority.HIGH, "commandName = " + commandName);
                // An $AREP message with any token count other than three leaves receivedCommand
                // null and is reported below as an unrecognized command.
                if (commandName.equals("$AREP") && tokens.length == 3) {
                    QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                            "QDSConnectionFacade.getErrorFromOpenSessionReplyTokens called with tokens = " + tokens);
                    CommandError error = new CommandError();
                    // Any value other than exactly "Y", including a different case, yields code 1.
                    error.code = !"Y".equals(tokens[1]) ? 1 : 0;
                    try {
                        // The pattern is applied in the default time zone. If parsing fails,
                        // timestamp stays 0 and the reply is still handled.
                        long time = new SimpleDateFormat("ddMMyy HHmmss", Locale.ENGLISH).parse(tokens[2]).getTime();
                        QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                                "QDSUtility.getTimeFromTimestamp called with result = " + time);
                        error.timestamp = time;
                    } catch (ParseException e) {
                        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,
                                "QDSConnectionFacade.getErrorFromOpenSessionReplyTokens - exception thrown of = " + e.getMessage());
                    }
                    // A refusal raises event 102 here, and event 100 below is raised for every
                    // accepted $AREP, success or failure.
                    if (error.code != 0) {
                        facade.onEventReceived(102, "Cannot Open Session", error, "$AREP");
                    }
                    QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                            "QDSConnectionFacade.getErrorFromOpenSessionReplyTokens result = " + error);
                    receivedCommand = new AckResponse(3);
                    receivedCommand.otherParams = null;
                    receivedCommand.error = error;
                } else if (commandName.equals("$CSET")) {
                    try {
                        // A parse failure raises event 102 with the facade's message. It also
                        // leaves the command null, so the same text triggers a second event 102
                        // with code 30 below.
                        HashMap parsedSettings = facade.getSettingsFromConfigTokens(tokens);
                        SettingsResponse settingsResponse = new SettingsResponse(3);
                        receivedCommand = settingsResponse;
                        settingsResponse.settings = parsedSettings;
                    } catch (IllegalArgumentException e) {
                        facade.onEventReceived(102, e.getMessage(), new CommandError(1), "$CSET");
                        receivedCommand = null;
                    }
                } else if (commandName.equals("$SREQ")) {
                    try {
                        Vector parsedKeys = facade.getSettingKeysFromTokens(tokens);
                        SettingKeysResponse settingKeysResponse = new SettingKeysResponse(3);
                        receivedCommand = settingKeysResponse;
                        settingKeysResponse.settingKeys = parsedKeys;
                    } catch (IllegalArgumentException e) {
                        facade.onEventReceived(102, e.getMessage(), new CommandError(1), "$SREQ");
                        receivedCommand = null;
                    }
                } else {
                    receivedCommand = null;
                }
            } else {
                receivedCommand = null;
            }
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.getCommandFromReceivedRawType result = " + receivedCommand);
        } else {
            receivedCommand = null;
        }
        // The second phase dispatches on the parsed type; a null command falls through to the
        // unrecognized-command branch.
        if (receivedCommand instanceof AckResponse) {
            AckResponse ackResponse = (AckResponse) receivedCommand;
            CommandError error = (CommandError) ackResponse.error;
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacadeBase.receivedOpenSessionReplyCommand called with error = " + error + ", otherParams = " + ((Object[]) ackResponse.otherParams));
            connectionFacade.onEventReceived(100, null, error, null);
        } else if (receivedCommand instanceof SettingsResponse) {
            SettingsResponse settingsResponse = (SettingsResponse) receivedCommand;
            Map settings = (Map) settingsResponse.settings;
            QDSUtility.QDSLogPriority logLevel = QDSUtility.QDSLogPriority.MEDIUM;
            String logText = String.valueOf(settings);
            Object[] otherParams = (Object[]) settingsResponse.otherParams;
            QDSUtility.log(logLevel,
                    "QDSConnectionFacadeBase.receivedSettingsConfigCommand called with settings = " + logText + ", otherParams = " + otherParams);
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.checkAndSaveSettingsParams called with settings = " + settings + ", otherParams = " + otherParams);
            CommandError error = new CommandError();
            // Checks run in order: any disallowed key gives code 2, then invalid values give code
            // 3, and only then are settings saved and event 500 raised.
            if (!((ConnectionFacade) connectionFacade).model.isSettingKeysAllowed(settings.keySet())) {
                error.code = 2;
            } else if (!QdsModelBase.isSettingsValid((HashMap) settings)) {
                error.code = 3;
            } else {
                error.code = 0;
                QdsModelBase qdsModel = ((ConnectionFacade) connectionFacade).model;
                qdsModel.saveSettings(settings);
                connectionFacade.onEventReceived(500, null, null, null);
            }
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.checkAndSaveSettingsParams result = " + error);
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacadeBase.sendSettingsConfigReply called with error = " + error + ", otherParams = null");
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.getSettingsConfigReplyCommandRawData called with error = " + error + ", otherParams = null");
            // The base is "$CREP:Y" on success or "$CREP:N:" followed by the code, such as
            // "$CREP:N:3" for invalid values; MetricsFormatter.concat then joins the '&'
            // terminator.
            String result = error.code == 0 ? "$CREP:Y" : "$CREP:N:" + error.code;
            result = MetricsFormatter.concat(result, "&");
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.getSettingsConfigReplyCommandRawData result = " + result);
            // The reply is sent inside this log call, so removing the line would also stop the
            // reply.
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacadeBase.sendSettingsConfigReply result = " + connectionFacade.sendRawCommand(result, false));
        } else if (receivedCommand instanceof SettingKeysResponse) {
            SettingKeysResponse settingKeysResponse = (SettingKeysResponse) receivedCommand;
            List settingKeys = (List) settingKeysResponse.settingKeys;
            QDSUtility.QDSLogPriority logLevel = QDSUtility.QDSLogPriority.MEDIUM;
            String logKeysText = String.valueOf(settingKeys);
            Object[] extraParams = (Object[]) settingKeysResponse.otherParams;
            QDSUtility.log(logLevel,
                    "QDSConnectionFacadeBase.receivedSettingsGetCommand called with settingKeys = " + logKeysText + ", otherParams = " + extraParams);
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.checkSettingsRequestParams called with settingKeys = " + settingKeys + ", otherParams = " + extraParams);
            // The whole key list must be allowed, or code 2 is used for all of it.
            int errorCode = ((ConnectionFacade) connectionFacade).model.isSettingKeysListAllowed((Vector) settingKeys) ? 0 : 2;
            CommandError error = new CommandError(errorCode);
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.checkSettingsRequestParams result = " + error);
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.getSettingsFromKeys called with settingKeys = " + settingKeys + ", otherParams = " + extraParams);
            QdsModelBase qdsModel = ((ConnectionFacade) connectionFacade).model;
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                    "QDSModelBase.getSettingsFromKeys called with keys = " + settingKeys);
            int keysCount = settingKeys.size();
            // Values are looked up for every requested key even when the code is 2; they are
            // written out only on success.
            HashMap settings = new HashMap(keysCount);
            for (String key : (List<String>) settingKeys) {
                settings.put(key, qdsModel.getSettingValue(key));
            }
            QDSUtility.log(QDSUtility.QDSLogPriority.LOW,
                    "QDSModelBase.getSettingsFromKeys result = " + settings);
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.getSettingsFromKeys result = " + settings);
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacadeBase.sendSettingsGetReply called with error = " + error + ", settings = " + settings + ", otherParams = null");
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.getSettingsGetReplyCommandRawData called with error = " + error + ", settings = " + settings + ", otherParams = null");
            // The success prefix already ends in ':', so the first pair follows it directly and
            // later pairs are joined with ':'. Keys a and b with values 1 and 2 give
            // "$SREP:Y:a,1:b,2" before the '&', in HashMap iteration order.
            String result = error.code == 0 ? "$SREP:Y:" : "$SREP:N:" + error.code;
            if (error.code == 0) {
                boolean firstIteration = true;
                for (String key : (Set<String>) settings.keySet()) {
                    if (!firstIteration) {
                        result = MetricsFormatter.concat(result, ":");
                    }
                    firstIteration = false;
                    String value = (String) settings.get(key);
                    result += key + "," + value;
                }
            }
            result = MetricsFormatter.concat(result, "&");
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacade.getSettingsGetReplyCommandRawData result = " + result);
            QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM,
                    "QDSConnectionFacadeBase.sendSettingsGetReply result = " + connectionFacade.sendRawCommand(result, false));
        } else if (text != null) {
            QDSUtility.log(QDSUtility.QDSLogPriority.HIGH,
                    "QDSConnectionFacadeBase.receivedOtherCommand called with command = " + text);
            String result = text;
            connectionFacade.onEventReceived(102, "Unrecognized command", new CommandError(30), result);
        }
    }
}

/**
 * Throws IOException after a teardown. The text is encoded with the platform default charset, so
 * the encoded byte length is what gets counted as uplink.
 */
public final void writeText(String text) throws IOException {
    if (outputStream == null) {
        throw new IOException("Socket is not open");
    }
    QDSUtility.log(QDSUtility.QDSLogPriority.HIGH, "QDSSocketAdapter.writeText called with text = " + text);
    byte[] commandInBytes = text.getBytes();
    int byteCount = commandInBytes.length;
    outputStream.write(commandInBytes, 0, byteCount);
    outputStream.flush();
    // A successful write also restarts the inactivity timer, which keeps a send-only session open.
    resetTimeout();
    reportBytesConsumed(byteCount, true);
}
}
