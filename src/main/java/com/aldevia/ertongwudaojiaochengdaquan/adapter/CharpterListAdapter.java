/*
 * Serves a chapter list to a list or grid view. Each row is inflated from getItemLayoutId(), which
 * subclasses override to change the layout, and is then filled from the chapter at that position.
 * Rows are recycled through convertView, so every bound field is set again on each call.
 */
package com.aldevia.ertongwudaojiaochengdaquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevia.ertongwudaojiaochengdaquan.R;
import com.aldevia.ertongwudaojiaochengdaquan.model.ChapterItemInfo;

import java.util.List;

/**
 * Shows each chapter's icon, title and desc. The item id is the position, which callers send
 * on as CHARPTER_ID.
 */
public class CharpterListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept by reference: the adapter reads the caller's list on every call and makes no copy of
     * it.
     */
    private final List<ChapterItemInfo> mChapterList;

    public CharpterListAdapter(Context context, List<ChapterItemInfo> chapterList) {
        mContext = context;
        mChapterList = chapterList;
    }

    /**
     * Hook for subclasses; the returned layout must hold the three view ids that getView looks up.
     */
    protected int getItemLayoutId() {
        return R.layout.item_charpter_list;
    }

    @Override
    public int getCount() {
        return mChapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return mChapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the position makes the id a click listener receives equal to the row index in
        // mChapterList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; rows recycled from this adapter all come
        // from the same layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false);
        }
        ChapterItemInfo chapter = mChapterList.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_charpter_icon)).setImageResource(chapter.mIconResId);
        ((TextView) convertView.findViewById(R.id.tv_charpter_title)).setText(chapter.mTitle);
        ((TextView) convertView.findViewById(R.id.tv_charpter_desc)).setText(chapter.mDesc);
        return convertView;
    }
}
