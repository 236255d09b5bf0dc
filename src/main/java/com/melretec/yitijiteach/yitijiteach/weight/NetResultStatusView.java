/*
 * Supplies the status views for the loading, empty and retry states, building each one in code on
 * every call. Loading is a spinner centred in a frame. Empty is a grey centred text showing the
 * given message. Retry uses the same text style with the retry string and calls the listener when
 * tapped. getInstance only wraps the private constructor.
 */
package com.melretec.yitijiteach.yitijiteach.weight;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bubu.status.StatusView;
import com.melretec.yitijiteach.yitijiteach.R;

/**
 * The loading, empty and retry views of a network-backed area: a spinner, the given empty text,
 * and a retry text whose tap calls onRetryClick. Each call gives a new instance, since one
 * StatusLayout holds its views.
 */
public class NetResultStatusView extends StatusView {

    public interface onRetryClickLister {
        void onRetryClick();
    }

    private final Context context;
    private final String emptyText;
    private final onRetryClickLister retryClickLister;

    /**
     * None of the arguments is checked. A null listener fails only when the retry text is tapped.
     */
    private NetResultStatusView(Context context, String emptyText, onRetryClickLister retryClickLister) {
        this.context = context;
        this.emptyText = emptyText;
        this.retryClickLister = retryClickLister;
    }

    public static NetResultStatusView getInstance(Context context, String emptyText, onRetryClickLister retryClickLister) {
        return new NetResultStatusView(context, emptyText, retryClickLister);
    }

    @Override
    public View getLoadingView() {
        FrameLayout layout = new FrameLayout(context);
        // The spinner keeps its own size and is centred in the frame.
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    @Override
    public View getEmptyView() {
        // Each call returns a new view built from the stored text.
        return textView(emptyText);
    }

    @Override
    public View getRetryView() {
        TextView retry = textView(context.getString(R.string.status_retry));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryClickLister.onRetryClick();
            }
        });
        return retry;
    }

    private TextView textView(String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // setTextSize takes scaled pixels by default, so this is 20sp.
        tv.setTextSize(20);
        tv.setTextColor(context.getResources().getColor(R.color.text_gray));
        tv.setText(text);
        return tv;
    }
}
