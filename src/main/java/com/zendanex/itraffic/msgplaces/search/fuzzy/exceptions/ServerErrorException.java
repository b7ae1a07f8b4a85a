/*
 * Checked exception carrying only a caller-supplied message; callers must catch or declare it.
 */
package com.zendanex.itraffic.msgplaces.search.fuzzy.exceptions;

public class ServerErrorException extends Exception {
    public ServerErrorException(String errorMessage) {
        super(errorMessage);
    }
}
