/*
 * Shows a dialog with a progress bar and a percent label. setProgress writes the same value to
 * both, so 42 sets the bar to 42 and the text to "42%".
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.R;

/**
 * The courseware app's download progress.
 */
public class DownLoadProgressDialog extends Dialog {

    public DownLoadProgressDialog(Context context) {
        super(context, R.style.custome_dialog);
        setContentView(R.layout.layout_update_progress);
        // Back presses do not close it, so the caller must dismiss it.
        setCancelable(false);
    }

    public void setProgress(int progress) {
        ((ProgressBar) findViewById(R.id.pb_update)).setProgress(progress);
        ((TextView) findViewById(R.id.tv_update_progress)).setText(progress + "%");
    }
}
