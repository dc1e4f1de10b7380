/*
 * Builds a swipeable tab bar with one page per entry of AppConstants.mFeeds, each page a
 * FeedsFragment made from that feed's URL. onCreateView fills the parallel title and fragment
 * lists through initData, then attaches a FragmentPagerAdapter backed by those lists to the
 * ViewPager and links the tab strip to the pager. The adapter reads both lists by the same
 * position, so they must keep the same length and order.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.aldevia.ertongwudaojiaochengdaquan.AppConstants;
import com.aldevia.ertongwudaojiaochengdaquan.R;
import com.aldevia.ertongwudaojiaochengdaquan.model.FeedsInfo;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoFragment extends Fragment {

    // one tab title and one fragment per feed
    private List<String> mFeedsTitles = new ArrayList<>();
    private List<Fragment> mFeedsFragments = new ArrayList<>();

    private PagerSlidingTabStrip mPagerTabStrip;
    private FeedsFragmentAdapter mAdapter;
    private ViewPager mViewPager;

    public TouTiaoFragment() {
    }

    private void initData() {
        // populate feed titles and fragments, from empty lists each time the view is built
        mFeedsTitles.clear();
        mFeedsFragments.clear();
        for (FeedsInfo feed : AppConstants.mFeeds) {
            mFeedsTitles.add(feed.mName);
            mFeedsFragments.add(FeedsFragment.newInstance(feed.mUrl));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tou_tiao, container, false);


        mViewPager = view.findViewById(R.id.viewpager);
        mPagerTabStrip = view.findViewById(R.id.tabs);

        // Runs before setAdapter so the adapter already holds every page when the pager first asks
        // for its count.
        initData();

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mAdapter = new FeedsFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mPagerTabStrip.setViewPager(mViewPager);
        mPagerTabStrip.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        mPagerTabStrip.setDividerColor(Color.TRANSPARENT);
        mPagerTabStrip.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // applyDimension converts dp to pixels by screen density: at density 3.0 this 1 dp
        // underline becomes 3 px and the 3 dp indicator below becomes 9 px.
        mPagerTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        mPagerTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        mPagerTabStrip.setTextColor(Color.DKGRAY);
        // Converts 16 sp to pixels, adding 0.5 before the int cast so the value rounds: a
        // scaledDensity of 3.1 gives 49.6, plus 0.5 is 50.1, stored as 50.
        int textSize = (int) (16 * getActivity().getResources().getDisplayMetrics().scaledDensity + 0.5f);
        mPagerTabStrip.setTextSize(textSize);
        mPagerTabStrip.setViewPager(mViewPager);
        // These later calls replace the background and text colors set above, so the strip ends
        // white with text in colorPrimary.
        mPagerTabStrip.setBackgroundColor(Color.WHITE);
        mPagerTabStrip.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        return view;
    }

    private class FeedsFragmentAdapter extends FragmentPagerAdapter {
        public FeedsFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in initData rather than creating a new one.
            return mFeedsFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFeedsFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFeedsTitles.get(position);
        }
    }
}
