/*
 * Defines two request modes, each holding the short code string that getMode returns for it.
 */
package com.zendanex.itraffic.msgmaps.realtime.operation;

public enum RealTimeRequestMode {
    NORMAL("n"),
    ADVANCED("a");

    private String mode;

    RealTimeRequestMode(String mode) {
        this.mode=mode;
    }

    public String getMode() {
        return mode;
    }

}
