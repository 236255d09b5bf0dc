/*
 * Downloads a PDF named by the launching intent into the app cache and hands the downloaded file
 * to a MuPDF viewer activity, passing the title and category along. initData reads the intent
 * extras, starts the download and registers a listener on DocumentActivity whose stop callback
 * posts the measured viewing time over EventBus. The download library reports back through
 * onSuccess, onFailure or onProgressUpdate. Success opens the viewer and, two seconds later,
 * renames the cached file, while failure deletes that file and closes the screen. The url, title
 * and curCategoryId fields are set in initData and read by the later callbacks.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.hanlyjiang.library.fileviewer.FileViewer;
import com.belriza.lib_core.OnPdfLogListener;
import com.belriza.lib_core.utils.TimeCountHelper;
import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.CustomeViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CustomPdfActivity extends BaseActivity implements DownloadFile.Listener {
    /**
     * These view fields are assigned by CustomPdfActivity_ViewBinding and set back to null by its
     * unbind.
     */
    ImageView ivLogo;
    TextView tvBack;
    ImageView ivBack;
    ImageView ivGohome;
    TextView tvTitle;

    CustomeViewPager pdfViewPager;
    ProgressBar pbBar;
    RelativeLayout pdfRoot;
    RelativeLayout mLayoutTopbar;
    /**
     * Holds the raw pdfUrl extra. setDownloadListener and onFailure each pass it through
     * Uri.decode, so both derive the same cache file name.
     */
    private String url;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initView() {
        // tvTitle must already be bound when initView runs. The Chinese label is used when
        // GlobalUtils reports a Chinese locale, and the English "Details" otherwise.
        if (GlobalUtils.languageIsZh()) {
            tvTitle.setText("查看详情");
        }else {
            tvTitle.setText("Details");
        }

    }

    private String title;
    private String curCategoryId;

    @Override
    public void initData() {
        url = getIntent().getStringExtra("pdfUrl");
        title = getIntent().getStringExtra("title");
        curCategoryId = getIntent().getStringExtra("category_id");
        LogUtils.e("pdf", "url--->" + url);
        setDownloadListener(Uri.decode(url));
        // The listener is set on DocumentActivity itself rather than on an instance, so the viewer
        // that is opened later can report to it. Start and stop both go through the
        // TimeCountHelper singleton, so a single count runs from the viewer's start callback to
        // its stop callback.
        DocumentActivity.setOnPdfLogListener(new OnPdfLogListener() {
            @Override
            public void onPdfStartCount() {
                TimeCountHelper.getInstance().startCount();
            }

            @Override
            public void onPdfStopCount() {
                long time = TimeCountHelper.getInstance().stopCount();
                // Only positive durations are posted. use_time is time / 1000 with integer
                // truncation, so 125400 becomes "125". The record_type and schedule_type values
                // are fixed, and the event carries code 163.
                if (time > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("record_type", "6");
                    bundle.putString("schedule_type", "2");
                    bundle.putString("use_time", (time / 1000) + "");
                    bundle.putString("category_id",curCategoryId);
                    EventBus.getDefault().post(new BaseEvent<Bundle>(163, bundle));
                }

            }

            @Override
            public void onPdfOnDestory() {
                // When the viewer is destroyed, this activity closes as well, so the user does not
                // return to its empty screen.
                CustomPdfActivity.this.finish();
            }
        });
    }

    protected void setDownloadListener(final String url) {
        // The cache file name comes from the URL, so downloading the same URL again writes to the
        // same path in getCacheDir.
        DownloadFile download = new DownloadFileUrlConnectionImpl(this, new Handler(), this);
        final File destinationFile = new File(getCacheDir(), FileUtil.extractFileNameFromURL(url));
        download.download(url, destinationFile.getAbsolutePath());

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The progress bar is hidden only here. It stays visible until the download succeeds.
        pbBar.setVisibility(View.GONE);
        LogUtils.e("pdf", "url--->" + url + ",destinationPath--->" + destinationPath);
        Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        bundle.putString("category_id", this.curCategoryId);
        startMuPDFActivityWithExampleFile(destinationPath, bundle);
    }

    /**
     * This overload checks that the file exists, opens the viewer without extras, and after two
     * seconds renames the file and finishes this activity. A missing file only shows a toast, and
     * the screen stays open.
     */
    public void startMuPDFActivityWithExampleFile(final String workingFilePath) {
        final File file = new File(workingFilePath);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        FileViewer.startMuPDFActivityByUri(this, Uri.fromFile(file));
        // Rename the cached file once the viewer has had time to open it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                file.renameTo(new File(file.getParentFile(), "Q1W2E23FWER234VSFG4DFSGSFV"));
                CustomPdfActivity.this.finish();
            }
        }, 2000);
    }

    /**
     * onSuccess uses this overload. Unlike the one above, it does not finish the activity, which
     * stays open until the viewer's destroy callback or a header click.
     */
    public void startMuPDFActivityWithExampleFile(final String workingFilePath, Bundle bundle) {
        final File file = new File(workingFilePath);
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        FileViewer.startMuPDFActivityByUri(this, Uri.fromFile(file), bundle);
        // Rename the cached file once the viewer has had time to open it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The boolean returned by renameTo is not checked. The file moves to a fixed name
                // in the same cache directory.
                file.renameTo(new File(file.getParentFile(), "Q1W2E23FWER234VSFG4DFSGSFV"));
            }
        }, 2000);
    }

    @Override
    public void onFailure(Exception exception) {
        ToastUtil.getInstance().showToast("加载异常,请尝试重新加载");
        // This deletes the cache file derived from the decoded url field, the one the download
        // wrote, if it exists, before closing.
        final File file = new File(getCacheDir(), FileUtil.extractFileNameFromURL(Uri.decode(this.url)));
        String filePath = file.getAbsolutePath();
        if (new File(filePath).exists()) {
            LogUtils.e("pdf", "该pdf存在");
            // The boolean returned by delete is ignored, and the activity finishes either way.
            new File(filePath).delete();
        }


        finish();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        // Progress is only logged. pbBar is not updated as the download advances.
        LogUtils.e("pdf", "progress--->" + progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void onViewClicked(View view) {
        // All four header controls simply close this screen, and the home icon behaves the same as
        // the back controls.
        switch (view.getId()) {
            case R.id.iv_global_logo:
            case R.id.tv_global_back:
            case R.id.iv_global_back:
                finish();
                break;
            case R.id.iv_global_gohome:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
