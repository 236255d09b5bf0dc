package com.melretec.yitijiteach.yitijiteach.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's own list: each row is inflated from one layout and filled by
 * convertView. It sets no tag on the rows, which stay free for CommonViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mData;
    private final int layoutResId;

    public CommonAdapter(Context context, List<T> data, int layoutResId) {
        this.mContext = context;
        this.mData = data;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        convertView(itemView, getItem(position), position);
        return itemView;
    }

    protected abstract void convertView(View itemView, T item, int position);
}
