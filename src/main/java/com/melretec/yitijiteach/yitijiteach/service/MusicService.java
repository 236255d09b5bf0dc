/*
 * Owns one MediaPlayer for the service's whole life and exposes it to the bound caller through
 * MediaIBinder. A caller first passes its Handler, then calls playMediaUrl. Preparation runs
 * asynchronously; when it finishes, the player starts and the handler receives a duration message
 * followed by a position message. On completion or stop, any queued position messages are removed,
 * so none arrives afterwards.
 */
package com.melretec.yitijiteach.yitijiteach.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.melretec.yitijiteach.yitijiteach.MainActivity;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;

import java.io.IOException;

/**
 * Plays the schedule's audio for the home screen. Its binder plays a URL and tells the home screen's
 * handler the duration and the first position once prepared, and the completion at the end.
 */
public class MusicService extends Service {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final MediaIBinder binder = new MediaIBinder();
    /**
     * Null until setHandlerCallBack is called; while it is null, notifications are skipped.
     */
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // Duration is queued before position, so the handler receives them in that order.
                send(MainActivity.MEDIA_DURATION);
                send(MainActivity.MEDIA_POSITON);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (handler != null) {
                    // Drops any position message still queued, so none arrives after completion.
                    handler.removeMessages(MainActivity.MEDIA_POSITON);
                }
                send(MainActivity.MEDIA_COMPLETION);
            }
        });
    }

    private void send(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Frees the native player; the binder's methods use this same player afterwards.
        mediaPlayer.release();
        super.onDestroy();
    }

    public class MediaIBinder extends Binder {

        public void setHandlerCallBack(Handler handler) {
            MusicService.this.handler = handler;
        }

        public void playMediaUrl(String url) {
            try {
                // reset returns the player to idle from any state, so a new source can be set even
                // while a previous track plays or prepares.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                // A bad URL or a player in the wrong state is only logged. No message reaches the
                // handler in that case.
                LogUtils.e("MusicService", "cannot play " + url + ": " + e);
            }
        }

        public void play() {
            mediaPlayer.start();
        }

        public void pause() {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        public void stop() {
            if (handler != null) {
                handler.removeMessages(MainActivity.MEDIA_POSITON);
            }
            // reset, not stop, so that the next playMediaUrl can set a source directly.
            mediaPlayer.reset();
        }

        public void setPosition(int ms) {
            mediaPlayer.seekTo(ms);
        }

        public long getMusicDuration() {
            return mediaPlayer.getDuration();
        }

        public long getCurrentPosition() {
            return mediaPlayer.getCurrentPosition();
        }

        public MediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }
    }
}
