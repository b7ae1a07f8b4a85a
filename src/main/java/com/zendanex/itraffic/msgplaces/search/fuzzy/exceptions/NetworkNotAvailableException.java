/*
 * Checked exception whose message is passed unchanged to Exception; callers must catch or declare
 * it.
 */
package com.zendanex.itraffic.msgplaces.search.fuzzy.exceptions;

public class NetworkNotAvailableException extends Exception {
    public NetworkNotAvailableException(String errorMessage) {
        super(errorMessage);
    }
}
