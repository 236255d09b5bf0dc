/*
 * A web-view screen whose initView and initData do nothing; it only supplies the
 * activity_teachsource layout. Two inner classes expose @JavascriptInterface methods to page
 * scripts. AndroidtoMedia turns playback calls into EventBus BaseEvent posts with code 31 or 63,
 * and opens VideoPlayerActivity or PdfActivity with the given links as extras. AndroidtoJs
 * forwards back and home to mHandler, which finishes the activity for home.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.melretec.yitijiteach.yitijiteach.base.BaseWebviewActivity;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class PhotoSourceActivity extends BaseWebviewActivity {

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teachsource;
    }

    /**
     * Script interface methods are called off the UI thread, so back and home post messages to
     * this Handler. The Handler is bound to the looper of the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 242 acts, by finishing the activity; 241 and any other code are ignored.
            switch (msg.what) {
                case 241:
                    break;
                case 242:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    public class AndroidtoMedia {

        @JavascriptInterface
        public void play(String time) {
            Log.i("tag", "play:" + time);
            // The time string from the page is posted unchanged with code 31.
            EventBus.getDefault().post(new BaseEvent<>(31, time));
        }

        @JavascriptInterface
        public void playOrPause(String type) {
            Log.i("tag", "type:" + type);
            // "0" posts code 31 and "1" posts code 63. Any other value, null included, posts
            // nothing, since equals is called on the literal.
            if ("0".equals(type)) {
                EventBus.getDefault().post(new BaseEvent<>(31, "0"));
            } else if ("1".equals(type)) {
                EventBus.getDefault().post(new BaseEvent<>(63, "1"));
            }
        }

        @JavascriptInterface
        public void start() {
            Log.i("tag", "pause:");
            // start and pause post the same events as playOrPause("0") and playOrPause("1").
            EventBus.getDefault().post(new BaseEvent<>(31, "0"));
        }

        @JavascriptInterface
        public void pause() {
            Log.i("tag", "pause:");
            EventBus.getDefault().post(new BaseEvent<>(63, "1"));
        }

        /**
         * 播放视频
         * @param path 视频链接地址
         * @param title 视频题目
         */
        @JavascriptInterface
        public void videoPlay(String path,String title){
            // The path and title are passed under the "videoUrl" and "videoName" keys.
            Intent i = new Intent(PhotoSourceActivity.this, VideoPlayerActivity.class);
            i.putExtra("videoUrl",path);
            i.putExtra("videoName",title);
            startActivity(i);
        }

        /**
         * 查看pdf
         * @param title 题目名称
         * @param path pdf链接地址
         */
        @JavascriptInterface
        public void playPDF(String title,String path){
            Log.i("tag", "playPDF-->"+title);
            Toast.makeText(PhotoSourceActivity.this,"title:"+title,Toast.LENGTH_SHORT).show();
            Intent i = new Intent(PhotoSourceActivity.this,PdfActivity.class);
            // "pdfUrl" is the key PdfActivity.initData reads. PdfActivity sets its title from the
            // app language instead of the "title" extra.
            i.putExtra("pdfUrl",path);
            i.putExtra("title",title);
            startActivity(i);
        }
    }

    public class AndroidtoJs {
        @JavascriptInterface
        public void back() {
            // Both calls only enqueue a message; the handler then acts on the thread it is bound
            // to.
            mHandler.sendEmptyMessage(241);
        }

        @JavascriptInterface
        public void home() {
            mHandler.sendEmptyMessage(242);
        }
    }
}
