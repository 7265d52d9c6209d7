package com.anythink.china.common.download;

/**
 * Stand-in for the ad network SDK's download error, made by {@link #create}.
 */
public final class DownloadError implements DownloadFailure {
    private final String code;
    private final String message;

    private DownloadError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DownloadFailure create(String code, String message) {
        return new DownloadError(code, message);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
