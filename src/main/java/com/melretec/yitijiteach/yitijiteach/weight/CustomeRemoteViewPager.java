package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * A page pager that downloads its PDF into the cache dir under the URL's file name and reports the
 * download to the listener.
 */
public class CustomeRemoteViewPager extends ViewPager {

    public CustomeRemoteViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        new DownloadFileUrlConnectionImpl(context, new Handler(), listener).download(pdfUrl, destination.getAbsolutePath());
    }
}
