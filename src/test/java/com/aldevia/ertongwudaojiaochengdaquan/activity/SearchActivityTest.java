/*
 * Follows the main screen's search bar to SearchActivity, searches a keyword that matches twice
 * and opens one match. It then checks that a keyword with no match empties the list. The expected
 * count, order and ids come from the titles in AppConstants, so renaming a video changes them.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.aldevia.ertongwudaojiaochengdaquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchBarOpensSearchWhichListsMatchesOfAllTablesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_search_bar).performClick();
        // The search bar is expected to start SearchActivity; that intent is then used to build
        // the activity, since Robolectric does not launch it.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), start.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        EditText keyword = activity.findViewById(R.id.et_keyword);
        ListView results = activity.findViewById(R.id.lv_search_result);

        // "手位" is in mChaptersTab1[0]'s first video and mChaptersTab2[1]'s first video.
        keyword.setText("手位");
        activity.findViewById(R.id.btn_search).performClick();
        // Results follow table order, so the match from the first table is row 0.
        assertEquals(2, results.getCount());
        assertEquals("手位练习", results.getItemAtPosition(0));
        assertEquals("芭蕾 手位", results.getItemAtPosition(1));

        // Row 1 is "芭蕾 手位", the first video of mChaptersTab2[1], so the expected extras are 1, 1
        // and 0.
        results.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("FROM", -1));
        assertEquals(1, intent.getIntExtra("CHARPTER_ID", -1));
        assertEquals(0, intent.getIntExtra("CHARPTER_DETAIL_ID", -1));

        keyword.setText("没有这个视频");
        activity.findViewById(R.id.btn_search).performClick();
        // A new search must replace the two earlier results rather than add to them.
        assertEquals(0, results.getCount());
    }
}
