/*
 * Starts the app under Robolectric through a Host. At first start, and again after a tap and
 * run(1000), it saves a screenshot under target and prints the front activity's class name
 * followed by each text on the screen.
 */
package com.dravaren.app_scan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The README's start command: starts the app as a user does, prints what the screen shows and draws it under target/. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Host host = new Host().start();
        show(host, "first start");
        show(host.tap().run(1000), "after onboarding");
    }

    private static void show(Host host, String name) {
        // Spaces become dashes, so "after onboarding" is saved as target/after-onboarding.png.
        File png = new File("target", name.replace(' ', '-') + ".png");
        host.screenshot(png);
        System.out.println("== " + name + ": " + host.front().getClass().getSimpleName() + " (" + png + ")");
        for (String text : host.screen())
            System.out.println("   " + text);
    }
}
