package com.peldevik.sdk.interfaces;

/**
 * The answer of a backend request, on the main thread: the body, or what went wrong.
 */
public interface AdRequestCallback {
    /**
     * Gets the body of a status below 400, as text; it may be empty.
     */
    void onResponse(String result);

    /**
     * Gets "HTTP <code> <body>", or the text of the exception.
     */
    void onFailure(String error);
}
