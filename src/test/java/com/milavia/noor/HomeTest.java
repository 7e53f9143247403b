/*
 * Robolectric tests of the two home screens and of the JSON readers. Each home test serves
 * stubs/catalogue.json, or an edited copy, builds NewMainActivity or MainActivity, and polls with
 * StandIn.await until the answer has set an adapter. It then advances the main looper clock to
 * drive the 3-second timers. Two tests feed failing answers: a server that does not answer must
 * bring up an "Alert" dialog, while an answer with status 500 must change nothing. The JSON rules
 * are checked by calling the readers directly.
 */
package com.milavia.noor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.milavia.noor.Ui.MainActivity;
import com.milavia.noor.Ui.NewMainActivity;
import com.milavia.noor.Ui.resumeActivity;
import com.milavia.noor.model.Videomodel;
import com.milavia.noor.utilities.JSON;
import com.mig35.carousellayoutmanager.CarouselLayoutManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.mediaapi.MediaApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void pagerHoldsTheSlidesAndAdvancesEvery3sAndResumeOpensResumeScreen() throws Exception {
        MediaApiServer server = StandIn.start();
        try {
            NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            ViewPager2 pager = home.findViewById(R.id.viewPager);
            assertTrue(StandIn.await(() -> pager.getAdapter() != null));
            // The expected slide count comes from the top-level "slides" array of the catalogue
            // file, so the test follows any edit to that file.
            int slides = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/catalogue.json")),
                    StandardCharsets.UTF_8)).getJSONArray("slides").length();
            assertEquals(slides, pager.getAdapter().getItemCount());
            assertEquals(0, pager.getCurrentItem());
            // Robolectric's main looper runs delayed tasks only as its clock advances. 3000 ms is
            // one step, so the pager moves from 0 to 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(1, pager.getCurrentItem());

            home.findViewById(R.id.resume).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(resumeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void homeShowsAlertWhenTheServerDoesNotAnswer() throws Exception {
        // With StandIn.offline() the home request fails, and the error path's Alert dialog is what
        // the test waits for.
        StandIn.offline();
        Robolectric.buildActivity(NewMainActivity.class).setup();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Alert", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void olderHomeCarouselHoldsTheEightBannersAndCentresTheNextEvery3s() throws Exception {
        MediaApiServer server = StandIn.start();
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView carousel = home.findViewById(R.id.recycler);
            assertTrue(StandIn.await(() -> carousel.getAdapter() != null));
            // The older home's carousel must hold eight banners.
            assertEquals(8, carousel.getAdapter().getItemCount());
            CarouselLayoutManager layout = (CarouselLayoutManager) carousel.getLayoutManager();
            int centre = layout.getCenterItemPosition();
            // 3500 ms covers the first 3-second step plus time for the smooth scroll to finish,
            // moving the centre one place. Another 3000 ms moves it one more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            assertEquals(centre + 1, layout.getCenterItemPosition());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(centre + 2, layout.getCenterItemPosition());
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void homesTakeAThreePartVersionAndTheOlderHomeCarouselStopsWhenDestroyed() throws Exception {
        JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/catalogue.json")), StandardCharsets.UTF_8));
        // Both homes must still load with a three-part update version. Each proves it by setting
        // its adapter.
        catalogue.getJSONObject("update").put("version", "1.0.2");
        Path file = Files.createTempFile("catalogue", ".json");
        Files.write(file, catalogue.toString().getBytes(StandardCharsets.UTF_8));
        MediaApiServer server = StandIn.start(file);
        try {
            ViewPager2 pager = Robolectric.buildActivity(NewMainActivity.class).setup().get().findViewById(R.id.viewPager);
            assertTrue(StandIn.await(() -> pager.getAdapter() != null));
            ActivityController<MainActivity> older = Robolectric.buildActivity(MainActivity.class).setup();
            RecyclerView carousel = older.get().findViewById(R.id.recycler);
            assertTrue(StandIn.await(() -> carousel.getAdapter() != null));
            // After destroy, the carousel's timer must stop. Once 3500 ms pass, no smooth scroll
            // may be running on the detached carousel.
            older.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            // off the window, a scroll once asked for would stay pending
            assertFalse(carousel.getLayoutManager().isSmoothScrolling());
        } finally {
            server.stop();
        }
    }

    @Test
    public void jsonStatusAndItemRules() throws Exception {
        // A missing status reads as 0, and a present status is returned as it is.
        assertEquals(0, JSON.getJSONResponseStatus(new JSONObject()));
        assertEquals(500, JSON.getJSONResponseStatus(new JSONObject("{\"status\":500}")));
        // An item with only an id still parses, and its text fields come back as empty strings.
        Videomodel bare = JSON.getMovieBeanListFromJSONArray(new JSONArray("[{\"id\":7}]")).get(0);
        assertEquals(7, bare.getId());
        assertEquals("", bare.getVideoName());
        // An item without an int id throws JSONException instead of being skipped.
        assertThrows(JSONException.class, () -> JSON.getChannelBeanListFromJSONArray(new JSONArray("[{\"title\":\"x\"}]")));
    }

    @Test
    public void homeReadsNothingFromAnAnswerWhoseStatusIsNot200() throws Exception {
        // Port 0 lets the system pick a free port. This server only supplies the real home body
        // that the test then edits.
        MediaApiServer server = MediaApiServer.start(0, Paths.get("stubs/catalogue.json"));
        // A second server on loopback, also on a system-chosen port, that answers every path with
        // the edited body.
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicBoolean served = new AtomicBoolean();
        // Proxy.NO_PROXY bypasses any proxy that is set, so the body comes straight from the first
        // server.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/api/v1/home").openConnection(Proxy.NO_PROXY).getInputStream()) {
            // the stand-in's full home answer, but with status 500
            byte[] body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .put("status", 500).toString().getBytes(StandardCharsets.UTF_8);
            bad.createContext("/", ex -> {
                // The HTTP code is 200, so only the status field inside the JSON marks the
                // failure.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
                // Set after the body is written, so once this is true the home has had its answer.
                served.set(true);
            });
            bad.start();
            // Sends the app's requests to the server that answers with status 500.
            StandIn.proxy(bad.getAddress().getPort());
            ViewPager2 pager = Robolectric.buildActivity(NewMainActivity.class).setup().get().findViewById(R.id.viewPager);
            // The test first waits for the request to be served, so the check that follows cannot
            // pass just because nothing was sent yet.
            assertTrue(StandIn.await(served::get));
            // nothing to wait for when all is right: the full 10 s pass without a dialog or slides
            assertFalse(StandIn.await(() -> ShadowDialog.getLatestDialog() != null || pager.getAdapter() != null));
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            bad.stop(0);
            server.stop();
        }
    }
}
