/*
 * Covers the Me page and WebActivity. It checks guest login on first launch, showing the cached
 * user when no server answers, and the version text. The two policy rows must open WebActivity
 * with their title and URL, the back button must finish it, and missing extras must give a blank
 * page.
 */
package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivel.ue4.bean.UserInfo;
import com.evrivel.ue4.util.Config;
import com.xbw.youqu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeViewTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void logsInAsAGuestOnceThenShowsTheCachedUser() throws Exception {
        FragmentActivity activity = TestApp.launch().get();
        TextView name = activity.findViewById(R.id.tv_user_name);
        ImageView icon = activity.findViewById(R.id.iv_user_icon);
        // The name comes from the login answer and the icon from its userIcon URL, so the wait
        // covers both loads.
        TestApp.waitFor(() -> name.length() > 0 && icon.getDrawable() != null);
        assertTrue(name.getText().toString().startsWith("Guest "));
        assertEquals("2.53.72.10", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // The login answer is kept in Config under USER_INFO as a UserInfo, and its name is the
        // one shown.
        assertEquals(name.getText().toString(), Config.get("USER_INFO", null, UserInfo.class).getData().getUserName());

        // With no server a login would fail: the name shown now can only come from the cache.
        app.server.stop();
        // Config is cleared only when a test starts, so this launch sees the user cached by the
        // first one.
        FragmentActivity again = TestApp.launch().get();
        assertEquals(name.getText(), ((TextView) again.findViewById(R.id.tv_user_name)).getText());
    }

    @Test
    public void thePolicyRowsOpenTheirPages() throws Exception {
        FragmentActivity activity = TestApp.launch().get();
        activity.findViewById(R.id.rel_user_user_pro).performClick();
        // The click's started intent is rebuilt as a real WebActivity, so its title and loaded URL
        // can be read.
        WebActivity web = assertWebPage(shadowOf(activity).getNextStartedActivity(), "用户协议",
                "http://www.policy.example/useragreement/user_policy.html");
        web.findViewById(R.id.iv_back).performClick();
        // The back button must finish the page.
        assertTrue(web.isFinishing());

        activity.findViewById(R.id.rel_user_secret_pro).performClick();
        assertWebPage(shadowOf(activity).getNextStartedActivity(), "隐私政策",
                "http://www.policy.example/useragreement/privacy_policy.html");
    }

    @Test
    public void aPageWithNoTitleOrUrlShowsBlank() {
        // With no extras, the title is empty and no URL is loaded, so the last loaded URL is null.
        assertWebPage(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class), "", null);
    }

    private static WebActivity assertWebPage(Intent intent, String title, String url) {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        // The page's WebView is the first child of the web_content frame.
        WebView webView = (WebView) ((FrameLayout) web.findViewById(R.id.web_content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        return web;
    }
}
