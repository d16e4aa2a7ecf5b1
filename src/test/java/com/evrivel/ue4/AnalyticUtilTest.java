package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.AnalyticUtil;
import com.evrivel.ue4.util.Config;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AnalyticUtilTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void pausedPagesReportTheirTimeShown() throws Exception {
        // The pager keeps both tab pages created and resumed, so one activity pause yields one
        // event per page.
        TestApp.launch().pause();
        TestApp.waitFor(() -> app.server.events.size() == 2);
        Set<String> pages = new HashSet<>();
        for (JsonObject event : app.server.events) {
            pages.add(event.get("pagename").getAsString());
            assertEquals("app_time", event.get("kind").getAsString());
            assertEquals("vivo", event.get("channelId").getAsString());
            assertEquals("com.xbw.youqu", event.get("selfpackagename").getAsString());
            // playTime is pause time minus resume time, which can be 0 when the test runs fast.
            assertTrue(event.get("playTime").getAsLong() >= 0);
        }
        assertEquals(Set.of("HomeView", "MeView"), pages);
    }

    @Test
    public void theChannelIdIsReadFromTheAssetsOnceThenFromConfig() throws Exception {
        AnalyticUtil.pushAnalytics(1L, "page");
        TestApp.waitFor(() -> app.server.events.size() == 1);
        // After the first push, the value read from the assets is kept in Config.
        assertEquals("vivo", Config.getString(Config.APP_CHANNEL_ID, ""));

        // Overwriting the cached value proves the second push reads Config, not the assets.
        Config.saveString(Config.APP_CHANNEL_ID, "cached");
        AnalyticUtil.pushAnalytics(2L, "page");
        TestApp.waitFor(() -> app.server.events.size() == 2);
        assertEquals("cached", app.server.events.get(1).get("channelId").getAsString());
    }
}
