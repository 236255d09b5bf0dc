package com.belriza.lib_core.utils;

import android.os.SystemClock;

/**
 * A process-wide stopwatch for how long a book, a song or a document was used.
 */
public class TimeCountHelper {

    private static final TimeCountHelper INSTANCE = new TimeCountHelper();
    private long startTime;
    private boolean counting;

    public static TimeCountHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void startCount() {
        startTime = SystemClock.elapsedRealtime();
        counting = true;
    }

    /** Stops counting and returns the milliseconds since startCount, or 0 when nothing was counting. */
    public synchronized long stopCount() {
        if (!counting) {
            return 0;
        }
        counting = false;
        return SystemClock.elapsedRealtime() - startTime;
    }
}
