/*
 * Robolectric tests of DetailPage. Each test opens the screen with a "type" extra and waits for
 * its grid (mGridView) to fill from a MediaApiServer started through StandIn. It then clicks rows
 * of the grid and of its menu (lstMenu) and checks the Intent or dialog each click produces. The
 * helpers work in a chain: grid opens the screen and waits for an item count, row lays a list out
 * so its holders exist, and clickAndNext clicks a row and reads the Intent that follows. Whatever
 * server a test starts is stopped after it.
 */
package com.milavia.noor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.Ui.CustomDialog;
import com.milavia.noor.Ui.CustomExoPlayer;
import com.milavia.noor.Ui.DetailPage;
import com.milavia.noor.Ui.LiveTv;
import com.milavia.noor.Ui.NewMainActivity;
import com.milavia.noor.model.Videomodel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.mediaapi.MediaApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * Holds the files that catalogue() writes; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Only the tests that start a server set this field. The tile test leaves it null, which is
     * why stop() checks for null.
     */
    MediaApiServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** Opens DetailPage for the type and waits until its grid holds count items. */
    static RecyclerView grid(Activity[] page, String type, int count) throws Exception {
        // The activity goes back to the caller through page[0], because the method already returns
        // the grid. Callers reuse the same array when they reopen the screen with another type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPage.class).putExtra("type", type);
        page[0] = Robolectric.buildActivity(DetailPage.class, intent).setup().get();
        RecyclerView grid = page[0].findViewById(R.id.mGridView);
        // The grid fills only once the server's answer arrives, so the count is polled with
        // StandIn.await. If the count is never reached, the test fails here.
        assertTrue(StandIn.await(() -> grid.getAdapter().getItemCount() == count));
        return grid;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Without a measure and layout pass no rows are attached, and
        // findViewHolderForAdapterPosition returns null. The 1000 by 2000 size decides how many
        // rows get holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static Intent clickAndNext(Activity page, RecyclerView grid, int position) {
        row(grid, position).itemView.performClick();
        // Robolectric hands back the next started Intent and drops it from its record, so each
        // click is checked against its own Intent.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensDetailPageWithItsType() {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // tiles[i] must open DetailPage with types[i]. The movie tile sends "movie1", not "movie".
        int[] tiles = {R.id.movie_, R.id.vido_, R.id.chnl, R.id.music};
        String[] types = {"movie1", "video", "tv", "music"};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(DetailPage.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
    }

    @Test
    public void channelMenuFiltersTheGridAndAClickOpensThePlayer() throws Exception {
        server = StandIn.start();
        Activity[] page = new Activity[1];
        // The default catalogue gives six channels and a menu of All, Kids, Sports and News.
        RecyclerView grid = grid(page, "tv", 6);
        RecyclerView menu = page[0].findViewById(R.id.lstMenu);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(menu, i).itemView.findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("All", "Kids", "Sports", "News"), names);

        // Position 2 is "Sports", which filters the grid to its two channels. The player then
        // receives only the filtered list, with the index into that list, so item 1 there is "Goal
        // TV".
        row(menu, 2).itemView.findViewById(R.id.name).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        Intent next = clickAndNext(page[0], grid, 1);
        assertEquals(CustomExoPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("tv", next.getStringExtra("type"));
        assertEquals(1, next.getIntExtra("index", -1));
        List<?> list = (List<?>) next.getSerializableExtra("LIST");
        assertEquals(2, list.size());
        assertEquals("Goal TV", ((Videomodel) list.get(1)).getVideoName());

        // Choosing "All" at position 0 brings back all six channels.
        row(menu, 0).itemView.findViewById(R.id.name).performClick();
        assertEquals(6, grid.getAdapter().getItemCount());
    }

    @Test
    public void aPageAfterAFailedOneAppendsInPlaceTheMenuAndFilterSpanAllPagesAndNoChannelsSaysSo() throws Exception {
        // The category alternates with the id: even ids are News and odd ids are Sports, so each
        // category holds 130 of the 260 channels.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 260; i++) {
            items.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"category\":\"").append(i % 2 == 0 ? "News" : "Sports").append("\"}");
        }
        server = StandIn.start(catalogue("{\"channels\":[" + items + "]}"));
        Activity[] page = new Activity[1];
        // Only 250 channels arrive at first, and the remaining 10 come with the next page.
        RecyclerView grid = grid(page, "tv", 250);
        View spinner = page[0].findViewById(R.id.viewall_progress);
        // Lays the grid out so the following scroll has rows to move.
        row(grid, 0);
        // With StandIn.offline() in effect, the next-page fetch that the scroll triggers fails.
        // The spinner returning to GONE shows the failure was handled.
        StandIn.offline();
        grid.scrollBy(0, 1_000_000);
        assertTrue(StandIn.await(() -> spinner.getVisibility() == View.GONE));
        // Once requests reach the server again, a second scroll must retry the page and append its
        // 10 items. The view must stay near the end (first visible row above 200) rather than jump
        // back to the top.
        StandIn.proxy(server.port());
        grid.scrollBy(0, 1_000_000);
        assertTrue(StandIn.await(() -> grid.getAdapter().getItemCount() == 260));
        assertTrue(((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 200);
        RecyclerView menu = page[0].findViewById(R.id.lstMenu);
        // The menu holds All plus the two categories found across both pages.
        assertEquals(3, menu.getAdapter().getItemCount());
        row(menu, 1).itemView.findViewById(R.id.name).performClick();
        // Either category holds 130 of the 260 channels, so this count proves the filter covers
        // both pages and not only the first 250.
        assertEquals(130, grid.getAdapter().getItemCount());

        server.stop();
        // A new server with an empty channel list: the grid must end up with no items, and a toast
        // must say so.
        server = StandIn.start(catalogue("{\"channels\":[]}"));
        grid(page, "tv", 0);
        assertTrue(StandIn.await(() -> "No result found".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aRowReboundToAnItemThatIsNotAChannelDropsThePreviousPoster() throws Exception {
        // Item 2 has maincategory "Channel" and an image URL. Item 1 has neither, only the
        // category "Kids".
        server = StandIn.start(catalogue("{\"placeholder\":\"" + Paths.get("stubs/placeholder.png").toAbsolutePath()
                + "\",\"channels\":[{\"id\":2,\"maincategory\":\"Channel\",\"category\":\"News\","
                + "\"image\":\"http://media.example/img/2.png\"},{\"id\":1,\"category\":\"Kids\"}]}"));
        Activity[] page = new Activity[1];
        RecyclerView grid = grid(page, "tv", 2);
        // Row 0 first shows item 2, whose poster Picasso loads.
        ImageView poster = row(grid, 0).itemView.findViewById(R.id.movie_img);
        // Picasso hands the poster over in batches 200 ms later, on the looper clock
        assertTrue(StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Polls until the drawable is no longer the webtv_noimage resource, meaning the loaded
            // poster has replaced it.
            return shadowOf(poster.getDrawable()).getCreatedFromResId() != R.drawable.webtv_noimage;
        }));
        // "Kids" holds only the item that is not a channel; its row is a recycled one
        row(page[0].findViewById(R.id.lstMenu), 2).itemView.findViewById(R.id.name).performClick();
        // After filtering, row 0 is bound to item 1. It must show webtv_noimage rather than keep
        // item 2's poster.
        ImageView shown = row(grid, 0).itemView.findViewById(R.id.movie_img);
        assertEquals(R.drawable.webtv_noimage, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    /**
     * Writes the JSON to a fresh file under tmp, for StandIn.start to serve.
     */
    Path catalogue(String json) throws Exception {
        Path file = tmp.newFile().toPath();
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void aMovieShowsItsDialogAndPlaysAsMovieVideoAndMusicPlayWithTheirType() throws Exception {
        server = StandIn.start();
        Activity[] page = new Activity[1];
        // The movie grid holds four items, and position 1 is "Night Chase". A movie click opens a
        // CustomDialog instead of starting an activity.
        RecyclerView grid = grid(page, "movie1", 4);
        row(grid, 1).itemView.performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("Night Chase", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        // Tapping the dialog image starts LiveTv with type "movie" (not the grid's "movie1") and
        // the same index. It also leaves the item in Videomodel's shared instance.
        dialog.findViewById(R.id.dialog_img).performClick();
        Intent next = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(LiveTv.class.getName(), next.getComponent().getClassName());
        assertEquals("movie", next.getStringExtra("type"));
        assertEquals(1, next.getIntExtra("index", -1));
        assertEquals("Night Chase", Videomodel.getInstance().getResourceModel().getVideoName());

        // The video and music grids hold three items each. A tap goes straight to LiveTv with the
        // grid's own type and the tapped index.
        for (String type : new String[]{"video", "music"}) {
            next = clickAndNext(page[0], grid(page, type, 3), 2);
            assertEquals(LiveTv.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getStringExtra("type"));
            assertEquals(2, next.getIntExtra("index", -1));
        }
    }
}
