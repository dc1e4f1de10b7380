/*
 * Robolectric tests of the path from the start screen to a video. The first test checks that
 * MainActivity's grid lists the third chapter table and sends FROM and CHARPTER_ID for a tapped
 * chapter. The second checks that ChapterDetailListActivity lists the picked chapter's video
 * titles and forwards all three ids. Activities that would be started are never launched; each
 * test reads the intent back from the shadow.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldevia.ertongwudaojiaochengdaquan.AppConstants;
import com.aldevia.ertongwudaojiaochengdaquan.R;
import com.aldevia.ertongwudaojiaochengdaquan.model.ChapterItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    @Test
    public void chaptersTabListsChaptersAndOpensOne() {
        // setup() drives the activity through create, start and resume before its views are looked
        // up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gv_charpter_list);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid is expected to hold mChaptersTab3, and the third table is FROM 2, which the
        // click below checks.
        assertEquals(AppConstants.mChaptersTab3.length, grid.getAdapter().getCount());
        // Row 1 is built directly with no recycled view, to check that the title is bound from the
        // table entry.
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals(AppConstants.mChaptersTab3[1].mTitle, ((TextView) item.findViewById(R.id.tv_charpter_title)).getText().toString());

        // The third argument is the adapter's id, which equals the position, so CHARPTER_ID must
        // come out as 1.
        grid.performItemClick(item, 1, grid.getItemIdAtPosition(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterDetailListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("FROM", -1));
        assertEquals(1, intent.getIntExtra("CHARPTER_ID", -1));
    }

    @Test
    public void chapterDetailListsVideosOfTheTableFromPicksAndOpensOne() {
        // FROM 1 with CHARPTER_ID 1 selects mChaptersTab2[1], so the expected title and videos are
        // taken from there.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChapterDetailListActivity.class)
                .putExtra("FROM", 1).putExtra("CHARPTER_ID", 1);
        ChapterDetailListActivity activity = Robolectric.buildActivity(ChapterDetailListActivity.class, start).setup().get();
        ChapterItemInfo chapter = AppConstants.mChaptersTab2[1];
        assertEquals(chapter.mTitle, activity.getTitle());
        // The ListView is the content view itself, since the activity inflates no layout.
        ListView list = (ListView) shadowOf(activity).getContentView();
        assertEquals(chapter.mDetail.size(), list.getCount());
        for (int i = 0; i < chapter.mDetail.size(); i++) {
            assertEquals(chapter.mDetail.get(i).mTitle, list.getItemAtPosition(i));
        }

        // A null row view is enough here: the item listener uses only the position.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("FROM", -1));
        assertEquals(1, intent.getIntExtra("CHARPTER_ID", -1));
        assertEquals(1, intent.getIntExtra("CHARPTER_DETAIL_ID", -1));
    }
}
