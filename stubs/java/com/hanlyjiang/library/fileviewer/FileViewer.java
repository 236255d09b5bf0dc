// Stand-in for the FileViewer library (com.hanlyjiang.library.fileviewer), which no registry serves: opens the
// MuPDF document viewer (itself a stand-in) on a file.
package com.hanlyjiang.library.fileviewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.artifex.mupdf.viewer.DocumentActivity;

public class FileViewer {

    public static void startMuPDFActivityByUri(Context context, Uri uri) {
        startMuPDFActivityByUri(context, uri, new Bundle());
    }

    /** The bundle's extras (e.g. title, category_id) go along to the viewer. */
    public static void startMuPDFActivityByUri(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, DocumentActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
