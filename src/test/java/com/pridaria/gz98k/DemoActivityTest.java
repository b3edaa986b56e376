/*
 * Drives DemoActivity under Robolectric through login, a pause and resume, then exit. It checks
 * that QGManager's floating button is back, that the first two log lines are the init and login
 * answers, and that exit finishes the activity.
 */
package com.pridaria.gz98k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quickgamesdk.QGManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void buttonsReachThePlugIn() {
        // QGManager keeps its state in static fields that outlive a test in the same JVM, so it is
        // cleared before the activity initialises it again.
        QGManager.reset();
        ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
        DemoActivity activity = controller.get();
        activity.findViewById(R.id.login).performClick();
        // Pausing hides the floating button, so the assertion after it proves that resume showed
        // it again for the logged-in user.
        controller.pause().resume();
        assertTrue(QGManager.isFloatShowing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("gz98k");
        // The first log line is init's answer, with code 0 and no JSON. The second is login's,
        // whose JSON starts with the uid.
        assertEquals("code = 0, data = null", logs.get(0).msg);
        assertTrue(logs.get(1).msg, logs.get(1).msg.startsWith("code = 0, data = {\"uid\":\"" + QGManager.getUID()));

        activity.findViewById(R.id.exit).performClick();
        // Exit on an initialised SDK answers 25 with content 32, which makes DemoActivity call
        // finish.
        assertTrue(activity.isFinishing());
    }
}
