/*
 * Config stores objects as JSON. A missing key returns the given fallback instance, and a saved
 * object reads back with its fields. An entry saved as null reads back as null, not as the
 * fallback.
 */
package com.evrivel.ue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evrivel.ue4.bean.GameInfo;
import com.evrivel.ue4.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Test
    public void objectsRoundTripAsJsonAndMissingOrNullEntriesDiffer() {
        // Config outlives each test's application, so entries from other tests are cleared first.
        Config.get().edit().clear().commit();
        GameInfo.DataBean fallback = new GameInfo.DataBean();
        // assertSame: with no entry, the fallback object itself is returned, not a copy.
        assertSame(fallback, Config.get("game", fallback, GameInfo.DataBean.class));

        GameInfo.DataBean game = new GameInfo.DataBean();
        game.setPlay(150);
        Config.save("game", game);
        assertEquals(150, Config.get("game", fallback, GameInfo.DataBean.class).getPlay(), 0);

        Config.save("game", null);
        // A key saved as null is present, so it yields null rather than the fallback.
        assertNull(Config.get("game", fallback, GameInfo.DataBean.class));
    }
}
