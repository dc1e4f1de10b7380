/*
 * Keeps CharpterListAdapter's binding and ids and only swaps in the grid item layout. That layout
 * must contain iv_charpter_icon, tv_charpter_title and tv_charpter_desc, or getView throws
 * NullPointerException.
 */
package com.aldevia.ertongwudaojiaochengdaquan.adapter;

import android.content.Context;

import com.aldevia.ertongwudaojiaochengdaquan.R;
import com.aldevia.ertongwudaojiaochengdaquan.model.ChapterItemInfo;

import java.util.List;

public class ChapterGridAdapter extends CharpterListAdapter {
    public ChapterGridAdapter(Context context, List<ChapterItemInfo> chapterList) {
        super(context, chapterList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_charpter_grid;
    }
}
