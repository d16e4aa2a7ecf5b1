package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.AnalyticUtil;
import com.evrivel.ue4.util.Config;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticUtilTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pausedPagesReportTheirTimeShown() throws Exception {
        TestApp.launch().pause();
        TestApp.waitFor(() -> server.events.size() == 2);
        Set<String> pages = new HashSet<>();
        for (JsonObject event : server.events) {
            pages.add(event.get("pagename").getAsString());
            assertEquals("app_time", event.get("kind").getAsString());
            assertEquals("vivo", event.get("channelId").getAsString());
            assertEquals("com.xbw.youqu", event.get("selfpackagename").getAsString());
            assertTrue(event.get("playTime").getAsLong() >= 0);
        }
        assertEquals(Set.of("HomeView", "MeView"), pages);
    }

    @Test
    public void theChannelIdIsReadFromTheAssetsOnceThenFromConfig() throws Exception {
        AnalyticUtil.pushAnalytics(1L, "page");
        TestApp.waitFor(() -> server.events.size() == 1);
        assertEquals("vivo", Config.getString(Config.APP_CHANNEL_ID, ""));

        Config.saveString(Config.APP_CHANNEL_ID, "cached");
        AnalyticUtil.pushAnalytics(2L, "page");
        TestApp.waitFor(() -> server.events.size() == 2);
        assertEquals("cached", server.events.get(1).get("channelId").getAsString());
    }
}
