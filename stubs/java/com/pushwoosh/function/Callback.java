// Stands in for Pushwoosh's com.pushwoosh.function.Callback (not in the served 4.12.2).
package com.pushwoosh.function;

public interface Callback<T, E extends Exception> {
    void process(Result<T, E> result);
}
