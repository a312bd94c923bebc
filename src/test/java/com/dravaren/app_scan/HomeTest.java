/*
 * Robolectric tests for the main screen. Each test seeds files such as all_apps.txt, days.txt and
 * support.txt, starts main through Host, and then clicks views by tag, answers dialogs, or leaves
 * and returns. The assertions check the shown texts and colours, the files the screen writes, the
 * services and activities it starts, and the intents it sends outside the app.
 */
package com.dravaren.app_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Every test starts with Onboard.txt set to "1" on a freshly reset Host.
     */
    private final Host host = new Host().seed("Onboard.txt", "1");

    private String text(String tag) {
        return ((TextView) host.view(tag)).getText().toString();
    }

    private int lottieColor() {
        // Reads the colour of the ColorDrawable in panel_lottie's first ImageView, which is the
        // status colour asserted below.
        return ((ColorDrawable) ((ImageView) ((android.view.ViewGroup) host.view("panel_lottie")).getChildAt(0)).getDrawable()).getColor();
    }

    @Test
    public void homeShowsMenuStatusDaysAndStartsItsServices() {
        // A notification is posted before start, and its absence at the end shows that starting
        // home cleared it.
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, new Notification());
        host.start();
        // The side menu's adapter holds three entries.
        assertEquals(3, ((ListView) main.mostCurrent.menuList.getObject()).getAdapter().getCount());
        assertEquals("گوشی نیاز به اسکن دارد(کلیک کن)", text("btn_pnl"));
        assertEquals(0xFF2ECC71, lottieColor());
        assertEquals(View.GONE, host.view("panel_days").getVisibility());
        // Home starts the check_phone service, writes an empty net.txt, creates no google.txt and
        // subscribes to the "general" topic.
        assertTrue(host.started.contains(check_phone.class));
        assertEquals("", host.read("net.txt"));
        assertNull(host.read("google.txt"));
        assertTrue(FirebaseNotificationsService.FirebaseMessageWrapper.topics.contains("general"));
        assertNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void homeShowsTheMalwareCountAndTheDays() {
        // The two lines in all_apps.txt give the count 2 in the red title. Ten days make
        // panel_days visible and give btn_pay an animation.
        host.seed("all_apps.txt", "a.b\nc.d\n").seed("days.txt", "10").start();
        assertEquals("2 بدافزار در گوشی شما شناسایی شد. ", text("label1_onvan"));
        assertEquals(0xFFFF0000, ((TextView) host.view("label1_onvan")).getCurrentTextColor());
        assertTrue(host.view("panel4").getBackground() instanceof GradientDrawable);
        assertEquals(View.VISIBLE, host.view("panel_days").getVisibility());
        assertTrue(text("label_days").contains(" 10 "));
        assertNotNull(host.view("btn_pay").getAnimation());
    }

    @Test
    public void emptyScanListAsksForAScanAndEnoughDaysDoNotShake() {
        // An empty all_apps.txt is handled like a missing one. With 20 days btn_pay has no
        // animation while 10 days gave it one, so the shake depends on the day count.
        host.seed("all_apps.txt", "").seed("days.txt", "20").start();
        assertEquals("گوشی نیاز به اسکن دارد(کلیک کن)", text("btn_pnl"));
        assertEquals(0xFF2ECC71, lottieColor());
        assertNull(host.view("btn_pay").getAnimation());
    }

    @Test
    public void scanButtonOpensTheScanWithoutResults() {
        host.start().click("btn_pnl").run(300);
        assertTrue(host.front() instanceof numberbook);
        // main is no longer at the bottom of the stack, so it finished when the scan opened.
        assertFalse(host.stack.get(0).get() instanceof main);
    }

    @Test
    public void scanButtonOpensTheDetailsWithDays() {
        host.seed("all_apps.txt", "a.b\n").seed("days.txt", "3").start().click("btn_pnl");
        assertTrue(host.front() instanceof moshakhasat);
    }

    @Test
    public void scanButtonWithoutDaysPromptsForTheSubscriptionAndPayment() {
        host.seed("all_apps.txt", "a.b\n").seed("days.txt", "0").start();
        // Two POSITIVE answers are queued, one for the subscription prompt and one for the dialog
        // that follows it.
        host.answer(DialogResponse.POSITIVE, DialogResponse.POSITIVE).click("btn_pnl").run(300);
        assertTrue(host.answered.get(0).startsWith("شارژ پنل استفاده از برنامه"));
        assertTrue(host.opened.contains(pnl_app.class));
    }

    @Test
    public void payButtonOpensThePaymentAndShowsTheGatewaysAnswer() {
        // While the gateway's paid flag is false, the gateway's answer shows the failure text, no
        // payshod.txt is written, and main stays in front.
        host.start().answer(DialogResponse.POSITIVE).click("btn_pay").run(300);
        assertTrue(host.opened.contains(pnl_app.class));
        assertEquals("وضعیت تراکنش\nتراکنش ناموفق!", host.answered.get(0));
        assertNull(host.read("payshod.txt"));
        assertTrue(host.front() instanceof main);
        // Setting the flag makes the next payment succeed: payshod.txt gets "1" and the dialog
        // shows status 100 with a numeric tracking code.
        zarinpal.ZarinPal.paid = true;
        host.answer(DialogResponse.POSITIVE).click("btn_pay").run(300);
        assertEquals("1", host.read("payshod.txt"));
        // (?s) lets the dots in the pattern match across the line breaks between the title and the
        // message lines.
        assertTrue(host.answered.get(1).matches("(?s)وضعیت تراکنش\nوضعیت تراکنش: 100\nکد پیگیری تراکنش: \\d+"));
        assertEquals("با تشکر از خرید شما،برنامه فعالسازی گردید", host.toast());
    }

    @Test
    public void guideButtonOpensThePaymentWithDaysElseThePrompt() {
        // With 5 days, btn_film opens pnl_app once the dialog is accepted.
        host.seed("days.txt", "5").start().answer(DialogResponse.POSITIVE).click("btn_film").run(300);
        assertTrue(host.opened.contains(pnl_app.class));
        // With 0 days, the prompt shows instead and is dismissed with BACK, so pnl_app is still
        // opened only once.
        host.seed("days.txt", "0").answer(Host.BACK).click("btn_film");
        assertTrue(host.answered.get(1).startsWith("شارژ پنل استفاده از برنامه"));
        assertEquals(1, java.util.Collections.frequency(host.opened, pnl_app.class));
    }

    @Test
    public void linksOpenOutsideTheApp() {
        // Without support.txt, btn_monitor sends nothing. After the file is seeded, it opens the
        // URL stored in the file.
        host.start().click("btn_monitor");
        assertTrue(host.outside.isEmpty());
        host.seed("support.txt", "https://support.example/chat").click("btn_monitor");
        assertEquals("https://support.example/chat", host.outside.get(0).getDataString());
        host.click("btn_download_app");
        // btn_download_app sends a chooser intent, while the two labels open fixed URLs.
        assertEquals(Intent.ACTION_CHOOSER, host.outside.get(1).getAction());
        host.click("insta_label2");
        assertEquals("https://www.instagram.com/example_page/", host.outside.get(2).getDataString());
        host.click("site_label4");
        assertEquals("https://site.example/", host.outside.get(3).getDataString());
    }

    @Test
    public void settingOpensTheSideMenuWhoseItemsRaiseNothing() {
        host.start().click("setting");
        // The side menu's title, with its leading spaces, is found among the visible texts.
        // Opening the menu also turns the setting label yellow.
        assertTrue(host.screen().contains("   امکانات برنامه"));
        assertEquals(0xFFFFFF00, ((TextView) host.view("setting")).getCurrentTextColor());
        ListView menu = (ListView) main.mostCurrent.menuList.getObject();
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        host.run(100);
        // Clicking the first menu item does not open intro.
        assertFalse(host.opened.contains(intro.class));
        ((View) menu.getParent().getParent()).performClick();
        assertFalse(host.screen().contains("   امکانات برنامه"));
    }

    @Test
    public void connectionButtonPaysOnlineAndChecksAgainOffline() {
        // With no days and a network present, btn_cntr leads through the accepted dialog to
        // pnl_app.
        host.seed("days.txt", "0").start().answer(DialogResponse.POSITIVE).click("btn_cntr").run(300);
        assertTrue(host.opened.contains(pnl_app.class));
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Dropping the active network makes the next resume write "offline" to net.txt. btn_cntr
        // then starts check_phone once more and shows the connection toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.leaveAndReturn();
        assertEquals("offline", host.read("net.txt"));
        int checks = java.util.Collections.frequency(host.started, check_phone.class);
        host.click("btn_cntr");
        assertEquals(checks + 1, java.util.Collections.frequency(host.started, check_phone.class));
        assertEquals("لطفا اتصال اینترنت گوشی تون رو چک کنید..", host.toast());
    }

    @Test
    public void backAsksToExitAndCanOnlyBeCancelled() {
        // Answering the exit prompt with BACK cancels it, so main keeps running and is not
        // finishing.
        host.start().answer(Host.BACK).back();
        assertTrue(host.answered.get(0).startsWith("خروج از برنامه"));
        assertTrue(host.front() instanceof main);
        assertFalse(host.front().isFinishing());
    }

    @Test
    public void resumeReadsTheDaysAndStatusAgain() {
        // The files are changed after start, so only the resume in leaveAndReturn can show the new
        // 30 days and the new count of 1. That resume also starts check_phone one more time.
        host.start().seed("days.txt", "30").seed("all_apps.txt", "a.b\n");
        int checks = java.util.Collections.frequency(host.started, check_phone.class);
        host.leaveAndReturn();
        assertEquals(View.VISIBLE, host.view("panel_days").getVisibility());
        assertTrue(text("label_days").contains(" 30 "));
        assertEquals("1 بدافزار در گوشی شما شناسایی شد. ", text("label1_onvan"));
        assertEquals(checks + 1, java.util.Collections.frequency(host.started, check_phone.class));
    }
}
