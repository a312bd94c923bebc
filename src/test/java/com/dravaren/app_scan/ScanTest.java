/*
 * Robolectric tests for the numberbook scan screen. Each test installs packages, may seed files
 * such as wite_list.txt or days.txt, and opens the scan from home with btn_pnl. It then runs the
 * looper until the scan writes all_apps.txt or a label shows a count. The assertions check the
 * listed apps, the saved files, the labels, the wake lock, back handling, and the numberbook
 * methods that contact ScanServer.
 */
package com.dravaren.app_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import scanserver.ScanServer;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private static final String SPY = "com.example.spyrecorder", AUDIO = "android.permission.RECORD_AUDIO";
    private final Host host = new Host().seed("Onboard.txt", "1");

    private String text(String tag) {
        return ((TextView) host.view(tag)).getText().toString();
    }

    /** Opens the scan from home as a user does and waits for it to end. */
    private Host scan() {
        // all_apps.txt is only written when the scan ends, so its existence marks the end; the
        // wait lasts at most 20 real seconds.
        return host.start().click("btn_pnl").runUntil(() -> host.read("all_apps.txt") != null, 20000);
    }

    private ListView applist() {
        return (ListView) host.view("applist");
    }

    @Test
    public void scanListsOnlyTheUnsafeAppsThatAreNeitherTrustedNorSystem() {
        // Only SPY is listed. Forwarder is excluded by wite_list.txt and Tracker by FLAG_SYSTEM.
        // Notes, which asks for the same RECORD_AUDIO, is left out too, so permissions alone do
        // not decide the listing.
        host.install(SPY, "Recorder", false, AUDIO, "android.permission.INTERNET")
                .install("com.example.notes", "Notes", false, AUDIO)
                .install("com.example.smsforwarder", "Forwarder", false, "android.permission.READ_SMS")
                .install("com.example.calltracker", "Tracker", true, "android.permission.READ_CALL_LOG")
                .seed("wite_list.txt", "com.example.smsforwarder\n");
        scan();
        assertEquals(1, applist().getAdapter().getCount());
        assertEquals(SPY + "\n", host.read("all_apps.txt"));
        assertEquals(SPY + "\n", host.read("scan_apps.txt"));
        assertEquals("گوشی شما حاوی بد افزار هست!", text("label_s1"));
        assertEquals(View.VISIBLE, host.view("button_scan").getVisibility());
    }

    @Test
    public void scanWithoutUnsafeAppsSaysThePhoneIsSafe() {
        // Without any listed app, all_apps.txt is written empty, the safe text shows and
        // button_scan is hidden.
        host.install("com.example.notes", "Notes", false, AUDIO);
        scan();
        assertEquals("", host.read("all_apps.txt"));
        assertEquals("گوشی شما در امنیت کامل است.", text("label_s1"));
        assertEquals(View.GONE, host.view("button_scan").getVisibility());
    }

    @Test
    public void scanWithTheServerUnreachableSaysTheInternetIsOff() {
        // With the server stopped before the scan, the error dialog shows and is accepted.
        ScanServer.stop();
        host.answer(DialogResponse.POSITIVE);
        scan();
        assertTrue(host.answered.get(0).startsWith("\ud83d\udd34خطا در دریافت\ud83d\udd34\nاینترنت تون قطه!"));
    }

    @Test
    public void whileScanningTheLabelsTypeTheMessageAndCountTheFinds() {
        host.install(SPY, "Recorder", false, AUDIO).start().click("btn_pnl")
                .runUntil(() -> text("label_s2").startsWith("تعداد : 1 "), 20000);
        String typed = text("label_s1");
        // label_s1 is either part of _msg_scanning still being typed or the final result text that
        // starts the same way.
        assertTrue(typed.length() > 0 && (numberbook._msg_scanning.startsWith(typed) || typed.startsWith("گوشی شما")));
    }

    @Test
    public void returningDuringTheScanGoesOnWithItAndKeepsTheScreenOnOnlyWhileShown() {
        host.install(SPY, "Recorder", false, AUDIO).install("com.example.smsforwarder", "Forwarder", false, "android.permission.READ_SMS")
                .start().click("btn_pnl").runUntil(() -> text("label_s2").startsWith("تعداد : 1 "), 20000);
        // The wake lock is held during the scan and survives leaving and returning, and the scan
        // still ends with both apps listed.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        host.leaveAndReturn();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        host.runUntil(() -> host.read("all_apps.txt") != null, 20000).run(1000);
        assertEquals(2, applist().getAdapter().getCount());
        assertEquals(2, host.read("all_apps.txt").split("\n").length);
        // Pausing the front screen releases the wake lock.
        host.stack.get(host.stack.size() - 1).pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void backToastsTheHintAndASecondWithinTwoSecondsLeaves() {
        host.start().click("btn_pnl").back();
        assertEquals("لطفا تا پایان اسکن از صحفه خارج نشوید و اینترنت گوشی تان را قط نکنید.", host.toast());
        // The first back shows the hint and enables _exit_timer. The timer disables itself within
        // 2100 ms, after which one back is again not enough to leave.
        assertTrue(numberbook._exit_timer.getEnabled());
        host.run(2100);
        assertFalse(numberbook._exit_timer.getEnabled());
        assertTrue(host.front() instanceof numberbook);
        // Two backs within the timer's window leave the scan.
        host.back().back();
        assertTrue(host.stack.stream().noneMatch(c -> c.get() instanceof numberbook));
    }

    @Test
    public void resultsButtonOpensTheDetailsWithDaysElseThePrompt() {
        host.install(SPY, "Recorder", false, AUDIO).seed("days.txt", "2");
        scan().click("button_scan");
        assertTrue(host.front() instanceof moshakhasat);
    }

    @Test
    public void resultsButtonWithoutDaysPromptsForThePayment() {
        host.install(SPY, "Recorder", false, AUDIO).seed("days.txt", "0");
        scan().answer(DialogResponse.POSITIVE, DialogResponse.POSITIVE).click("button_scan").run(300);
        assertTrue(host.answered.get(0).startsWith("شارژ پنل استفاده از برنامه"));
        assertTrue(host.opened.contains(pnl_app.class));
    }

    @Test
    public void tapOnAnAppOpensItsDetailsOrToastsThatItIsGone() {
        host.install(SPY, "Recorder", false, AUDIO);
        scan();
        // Clicks position 0; the view argument is not needed.
        applist().performItemClick(null, 0, 0);
        host.run(50);
        // The tap opens the system's details page for the package; once the package is removed, it
        // shows a toast instead, and outside keeps one intent.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", host.outside.get(0).getAction());
        assertEquals("package:" + SPY, host.outside.get(0).getDataString());
        shadowOf(host.app.getPackageManager()).removePackage(SPY);
        applist().performItemClick(null, 0, 0);
        host.run(50);
        assertEquals("برنامه پاک شده است.", host.toast());
        assertEquals(1, host.outside.size());
    }

    @Test
    public void appsButtonSaysWaitUntilTheScanHasFinds() {
        host.start().click("btn_pnl");
        // Deleting scan_apps.txt while the scan runs makes button_apps show the wait toast.
        new java.io.File(host.app.getFilesDir(), "scan_apps.txt").delete();
        host.click("button_apps");
        assertEquals("wait", host.toast());
    }

    @Test
    public void copyLogsTheClipboardWithTheNumbersSetApart() {
        ((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "call 09123456789 or 12345"));
        host.start().click("btn_pnl").click("label_copy");
        // The log under tag B4A shows an extra space inserted before the 11-digit number, while
        // the 5-digit number is left as it was.
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("call  09123456789 or 12345")));
    }

    @Test
    public void endOfTrialRegistersTheDeviceAndReturnsHome() throws Exception {
        // Sets ANDROID_ID and date.txt, which the trial and id requests read.
        Settings.Secure.putString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        host.seed("date.txt", "2026-12-16").start().click("btn_pnl");
        // _startendtest writes endtest.txt, shows the trial-end toast and returns to main.
        numberbook._startendtest();
        host.runUntil(() -> host.read("endtest.txt") != null, 10000).run(300);
        assertTrue(ShadowToast.showedToast("مهلت تست برای شما تمام شده است پنل تان را شارژ کنید."));
        assertTrue(host.front() instanceof main);
        host.click("btn_pnl");
        // _startmyid stores the id from ScanServer in id.txt as a positive integer with no leading
        // zero.
        numberbook._startmyid();
        host.runUntil(() -> host.read("id.txt") != null, 10000);
        assertTrue(host.read("id.txt").matches("[1-9]\\d*"));
    }

    @Test
    public void myIdUnreachableToastsTheConnectionHint() throws Exception {
        host.start().click("btn_pnl");
        // The server is stopped only after the screen opens, so only the id request fails: it
        // shows the connection toast and writes no id.txt.
        ScanServer.stop();
        numberbook._startmyid();
        host.runUntil(() -> "لطفا اتصال اینترنت گوشی تون رو چک کنید..".equals(host.toast()), 10000);
        assertEquals("لطفا اتصال اینترنت گوشی تون رو چک کنید..", host.toast());
        assertEquals(null, host.read("id.txt"));
    }

    @Test
    public void persianDigitsBecomeLatin() throws Exception {
        // Only the Persian digits change; the other characters stay as they are.
        assertEquals("tel 0123456789", numberbook._fa2en_numbers("tel ۰۱۲۳۴۵۶۷۸۹"));
    }
}
