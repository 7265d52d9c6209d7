package com.anythink.basead.model;

/**
 * Stand-in for the ad network SDK's click status: whether the click opened the offer's deep link.
 */
public class ClickStatus {
    public boolean deepLinkOpened;
}
