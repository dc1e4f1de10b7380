/*
 * Runs VideoViewActivity on the second video of mChaptersTab1[1]. The activity is expected to load
 * that video's embed page in a WebView and watch the page's requests through its WebViewClient.
 * The first playlist request goes to the player with its ids JSON cut down to the "v" key. Ids
 * that are not JSON hide the player and show a toast. The player's empty-start and back clicks are
 * handled by the activity.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldevia.ertongwudaojiaochengdaquan.AppConstants;
import com.aldevia.ertongwudaojiaochengdaquan.R;
import com.aldevia.ertongwudaojiaochengdaquan.model.ChapterItemInfo;
import com.aldevia.ertongwudaojiaochengdaquan.widget.RedJzvdStd;
import com.bumptech.glide.Glide;

import java.net.URLEncoder;
import java.util.Map;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    /**
     * Playlist address prefix that the activity watches for; the ids parameter after it carries
     * URL-encoded JSON.
     */
    private static final String M3U8 = "http://pl-ali.youku.com/playlist/m3u8?ids=";
    /**
     * The same video the intent in setUp selects: table 0, chapter 1, video 1.
     */
    private final ChapterItemInfo mVideo = AppConstants.mChaptersTab1[1].mDetail.get(1);
    private VideoViewActivity mActivity;
    private WebView mWebView;
    private RedJzvdStd mPlayer;

    @Before
    public void setUp() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("FROM", 0).putExtra("CHARPTER_ID", 1).putExtra("CHARPTER_DETAIL_ID", 1);
        mActivity = Robolectric.buildActivity(VideoViewActivity.class, start).setup().get();
        mWebView = mActivity.findViewById(R.id.webview);
        mPlayer = mActivity.findViewById(R.id.jz_video);
    }

    @After
    public void tearDown() {
        // Releases players and resets Glide so that no state carries into the next test.
        Jzvd.releaseAllVideos();
        Glide.tearDown();
    }

    /**
     * Hands one GET sub-resource request to the activity's WebViewClient, as the WebView would. It
     * then idles the main looper so that any work posted to the main thread runs before the
     * asserts.
     */
    private void request(String url) {
        WebViewClient client = shadowOf(mWebView).getWebViewClient();
        client.shouldInterceptRequest(mWebView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheVideosEmbedPageWithNoBanner() {
        assertEquals("http://player.youku.com/embed/" + mVideo.mArticalUrl, shadowOf(mWebView).getLastLoadedUrl());
        // ENABLE_AD is true, but UnifiedBannerView.loadAD here always answers onNoAD, and the
        // banner area is expected to end up GONE.
        assertEquals(View.GONE, mActivity.findViewById(R.id.layout_banner_ad).getVisibility());
    }

    @Test
    public void firstPlaylistRequestPlaysItWithIdsReducedToV() throws Exception {
        // Only the first of these two requests may reach the player. Its ids {"v":"x1","p":"2"}
        // must become {"v":"x1"}, re-encoded, with the "&&sign=abc" tail kept as is.
        request(M3U8 + URLEncoder.encode("{\"v\":\"x1\",\"p\":\"2\"}", "UTF-8") + "&&sign=abc");
        request(M3U8 + URLEncoder.encode("{\"v\":\"x2\"}", "UTF-8") + "&&sign=def");

        assertEquals(View.VISIBLE, mPlayer.getVisibility());
        assertEquals(M3U8 + URLEncoder.encode("{\"v\":\"x1\"}", "UTF-8") + "&&sign=abc", mPlayer.jzDataSource.getCurrentUrl());
        assertEquals(mVideo.mTitle, mPlayer.jzDataSource.title);
        // STATE_PREPARING shows that playback was started, not only that the URL was set.
        assertEquals(Jzvd.STATE_PREPARING, mPlayer.state);
    }

    @Test
    public void badIdsJsonHidesThePlayerAndToasts() {
        // When the ids value is not JSON, the player must not play; it turns INVISIBLE and the
        // play_url_error text is shown as a toast.
        request(M3U8 + "not-json&&sign=abc");

        assertEquals(View.INVISIBLE, mPlayer.getVisibility());
        assertEquals(mActivity.getString(R.string.play_url_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerStartWithNoUrlToastsAndBackFinishes() {
        // No URL has been given to the player yet, so RedJzvdStd's clickStart goes to the
        // activity's listener, which is expected to show this toast.
        mPlayer.startButton.performClick();
        assertEquals("播放地址解析错误", ShadowToast.getTextOfLatestToast());

        // With the listener set, the back button is expected to finish the activity instead of
        // running JzvdStd's own back handling.
        mPlayer.backButton.performClick();
        assertTrue(mActivity.isFinishing());
    }
}
