package com.anythink.basead.click;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Stand-in for the ad network SDK's deep link helper: opens a deep link if an activity resolves it.
 */
final class DeepLinkHelper {
    private DeepLinkHelper() {
    }

    /** Whether an activity resolves the deep link, which is then started. */
    static boolean openDeepLink(Context context, String deepLink, boolean checkOnly) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
