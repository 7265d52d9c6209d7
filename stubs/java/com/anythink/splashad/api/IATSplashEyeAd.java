package com.anythink.splashad.api;

/**
 * Stand-in for the ad network SDK's splash "eye" ad, which the stand-in never makes.
 */
public interface IATSplashEyeAd {
}
