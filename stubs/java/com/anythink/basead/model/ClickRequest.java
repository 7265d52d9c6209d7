package com.anythink.basead.model;

/**
 * Stand-in for the ad network SDK's click request: the request id and extra information the click
 * tracking sends, and what the click did.
 */
public class ClickRequest {
    public String requestId;
    public String extraInfo;
    public ClickResult clickResult;
    public ClickStatus clickStatus;
}
