/*
 * Hosts MainFragment inside a plain FragmentActivity rather than MainActivity. It checks that the
 * fragment alone builds the tab screen: Home and Me pages in its child FragmentManager, tab
 * states, and a tab click that switches the pager.
 */
package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.evrivel.ue4.fragment.HomeFragment;
import com.evrivel.ue4.fragment.MeFragment;
import com.xbw.youqu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void anotherActivityHostsTheTabScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // A fragment transaction needs the container's id, and generateViewId gives one that no
        // other view uses.
        container.setId(View.generateViewId());
        host.setContentView(container);
        MainFragment fragment = new MainFragment();
        // commitNow runs the add at once, so the fragment's view exists before the checks.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        // The pages are added to MainFragment's child FragmentManager, not the host's. This waits
        // until both have been created.
        TestApp.waitFor(() -> fragment.getChildFragmentManager().getFragments().size() == 2);
        List<Fragment> pages = fragment.getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof HomeFragment && pages.get(1) instanceof MeFragment);
        // Passing the container keeps view lookups inside the fragment's own layout.
        TestApp.assertTabs(container, true);
        container.findViewById(R.id.rel_main_me).performClick();
        assertEquals(1, ((ViewPager) container.findViewById(R.id.main_view_pager)).getCurrentItem());
        TestApp.assertTabs(container, false);
    }
}
