package io.didomi.sdk.exceptions;

/**
 * Plain stand-in for the Didomi consent SDK: thrown when it is used before initialize.
 */
public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi is not ready");
    }
}
