/*
 * Answers arrive as an Object, and callers here cast them to boolean.
 */
package app.iap.sample.core.contract;

/**
 * Gets the answer of a store request, e.g. a Boolean for "purchased".
 */
public interface ResultCallback {
    void onResult(Object result);
}
