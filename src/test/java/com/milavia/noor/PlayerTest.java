/*
 * Robolectric tests that drive the app's player, channel-list, home and music screens with launch
 * intents, key presses and clicks, then check what each screen shows, plays and stores. Tests that
 * need the network first call StandIn.start or StandIn.offline, which point the JVM's http proxy
 * at a local media API server or at a closed port. StandIn.await runs the main looper until an
 * answer has shown up. The helpers build the launch intent, read the name label, send whole key
 * presses and read private fields by reflection, so the tests can reach the player objects. Resume
 * rows are checked through the same DatabaseAdapter the screens write to.
 */
package com.milavia.noor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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
import com.milavia.noor.utilities.CustomProgress;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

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

    /**
     * Shared channel that several tests launch with and later find by name in the lists the server
     * returns.
     */
    static final Videomodel WORLD = item(302, "World Report");

    static Videomodel item(int id, String name) {
        return new Videomodel(id, "http://media.example/media/" + id + ".mp4", "", name, "", "", "", "");
    }

    /**
     * Takes the screen through create, start and resume with the type extra. LIST and index are
     * added only when items are given, so calling it with no items is like a launch from a resume
     * row.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, String type, int index, Videomodel... list) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type);
        if (list.length > 0) {
            // The list is wrapped in an ArrayList so it goes as a Serializable extra; the music
            // grid test reads it back with getSerializableExtra.
            intent.putExtra("LIST", new ArrayList<>(Arrays.asList(list))).putExtra("index", index);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * The tests use this label to tell which item is current.
     */
    static String name(Activity screen) {
        return ((TextView) screen.findViewById(R.id.name)).getText().toString();
    }

    /** One press: key-down, then key-up. */
    static void press(Activity screen, int key) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    /**
     * Looks only at fields declared on the owner's own class, not its superclasses. The cast to T
     * is unchecked, so a wrong type fails where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Music started from the grid hides the audio-track button, steps back to the earlier item and
     * stores nothing on pause. A movie started without a LIST shows the button and, on pause,
     * stores one row with its id, its type and the position it started at.
     */
    @Test
    public void liveTvStoresTheResumePositionOnPauseButNotForMusic() throws Exception {
        StandIn.start();
        // Opened on the application context, the same database the screens use, so its rows show
        // what pausing stored.
        DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        // as the music grid starts it
        Videomodel reed = item(402, "The Reed");
        Videomodel.getInstance().setResouceModel(reed);
        // Index 1 is reed, the model set just before, so pressing prev must land on Night at index
        // 0.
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
        // Moves the main looper's clock 500 ms ahead, so tasks posted with a delay during start
        // run before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, player.get().findViewById(R.id.exo_audio_track).getVisibility());
        player.pause();
        MediaBean saved = database.getMediaBeanList().get(0);
        assertEquals(7, saved.getId());
        assertEquals("movie", saved.getType());
        // 5000 is the resume position set before launch, read back from the stored row.
        assertEquals(5000, saved.getLastPos());
    }

    /**
     * The HLS path uses the same track selector, and the queue holds the item plus the rest of the
     * list once. A pause and resume keep the position the test seeked to. Next starts the other
     * item at 0 and stops the old player, and each item keeps its own stored row.
     */
    @Test
    public void liveTvKeepsEachItemsOwnPositionAcrossReturnAndNext() throws Exception {
        StandIn.start();
        DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        Videomodel dune = item(7, "Dune");
        // The .m3u8 link sends this item down the HLS path that the selector check below covers.
        dune.setDownloadLink("http://media.example/media/7.m3u8");
        dune.setResumePos(5000);
        Videomodel.getInstance().setResouceModel(dune);
        ActivityController<LiveTv> controller = start(LiveTv.class, "movie", 0, dune, item(8, "Arrival"));
        LiveTv screen = controller.get();
        // Read by reflection because the screen keeps its player and selector in private fields.
        ExoPlayer player = field(screen, "player");
        // the HLS player too takes the selector that the language button sets
        assertSame(field(screen, "trackSelector"), player.getTrackSelector());
        // the item, then the rest of the list once
        assertEquals(2, player.getMediaItemCount());

        player.seekTo(8000);
        // The field is read again after resume, so the check holds whether the screen kept its
        // player or replaced it.
        controller.pause().resume();
        ExoPlayer first = field(screen, "player");
        assertEquals(8000, first.getCurrentPosition());

        screen.findViewById(R.id.exo_next).performClick();
        assertFalse(first.getPlayWhenReady());
        assertEquals(0, ((ExoPlayer) field(screen, "player")).getCurrentPosition());
        controller.pause();
        for (MediaBean saved : database.getMediaBeanList()) {
            // Each row keeps its own item's position: Dune has 8000 from the seek and Arrival 0,
            // since it had just started. Two rows means one row per item.
            assertEquals(saved.getId() == 7 ? 8000 : 0, saved.getLastPos());
        }
        assertEquals(2, database.getMediaBeanList().size());
    }

    /**
     * Offline, opening the channel list only shows a wait toast. Online, each right press moves
     * one channel with no wrap, and pause and resume build a new player. The list dialog
     * highlights the current channel, and after a pick, left steps on from the picked channel.
     */
    @Test
    public void customExoPlayerStepsOncePerPressWithoutWrapAndStepsOnFromThePickedChannel() throws Exception {
        Videomodel news = item(301, "Noor News");
        StandIn.offline();
        // No answer has come, so tapping the list only brings the wait toast.
        start(CustomExoPlayer.class, "tv", 0, news).get().findViewById(R.id.chanel_list).performClick();
        assertEquals("Please wait..", ShadowToast.getTextOfLatestToast());

        StandIn.start();
        ActivityController<CustomExoPlayer> controller = start(CustomExoPlayer.class, "tv", 0, news, WORLD, item(303, "Goal TV"));
        CustomExoPlayer player = controller.get();
        // From Noor News at index 0, one press reaches World Report. Two more reach Goal TV, the
        // last item: the first of them arrives there and the second stays there instead of
        // wrapping.
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("World Report", name(player));
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Goal TV", name(player));
        // pausing released the player; returning builds a new one
        PlayerView view = player.findViewById(R.id.playerView);
        Player paused = view.getPlayer();
        controller.pause().resume();
        assertNotSame(paused, view.getPlayer());
        // Taps again while running the looper, because the dialog opens only after the channel
        // list has come back from the server.
        assertTrue(StandIn.await(() -> {
            player.findViewById(R.id.chanel_list).performClick();
            return ShadowDialog.getLatestDialog() != null;
        }));
        ListView channels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Each row is built through the adapter. Its text has the highlight colour exactly when it
        // names Goal TV, the current channel.
        int highlight = ContextCompat.getColor(player, R.color.lightcoloer);
        for (int i = 0; i < channels.getCount(); i++) {
            TextView row = channels.getAdapter().getView(i, null, channels).findViewById(R.id.name);
            assertEquals(row.getText().toString().equals("Goal TV"), row.getCurrentTextColor() == highlight);
        }
        int last = channels.getCount() - 1;
        // Picks the last channel of the server list. Pressing left next must land on the row
        // before it, which shows that stepping goes on from the pick.
        channels.performItemClick(null, last, last);
        assertEquals(((Videomodel) channels.getItemAtPosition(last)).getVideoName(), name(player));
        press(player, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(((Videomodel) channels.getItemAtPosition(last - 1)).getVideoName(), name(player));
    }

    /**
     * With the server off, an empty link brings a URL EMPTY toast, previous and next still move
     * through the launch list, and volume keys are not handled. With the server on, the player
     * plays after launch and the play/pause button toggles both playback and its icon.
     */
    @Test
    public void liveStramingPlaysOnResumeTogglesAndRejectsAnEmptyLink() throws Exception {
        Videomodel empty = item(301, "Noor News");
        empty.setDownloadLink("");
        StandIn.offline();
        // Index 1 is the item with an empty link, so the launch itself must show the toast.
        liveStraming offline = start(liveStraming.class, "tv", 1, WORLD, empty).get();
        assertEquals("URL EMPTY", ShadowToast.getTextOfLatestToast());
        // before the channel list has come, previous and next step through the launch list
        offline.findViewById(R.id.previous).performClick();
        assertEquals("World Report", name(offline));
        // Cleared so that the next check sees a toast from this click, not the one from launch.
        ShadowToast.reset();
        // From World Report at index 0, next goes to the empty item at index 1 and must warn
        // again.
        offline.findViewById(R.id.next).performClick();
        assertEquals("URL EMPTY", ShadowToast.getTextOfLatestToast());
        // Returning false leaves volume up unhandled, so Android passes it on.
        assertFalse(offline.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        StandIn.start();
        liveStraming screen = start(liveStraming.class, "tv", 0, WORLD, empty).get();
        // This libVLC MediaPlayer keeps only a playing flag, so isPlaying shows the last play or
        // pause call.
        MediaPlayer vlc = field(screen, "mMediaPlayer");
        ImageButton button = screen.findViewById(R.id.vlc_button_play_pause);
        assertEquals("World Report", name(screen));
        assertTrue(vlc.isPlaying());
        button.performClick();
        assertFalse(vlc.isPlaying());
        // getCreatedFromResId tells which drawable resource the button's icon was loaded from;
        // while paused it must be the play icon.
        assertEquals(R.drawable.play_circle_24, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(vlc.isPlaying());
    }

    /**
     * Next from the launch item moves to the following row of the server's channel list, not of
     * the one-item launch list. A channel picked in the dialog is still shown after a full stop
     * and restart, and the player again has a video layout.
     */
    @Test
    public void liveStramingStepsThroughTheServerListAndKeepsThePickedChannelOnReturn() throws Exception {
        StandIn.start();
        ActivityController<liveStraming> controller = start(liveStraming.class, "tv", 0, WORLD);
        liveStraming screen = controller.get();
        assertTrue(StandIn.await(() -> {
            screen.findViewById(R.id.list_channel).performClick();
            return ShadowDialog.getLatestDialog() != null;
        }));
        ListView channels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Walks to World Report's row in the server list; this relies on the catalogue holding
        // that name.
        int world = 0;
        while (!((Videomodel) channels.getItemAtPosition(world)).getVideoName().equals("World Report")) {
            world++;
        }
        screen.findViewById(R.id.next).performClick();
        assertEquals(((Videomodel) channels.getItemAtPosition(world + 1)).getVideoName(), name(screen));

        int last = channels.getCount() - 1;
        String picked = ((Videomodel) channels.getItemAtPosition(last)).getVideoName();
        channels.performItemClick(null, last, last);
        // A full leave and return: onPause, onStop, onRestart, onStart and onResume.
        controller.pause().stop().restart().start().resume();
        assertEquals(picked, name(screen));
        // detachViews on the player's vout sets videoLayout to null, so a non-null value means
        // attachViews ran again after the return.
        assertNotNull(field(field(screen, "mMediaPlayer"), "videoLayout"));
    }

    /**
     * Measures the list and lays it out in a 2000 x 400 box so its view holders exist. Without a
     * layout pass, findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView row(Activity screen, int id) {
        RecyclerView row = screen.findViewById(id);
        row.measure(0, 0);
        row.layout(0, 0, 2000, 400);
        return row;
    }

    /**
     * Takes the next intent the screen started, checks that it targets LiveTv with the given type
     * and returns it. Each call uses up the intent it reads.
     */
    static Intent started(Activity screen, String type) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveTv.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getStringExtra("type"));
        return started;
    }

    /**
     * Runs the same checks on both home screens. Of three stored items, two movies and one video,
     * each type fills its own row. A click on the second movie starts LiveTv as a movie with that
     * item and its stored position. Delete empties only the movie row and hides its section.
     */
    @Test
    public void rowsSplitByTypeDeleteByTypeAndAClickResumesTheMovie() throws Exception {
        StandIn.start();
        DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        for (Class<? extends Activity> screen : List.of(NewMainActivity.class, resumeActivity.class)) {
            for (int id = 1; id <= 3; id++) {
                // Ids 1 and 2 are movies and id 3 a video. The position is id * 1000, so the
                // clicked movie, id 2, resumes at 2000. On the second pass the same rows are added
                // again, and the store keeps one row per id and type, so the counts do not change.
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

    /**
     * Rows whose length is empty or zero still show. The movie shows its name, and the video's
     * progress ring stays at 0.
     */
    @Test
    public void resumeEntriesWithoutAUsableLengthShowWithAnEmptyRing() throws Exception {
        StandIn.start();
        DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
        // The eighth argument, which getDes reads back, is the length string: empty for the movie
        // and "0" for the video.
        database.addMediaData(new MediaBean(1, "Dune", "http://media.example/img/1.png", "", "", "", "", "", 1000, "movie"), "1");
        database.addMediaData(new MediaBean(2, "Clip", "http://media.example/img/2.png", "", "", "", "", "0", 1000, "video"), "2");
        Activity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View movie = row(home, R.id.resume_recycler_view).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dune", ((TextView) movie.findViewById(R.id.tv_text)).getText().toString());
        View video = row(home, R.id.resume_video_recycler_view).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(0f, ((CircularProgressBar) video.findViewById(R.id.circularProgressView)).getProgress(), 0f);
    }

    /**
     * Draws the ring on a canvas that records only the circle's radius and the arc's bounds. This
     * checks the geometry in a view wider than it is tall, with a 25 px stroke.
     */
    @Test
    public void resumeRingArcSitsOnItsTrackInAWideViewWithTheRowsStroke() {
        CustomProgress ring = new CustomProgress(RuntimeEnvironment.getApplication(), null);
        ring.setProgressStrokeWidth(25);
        ring.layout(0, 0, 300, 200);
        float[] radius = new float[1];
        RectF arc = new RectF();
        ring.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float r, Paint paint) {
                radius[0] = r;
            }

            @Override
            public void drawArc(float left, float top, float right, float bottom, float start, float sweep, boolean useCenter, Paint paint) {
                arc.set(left, top, right, bottom);
            }
        });
        // the track about (150, 100) has radius 200 / 2 - 25 = 75; the arc lies on it
        assertEquals(75f, radius[0], 0f);
        // 75 = 150 - 75 and 225 = 150 + 75 across, 25 = 100 - 75 and 175 = 100 + 75 down, so the
        // arc's box is the square around the track circle.
        assertEquals(new RectF(75, 25, 225, 175), arc);
    }

    /**
     * A search for Sufi Songs fills a six-column grid. A click on the second cell starts LiveTv as
     * music with index 1, all matches as LIST and that item set on Videomodel. An unknown name
     * brings a No result found toast.
     */
    @Test
    public void musicGridShowsMatchesInSixColumnsAndPlaysTheClickedOne() throws Exception {
        StandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicDetailPage.class).putExtra("muscic_name", "Sufi Songs");
        MusicDetailPage page = Robolectric.buildActivity(MusicDetailPage.class, intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.mGridView);
        // Waits until the grid has an adapter, which it gets only after the request is answered.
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

        // Reuses the intent with a name that no catalogue entry matches.
        intent.putExtra("muscic_name", "No Such Song");
        Robolectric.buildActivity(MusicDetailPage.class, intent).setup();
        assertTrue(StandIn.await(() -> "No result found".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * A catalogue whose only music entry has a title but no id still brings No result found. With
     * no server answering, the loading spinner ends up GONE.
     */
    @Test
    public void musicGridSaysNoResultForAnItemWithoutIdAndHidesItsSpinnerWhenTheRequestFails() throws Exception {
        // Writes a one-entry catalogue to a temp file and serves that instead of
        // stubs/catalogue.json.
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
