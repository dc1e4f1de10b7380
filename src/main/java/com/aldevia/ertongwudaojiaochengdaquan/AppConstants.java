/*
 * Holds the app's fixed content and switches: three chapter tables built at class load through
 * chapter() and video(), the array that groups them by FROM, the feed pages, and grid and ad
 * settings. Screens and the search read these tables by position. An entry's index in its table is
 * its CHARPTER_ID, and its index in mDetail is its CHARPTER_DETAIL_ID. Reordering or inserting
 * entries therefore changes which item a given set of ids opens.
 */
package com.aldevia.ertongwudaojiaochengdaquan;

import com.aldevia.ertongwudaojiaochengdaquan.model.ChapterItemInfo;
import com.aldevia.ertongwudaojiaochengdaquan.model.FeedsInfo;

import java.util.Arrays;

public class AppConstants {
    public static final boolean CHARPTER_GRID_VIEW_DISP = true;
    public static final int CHARPTER_GRID_VIEW_VER_SPACING = 24;
    public static final int CHARPTER_GRID_VIEW_COLUM_NUM = 2;

    // The ad SDK in stubs/ serves no ad, so the id is a placeholder.
    public static final boolean ENABLE_AD = true;
    public static final String GDT_BANNER_ID = "0000000000000000";

    public static final ChapterItemInfo[] mChaptersTab1 = {
            chapter(R.drawable.ic_charpter_1, "基础训练", "手位、脚位与站姿",
                    video("手位练习", "XMzQ1NjEyMDk2OA=="), video("脚位练习", "XMzQ1NjEyNDM3Ng==")),
            chapter(R.drawable.ic_charpter_2, "软开度", "压腿与下腰",
                    video("压腿", "XMzQ1NjE0MjExMg=="), video("下腰", "XMzQ1NjE0NTk4MA==")),
    };

    public static final ChapterItemInfo[] mChaptersTab2 = {
            chapter(R.drawable.ic_charpter_3, "民族舞", "藏族舞与蒙古舞",
                    video("藏族舞 踢踏步", "XMzUyMDk4NzYwNA=="), video("蒙古舞 硬腕", "XMzUyMDk5MTI0OA==")),
            chapter(R.drawable.ic_charpter_4, "芭蕾", "儿童芭蕾入门",
                    video("芭蕾 手位", "XMzUyMTAwMzQ1Ng=="), video("芭蕾 小跳", "XMzUyMTAwNzc4OA==")),
    };

    public static final ChapterItemInfo[] mChaptersTab3 = {
            chapter(R.drawable.ic_charpter_5, "少儿街舞", "节奏与律动",
                    video("街舞 律动", "XMzY4OTEyMzQ1Ng=="), video("街舞 机械舞", "XMzY4OTEyNzg5Mg==")),
            chapter(R.drawable.ic_charpter_6, "儿童爵士舞", "爵士舞组合",
                    video("爵士舞 组合一", "XMzY4OTEzMjU2OA=="), video("爵士舞 组合二", "XMzY4OTEzNjAwMA==")),
    };

    // Indexed by the FROM extra, as VideoViewActivity maps it.
    public static final ChapterItemInfo[][] mChaptersByFrom = {mChaptersTab1, mChaptersTab2, mChaptersTab3};

    /**
     * One feed page per entry, in this order; mName is the page title and mUrl the address the
     * page loads.
     */
    public static final FeedsInfo[] mFeeds = {
            new FeedsInfo("舞蹈", "https://so.toutiao.com/search?keyword=儿童舞蹈"),
            new FeedsInfo("街舞", "https://so.toutiao.com/search?keyword=少儿街舞"),
            new FeedsInfo("芭蕾", "https://so.toutiao.com/search?keyword=儿童芭蕾"),
    };

    /**
     * Builds a chapter with id 0 and no thumbnail or video id. The videos are appended to mDetail
     * in argument order, which gives each its CHARPTER_DETAIL_ID. Called with no videos, the
     * chapter keeps an empty list.
     */
    private static ChapterItemInfo chapter(int iconResId, String title, String desc, ChapterItemInfo... videos) {
        ChapterItemInfo chapter = new ChapterItemInfo(iconResId, title, desc, 0, null, null);
        chapter.mDetail.addAll(Arrays.asList(videos));
        return chapter;
    }

    /**
     * Builds a video with no icon or desc and id 0. The thumbnail address is the fixed prefix,
     * then the video id unchanged, then ".jpg", so "XMzQ1NjEyMDk2OA==" ends as
     * "XMzQ1NjEyMDk2OA==.jpg".
     */
    private static ChapterItemInfo video(String title, String articalUrl) {
        return new ChapterItemInfo(0, title, null, 0, "http://example.com/thumbnail/" + articalUrl + ".jpg", articalUrl);
    }
}
