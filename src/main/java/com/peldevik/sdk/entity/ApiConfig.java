/*
 * Holds SDK-wide settings as public, non-final static fields: the SDK version, the app type, the
 * channel and app ids, and endpoint URLs that all share one host. Any class can reassign these at
 * run time, and later reads see the new value.
 */
package com.peldevik.sdk.entity;

public final class ApiConfig {
    public static String sdkVersion = "1.0.1";
    /**
     * RewardVideoHolder sends this value as the show status when it reports a reward.
     */
    public static String appType = "1";
    /**
     * Starts empty and keeps that value until some code assigns it.
     */
    public static String channelId = "";
    /**
     * The game's app number at the SDK's backend; set at start.
     */
    public static String appId = "";

    /**
     * Endpoints are grouped by path prefix; RewardVideoHolder posts to getRateUrl at each
     * rewarded-video play start.
     */
    public static String advInitUrl = "https://api.sdkhost.example/adv/initAdvSession";
    public static String reportAdvUrl = "https://api.sdkhost.example/rpt/reportAdvInfo";
    public static String redEnvInitUrl = "https://api.sdkhost.example/redenv/initRedEnvSession";
    public static String submitNormalUrl = "https://api.sdkhost.example/redenv/submitNormalAction";
    public static String submitTicketUrl = "https://api.sdkhost.example/redenv/submitTicketAction";
    public static String submitAllowanceUrl = "https://api.sdkhost.example/redenv/submitAllowanceAction";
    public static String pocketTransferUrl = "https://api.sdkhost.example/pocket/transfer";

    public static String reportInfoUrl = "https://api.sdkhost.example/rpt/reportInfo";
    public static String actUrl = "https://api.sdkhost.example/bh/act";
    public static String regUrl = "https://api.sdkhost.example/bh/reg";
    public static String loginUrl = "https://api.sdkhost.example/bh/login";
    public static String reportVeUrl = "https://api.sdkhost.example/rpt/reportve";
    public static String getRateUrl = "https://api.sdkhost.example/bpenv/getRate";
    public static String initRedEnvUrl = "https://api.sdkhost.example/bpenv/initRedEnv";
    public static String submitBNorUrl = "https://api.sdkhost.example/bpenv/submitBNorAction";

    public static String canReportUrl = "https://api.sdkhost.example/pl/canReport";

    public static String submitCqgUrl = "https://api.sdkhost.example/redenv/submitCqgAction";
}
