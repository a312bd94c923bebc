/*
 * Robolectric tests for the moshakhasat screen. Each test seeds all_apps.txt and days.txt, then
 * opens the screen either through home's btn_pnl or straight from the application. It then reads
 * the list items that sit under customlistview1 by their tags and checks their texts, colours, the
 * whitelist and list files, and the activities and intents that Host records.
 */
package com.dravaren.app_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * A asks for RECORD_AUDIO and READ_SMS, and B asks for CAMERA and GET_ACCOUNTS. The colours
     * asserted below follow from these two permission lists.
     */
    private static final String A = "com.example.spyrecorder", B = "com.example.smsforwarder";
    /**
     * ARGB values as returned by getCurrentTextColor: the tests expect yellow for a permission
     * label the app requests, grey for one it does not, and red for the icon labels checked.
     */
    private static final int YELLOW = 0xFFFFFF00, RED = 0xFFFF0000, GREY = 0xFF9E9E9E;
    /**
     * A new Host per test resets the app's static state and starts from these seeds, so no test
     * sees another's files or installed packages.
     */
    private final Host host = new Host().seed("Onboard.txt", "1")
            .install(A, "Recorder", false, "android.permission.RECORD_AUDIO", "android.permission.READ_SMS")
            .install(B, "Forwarder", false, "android.permission.CAMERA", "android.permission.GET_ACCOUNTS");

    /** Opens the details from home as a user does. */
    private Host open(String apps, String days) {
        // The files are seeded before start() so that home reads them when it is created. With a
        // non-empty list and a positive day count, btn_pnl leads to the details screen.
        return host.seed("all_apps.txt", apps).seed("days.txt", days).start().click("btn_pnl");
    }

    private ViewGroup item(int index) {
        // Relies on the view nesting: customlistview1's first child is a scroll view, and the
        // scroll view's first child holds the items.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) host.view("customlistview1")).getChildAt(0);
        return (ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(index);
    }

    private int items() {
        // Counts the siblings of item 0, so at least one item must be shown; item(0) returns null
        // on an empty list.
        return ((ViewGroup) item(0).getParent()).getChildCount();
    }

    private static int color(View item, String tag) {
        return ((TextView) item.findViewWithTag(tag)).getCurrentTextColor();
    }

    @Test
    public void oneItemPerAppShowsItsNameIconAndPermissions() {
        // A appears twice in the list, yet only two items are shown, so duplicate lines collapse
        // into one item per package.
        open(A + "\n" + B + "\n" + A + "\n", "3");
        assertTrue(host.front() instanceof moshakhasat);
        assertEquals(2, items());
        View a = item(0), b = item(1);
        assertEquals("Recorder", ((TextView) a.findViewWithTag("label_name")).getText().toString());
        assertTrue(a.findViewWithTag("imageview_profile").getBackground() instanceof BitmapDrawable);
        assertEquals(YELLOW, color(a, "label_microphone"));
        assertEquals(RED, color(a, "label1_microphe_icon"));
        assertEquals(YELLOW, color(a, "label_sms"));
        assertEquals(GREY, color(a, "label_camera"));
        assertEquals(YELLOW, color(b, "label_camera"));
        assertEquals(RED, color(b, "label_not_icon"));
        assertEquals(GREY, color(b, "label_microphone"));
        assertEquals(View.GONE, a.findViewWithTag("button_rescan").getVisibility());
        assertEquals(View.VISIBLE, b.findViewWithTag("button_rescan").getVisibility());
    }

    /** Opens the details screen itself, not through home's checks. */
    private Host openDirectly() {
        // The start comes from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        // run(300) then lets Host.step pick up the started activity.
        host.start().app.startActivity(new Intent(host.app, moshakhasat.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return host.run(300);
    }

    @Test
    public void withoutDaysThePromptOpensThePayment() {
        // The answers are queued before the screen opens so that the answering thread is already
        // polling when the first dialog shows. There is one POSITIVE for each of the two dialogs
        // on this path.
        host.seed("all_apps.txt", A + "\n").seed("days.txt", "0").answer(DialogResponse.POSITIVE, DialogResponse.POSITIVE);
        openDirectly();
        assertTrue(host.answered.get(0).startsWith("شارژ پنل استفاده از برنامه"));
        assertTrue(host.opened.contains(pnl_app.class));
    }

    @Test
    public void withoutAScanTheScanOpens() {
        host.seed("days.txt", "3");
        openDirectly();
        assertTrue(host.front() instanceof numberbook);
        // The details screen finished itself instead of staying under the scan.
        assertTrue(host.stack.stream().noneMatch(c -> c.get() instanceof moshakhasat));
    }

    @Test
    public void trustingAnAppMovesItToTheWhitelistAndTheLastReturnsHome() {
        // The list is A, A, B. A NEGATIVE answer on item 0 changes nothing. Trusting B then writes
        // "B\n" to wite_list.txt and leaves A only once in all_apps.txt. Trusting A next empties
        // the list and returns home.
        open(A + "\n" + A + "\n" + B + "\n", "3");
        host.answer(DialogResponse.NEGATIVE).click("button_22");
        assertEquals(2, items());
        assertEquals(null, host.read("wite_list.txt"));
        host.answer(DialogResponse.POSITIVE);
        item(1).findViewWithTag("button_22").performClick();
        host.run(100);
        // Index 1 because the NEGATIVE answer above took index 0.
        assertTrue(host.answered.get(1).startsWith("چشم پوشی از برنامه"));
        assertEquals(B + "\n", host.read("wite_list.txt"));
        assertEquals(A + "\n", host.read("all_apps.txt"));
        assertEquals(1, items());
        host.answer(DialogResponse.POSITIVE).click("button_22");
        assertEquals(B + "\n" + A + "\n", host.read("wite_list.txt"));
        assertEquals("", host.read("all_apps.txt"));
        assertTrue(host.front() instanceof main);
    }

    @Test
    public void rescanOpensTheScan() {
        open(A + "\n", "3");
        item(0).findViewWithTag("button_rescan").performClick();
        host.run(100);
        assertTrue(host.front() instanceof numberbook);
        // Only the scan is left on the stack, so both home and the details screen have finished.
        assertEquals(1, host.stack.size());
    }

    @Test
    public void tapOnAnItemOpensTheAppsDetailsOrToastsThatItIsGone() {
        open(A + "\n" + B + "\n", "3");
        item(1).performClick();
        host.run(50);
        assertEquals("package:" + B, host.outside.get(0).getDataString());
        // Once A is uninstalled, a tap shows a toast instead of sending a second intent, which is
        // why outside still holds one intent.
        shadowOf(host.app.getPackageManager()).removePackage(A);
        item(0).performClick();
        host.run(50);
        assertEquals("برنامه پاک شده است.", host.toast());
        assertEquals(1, host.outside.size());
    }

    @Test
    public void backReturnsHome() {
        open(A + "\n", "3").back();
        assertTrue(host.front() instanceof main);
        // Back finishes the details screen, and Host.step then resumes main as the only activity
        // left.
        assertEquals(1, host.stack.size());
    }
}
