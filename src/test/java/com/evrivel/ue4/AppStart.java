package com.evrivel.ue4;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.xbw.youqu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import standin.StandInServer;

/**
 * The README's start: the host's part, run through Robolectric, and not part of the test run.
 * Prints the texts of the screen once the game list and the guest have loaded, then closes the
 * app, whose pages report their time shown to the log stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer server = TestApp.startServer();
        System.out.println("stand-in server at " + server.url());
        ActivityController<FragmentActivity> app = TestApp.launch();
        FragmentActivity activity = app.get();
        TextView userName = activity.findViewById(R.id.tv_user_name);
        TestApp.waitFor(() -> activity.findViewById(R.id.tv_game_name) != null && userName.length() > 0);
        System.out.println("screen: " + TestApp.texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        app.pause().stop().destroy();
        TestApp.waitFor(() -> server.events.size() == 2);
        server.stop();
    }
}
