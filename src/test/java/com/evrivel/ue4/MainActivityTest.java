package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.xbw.youqu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void startsOnTheHomeTab() throws Exception {
        FragmentActivity activity = TestApp.launch().get();
        assertEquals(MainActivity.class, activity.getClass());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.main_view_pager)).getCurrentItem());
        TestApp.assertTabs(activity.getWindow().getDecorView(), true);
    }

    @Test
    public void tabClicksAndPageChangesKeepEachOtherInStep() throws Exception {
        FragmentActivity activity = TestApp.launch().get();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);

        activity.findViewById(R.id.rel_main_me).performClick();
        assertEquals(1, pager.getCurrentItem());
        TestApp.assertTabs(activity.getWindow().getDecorView(), false);

        pager.setCurrentItem(0);
        TestApp.assertTabs(activity.getWindow().getDecorView(), true);
    }
}
