/*
 * Robolectric tests of the main activity's startup chain and shell, run against a stub backend.
 * They cover device registration and the five tabs, the maintenance and emulator stops,
 * registration and storage failures, the permission round trip through settings, forced and
 * optional updates, tab and page syncing, teardown with answers pending, and double Back to exit.
 * Each test drives the app through TestSupport helpers and asserts on dialogs, toasts and shown
 * views. reset restores the shared server afterwards.
 */
package ahd.com.yqb;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import ahd.com.yqb.activities.App;
import ahd.com.yqb.fragments.DigTreasureFragment;
import ahd.com.yqb.utils.FileUtil;
import stub.backend.BackendServer;

import static ahd.com.yqb.TestSupport.launch;
import static ahd.com.yqb.TestSupport.open;
import static ahd.com.yqb.TestSupport.shown;
import static ahd.com.yqb.TestSupport.startApp;
import static ahd.com.yqb.TestSupport.tap;
import static ahd.com.yqb.TestSupport.text;
import static ahd.com.yqb.TestSupport.toast;
import static ahd.com.yqb.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final BackendServer server = TestSupport.server();

    @After
    public void reset() {
        server.setMaintenance(false);
        // Returns the offer to 0, the value the other tests start from; in the tests below, 1
        // leads to the forced popup and 2 to the optional one.
        server.offerUpdate(0, "yqb.apk");
        server.updateDescribe = "1.修复已知问题 2.优化使用体验 3.新增功能";
    }

    private static Dialog dialog() {
        // Only a dialog that is still showing counts, so an earlier, dismissed one reads as null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String message(Dialog dialog) {
        return text(dialog.findViewById(android.R.id.message));
    }

    /**
     * Casts to the support AlertDialog, so only dialogs of that class can be confirmed this way.
     */
    private static void confirm(Dialog dialog) {
        tap(((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    // the startup chain registers the device and builds five tabs, opened on 物品
    @Test
    public void startRegistersAndShowsFiveTabsOnGoods() {
        MainActivity main = startApp().get();
        String[] titles = {"挖宝", "闯关", "物品", "福利", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], text(main.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.textview)));
        }
        // Index 2 is 物品, the third title above.
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.tabLayout.getTabAt(2).isSelected());
        // A login user on the App shows that registration went through.
        assertNotNull(((App) main.getApplication()).getLoginUser());
    }

    // startup failures: maintenance (HTTP 550) and an emulator each end in a dialog whose 确定 closes the app
    @Test
    public void maintenanceAndEmulatorDialogsCloseTheApp() {
        server.setMaintenance(true);
        MainActivity main = launch().get();
        waitFor(() -> dialog() != null);
        assertEquals("后台正在维护中，请下次光临!", message(dialog()));
        confirm(dialog());
        assertTrue(main.isFinishing());
        // No tabs are built, because the chain stopped at the dialog.
        assertEquals(0, main.tabLayout.getTabCount());

        // Setting Build.BOOTLOADER to "unknown" is the change this test relies on to bring up the
        // emulator dialog.
        ReflectionHelpers.setStaticField(Build.class, "BOOTLOADER", "unknown");
        MainActivity emulator = open(MainActivity.class);
        assertEquals("检查到您的设备违规,将限制您的所有功能使用!", message(dialog()));
        confirm(dialog());
        assertTrue(emulator.isFinishing());
    }

    // a refused registration shows the server's message, an unwritable user file "没有授予权限": no tabs
    @Test
    public void registrationProblemsStopTheStart() throws IOException {
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // An empty config_game_2.txt leaves no device code, and startup ends with the toast 设备码为空.
        FileUtil.writeToFile("", downloads + "/yqb/", "config_game_2.txt");
        MainActivity main = launch().get();
        waitFor(() -> "设备码为空".equals(toast()));
        assertEquals(0, main.tabLayout.getTabCount());

        File yqb = new File(downloads, "yqb");
        // Replaces the yqb directory with a plain file of the same name so the user file cannot be
        // written; the assertion fails if any step of the chain fails.
        assertTrue(new File(yqb, "config_game_2.txt").delete() && yqb.delete() && yqb.createNewFile());
        main = launch().get();
        waitFor(() -> "没有授予权限".equals(toast()));
        assertEquals(0, main.tabLayout.getTabCount());
    }

    // storage denied -> "存储权限不可用" -> settings; back without it the dialog returns, with it a toast
    // and the startup chain goes on to the tabs
    @Test
    public void storagePermissionFromSettings() {
        // Maintenance holds the chain at its dialog while the permission result is fed in by hand,
        // then is lifted so the chain can finish later.
        server.setMaintenance(true);
        MainActivity main = launch().get();
        waitFor(() -> dialog() != null);
        server.setMaintenance(false);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        int denied = PackageManager.PERMISSION_DENIED;
        // With a rationale available, the denial leads to the settings dialog instead of closing
        // the app.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        // Delivers request code 123 with all three permissions denied.
        main.onRequestPermissionsResult(123, permissions, new int[]{denied, denied, denied});
        // The first round returns from settings still denied and expects the dialog again; the
        // second grants storage before returning and expects success.
        for (boolean granted : new boolean[]{false, true}) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("存储权限不可用", shadowOf(dialog).getTitle());
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:ahd.com.yqb", settings.getDataString());
            if (granted) {
                shadowOf(main.getApplication()).grantPermissions(permissions[0]);
            }
            // Delivers the settings result with code 0 and no data, as the activity receives it on
            // return.
            shadowOf(main).receiveResult(settings, 0, null);
        }
        assertEquals("权限获取成功", toast());
        waitFor(() -> main.tabLayout.getTabCount() == 5);

        // Without a rationale, the same denial finishes the activity.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        main.onRequestPermissionsResult(123, permissions, new int[]{denied, denied, denied});
        assertTrue(main.isFinishing());
    }

    // the forced update downloads with "进度 N%" and hands the APK to the system installer
    @Test
    public void forcedUpdateDownloadsAndOpensTheInstaller() {
        server.offerUpdate(1, "yqb.apk");
        // A 20000-byte body is served under the APK name.
        server.serveFile("yqb.apk", new byte[20000]);
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The downloaded archive gets the same signature as the installed app, so the check that
        // the APK is the app's own passes.
        Signature signature = new Signature("0102030405");
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
        PackageInfo apk = new PackageInfo();
        apk.packageName = app.getPackageName();
        apk.signatures = new Signature[]{signature};
        shadowOf(pm).setPackageArchiveInfo(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/友趣宝.apk", apk);

        MainActivity main = launch().get();
        waitFor(() -> shown(R.id.update_force) != null);
        // Expected result for the default notes: a newline before "2." and "3." and one at the
        // end.
        assertEquals("1.修复已知问题 \n2.优化使用体验 \n3.新增功能\n", text(shown(R.id.update_describe)));
        assertNull(shown(R.id.update_ignore));
        tap(shown(R.id.update_force));
        // Tapping the force button closes the popup.
        assertNull(shown(R.id.update_force));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The progress dialog reads 进度 100.0% once the download has finished; the percentage has
        // one decimal place.
        assertEquals("进度 100.0%", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI from the app's FileProvider authority.
        assertEquals("ahd.com.yqb.fileprovider", install.getData().getAuthority());
        // The forced path never reaches the tabs.
        assertEquals(0, main.tabLayout.getTabCount());
    }

    // update failures: a download address off the app's path, and an APK that is not ours
    @Test
    public void badUpdateAddressOrForeignApkIsRefused() {
        // An absolute URL on the server, outside the expected path, is refused with 下载地址错误 on the
        // tap.
        server.offerUpdate(2, server.url() + "/appDownload/yqb.apk");
        launch();
        waitFor(() -> shown(R.id.update_now) != null);
        tap(shown(R.id.update_now));
        assertEquals("下载地址错误", toast());

        server.offerUpdate(1, "other.apk");
        // other.apk has no archive info registered, so the check fails with 下载出错 and no installer
        // is started.
        server.serveFile("other.apk", new byte[100]);
        MainActivity main = launch().get();
        waitFor(() -> shown(R.id.update_force) != null);
        tap(shown(R.id.update_force));
        waitFor(() -> "下载出错".equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ignoring the optional update closes the popup and builds the tabs; a text without "2" before "3"
    // is shown as it is
    @Test
    public void ignoringTheOptionalUpdateShowsTheTabs() {
        server.offerUpdate(2, "yqb.apk");
        // Items out of order: the text is shown unchanged, unlike the split in the forced test.
        server.updateDescribe = "3.新增功能 2.优化使用体验";
        MainActivity main = launch().get();
        waitFor(() -> shown(R.id.update_ignore) != null);
        assertEquals("3.新增功能 2.优化使用体验", text(shown(R.id.update_describe)));
        assertNull(shown(R.id.update_force));
        tap(shown(R.id.update_ignore));
        assertNull(shown(R.id.update_ignore));
        // Ignoring goes straight on to the tabs, opened at 物品.
        assertEquals(5, main.tabLayout.getTabCount());
        assertEquals(2, main.viewPager.getCurrentItem());
    }

    // a tapped tab shows its page, a swiped page highlights its tab; a dig locks both
    @Test
    public void tabsAndPagesFollowEachOther() {
        MainActivity main = startApp().get();
        // The tab's clickable view is the parent of its custom view.
        View digTab = (View) main.tabLayout.getTabAt(0).getCustomView().getParent();
        tap(digTab);
        assertEquals(0, main.viewPager.getCurrentItem());
        // Page 0 holds a DigTreasureFragment.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof DigTreasureFragment);
        main.viewPager.setCurrentItem(3);
        assertTrue(main.tabLayout.getTabAt(3).isSelected());

        // Disabling makes the tab unclickable; enabling makes it clickable again.
        main.setScrollEnabled(false);
        assertFalse(digTab.isClickable());
        main.setScrollEnabled(true);
        assertTrue(digTab.isClickable());
    }

    // leaving the app while the pages' answers are on their way: the answers no longer reach the released views
    @Test
    public void leavingWhileAnswersAreOnTheirWay() {
        ActivityController<MainActivity> app = TestSupport.startAfterGuide();
        TestSupport.app().setConsentGiven(true);
        // A pause and resume after consent; the answers are then left pending by answersWaiting.
        app.pause().resume();
        TestSupport.answersWaiting();
        app.pause().stop().destroy();
        // The test has no assertions: it passes when destroy and the later settle raise nothing.
        TestSupport.settle();
    }

    // Back once warns, Back again within 2 s closes the app
    @Test
    public void backTwiceExits() {
        MainActivity main = startApp().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back is consumed (returns true) and only shows the toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出", toast());
        assertFalse(main.isFinishing());
        // The second press follows at once, inside the two-second window, so the activity
        // finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
