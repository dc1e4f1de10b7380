/*
 * Reads FROM and CHARPTER_ID from its intent and takes that chapter from
 * AppConstants.mChaptersByFrom. It builds a title list in code with no layout file. On a tap it
 * starts VideoViewActivity with both ids and the row position as CHARPTER_DETAIL_ID.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aldevia.ertongwudaojiaochengdaquan.AppConstants;
import com.aldevia.ertongwudaojiaochengdaquan.model.ChapterItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos of chapter CHARPTER_ID in the table FROM picks, by title; a tap plays one.
 */
public class ChapterDetailListActivity extends Activity {
    private int mFrom;
    private int mCharpterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, so an intent with neither extra opens the first chapter
        // of the first table.
        mFrom = getIntent().getIntExtra("FROM", 0);
        mCharpterId = getIntent().getIntExtra("CHARPTER_ID", 0);

        // A FROM or CHARPTER_ID outside the tables throws ArrayIndexOutOfBoundsException here,
        // before any view is set.
        ChapterItemInfo chapter = AppConstants.mChaptersByFrom[mFrom][mCharpterId];
        setTitle(chapter.mTitle);
        List<String> titles = new ArrayList<String>();
        for (ChapterItemInfo video : chapter.mDetail) {
            titles.add(video.mTitle);
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        // position equals the video's index in chapter.mDetail because titles were added in that
        // order and nothing is filtered.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, VideoViewActivity.class);
            intent.putExtra("FROM", mFrom);
            intent.putExtra("CHARPTER_ID", mCharpterId);
            intent.putExtra("CHARPTER_DETAIL_ID", position);
            startActivity(intent);
        });
        setContentView(listView);
    }
}
