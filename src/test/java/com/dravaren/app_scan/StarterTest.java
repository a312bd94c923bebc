/*
 * Robolectric tests of the app's start path, each driving its own Host: onboarding from intro to
 * main, the starter service created before main with its error reaching application_error, the
 * starter's removeduplicates sub, and the broadcast receiver that starts the starter. log()
 * collects the messages under tag B4A, where the stub runtime logs, so that tests can check the
 * order of the module lines.
 */
package com.dravaren.app_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
    private final Host host = new Host();

    private static java.util.List<String> log() {
        java.util.List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            lines.add(item.msg);
        return lines;
    }

    @Test
    public void firstOnboardingStartOpensIntroAndATapOpensHome() {
        host.start();
        assertTrue(host.front() instanceof intro);
        assertTrue(host.screen().contains("اسکنر بدافزار گوشی"));
        assertEquals(1, host.stack.size());
        host.tap().run(500);
        // The tap is expected to leave "1" in Onboard.txt, the same mark the next test seeds so
        // that main opens first.
        assertEquals("1", host.read("Onboard.txt"));
        assertTrue(host.front() instanceof main);
        assertNotNull(host.view("btn_pnl"));
    }

    @Test
    public void starterRunsBeforeMainAndItsErrorReachesApplicationError() {
        host.seed("Onboard.txt", "1").start();
        java.util.List<String> log = log();
        int created = log.indexOf("*** Service (starter) Create ***");
        // indexOf gives -1 for a missing line, so created >= 0 is needed; if main's line is
        // missing, its -1 also fails the < check.
        assertTrue(created >= 0 && created < log.indexOf("** Activity (main) Create (first time) **"));
        assertTrue(host.services.containsKey(firebasemessaging.class));
        // Read from the process BA, where handleError keeps the cause unwrapped from
        // InvocationTargetException, so the starter's NoSuchFieldException shows as itself.
        assertTrue(starter.processBA.getLastException() instanceof NoSuchFieldException);
        assertNull(host.read("google.txt"));
        assertTrue(host.front() instanceof main);
    }

    @Test
    public void removeDuplicatesKeepsTheFirstOfEachInOrder() throws Exception {
        List list = new List();
        list.Initialize();
        for (String s : new String[] {"a", "b", "a", "c", "b"})
            list.Add(s);
        // Input a, b, a, c, b gives a, b, c: later copies drop out and the first ones keep their
        // order.
        assertEquals(Arrays.asList("a", "b", "c"), starter._removeduplicates(list).getObject());
        assertNull(starter._removeduplicates(null));
        List empty = new List();
        // A List that was never Initialized is expected back as the very same instance.
        assertSame(empty, starter._removeduplicates(empty));
    }

    @Test
    public void broadcastToTheReceiverStartsTheStarter() {
        host.app.sendBroadcast(new Intent(host.app, starter.starter_BR.class));
        host.run(50);
        assertTrue(host.services.containsKey(starter.class));
        assertTrue(log().contains("** Service (starter) Start **"));
    }
}
