package com.anythink.basead.model;

/**
 * Stand-in for the ad network SDK's factory of offer load errors.
 */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static LoadError create(String code, String message) {
        return new LoadError(code, message);
    }
}
