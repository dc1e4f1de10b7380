/*
 * Checks MainActivity's two tabs. After start both fragments exist by tag and only the chapters
 * one is visible, and a click on the feeds label swaps that. The second test checks that the feeds
 * tab's pager has one page per AppConstants.mFeeds entry, titled by mName, and that the first page
 * loads its mUrl. It also checks that detaching and reattaching the feeds fragment leaves the page
 * count unchanged.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldevia.ertongwudaojiaochengdaquan.AppConstants;
import com.aldevia.ertongwudaojiaochengdaquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsChaptersTabAndFeedsTabSwitches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment chapters = activity.getSupportFragmentManager().findFragmentByTag("chapters");
        Fragment feeds = activity.getSupportFragmentManager().findFragmentByTag("feeds");
        assertTrue(chapters instanceof Tab4Fragment && chapters.isVisible());
        assertTrue(feeds instanceof TouTiaoFragment && !feeds.isVisible());

        activity.findViewById(R.id.tv_tab_feeds).performClick();
        // showTab uses commit(), which runs later; idling the main looper applies the transaction
        // before visibility is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feeds.isVisible());
        assertFalse(chapters.isVisible());
    }

    @Test
    public void feedsTabHasOnePagePerFeed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_feeds).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(AppConstants.mFeeds.length, adapter.getCount());
        for (int i = 0; i < AppConstants.mFeeds.length; i++) {
            assertEquals(AppConstants.mFeeds[i].mName, adapter.getPageTitle(i));
        }
        // The page fragment's view is expected to be the WebView itself, as FeedsFragment returns
        // it from onCreateView.
        WebView webView = (WebView) adapter.getItem(pager.getCurrentItem()).getView();
        assertEquals(AppConstants.mFeeds[0].mUrl, shadowOf(webView).getLastLoadedUrl());

        // a rebuilt view must not add the feeds again
        Fragment feeds = activity.getSupportFragmentManager().findFragmentByTag("feeds");
        // commitNow applies each step at once. Detaching destroys the feeds fragment's view and
        // attaching builds it again.
        activity.getSupportFragmentManager().beginTransaction().detach(feeds).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(feeds).commitNow();
        assertEquals(AppConstants.mFeeds.length, adapter.getCount());
    }
}
