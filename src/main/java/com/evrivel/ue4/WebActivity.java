/*
 * Shows a web page in a WebView under a title bar that has a back button. start puts a title and a
 * url into Intent extras, and initData reads them back; a missing title is shown as blank, and a
 * missing or empty url loads nothing. The WebView is created in code and placed in a frame that
 * fills it, and onDestroy detaches and destroys it.
 */
package com.evrivel.ue4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xbw.youqu.R;

public class WebActivity extends Activity {
    /**
     * Extra keys shared by start and initData, so both sides read and write the same names.
     */
    private static final String TITLE = "web_title";
    private static final String URL = "web_url";
    private TextView tv_web_title;
    private FrameLayout web_content;
    private WebView webView;

    /**
     * Builds the Intent from any Context; the title and url are delivered only through these
     * extras.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        tv_web_title = findViewById(R.id.tv_web_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        web_content = findViewById(R.id.web_content);
        // Creates the WebView in code rather than in the layout, so onDestroy can remove it from
        // its container.
        if (webView == null) {
            webView = new WebView(this);
            webView.getSettings();
        }
        web_content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initData();
    }

    private void initData() {
        String title = getIntent().getStringExtra(TITLE);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tv_web_title.setText(title);

        String url = getIntent().getStringExtra(URL);
        // Skips loading when the url is null or empty.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the WebView from its parent before destroying it, then clears the field so a
        // repeat call skips this block.
        if (web_content != null && webView != null) {
            web_content.removeView(webView);
            webView.destroy();
            webView.destroyDrawingCache();
            webView = null;
        }
    }
}
