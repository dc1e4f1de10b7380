/*
 * Plays one chapter video: a WebView loads an embed page for the chosen item, and when that page
 * requests a playlist URL, the URL goes to the RedJzvdStd player and the WebView is torn down.
 * onCreate reads FROM, CHARPTER_ID and CHARPTER_DETAIL_ID to pick the item from one of three
 * chapter arrays, sets up the player and an optional banner ad, then starts the WebView. The
 * request callback runs off the main thread, so it only stores playUrl and posts a message;
 * mHandler does all view work. mHasVideoStarted limits this to the first matching request.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.aldevia.ertongwudaojiaochengdaquan.AppConstants;
import com.aldevia.ertongwudaojiaochengdaquan.R;
import com.aldevia.ertongwudaojiaochengdaquan.widget.RedJzvdStd;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

public class VideoViewActivity extends Activity {
    private RedJzvdStd mJzvdStd;
    private WebView mWebView;
    private String thumbnail;
    private View mContentView;
    private String name;
    private RelativeLayout mBannerAdLayout;
    private UnifiedBannerView mBannerAd;
    private String playUrl;
    /**
     * Message codes for mHandler: 1 starts playback from playUrl, 2 reports that the playlist URL
     * could not be handled.
     */
    private final int MSG_ID_START_PLAY_VIDEO = 1;
    private final int MSG_ID_START_PLAY_VIDEO_FAILED = 2;

    private Handler mHandler;
    /**
     * Set at the first matching playlist request, before parsing, so a failed parse is not retried
     * on later requests.
     */
    private boolean mHasVideoStarted = false;
    private int mFrom = 0;
    /**
     * True only after the player is set up and started; onPause and onResume check it before
     * touching the player.
     */
    private boolean mHasVideoPlayerStarted = false;

    public VideoViewActivity() {
        // With no Looper given, the Handler binds to the constructing thread, the main thread, so
        // messages posted from the WebView callback are handled there.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case MSG_ID_START_PLAY_VIDEO:
                        if (!isFinishing()) {
                            // The WebView is destroyed and nulled once the playlist URL is known,
                            // so onDestroy does not destroy it a second time.
                            if (mWebView != null) {
                                mWebView.onPause();
                                mWebView.destroy();
                                mWebView.setVisibility(View.GONE);
                                mWebView = null;
                            }

                            // name stays null when FROM was not 0, 1 or 2, and then no playback
                            // starts.
                            if (playUrl != null && name != null) {
                                mJzvdStd.setVisibility(View.VISIBLE);
                                mJzvdStd.setUp(
                                        playUrl,
                                        name, JzvdStd.SCREEN_NORMAL);
                                mJzvdStd.startVideo();
                                mJzvdStd.backButton.setVisibility(View.VISIBLE);
                                mHasVideoPlayerStarted = true;
                            }
                        }
                        break;
                    case MSG_ID_START_PLAY_VIDEO_FAILED:
                        if (mJzvdStd != null) {
                            mJzvdStd.setVisibility(View.INVISIBLE);
                        }
                        Toast.makeText(getBaseContext(), R.string.play_url_error, Toast.LENGTH_SHORT).show();
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing here.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        // FROM 0, 1 and 2 select mChaptersTab1, mChaptersTab2 and mChaptersTab3. A missing id
        // extra defaults to 0 and indexes straight into the array and its detail list.
        mFrom = getIntent().getIntExtra("FROM", 0);
        int charpterId = getIntent().getIntExtra("CHARPTER_ID", 0);
        int charpterDetailId = getIntent().getIntExtra("CHARPTER_DETAIL_ID", 0);

        if (mFrom == 0) {
            name = AppConstants.mChaptersTab1[charpterId].mDetail.get(charpterDetailId).mTitle;
            thumbnail = AppConstants.mChaptersTab1[charpterId].mDetail.get(charpterDetailId).mThumbnailUrl;
        } else if (mFrom == 1) {
            name = AppConstants.mChaptersTab2[charpterId].mDetail.get(charpterDetailId).mTitle;
            thumbnail = AppConstants.mChaptersTab2[charpterId].mDetail.get(charpterDetailId).mThumbnailUrl;
        } else if (mFrom == 2) {
            name = AppConstants.mChaptersTab3[charpterId].mDetail.get(charpterDetailId).mTitle;
            thumbnail = AppConstants.mChaptersTab3[charpterId].mDetail.get(charpterDetailId).mThumbnailUrl;
        }

        // Must come before the lines below, which all use the views it looks up.
        mFindViewById();

        // Hides the status and navigation bars; the sticky immersive flag lets a swipe show them
        // briefly without clearing the flags.
        mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*隐藏导航栏*/
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // Only the poster is set here; the video source comes later, from the handler.
        if (thumbnail != null)
            Glide.with(this).load(thumbnail).into(mJzvdStd.posterImageView);

        mJzvdStd.fullscreenButton.setVisibility(View.GONE);


        mJzvdStd.setListener(new RedJzvdStd.RedJzvStdListener() {
            @Override
            public void onStartPlayErrorUrlEmpty() {
                Toast.makeText(VideoViewActivity.this, "播放地址解析错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBackPressed() {
                VideoViewActivity.this.finish();
            }
        });

        // Only these three FROM values start the WebView; any other value means no playlist
        // request and no playback.
        if (mFrom == 0)
            initWebView("http://player.youku.com/embed/" + AppConstants.mChaptersTab1[charpterId].mDetail.get(charpterDetailId).mArticalUrl);
        else if (mFrom == 1)
            initWebView("http://player.youku.com/embed/" + AppConstants.mChaptersTab2[charpterId].mDetail.get(charpterDetailId).mArticalUrl);
        else if (mFrom == 2)
            initWebView("http://player.youku.com/embed/" + AppConstants.mChaptersTab3[charpterId].mDetail.get(charpterDetailId).mArticalUrl);

        // The banner layout is made visible only from the ad callbacks, when an ad is received or
        // exposed.
        if (AppConstants.ENABLE_AD) {
            mBannerAd = new UnifiedBannerView(this, AppConstants.GDT_BANNER_ID, new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    Log.e("xiao", "no banner ad:" + adError.getErrorMsg());
                }

                @Override
                public void onADReceive() {
                    mBannerAdLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onADExposure() {
                    mBannerAdLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onADClosed() {

                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpenOverlay() {
                }

                @Override
                public void onADCloseOverlay() {

                }
            });
            mBannerAd.loadAD();
            // Removing existing children first keeps a single banner in the layout.
            mBannerAdLayout.removeAllViews();
            mBannerAdLayout.addView(mBannerAd, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player's static pause and resume run only once this activity has started a video.
        if (mHasVideoPlayerStarted)
            JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHasVideoPlayerStarted)
            JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Still set if the activity closes before a playlist request arrived; otherwise the
        // handler has already destroyed it and set it to null.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Needs mWebView, so onCreate calls it after mFindViewById. It enables script and storage,
     * loads the embed URL, then installs the client that watches requests.
     */
    private void initWebView(String url) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // This second call overrides the earlier true, so zoom controls end disabled.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        String appCachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 10 * 1024 * 1024 is 10,485,760 bytes.
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024);
        webSettings.setAllowFileAccess(true);
        webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 7_1 like Mac OS X) AppleWebKit/537.51.2 (KHTML, like Gecko) Version/7.0 Mobile/11D5145e Safari/9537.53");

        mWebView.requestFocus();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        if (url != null)
            mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Each navigation is loaded back into this same WebView, and returning true stops
                // the default handling.
                if (url != null) {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Takes only the first request whose URL contains the playlist address; the flag
                // is set before parsing, so later matches are ignored even if this one fails.
                if (url.contains("http://pl-ali.youku.com/playlist/m3u8") && !mHasVideoStarted) {
                    mHasVideoStarted = true;
                    try {
                        // Rewrites the ids query value so its JSON keeps only the "v" entry. For
                        // ".../m3u8?ids=E&&rest" where E decodes to {"v":"a","k":"b"}, the result
                        // is ".../m3u8?ids=" + the encoded {"v":"a"} + "&&rest". Without "&&", or
                        // without "?ids=", the URL is used unchanged.
                        int idsIndex = url.indexOf("?ids=");
                        if (idsIndex != -1) {
                            // idsIndex + 4 is the "=" of "?ids=", so the search finds the first
                            // "&&" after the value starts.
                            int signIndex = url.indexOf("&&", idsIndex + 4);
                            if (signIndex != -1) {
                                String tail = url.substring(signIndex);
                                String prefixAndIds = url.substring(0, idsIndex + 5);
                                String ids = url.substring(idsIndex + 5, signIndex);
                                // A bad encoding, a value that is not JSON or a missing "v" throws
                                // into the catch, which posts message 2.
                                String idsJson = URLDecoder.decode(ids, "UTF-8");
                                JSONObject jsonObject = new JSONObject(idsJson);
                                String v = jsonObject.getString("v");
                                JSONObject vOnlyIds = new JSONObject();
                                vOnlyIds.put("v", v);
                                String encodedIds = URLEncoder.encode(vOnlyIds.toString(), "UTF-8");
                                url = prefixAndIds + encodedIds + tail;
                            }
                            playUrl = url;
                        } else {
                            playUrl = url;
                        }
                        // Posted rather than done here because this callback does not run on the
                        // main thread.
                        mHandler.sendEmptyMessage(MSG_ID_START_PLAY_VIDEO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(MSG_ID_START_PLAY_VIDEO_FAILED);
                    }
                }
                // The request itself is never changed; the super call lets the WebView fetch it
                // normally.
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * Looks up the four views that onCreate and initWebView use, so it must run before either
     * touches them.
     */
    private void mFindViewById() {
        mWebView = findViewById(R.id.webview);
        mContentView = findViewById(R.id.player_root);
        mBannerAdLayout = findViewById(R.id.layout_banner_ad);
        mJzvdStd = findViewById(R.id.jz_video);
    }
}
