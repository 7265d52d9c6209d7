package com.anythink.basead.model;

/**
 * Stand-in for the ad network SDK's offer load error: a code and a message.
 */
public class LoadError {
    public final String code;
    public final String message;

    public LoadError(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
