/*
 * Each press of the search button matches the typed keyword against every video title in
 * AppConstants.mChaptersByFrom. A tapped result opens in VideoViewActivity. Results live in two
 * parallel lists: mResultAdapter holds the titles shown, and mResultIds holds the id triple for
 * the same row. Both lists must be cleared and appended together, or taps open the wrong video.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.aldevia.ertongwudaojiaochengdaquan.AppConstants;
import com.aldevia.ertongwudaojiaochengdaquan.R;
import com.aldevia.ertongwudaojiaochengdaquan.model.ChapterItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos of all three chapter tables whose title holds the keyword; a tap plays one.
 */
public class SearchActivity extends Activity {
    private EditText mKeywordView;
    private ListView mResultListView;
    private ArrayAdapter<String> mResultAdapter;
    // FROM, CHARPTER_ID and CHARPTER_DETAIL_ID of each result, in list order
    private final List<int[]> mResultIds = new ArrayList<int[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mFindViewById();

        mResultAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes mResultIds because search() appends to it and to the adapter in the
            // same step.
            int[] ids = mResultIds.get(position);
            Intent intent = new Intent(this, VideoViewActivity.class);
            intent.putExtra("FROM", ids[0]);
            intent.putExtra("CHARPTER_ID", ids[1]);
            intent.putExtra("CHARPTER_DETAIL_ID", ids[2]);
            startActivity(intent);
        });
        // The keyword is passed exactly as typed, with no trimming, so surrounding spaces are part
        // of the match.
        findViewById(R.id.btn_search).setOnClickListener(view -> search(mKeywordView.getText().toString()));
    }

    /**
     * Rebuilds the results from scratch. It clears both lists, then walks tables, chapters and
     * videos in index order, so results come out table by table. A title matches when
     * String.contains finds the keyword, so "手位" matches "手位练习" at {0,0,0} and "芭蕾 手位" at {1,1,0}.
     */
    private void search(String keyword) {
        mResultIds.clear();
        mResultAdapter.clear();
        for (int from = 0; from < AppConstants.mChaptersByFrom.length; from++) {
            ChapterItemInfo[] chapters = AppConstants.mChaptersByFrom[from];
            for (int charpterId = 0; charpterId < chapters.length; charpterId++) {
                List<ChapterItemInfo> videos = chapters[charpterId].mDetail;
                for (int detailId = 0; detailId < videos.size(); detailId++) {
                    if (videos.get(detailId).mTitle.contains(keyword)) {
                        // The triple records the three loop indices, which are exactly the extras
                        // VideoViewActivity reads for this video.
                        mResultIds.add(new int[]{from, charpterId, detailId});
                        mResultAdapter.add(videos.get(detailId).mTitle);
                    }
                }
            }
        }
    }

    private void mFindViewById() {
        mKeywordView = findViewById(R.id.et_keyword);
        mResultListView = findViewById(R.id.lv_search_result);
    }
}
