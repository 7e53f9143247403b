package com.milavia.noor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.Ui.CustomExoPlayer;
import com.milavia.noor.Ui.LiveTv;
import com.milavia.noor.Ui.MusicDetailPage;
import com.milavia.noor.Ui.NewMainActivity;
import com.milavia.noor.Ui.resumeActivity;
import com.milavia.noor.Ui.liveStraming;
import com.milavia.noor.database.DatabaseAdapter;
import com.milavia.noor.database.MediaBean;
import com.milavia.noor.model.Videomodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    static final Videomodel WORLD = item(302, "World Report");

    static Videomodel item(int id, String name) {
        return new Videomodel(id, "http://media.example/media/" + id + ".mp4", "", name, "", "", "", "");
    }

    static <T extends Activity> ActivityController<T> start(Class<T> screen, String type, int index, Videomodel... list) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type);
        if (list.length > 0) {
            intent.putExtra("LIST", new ArrayList<>(Arrays.asList(list))).putExtra("index", index);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static String name(Activity screen) {
        return ((TextView) screen.findViewById(R.id.name)).getText().toString();
    }

    static void right(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void liveTvStoresTheResumePositionOnPauseButNotForMusic() throws Exception {
        StandIn.start();
        DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        // as the music grid starts it
        Videomodel reed = item(402, "The Reed");
        Videomodel.getInstance().setResouceModel(reed);
        ActivityController<LiveTv> music = start(LiveTv.class, "music", 1, item(401, "Night"), reed);
        assertEquals(View.GONE, music.get().findViewById(R.id.exo_audio_track).getVisibility());
        music.get().findViewById(R.id.exo_prev).performClick();
        assertEquals("Night", name(music.get()));
        music.pause();
        assertEquals(0, database.getMediaBeanList().size());

        // as a resume row starts it: no LIST
        Videomodel movie = item(7, "Dune");
        movie.setResumePos(5000);
        Videomodel.getInstance().setResouceModel(movie);
        ActivityController<LiveTv> player = start(LiveTv.class, "movie", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, player.get().findViewById(R.id.exo_audio_track).getVisibility());
        player.pause();
        MediaBean saved = database.getMediaBeanList().get(0);
        assertEquals(7, saved.getId());
        assertEquals("movie", saved.getType());
        assertEquals(5000, saved.getLastPos());
    }

    @Test
    public void customExoPlayerStepsRightWithoutWrapAndPlaysThePickedChannel() throws Exception {
        Videomodel news = item(301, "Noor News");
        StandIn.offline();
        start(CustomExoPlayer.class, "tv", 0, news).get().findViewById(R.id.chanel_list).performClick();
        assertEquals("Please wait..", ShadowToast.getTextOfLatestToast());

        StandIn.start();
        CustomExoPlayer player = start(CustomExoPlayer.class, "tv", 0, news, WORLD).get();
        right(player);
        right(player);
        assertEquals("World Report", name(player));
        assertTrue(StandIn.await(() -> {
            player.findViewById(R.id.chanel_list).performClick();
            return ShadowDialog.getLatestDialog() != null;
        }));
        ListView channels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int highlight = ContextCompat.getColor(player, R.color.lightcoloer);
        for (int i = 0; i < channels.getCount(); i++) {
            TextView row = channels.getAdapter().getView(i, null, channels).findViewById(R.id.name);
            assertEquals(row.getText().toString().equals("World Report"), row.getCurrentTextColor() == highlight);
        }
        channels.performItemClick(null, 0, 0);
        assertEquals(((Videomodel) channels.getItemAtPosition(0)).getVideoName(), name(player));
    }

    @Test
    public void liveStramingPlaysOnResumeTogglesAndRejectsAnEmptyLink() throws Exception {
        Videomodel empty = item(301, "Noor News");
        empty.setDownloadLink("");
        StandIn.offline();
        start(liveStraming.class, "tv", 1, WORLD, empty);
        assertEquals("URL EMPTY", ShadowToast.getTextOfLatestToast());

        StandIn.start();
        liveStraming screen = start(liveStraming.class, "tv", 0, WORLD, empty).get();
        Field player = liveStraming.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        MediaPlayer vlc = (MediaPlayer) player.get(screen);
        ImageButton button = screen.findViewById(R.id.vlc_button_play_pause);
        assertEquals("World Report", name(screen));
        assertTrue(vlc.isPlaying());
        button.performClick();
        assertFalse(vlc.isPlaying());
        assertEquals(R.drawable.play_circle_24, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(vlc.isPlaying());
    }

    static RecyclerView row(Activity screen, int id) {
        RecyclerView row = screen.findViewById(id);
        row.measure(0, 0);
        row.layout(0, 0, 2000, 400);
        return row;
    }

    static Intent started(Activity screen, String type) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveTv.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getStringExtra("type"));
        return started;
    }

    @Test
    public void rowsSplitByTypeDeleteByTypeAndAClickResumesTheMovie() throws Exception {
        StandIn.start();
        DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        for (Class<? extends Activity> screen : List.of(NewMainActivity.class, resumeActivity.class)) {
            for (int id = 1; id <= 3; id++) {
                database.addMediaData(new MediaBean(id, "Item " + id, "http://media.example/img/" + id + ".png",
                        "http://media.example/media/" + id + ".mp4", "", "", "", "100000", id * 1000, id < 3 ? "movie" : "video"), "" + id);
            }
            Activity home = Robolectric.buildActivity(screen).setup().get();
            RecyclerView movies = row(home, R.id.resume_recycler_view);
            assertEquals(2, movies.getAdapter().getItemCount());
            assertEquals(1, row(home, R.id.resume_video_recycler_view).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, home.findViewById(R.id.resume_movie).getVisibility());

            movies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.movie_img).performClick();
            started(home, "movie");
            Videomodel chosen = Videomodel.getInstance().getResourceModel();
            assertEquals(2, chosen.getId());
            assertEquals(2000, chosen.getResumePos());

            home.findViewById(R.id.deletemovie).performClick();
            assertEquals(0, movies.getAdapter().getItemCount());
            assertEquals(View.GONE, home.findViewById(R.id.resume_movie).getVisibility());
        }
    }

    @Test
    public void musicGridShowsMatchesInSixColumnsAndPlaysTheClickedOne() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicDetailPage.class).putExtra("muscic_name", "Sufi Songs");
        MusicDetailPage page = Robolectric.buildActivity(MusicDetailPage.class, intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.mGridView);
        assertTrue(StandIn.await(() -> grid.getAdapter() != null));
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        row(page, R.id.mGridView).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = started(page, "music");
        assertEquals(1, started.getIntExtra("index", -1));
        List<Videomodel> list = (List<Videomodel>) started.getSerializableExtra("LIST");
        assertEquals(grid.getAdapter().getItemCount(), list.size());
        for (Videomodel music : list) {
            assertTrue(music.getVideoName().contains("Sufi Songs"));
        }
        assertEquals(list.get(1).getVideoName(), Videomodel.getInstance().getResourceModel().getVideoName());

        intent.putExtra("muscic_name", "No Such Song");
        Robolectric.buildActivity(MusicDetailPage.class, intent).setup();
        assertTrue(StandIn.await(() -> "No result found".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void musicGridSaysNoResultForAnItemWithoutIdAndHidesItsSpinnerWhenTheRequestFails() throws Exception {
        Path catalogue = Files.createTempFile("catalogue", ".json");
        Files.write(catalogue, "{\"music\":[{\"title\":\"Sufi Songs\"}]}".getBytes(StandardCharsets.UTF_8));
        StandIn.start(catalogue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicDetailPage.class).putExtra("muscic_name", "Sufi Songs");
        Robolectric.buildActivity(MusicDetailPage.class, intent).setup();
        assertTrue(StandIn.await(() -> "No result found".equals(ShadowToast.getTextOfLatestToast())));

        StandIn.offline();
        View spinner = Robolectric.buildActivity(MusicDetailPage.class, intent).setup().get().findViewById(R.id.viewall_progress);
        assertTrue(StandIn.await(() -> spinner.getVisibility() == View.GONE));
    }
}
