package com.anythink.china.common.download;

/**
 * Stand-in for the ad network SDK's download configuration: what to download, where to, and the
 * message of a failure.
 */
public class DownloadConfig {
    public String url;
    public String savePath;
    public String errorMessage;
}
