package com.anythink.china.common.download;

/**
 * Stand-in for the ad network SDK's download failure: a code and a message.
 */
public interface DownloadFailure {
    String getCode();

    String getMessage();
}
