package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivel.ue4.network.HttpUtil;
import com.evrivel.ue4.util.Config;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xbw.youqu.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the app as the host does: the stand-in server and the setting that points HttpUtil at
 * it, then the launcher activity of the manifest. As a rule, the server runs for each test.
 */
public class TestApp extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = startServer();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer();
        System.setProperty(HttpUtil.SERVER, server.url());
        // Config is static and outlives each test's application: every test starts from none.
        Config.get().edit().clear().commit();
        return server;
    }

    /** A server on a free loopback port that answers every request with handler; HttpUtil points at it. */
    public static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        System.setProperty(HttpUtil.SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<FragmentActivity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<FragmentActivity>) Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of the visible TextViews, in layout order. */
    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The selected tab has its selected icon at 80dp and a black label, the other 46dp and gray. */
    public static void assertTabs(View root, boolean homeSelected) {
        assertTab(root.findViewById(R.id.iv_home_icon), root.findViewById(R.id.tv_home_name),
                homeSelected ? R.drawable.tab_home_selected : R.drawable.tab_home_unselected, homeSelected);
        assertTab(root.findViewById(R.id.iv_me_icon), root.findViewById(R.id.tv_me_name),
                homeSelected ? R.drawable.tab_me_unselected : R.drawable.tab_me_selected, !homeSelected);
    }

    private static void assertTab(ImageView icon, TextView name, int drawable, boolean selected) {
        int size = selected ? 80 : 46; // dp, and pixels at the default density
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(size, icon.getLayoutParams().width);
        assertEquals(size, icon.getLayoutParams().height);
        assertEquals(selected ? Color.BLACK : 0xFF999999, name.getCurrentTextColor());
    }
}
