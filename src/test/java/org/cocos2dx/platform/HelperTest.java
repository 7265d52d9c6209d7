/*
 * Drives the Helper calls on a launched app and checks their results. These include WeChat and
 * other logins answering to Lua through the bridge, and app and device facts from the manifest,
 * resources and device. Other tests cover project version choice, the login file, word filtering,
 * the web view dialog, APK install through the file provider, and the player choice, permission
 * and toast calls. Each test checks what Helper returns, what reached the Lua bridge, or what
 * Robolectric's shadows recorded.
 */
package org.cocos2dx.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peldevik.sdk.device.DeviceInfo;

import host.AppTestBase;

import org.cocos2dx.thirdsdk.ThirdConfigs;
import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class HelperTest extends AppTestBase {
    @Test
    public void weChatLoginCodeReachesLua() throws Exception {
        // The handler id 7 later prefixes the Lua call. WeChatLogin must hold the configured app
        // id.
        Helper.tencentLogin(2, 7);
        assertEquals(ThirdConfigs.WX_APP_ID, WeChatLogin.mAppID);
        weChatAnswers(0, "c0de");
        // A success (errCode 0) reaches Lua as "<handler id> <json>", with the code carried under
        // status.
        assertEquals("7 {\"status\":\"c0de\"}", lua().get(0));
    }

    @Test
    public void weChatCancelAndDenialReachLuaAsFailures() throws Exception {
        Helper.tencentLogin(1, 8);
        // In the WeChat SDK, -2 is the user-cancel code and -4 is the auth-denied code. Both must
        // reach their handler as status fail.
        weChatAnswers(-2, null);
        Helper.tencentLogin(0, 9);
        // A settle between the second login request and its answer lets any work that request
        // queued run first.
        settle();
        weChatAnswers(-4, null);
        // Both calls are present and in order, so each failure reached its own handler.
        assertEquals("[8 {\"status\":\"fail\"}, 9 {\"status\":\"fail\"}]", lua().toString());
    }

    @Test
    public void loginCallsAnswerAndClearTheToken() throws Exception {
        Helper.visitorLoginView("", 11);
        settle();
        assertEquals("11 {\"status\":\"1\"}", lua().get(0));

        // A token is seeded first, so reading back "none" shows that switchLogin rewrote the arg
        // preferences.
        activity.getSharedPreferences("arg", 0).edit().putString("WXrefreshToken", "t0k").commit();
        Helper.switchLogin("", 12);
        assertEquals("none", activity.getSharedPreferences("arg", 0).getString("WXrefreshToken", ""));
        Helper.SdkAutoLogin("", 15);
        assertEquals(15, ThirdSdkHelper.mHandlerID);
    }

    @Test
    public void deviceAndAppFactsComeFromTheManifestResourcesAndDevice() {
        assertEquals("com.xtpdk.hb", Helper.getPackageName());
        assertEquals("1.0.9", Helper.getCurrentVersion());
        assertEquals(9, Helper.getCurrentVersionCode());
        assertEquals(100, Helper.getProjectId());
        assertEquals(100000003, Helper.getChanelID());
        assertEquals(3, Helper.getPlatformId());
        assertEquals(1, Helper.getReleaseMode());
        assertEquals(0, Helper.getNoAdMode());
        assertEquals("欢乐红包斗地主", Helper.getAppName());
        // The ten flags are joined into one string so that a single assertion shows every value.
        // The digits are in the order of the calls.
        assertEquals("0,0,0,1,0,1,1,0,1,0", "" + Helper.getNeedSdkInit() + ',' + Helper.getNeedSdkLogin() + ','
                + Helper.getNeedSdkExit() + ',' + Helper.getHaveQQWXLogin() + ',' + Helper.getHaveQQLogin() + ','
                + Helper.getNeedYouKe() + ',' + Helper.getGameStyle() + ',' + Helper.getShowZT() + ','
                + Helper.boolReporting() + ',' + Helper.getGameVersionFlag());
        assertEquals("copyright.png", Helper.getCopyRightPic());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1d");
        assertEquals("a1d", Helper.getAndroidID());
        // without the phone permission: no UDID, but OAID and Android id
        assertEquals("", Helper.getDeviceUUID());
        assertEquals("," + DeviceInfo.getOaid() + ",a1d", Helper.getDeviceIMEI());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String udid = Helper.getDeviceUUID();
        // Once the permission is granted, the UDID fills the first slot and the Android id slot is
        // left empty.
        assertEquals(udid + "," + DeviceInfo.getOaid() + ",", Helper.getDeviceIMEI());
    }

    @Test
    public void projectVersionPicksBetweenInstalledAndResourceVersions() {
        assertEquals("1.0.9", Helper.getProjectVer());
        // Each case sets VER_RES_NAME in the manifest metadata and expects the larger of it and
        // the installed 1.0.9, compared part by part as numbers. 1.0.10 wins because 10 > 9, 1.1.0
        // wins on its second part, and 1.0.1 loses to 1.0.9.
        String[][] cases = {{"1.0.10", "1.0.10"}, {"1.1.0", "1.1.0"}, {"1.0.1", "1.0.9"}};
        for (String[] c : cases) {
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                    .applicationInfo.metaData.putString("VER_RES_NAME", c[0]);
            assertEquals(c[0], c[1], Helper.getProjectVer());
        }
        // a longer installed part is the larger number
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0.10";
        assertEquals("1.0.10", Helper.getProjectVer());
    }

    @Test
    public void loginFileIsSavedAndReadBack() {
        // Before any save there is no login file, so the flag is 0 and both reads are empty.
        assertEquals(0, Helper.getHasJiamiFile());
        assertEquals("", Helper.getLoginInfo());
        assertEquals("", Helper.getLoginJiamiInfo());
        Helper.saveLoginInfo("{\"uid\":10001}");
        assertEquals(1, Helper.getHasJiamiFile());
        assertEquals("{\"uid\":10001}", Helper.getLoginInfo());
        assertEquals("{\"uid\":10001}", Helper.getLoginJiamiInfo());
        // The file has a fixed name under DouzhiUtils' login path. A missing file gives 0, as
        // File.lastModified does.
        String path = DouzhiUtils.getLoginPath() + "plat3_data_kwddz_ours.bin";
        assertEquals(new File(path).lastModified(), Helper.getFilelastModifiedTime(path));
        assertEquals(0, Helper.getFilelastModifiedTime(path + ".missing"));
    }

    @Test
    public void wordFilterMasksListedWordsOnly() {
        // Each listed word becomes one asterisk per character, including the mixed-case FuCk. The
        // other text and punctuation are kept.
        assertEquals("这局不要**，****也不行", Helper.getFillterWords("这局不要赌博，FuCk也不行"));
        assertNull(Helper.getFillterWords(null));
    }

    @Test
    public void webViewOpensTheUrlOverTheGameUntilBack() {
        Helper.showWebView("https://example.com/notice.html");
        Dialog page = ShadowDialog.getLatestDialog();
        // The WebView is the content view's first child. The second showWebView reshows this same
        // dialog and loads into this same WebView.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page.isShowing());
        assertEquals("https://example.com/notice.html", shadowOf(web).getLastLoadedUrl());
        // Back only hides the dialog, so the next call can show it again.
        page.onBackPressed();
        assertFalse(page.isShowing());
        Helper.showWebView("https://example.com/rules.html");
        assertTrue(page.isShowing());
        assertEquals("https://example.com/rules.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void apkInstallGoesThroughTheFileProviderOnlyForAnExistingFile() throws Exception {
        // With no APK file yet, no activity is started.
        Helper.installApkFile("hb_1.1.0");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An empty file named <name>.apk in the APK path is enough for the install intent to be
        // sent.
        new FileOutputStream(DouzhiUtils.getApkPath() + "hb_1.1.0.apk").close();
        Helper.installApkFile("hb_1.1.0");
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI uses the <package>.fileprovider authority with an apk path segment, and the
        // intent grants read permission on it.
        assertEquals("content://com.xtpdk.hb.fileprovider/apk/hb_1.1.0.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void playerChoicePermissionsAndNotices() {
        assertEquals(0, Helper.getUserSelPloStatus());
        Helper.setUserSelPloStatus(2);
        assertEquals(2, Helper.getUserSelPloStatus());

        Helper.checkSDKInit();
        // checkSDKInit must ask for READ_PHONE_STATE as the first requested permission.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.READ_PHONE_STATE));
        Helper.showBackGroundWarningTis();
        assertEquals("游戏界面已被覆盖", ShadowToast.getTextOfLatestToast());
    }
}
