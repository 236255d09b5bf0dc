/*
 * Plays one video whose URL and name come from the launching intent, in a CustomVideoView driven
 * by a NewMediaController whose show and hide also open and close a top bar popup. A loading
 * overlay, built in code on first use, is shown at start and whenever the player reports
 * buffering, and it fades out when rendering starts or buffering ends. Its speed text is refreshed
 * by UPDATE_LOADING_SPEED messages to a handler that is passed to a LoadingSpeed helper. When the
 * video completes, a replay popup appears. mPopupWindow holds whichever popup is up, so showing
 * one dismisses the other.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.CustomDialog;

public class VideoPlayerActivity extends Activity implements NewMediaController.OnStartOrPauseListener, MediaPlayer.OnPreparedListener {
    /**
     * The only message id the handler acts on; messages with it must carry the speed text as a
     * String in obj.
     */
    public static final int UPDATE_LOADING_SPEED = 0x6e;
    private NewMediaController mNewMediaController;
    private ImageView mIvGif,iv_back;
    private LinearLayout layoutReplay,loadingLayout;
    private ImageView loading,mIvBack;
    private TextView tv_videoName,tvLoading,mTvVideoName;
    CustomVideoView mVideoView;
    private RelativeLayout mLayoutVideoPlayer, layoutInitPlay,vlayout,topLayout;
    private PopupWindow mPopupWindow;//弹出窗口
    private ProgressBar mProgressBar;
    private boolean fullscreen = false;
    private String videoName = "";
    private String videoUrl = "";
    private CustomDialog dialog;
    /**
     * Created only when playVideo gets a non-empty URL, hence the null check in onDestroy.
     */
    private LoadingSpeed mLoadSpeed;
    private View popupView;
    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        mVideoView = (CustomVideoView) findViewById(R.id.videoview);
        mLayoutVideoPlayer = (RelativeLayout) findViewById(R.id.layout_videoplayer);
        vlayout = (RelativeLayout) findViewById(R.id.rl_video_layout);
        layoutInitPlay = (RelativeLayout) findViewById(R.id.layout_prePlay);
        mIvGif = (ImageView) findViewById(R.id.ivGif);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tv_videoName=(TextView)findViewById(R.id.tv_videoName);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The gif shown in the pre-play layer is hidden once buffering updates arrive, in
        // onPrepared.
        Glide.with(this)
                .load(R.drawable.loading_gif)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIvGif);
        //接收参数
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        // The intent must carry videoName, because replace runs on it directly; every ".mp4" is
        // removed, so "lesson1.mp4" is shown as "lesson1".
        videoName = intent.getStringExtra("videoName").replace(".mp4","");
        tv_videoName.setText(videoName);


        //全屏控制布局禁止点击
        mLayoutVideoPlayer.setOnClickListener(null);

        // These overrides tie the top bar to the controller: show passes a 3000 timeout to
        // super.show and then opens the top popup, and hide closes whatever popup is up, the
        // replay popup included.
        mNewMediaController = new NewMediaController(this) {

            @Override
            public void show() {
                super.show(3000);
                showTop();
            }

            @Override
            public void hide() {
                super.hide();
                closePopupwindow();
            }
        };
        playVideo(videoUrl);//播放视频
        showLoading();

    }


    private void playVideo(String strVideoPath) {

        // An empty URL skips all player setup, leaving the view with no source, listeners or
        // controller, and mLoadSpeed null.
        if (!"".equals(strVideoPath)) {
            Log.e("video", "strVideoPath-->" + strVideoPath);
            mVideoView.setVideoURI(Uri.parse(strVideoPath));
            //辅助监听视频卡顿、网速的工具
            mLoadSpeed = new LoadingSpeed(handler);
            mLoadSpeed.start();
            //设置OnInfoListener监听卡顿
            mVideoView.setOnInfoListener(new MyOnInfoListener());
            //设置播放/暂停监听
            mNewMediaController.setOnStartOrPauseListener(this);
            mVideoView.setMediaController(mNewMediaController);
            mVideoView.requestFocus();
            mVideoView.setOnPreparedListener(this);
            // showReplay dismisses the top bar first, because both popups share mPopupWindow.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    showReplay();
                }
            });

            // Returning true marks the error as handled, so the completion listener is not called
            // and the replay popup does not appear after an error. The loading overlay gives way
            // to a toast.
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    mVideoView.stopPlayback();
                    hideLoading();
                    ToastUtil.getInstance().showToast("加载异常,请尝试重新加载");
                    return true;
                }
            });
            mVideoView.start();
        }
    }
    private class MyOnInfoListener implements MediaPlayer.OnInfoListener {

        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            // Every info event is reported as handled, whatever its code.
            handleOnInfo(mediaPlayer, what);
            return true;
        }
    }

    private void handleOnInfo(MediaPlayer mp, int what) {
        // Buffering start shows the overlay; the first rendered frame and buffering end hide it
        // along with the pre-play layer, and buffering end also calls start again. Any other code
        // falls through to the final hide only.
        switch (what) {
            //开始缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.e("video", "视频卡顿，开始缓冲...");
                showLoading();
                break;
            //开始播放
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                hideLoading();
                layoutInitPlay.setVisibility(View.GONE);
                break;
            //结束缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.e("video", "缓冲结束...");
                hideLoading();
                layoutInitPlay.setVisibility(View.GONE);
                mVideoView.start();

                break;
        }
        // Runs for every info event, so any buffering or render notice hides the controller and
        // closes the current popup.
        mNewMediaController.hide();
    }
    private void hideLoading() {
        // Acts only when the overlay exists and is showing, so calls before the first showLoading,
        // or while it is already gone, do nothing.
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            // The background must be the frame animation set in showLoading, or this cast throws.
            AnimationDrawable animationDrawable = (AnimationDrawable) loading.getBackground();
            animationDrawable.stop();
            loading.clearAnimation();
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(500);
            // Fill-after holds the image at alpha 0 until onAnimationEnd, where clearAnimation
            // drops it, so the image is opaque again when showLoading next makes the layout
            // visible.
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    loading.clearAnimation();
                    // Only the layout's visibility changes here; the loading image itself stays
                    // VISIBLE, and that image is the view the handler checks.
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The fade runs on the image only; the speed text stays until the whole layout goes
            // GONE when the 500 ms fade ends.
            loading.setAnimation(alphaAnimation);
            alphaAnimation.start();
        }
    }


    /**
     * Each call dismisses the popup mPopupWindow holds, then inflates a new 70-pixel-high popup in
     * its place. Its back button finishes the activity just like the static one.
     */
    public void showTop() {
        Log.i("tag", "showTop");
        closePopupwindow();

        // 得到contentView
        mInflater = LayoutInflater.from(this);
        popupView = mInflater.inflate(R.layout.operations_video, null);
        mPopupWindow = new PopupWindow(popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT, 70);

        mPopupWindow.setOutsideTouchable(true);
        mIvBack = (ImageView) popupView.findViewById(R.id.iv_back);
        mTvVideoName=(TextView)popupView.findViewById(R.id.tv_videoName);
        mTvVideoName.setText(videoName);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // vlayout only supplies the window; Gravity.TOP with zero offsets places the popup at the
        // top edge of that window.
        mPopupWindow.showAtLocation(vlayout, Gravity.TOP, 0, 0);
    }
    public void showReplay() {
        Log.i("tag", "showReplay");
        closePopupwindow();

        // 得到contentView
        mInflater = LayoutInflater.from(this);
        popupView = mInflater.inflate(R.layout.layout_replayvideo, null);
        mPopupWindow = new PopupWindow(popupView,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        layoutReplay=(LinearLayout) popupView.findViewById(R.id.layout_replay);
        layoutReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupwindow();
                // Rewinding to 0 after completion makes start play from the beginning.
                mVideoView.seekTo(0);
                mVideoView.start();
                closePopupwindow();
            }
        });
        mPopupWindow.showAtLocation(mLayoutVideoPlayer, Gravity.CENTER, 0, 0);
    }
    public void closePopupwindow() {
        Log.e("video", "closePopupwindow111");
        // Only a popup that is showing is dismissed and dropped; one that is not showing stays
        // referenced until the next show replaces it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            Log.e("video", "closePopupwindow22");
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }


    @Override
    public void onBackPressed() {
            super.onBackPressed();

    }



    @Override
    public void OnStartOrPauseListener(ImageView iv_startOrPause) {
        // The toggle follows the current state, and the icon set afterwards is pause after pausing
        // and play after resuming.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            iv_startOrPause.setImageResource(R.mipmap.pause);
        } else {
            mVideoView.start();
            iv_startOrPause.setImageResource(R.mipmap.play);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open popup so that none outlives the activity; the speed helper is
        // cancelled only if playVideo created it.
        closePopupwindow();
        mVideoView = null;
        if (mLoadSpeed != null) mLoadSpeed.cancel();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // A new buffering listener is set on each prepare; its first update hides the gif, and
        // later updates set the same visibility again. INVISIBLE keeps the gif's layout space.
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    mIvGif.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showLoading() {
        isFirstLoading = false;
        // The overlay is built once, on the first call; later calls only make it visible again and
        // restart its frame animation.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) loading.getBackground();
            animationDrawable.start();
        } else {
            loadingLayout = new LinearLayout(this);
            loading = new ImageView(this);
            tvLoading = new TextView(this);
            loadingLayout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centered through RelativeLayout rules, which works because vlayout, the parent it is
            // added to, is a RelativeLayout.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingLayout.setLayoutParams(lp);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgParams.gravity = Gravity.CENTER_HORIZONTAL;
            loading.setLayoutParams(imgParams);
            // This must be a frame animation drawable, because both branches here and hideLoading
            // cast the background to AnimationDrawable.
            loading.setBackgroundResource(R.drawable.loading_xml);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvParams.gravity = Gravity.CENTER_HORIZONTAL;
            tvLoading.setLayoutParams(tvParams);
            tvLoading.setTextColor(Color.WHITE);
            // The initial text ends in a zero speed until the first UPDATE_LOADING_SPEED message
            // replaces it.
            tvLoading.setText("\u73a9\u547d\u52a0\u8f7d\u4e2d...0.0Kb/s");
            loadingLayout.addView(loading);
            loadingLayout.addView(tvLoading);
            vlayout.addView(loadingLayout);
            AnimationDrawable animationDrawable = (AnimationDrawable) loading.getBackground();
            animationDrawable.start();
        }
    }

    boolean isFirstLoading = true;
    /**
     * Created during the activity's construction, so it handles messages on the main thread, where
     * touching tvLoading is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_LOADING_SPEED:
                    // Only loadingLayout's visibility is ever changed, so the check on loading
                    // passes whenever the overlay has been built, including while its layout is
                    // GONE.
                    if (loadingLayout != null && loading.getVisibility() == View.VISIBLE) {
                        String netSpeed = (String) msg.obj;
                        // A message whose obj is "1.2Kb/s" makes the text the fixed prefix
                        // followed by 1.2Kb/s.
                        tvLoading.setText("\u73a9\u547d\u52a0\u8f7d\u4e2d.." + netSpeed);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

}
