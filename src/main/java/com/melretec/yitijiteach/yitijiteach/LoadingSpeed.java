/*
 * Start records a baseline byte count and time, then schedules the first run on the handler's
 * thread. Each run reschedules itself, so the loop continues until cancel removes the pending run.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.SystemClock;

import java.util.Locale;

/**
 * Measures the download speed once a second and posts it to the handler as
 * VideoPlayerActivity.UPDATE_LOADING_SPEED with a String such as "12.3Kb/s".
 */
public class LoadingSpeed implements Runnable {

    private final Handler handler;
    private long lastBytes;
    private long lastTime;

    public LoadingSpeed(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        lastBytes = Math.max(TrafficStats.getTotalRxBytes(), 0);
        lastTime = SystemClock.elapsedRealtime();
        handler.postDelayed(this, 1000);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        long bytes = Math.max(TrafficStats.getTotalRxBytes(), 0);
        long now = SystemClock.elapsedRealtime();
        // Turns the change in bytes over the change in milliseconds into kilobytes per second:
        // 51200 bytes in 1000 ms gives 51200*1000/1024/1000 = 50.0. The 1 ms floor keeps a zero
        // interval from dividing by zero.
        double speed = (bytes - lastBytes) * 1000.0 / 1024 / Math.max(now - lastTime, 1);
        lastBytes = bytes;
        lastTime = now;
        handler.obtainMessage(VideoPlayerActivity.UPDATE_LOADING_SPEED,
                String.format(Locale.US, "%.1fKb/s", speed)).sendToTarget();
        handler.postDelayed(this, 1000);
    }
}
