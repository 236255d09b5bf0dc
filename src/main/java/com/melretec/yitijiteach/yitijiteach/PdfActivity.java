/*
 * Shows a PDF fetched from the URL passed in the "pdfUrl" intent extra, with a top bar whose
 * fields are filled by PdfActivity_ViewBinding. initData decodes the URL and hands it to a
 * CustomeRemoteViewPager, which reports back through the DownloadFile.Listener callbacks on this
 * activity. On success the progress bar is hidden, a PDFPagerAdapter is built over the file named
 * from the URL, and the pager replaces the contents of pdfRoot. On failure a toast is shown, the
 * cache file derived from the same decoded URL is deleted, and the screen closes. The adapter is
 * closed in onDestroy.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;
import com.melretec.yitijiteach.yitijiteach.utils.LogUtils;
import com.melretec.yitijiteach.yitijiteach.utils.ToastUtil;
import com.melretec.yitijiteach.yitijiteach.weight.CustomeRemoteViewPager;
import com.melretec.yitijiteach.yitijiteach.weight.CustomeViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class PdfActivity extends BaseActivity implements DownloadFile.Listener {

    /**
     * Package-private so the binding class in this package can assign these views; unbind sets
     * them back to null.
     */
    TextView tvBack;
    TextView tvTitle;
    ImageView ivLogo;
    ImageView ivGohome;
    ImageView ivBack;
    RelativeLayout mLayoutTopbar;
    CustomeViewPager pdfViewPager;
    ProgressBar pbBar;
    RelativeLayout pdfRoot;

    /**
     * Created in setDownloadListener and left null if its constructor throws, since that exception
     * is only printed.
     */
    private CustomeRemoteViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initView() {
        // The title follows the app language: Chinese text when the language is Chinese, otherwise
        // English.
        if (GlobalUtils.languageIsZh()) {
            tvTitle.setText("查看详情");
        }else {
            tvTitle.setText("Details");
        }
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("pdfUrl");
        LogUtils.e("pdf","url--->" + url);
        // Logs the raw and decoded forms side by side, for example "a%20b.pdf" and "a b.pdf".
        LogUtils.e("pdf","url-decode-->" + Uri.decode(url));
        // The downloader gets the URL-decoded string, while the url field keeps the raw extra.
        // onFailure decodes it again to find the cache file the download wrote.
        setDownloadListener(Uri.decode(url));
    }

    protected void setDownloadListener(String pdfUrl) {
        try{
            // This activity is both the context and the listener, so the download callbacks below
            // arrive here. The pager is given the R.id.pdfViewPager id.
            remotePDFViewPager = new CustomeRemoteViewPager(this,pdfUrl,this);
            remotePDFViewPager.setId(R.id.pdfViewPager);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pbBar.setVisibility(View.GONE);
        // The adapter is given only the file name extracted from the URL, not destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        // The adapter is set first, then the pager is attached to the layout.
        updateLayout();
    }

    @Override
    public void onFailure(Exception e){
        ToastUtil.getInstance().showToast("加载异常,请尝试重新加载");
        /**
         * 加载异常时，将该链接生成的文件从本地删除
         */
        File file = new File(new File(getCacheDir(), FileUtil.extractFileNameFromURL(Uri.decode(url))).getAbsolutePath());
        // The path repeats initData's decoding, so it names the same file under getCacheDir().
        // That way a failed load leaves no file behind under that name.
        if (file.exists()){
            LogUtils.e("pdf","该pdf存在");
            file.delete();
        }
        finish();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        LogUtils.e("pdf","progress--->" + progress);
    }

    private void updateLayout() {
        // Clears the layout's placeholder children, including its progress bar and pager, before
        // adding the remote pager at full width and wrapped height.
        pdfRoot.removeAllViewsInLayout();
        pdfRoot.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is only set in onSuccess, so it is still null here when the download never
        // succeeded.
        if (adapter != null) adapter.close();
    }

    public void onViewClicked(View view) {
        // All four top-bar controls just close the screen.
        switch (view.getId()) {
            case R.id.iv_global_logo:
            case R.id.tv_global_back:
            case R.id.iv_global_back:
            case R.id.iv_global_gohome:
                finish();
                break;
        }
    }
}
