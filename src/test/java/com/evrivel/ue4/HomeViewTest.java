package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.xbw.youqu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {
    @Rule
    public final TestApp app = new TestApp();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = TestApp.launch().get();
        // The first row exists only after the game list has arrived from the server and been
        // bound.
        TestApp.waitFor(() -> activity.findViewById(R.id.tv_game_name) != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The NativeBridge stub logs one message per call under its tag, so this list is the bridge
     * calls in order.
     */
    private List<String> bridgeCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NativeBridge")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** As a pull does: the spinner shows, then the listener runs. */
    private void pull() throws InterruptedException {
        SwipeRefreshLayout refresh = activity.findViewById(R.id.game_refresh);
        refresh.setRefreshing(true);
        // mListener holds the listener the page set, and calling it runs the same code a swipe
        // would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The page must turn the spinner off on success, failure and empty lists alike, or this
        // wait times out.
        TestApp.waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void showsTheLastGameWithItsPlayCount() {
        assertEquals("Sky Race", text(R.id.tv_game_name));
        int play = Integer.parseInt(text(R.id.tv_game_play));
        // The count is set by the page, not read from the file, so only its range is checked.
        assertTrue(play >= 120 && play < 240);
    }

    @Test
    public void aRefreshCallsTheEngineAndShowsTheSameCount() throws Exception {
        String play = text(R.id.tv_game_play);
        ShadowLog.clear();
        pull();
        // The log was cleared before the pull, so exactly one call means the refresh reached the
        // engine once.
        assertEquals(List.of("refreshFunc"), bridgeCalls());
        // The count for the same game must come out the same on each load.
        assertEquals(play, text(R.id.tv_game_play));
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndKeepsTheOldRow() throws Exception {
        app.server.stop();
        pull();
        assertEquals("Sky Race", text(R.id.tv_game_name));
    }

    @Test
    public void anEmptyListStopsTheSpinnerAndShowsNoRow() throws Exception {
        // serve points HttpUtil at a new server that answers every path with an empty list. The
        // rule's server keeps running but is no longer used.
        HttpServer empty = TestApp.serve(exchange -> {
            byte[] body = "{\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        pull();
        // The rule only stops its own server, so this one is stopped here.
        empty.stop(0);
        // The page empties the adapter's list in place, so the adapter reports no rows.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.game_list)).getAdapter().getItemCount());
    }

    @Test
    public void aClickOnTheRowOpensItsGame() {
        ((View) activity.findViewById(R.id.tv_game_name).getParent()).performClick();
        // contains, not equals, because the log was not cleared in this test.
        assertTrue(bridgeCalls().contains("openGameFunc /Game/Levels/SkyRace"));
    }
}
