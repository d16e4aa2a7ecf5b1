/*
 * Checks that the manifest's launcher is MainActivity and that it opens on page 0. Tab clicks and
 * page changes must update each other in both directions.
 */
package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.xbw.youqu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void startsOnTheHomeTab() throws Exception {
        FragmentActivity activity = TestApp.launch().get();
        assertEquals(MainActivity.class, activity.getClass());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.main_view_pager)).getCurrentItem());
        // With home selected, the home tab shows its selected icon at 80dp with a black label, and
        // the Me tab shows 46dp with a gray label.
        TestApp.assertTabs(activity.getWindow().getDecorView(), true);
    }

    @Test
    public void tabClicksAndPageChangesKeepEachOtherInStep() throws Exception {
        FragmentActivity activity = TestApp.launch().get();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);

        // A tab click must move the pager to the Me page.
        activity.findViewById(R.id.rel_main_me).performClick();
        assertEquals(1, pager.getCurrentItem());
        TestApp.assertTabs(activity.getWindow().getDecorView(), false);

        // Changing the page directly, not through a tab, must still update the tab bar.
        pager.setCurrentItem(0);
        TestApp.assertTabs(activity.getWindow().getDecorView(), true);
    }
}
