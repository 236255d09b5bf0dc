/*
 * Shows a dialog that cannot be cancelled, built from the update layout, and lets the caller move
 * its progress bar and percent label together.
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.R;

/**
 * The forced-update dialog: the change log with an update button, then the download progress.
 */
public class AppUpdateProgressDialog extends Dialog {

    public AppUpdateProgressDialog(Context context) {
        super(context, R.style.custome_dialog);
        setContentView(R.layout.dialog_app_update);
        // The back key and outside taps cannot dismiss it.
        setCancelable(false);
    }

    /**
     * For example, setProgress(42) sets the bar to 42 and the label to "42%".
     */
    public void setProgress(int progress) {
        ((ProgressBar) findViewById(R.id.pb_update)).setProgress(progress);
        ((TextView) findViewById(R.id.tv_update_progress)).setText(progress + "%");
    }
}
