/*
 * Sends one game-list request through HttpUtil to a server that answers 500 to everything. It
 * checks that the X-MCS-AppKey header is sent, that OkHttp's java.util.logging logger writes
 * nothing, and that the callback receives onFailed.
 */
package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;

import com.evrivel.ue4.bean.GameInfo;
import com.evrivel.ue4.network.HttpUtil;
import com.evrivel.ue4.network.OnHttpCallback;
import com.sun.net.httpserver.HttpServer;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    @Test
    public void eachRequestCarriesTheAppKeyUnloggedAndANon2xxAnswerFails() throws Exception {
        List<String> appKeys = new ArrayList<>();
        HttpServer server = TestApp.serve(exchange -> {
            appKeys.add(exchange.getRequestHeaders().getFirst("X-MCS-AppKey"));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        // Captures whatever OkHttpClient's logger writes during the request, so a logged header
        // would show up in log.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        List<String> results = new ArrayList<>();
        HttpUtil.request(HttpUtil.getApi().getGameList(), new OnHttpCallback<GameInfo>() {
            @Override
            public void onSuccess(GameInfo data) {
                results.add("success");
            }

            @Override
            public void onFailed(Exception e) {
                results.add("failed");
            }
        });
        // waitFor idles the main looper, so a callback posted there is delivered.
        TestApp.waitFor(() -> !results.isEmpty());
        server.stop(0);
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
        // StreamHandler buffers its output, so it is flushed before the captured log is read.
        handler.flush();
        assertEquals("", log.toString());
        assertEquals(List.of("failed"), results);
        // One recorded key means exactly one request was made, with no retry after the 500.
        assertEquals(List.of("YOUR_APP_KEY"), appKeys);
    }
}
