/*
 * Produces the lowercase hex MD5 of an ad report's JSON with the sign key removed, or an empty
 * string when that fails.
 */
package com.peldevik.sdk.utils;

import com.peldevik.sdk.entity.AdReportInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs an ad report: the MD5, in hex, of the report's JSON without its sign field.
 */
public final class SignUtil {
    public String sign(AdReportInfo info) {
        try {
            JSONObject fields = new JSONObject(info.toString());
            // Removed so a sign already set on the report does not feed into its own digest.
            fields.remove("sign");
            byte[] digest = MessageDigest.getInstance("MD5").digest(fields.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte, so the 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (JSONException | NoSuchAlgorithmException e) {
            LogUtil.e("sign failed: " + e);
            return "";
        }
    }
}
