// Stand-in for the MuPDF viewer's DocumentActivity (com.artifex.mupdf.viewer), a renderer no registry serves.
// It shows the document's title instead of its pages and tells the OnPdfLogListener when reading starts, stops
// and the viewer closes.
package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belriza.lib_core.OnPdfLogListener;

public class DocumentActivity extends Activity {

    private static OnPdfLogListener onPdfLogListener;

    public static void setOnPdfLogListener(OnPdfLogListener listener) {
        onPdfLogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        TextView view = new TextView(this);
        view.setText(title != null ? title : getIntent().getData().getLastPathSegment());
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onPdfLogListener != null) onPdfLogListener.onPdfStartCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onPdfLogListener != null) onPdfLogListener.onPdfStopCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onPdfLogListener != null) onPdfLogListener.onPdfOnDestory();
    }
}
