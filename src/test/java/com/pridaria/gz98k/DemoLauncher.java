/*
 * Lets a person press the demo's buttons from the command line. main runs the nested Run class
 * through JUnitCore, so that RobolectricTestRunner supplies the Android environment. Run builds
 * DemoActivity and clicks each button named in the demo.buttons property, with ShadowLog printing
 * every log line to standard output right after its "pressing" line. The process exit code is 0
 * when Run passed and 1 otherwise.
 */
package com.pridaria.gz98k;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the demo app under Robolectric, its Android host here, and presses the buttons named in
 * -Ddemo.buttons, printing the log: mvn -q test-compile exec:exec@demo -Dbuttons="login exit"
 */
public class DemoLauncher {

    public static void main(String[] args) {
        // Run goes through JUnitCore because RobolectricTestRunner sets up its Android environment
        // only for a test class that it runs.
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void pressButtons() throws Exception {
            ShadowLog.stream = System.out;
            DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
            // trim, then split on any run of spaces or commas, so " login, exit " gives ["login",
            // "exit"].
            for (String button : System.getProperty("demo.buttons").trim().split("[ ,]+")) {
                System.out.println("pressing " + button);
                // Each name is looked up as a static int field of R.id, so getInt takes null. A
                // name that is not an R.id field throws NoSuchFieldException, which fails Run, and
                // main prints the trace.
                activity.findViewById(R.id.class.getField(button).getInt(null)).performClick();
            }
        }
    }
}
