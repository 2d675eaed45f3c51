/*
 * Robolectric tests of MyLog: every showLog call logs at error level under one tag, null as Is
 * Null, isShow false silences all output, and checkLooper names the looper it runs on.
 */
package com.gallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyLogTest {

    @Before
    public void setUp() {
        // isShow is static, so a test that clears it would silence every later test.
        MyLog.isShow = true;
        // Captured logs outlive each test; clearing keeps the index checks starting at zero.
        ShadowLog.clear();
    }

    @Test
    public void logsAtErrorLevelUnderOneTagAndNullAsIsNull() {
        MyLog.showLog("hello");
        MyLog.showLog(42);
        MyLog.showLog(null);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("renk>log");
        assertEquals(3, logs.size());
        assertEquals("hello", logs.get(0).msg);
        assertEquals("42", logs.get(1).msg);
        assertEquals("Is Null", logs.get(2).msg);
        for (ShadowLog.LogItem item : logs) {
            assertEquals(Log.ERROR, item.type);
        }
    }

    @Test
    public void isShowFalseSilencesEverything() {
        MyLog.isShow = false;
        MyLog.showLog("hidden");
        MyLog.checkLooper();
        assertTrue(ShadowLog.getLogsForTag("renk>log").isEmpty());
    }

    @Test
    public void checkLooperTellsTheMainThreadFromAnother() throws Exception {
        MyLog.checkLooper();
        Thread worker = new Thread(MyLog::checkLooper);
        worker.start();
        // join makes the worker's entry land second, after the main-thread entry at index 0.
        worker.join();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("renk>log");
        assertEquals("Is MainLooper", logs.get(0).msg);
        assertEquals("Is ThreadLooper", logs.get(1).msg);
    }
}
