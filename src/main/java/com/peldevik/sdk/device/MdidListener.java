/*
 * Receives the OAID from the MSA identifier SDK and passes it to a callback. The constructor loads
 * the SDK's native library and throws if the SDK version code isn't the expected one. onSupport
 * records support in OaidState. Once a supported answer has arrived, later unsupported answers are
 * ignored. readAssetFile is a separate helper that reads an asset as text.
 */
package com.peldevik.sdk.device;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.peldevik.sdk.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @Description: 获取 oaid
 */
public final class MdidListener implements IIdentifierListener {

    public boolean ready = false;
    private OaidCallback callback;
    /**
     * Latches to true after the first supported answer and never resets.
     */
    private boolean supported = false;
    public boolean enabled = true;

    public interface OaidCallback {
        void onOaidReceived(@NonNull String oaid);
    }

    public MdidListener(OaidCallback callback) {
        // The native library is loaded first. Construction then fails with a RuntimeException on a
        // version mismatch, so no listener exists for an unexpected SDK version.
        System.loadLibrary("nllvm1623827671");
        if(MdidSdkHelper.SDK_VERSION_CODE != 20210301) {
            LogUtil.e("SDK version incorrect.");
            throw new RuntimeException("SDK version incorrect");
        }
        this.callback = callback;
    }

    @Override
    public final void onSupport(IdSupplier supplier) {
        if (null == supplier) {
            LogUtil.w("onSupport: supplier is null");
            return;
        }
        if (supplier.isSupported()) {
            supported = true;
        } else if (supported) {
            return;
        }

        OaidState.setOaidSupported(supplier.isSupported());
        String oaid = supplier.getOAID();
        LogUtil.i("获取到OAID:" + oaid);
        if (callback != null) {
            callback.onOaidReceived(oaid);
        }
    }


    /**
     * 读取assets文件内容
     * @param fileName assets文件名
     */
    public static String readAssetFile(Context context, String fileName) {
        try {

            // 打开asset文件
            InputStream inputStream = context.getAssets().open(fileName);

            // 使用BufferedReader读取文件内容
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // A newline is appended after each line, so non-empty text always ends with
                    // '\n' even if the file doesn't.
                    stringBuilder.append(line).append('\n');
                }
                return stringBuilder.toString();
            }

        } catch (IOException e) {
            LogUtil.e("loadPemFromAssetFile failed");
        }
        return "";
    }
}
