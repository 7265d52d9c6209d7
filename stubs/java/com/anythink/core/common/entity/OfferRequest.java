package com.anythink.core.common.entity;

/**
 * Stand-in for the ad network SDK's offer request: which offer of which placement, with the
 * settings of its ad source and of the placement.
 */
public class OfferRequest {
    public String placementId;
    public String offerId;
    public String requestId;
    public String networkFirmId;
    public AdSourceSetting adSourceSetting;
    public AdSetting adSetting;
}
