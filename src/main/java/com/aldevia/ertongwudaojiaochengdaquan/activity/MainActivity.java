/*
 * onCreate reuses fragments the manager already holds under the tags "chapters" and "feeds".
 * Otherwise it adds both into fl_content in a single transaction. showTab then shows one fragment,
 * hides the other and colours the two labels to match. The chapters fragment's hidden flag is the
 * only record of the active tab. That is why onCreate reads it back instead of always opening on
 * chapters.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aldevia.ertongwudaojiaochengdaquan.R;

/**
 * The start: the chapters tab (Tab4Fragment) and the feeds tab (TouTiaoFragment). Both fragments
 * are added once and switched with show/hide, so neither view is rebuilt.
 */
public class MainActivity extends FragmentActivity {
    private TextView mTabChapters;
    private TextView mTabFeeds;
    private Fragment mTab4Fragment;
    private Fragment mTouTiaoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFindViewById();

        // After a recreation the fragment manager has already restored both, with the tab shown.
        FragmentManager fm = getSupportFragmentManager();
        mTab4Fragment = fm.findFragmentByTag("chapters");
        mTouTiaoFragment = fm.findFragmentByTag("feeds");
        // Only the chapters fragment is tested, because both are added in one transaction and so
        // exist together or not at all.
        if (mTab4Fragment == null) {
            mTab4Fragment = new Tab4Fragment();
            mTouTiaoFragment = new TouTiaoFragment();
            fm.beginTransaction()
                    .add(R.id.fl_content, mTab4Fragment, "chapters")
                    .add(R.id.fl_content, mTouTiaoFragment, "feeds")
                    .commit();
        }
        // On a fresh start the just-added fragment is not hidden, so this selects chapters. This
        // transaction is committed after the add, so it runs after it.
        showTab(!mTab4Fragment.isHidden());

        mTabChapters.setOnClickListener(mOnClickListener);
        mTabFeeds.setOnClickListener(mOnClickListener);
    }

    /**
     * Any view other than the chapters label selects feeds; the listener is set only on the two
     * labels.
     */
    private final View.OnClickListener mOnClickListener = view -> showTab(view == mTabChapters);

    private void showTab(boolean chapters) {
        getSupportFragmentManager().beginTransaction()
                .show(chapters ? mTab4Fragment : mTouTiaoFragment)
                .hide(chapters ? mTouTiaoFragment : mTab4Fragment)
                .commit();
        int primary = getResources().getColor(R.color.colorPrimary);
        mTabChapters.setTextColor(chapters ? primary : Color.GRAY);
        mTabFeeds.setTextColor(chapters ? Color.GRAY : primary);
    }

    private void mFindViewById() {
        mTabChapters = findViewById(R.id.tv_tab_chapters);
        mTabFeeds = findViewById(R.id.tv_tab_feeds);
    }
}
