/*
 * A plain mutable record used for both levels of the content tree, with every field public and
 * written directly.
 */
package com.aldevia.ertongwudaojiaochengdaquan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter (icon, title, desc and its videos in mDetail) or one of its videos (title, thumbnail
 * and the youku video id in mArticalUrl).
 */
public class ChapterItemInfo {
    public int mIconResId;
    public String mTitle;
    public String mDesc;
    public int mId;
    public String mThumbnailUrl;
    public String mArticalUrl;
    /**
     * Starts as an empty list, so it is never null for a new object; videos keep their own empty
     * list.
     */
    public List<ChapterItemInfo> mDetail = new ArrayList<ChapterItemInfo>();

    public ChapterItemInfo(int iconResId, String title, String desc, int id, String thumbnailUrl, String articalUrl) {
        mIconResId = iconResId;
        mTitle = title;
        mDesc = desc;
        mId = id;
        mThumbnailUrl = thumbnailUrl;
        mArticalUrl = articalUrl;
    }
}
