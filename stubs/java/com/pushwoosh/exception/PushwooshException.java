// Stands in for Pushwoosh's com.pushwoosh.exception.PushwooshException (not in the served 4.12.2).
package com.pushwoosh.exception;

public class PushwooshException extends Exception {
    public PushwooshException(String message) {
        super(message);
    }
}
