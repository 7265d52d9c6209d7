package com.peldevik.sdk.subscribe;

/**
 * Empty class. It only serves as the owner type for the request callbacks below.
 */
public final class SubscribeApi {}
