package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the OAID device id SDK. InitSdk answers 1008614 (the ids come later) and then
 * hands the listener an OAID made from the device's Android id. Certificates are read but not
 * checked against any issuer.
 */
public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20210301;

    /**
     * True when the text holds a PEM certificate.
     */
    public static boolean InitCert(Context context, String pem) {
        return pem != null && pem.contains("-----BEGIN CERTIFICATE-----");
    }

    public static int InitSdk(Context context, boolean isGetOAID, final IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Made from the Android id; the real SDK asks the device maker's id service.
        final String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        }));
        return 1008614;
    }
}
