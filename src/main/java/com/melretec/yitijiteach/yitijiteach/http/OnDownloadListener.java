package com.melretec.yitijiteach.yitijiteach.http;

/**
 * Progress of a file download.
 */
public interface OnDownloadListener {

    void onDownloadSuccess();

    /** @param progress percent written, 0..100; 100 only once the file is complete and closed */
    void onDownloading(int progress);

    void onDownloadFailed();
}
