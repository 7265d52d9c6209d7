package com.anythink.core.common;

/**
 * Stand-in for the ad network SDK's base of load parameters; each format adds its own fields.
 */
public abstract class AdLoadParams {
}
