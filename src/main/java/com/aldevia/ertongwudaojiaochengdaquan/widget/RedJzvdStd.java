/*
 * Once a listener is set, the listener replaces JzvdStd's handling of two clicks: the back button,
 * and a start with no usable address. Without a listener both clicks fall through to JzvdStd
 * unchanged.
 */
package com.aldevia.ertongwudaojiaochengdaquan.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that hands its back button and a start with no URL to a RedJzvStdListener.
 */
public class RedJzvdStd extends JzvdStd {
    private RedJzvStdListener mListener;

    public RedJzvdStd(Context context) {
        super(context);
    }

    public RedJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(RedJzvStdListener listener) {
        mListener = listener;
    }

    /**
     * Returning early skips JzvdStd's own handling, so the listener alone decides what the user
     * sees. The condition is true with no data source, an empty urlsMap, or a null current URL.
     */
    @Override
    protected void clickStart() {
        // The check JzvdStd makes before its own "no url" toast.
        if (mListener != null && (jzDataSource == null || jzDataSource.urlsMap.isEmpty()
                || jzDataSource.getCurrentUrl() == null)) {
            mListener.onStartPlayErrorUrlEmpty();
            return;
        }
        super.clickStart();
    }

    /**
     * While a listener is set, JzvdStd's own back handling never runs.
     */
    @Override
    protected void clickBack() {
        if (mListener != null) {
            mListener.onBackPressed();
        } else {
            super.clickBack();
        }
    }

    public interface RedJzvStdListener {
        void onStartPlayErrorUrlEmpty();

        void onBackPressed();
    }
}
