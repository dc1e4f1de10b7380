/*
 * Shows the chapters from AppConstants.mChaptersTab3 as either a list or a grid, and opens
 * ChapterDetailListActivity for a tapped chapter or SearchActivity for the search bar.
 * onCreateView fills mChapterList first, then gives that same list to both adapters, and a
 * constant decides which of the two views is visible. Both views share one click listener, so a
 * tap in either sends the same extras.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.aldevia.ertongwudaojiaochengdaquan.AppConstants;
import com.aldevia.ertongwudaojiaochengdaquan.R;
import com.aldevia.ertongwudaojiaochengdaquan.adapter.ChapterGridAdapter;
import com.aldevia.ertongwudaojiaochengdaquan.adapter.CharpterListAdapter;
import com.aldevia.ertongwudaojiaochengdaquan.model.ChapterItemInfo;

import java.util.ArrayList;
import java.util.List;

public class Tab4Fragment extends Fragment {
    private View mRootView;

    private CharpterListAdapter mChapterListAdapter;
    private ListView mChapterListView;
    /**
     * Shared by both adapters, so the list and the grid always show the same entries; it lives as
     * long as the fragment, across view re-creation.
     */
    private List<ChapterItemInfo> mChapterList = new ArrayList<ChapterItemInfo>();

    private ChapterGridAdapter mChapterGridAdapter;
    private GridView mChapterGridView;

    private LinearLayout mLayoutSearchBar;

    public Tab4Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_tab4, container, false);
        mLayoutSearchBar = mRootView.findViewById(R.id.layout_search_bar);

        mChapterListView = mRootView.findViewById(R.id.lv_charpter_list);
        mChapterGridView = mRootView.findViewById(R.id.gv_charpter_list);

        // Runs before the adapters are built so they start with the full chapter list.
        getChapterList();

        mChapterListAdapter = new CharpterListAdapter(getActivity(), mChapterList);
        mChapterListView.setAdapter(mChapterListAdapter);
        mChapterListView.setOnItemClickListener(mOnChapterListItemClickListener);

        mChapterGridAdapter = new ChapterGridAdapter(getActivity(), mChapterList);
        mChapterGridView.setAdapter(mChapterGridAdapter);
        mChapterGridView.setOnItemClickListener(mOnChapterListItemClickListener);
        mChapterGridView.setVerticalSpacing(AppConstants.CHARPTER_GRID_VIEW_VER_SPACING);
        mChapterGridView.setNumColumns(AppConstants.CHARPTER_GRID_VIEW_COLUM_NUM);
        mLayoutSearchBar.setOnClickListener(mOnClickListener);

        // Only one view is shown, but both already have adapters and listeners, so flipping the
        // constant needs no other change.
        if (AppConstants.CHARPTER_GRID_VIEW_DISP) {
            mChapterListView.setVisibility(View.GONE);
            mChapterGridView.setVisibility(View.VISIBLE);
        } else {
            mChapterListView.setVisibility(View.VISIBLE);
            mChapterGridView.setVisibility(View.GONE);
        }

        return mRootView;
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener exists before
     * onCreateView registers it. FROM 2 is the value VideoViewActivity maps to mChaptersTab3, the
     * array listed here. CHARPTER_ID is the adapter's item id narrowed to int.
     */
    private AdapterView.OnItemClickListener mOnChapterListItemClickListener = (parent, view, position, id) -> {

        Intent intent = new Intent(getActivity(), ChapterDetailListActivity.class);
        intent.putExtra("FROM",2);
        intent.putExtra("CHARPTER_ID",(int)id);
        startActivity(intent);

    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mLayoutSearchBar) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        }
    };

    private void getChapterList() {
        // Clearing first stops entries from doubling when onCreateView runs again for the same
        // fragment instance: three chapters would otherwise become six.
        mChapterList.clear();

        for (int i = 0; i < AppConstants.mChaptersTab3.length; i++) {
            // Only icon, title and description are copied; the other fields are set to 0 and null.
            mChapterList.add(new ChapterItemInfo(AppConstants.mChaptersTab3[i].mIconResId, AppConstants.mChaptersTab3[i].mTitle, AppConstants.mChaptersTab3[i].mDesc, 0, null, null));
        }
    }
}
