/*
 * Robolectric tests of the B4A runtime behaviour that the app's jobs depend on, run after main has
 * started. They cover event waiting through WaitFor, Sleep timing on the looper's clock, failing
 * HTTP jobs, writing and reading line lists, and layout scaling with the screen size. Waiting
 * records what each resumable sub was resumed with and how often.
 */
package com.dravaren.app_scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The runtime's rules that the jobs rest on, run in the started app. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
    private final Host host = new Host().seed("Onboard.txt", "1").start();

    /** A resumable sub that keeps what it was resumed with. */
    static class Waiting extends BA.ResumableSub {
        /**
         * The arguments of the last resume; null until the first one.
         */
        Object[] result;
        int resumed;

        @Override
        public void resume(BA ba, Object[] result) {
            this.result = result;
            resumed++;
        }
    }

    @Test
    public void anEventResumesOnlyTheSubThatWaitsForItsSender() {
        Waiting waiting = new Waiting();
        Object sender = new Object();
        // The sub waits for JobDone from this sender only.
        Common.WaitFor("JobDone", starter.processBA, waiting, sender);
        // The event name differs only in case but the sender is another object, so the waiting sub
        // is not resumed.
        starter.processBA.raiseEvent(new Object(), "jobdone", "other");
        assertNull(waiting.result);
        starter.processBA.raiseEvent(sender, "JOBDONE", "mine");
        assertArrayEquals(new Object[] {"mine"}, waiting.result);
        // After one resume the wait is over, so the same event again leaves the count at 1.
        starter.processBA.raiseEvent(sender, "jobdone", "again");
        assertEquals(1, waiting.resumed);
    }

    @Test
    public void sleepResumesAfterItsTime() {
        Waiting waiting = new Waiting();
        Common.Sleep(main.processBA, waiting, 200);
        // 150 virtual ms are not enough for a 200 ms sleep, but the further 100 ms, 250 ms in
        // total, are.
        host.run(150);
        assertEquals(0, waiting.resumed);
        host.run(100);
        assertEquals(1, waiting.resumed);
    }

    @Test
    public void aLinkThatIsNoUrlEndsTheJobUnsuccessfully() throws Exception {
        Waiting waiting = new Waiting();
        httpjob job = new httpjob();
        job._initialize(main.processBA, "j", main.getObject());
        // "google.txt" is not a URL, so the job ends with jobdone and _success set to false
        // instead of throwing.
        job._download("google.txt");
        Common.WaitFor("jobdone", main.processBA, waiting, job);
        host.runUntil(() -> waiting.resumed > 0, 10000);
        assertFalse(((httpjob) waiting.result[0])._success);
    }

    @Test
    public void filesAndListsKeepOneItemALine() throws Exception {
        // An empty file name does not exist.
        assertFalse(File.Exists(File.getDirInternal(), ""));
        List list = new List();
        list.Initialize();
        list.Add("a b");
        list.Add("");
        list.Add("c");
        File.WriteList(File.getDirInternal(), "l.txt", list);
        // Each item becomes one line ending in "\n", and the empty item becomes an empty line.
        assertEquals("a b\n\nc\n", host.read("l.txt"));
        assertEquals(list.getObject(), File.ReadList(File.getDirInternal(), "l.txt").getObject());
        assertTrue(File.Exists(File.getDirAssets(), "ok.png"));
    }

    @Test
    public void layoutsScaleWithTheScreen() {
        int width = host.front().findViewById(android.R.id.content).getWidth(), height = host.front().findViewById(android.R.id.content).getHeight();
        // For example, at density 1 with width plus height equal to 1500, scale is 1 + 0.3 × (2 −
        // 1) = 1.3. If DipToCurrent(320) gives 320, the expected width is then 416, cast to int.
        double scale = 1 + 0.3 * ((width + height) / (750 * Common.Density) - 1);
        assertEquals((int) (Common.DipToCurrent(320) * scale), host.view("panel10").getLayoutParams().width);
    }
}
