/*
 * Plays one entry of a list with ExoPlayer and remembers where playback stopped; the intent's
 * "type" extra ("movie", "tv", "music") changes the behaviour. The entry comes from the shared
 * Videomodel instance. onResume picks a start position from that entry or from shared preferences
 * and calls playTv, which builds a player, seeks to that position and queues the rest of the list.
 * resetPlayer runs on pause, back, destroy and item switches. Except for "music", it saves the
 * position to the database and to preferences before releasing the player. The end flag, set when
 * playback ends, makes that save delete the database entry instead.
 */
package com.milavia.noor.Ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.milavia.noor.R;
import com.milavia.noor.database.DatabaseAdapter;
import com.milavia.noor.database.MediaBean;
import com.milavia.noor.model.Videomodel;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveTv extends AppCompatActivity {
    private static final String PLAYBACK_POSITION_KEY = "playback_position";
    PlayerView playerView;
    ProgressBar pbLoading;
    Videomodel videomodel;
    ImageButton language;
    ExoPlayer player;
    ImageView exo_next, exo_prev;
    DefaultTrackSelector trackSelector;
    TextView name;
    /**
     * Position of videomodel in list. Next, previous, the state callback and automatic transitions
     * all move it.
     */
    int index = 0;
    /**
     * Set by the listener on STATE_ENDED and cleared in onResume. resetPlayer reads it to choose
     * between deleting and saving the entry.
     */
    boolean end = false;
    /**
     * Start offset in milliseconds that playTv passes to seekTo. onResume sets it, resetPlayer
     * captures it, and next and previous zero it.
     */
    private long playbackPosition = 0;
    DatabaseAdapter database;

    List<Videomodel> list;

    public SharedPreferences.Editor editor ;
    /**
     * The "My Pref" file maps an entry's name to its last position. It is the fallback when the
     * entry carries no resume position.
     */
    public SharedPreferences pref;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetPlayer();
    }

    /**
     * A resume position of 0 counts as none, so the stored preference (default 0) is used instead.
     * Example: resumePos 0 and a stored 45000 start playback at 45 s. onCreate never calls playTv,
     * so first playback starts here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so that the next save in this session records a position instead of deleting the
        // entry.
        end = false;
        if (videomodel.getResumePos()==0) {
            playbackPosition = pref.getLong(videomodel.getVideoName(), 0);
        } else {
            playbackPosition = videomodel.getResumePos();
        }
        playTv(videomodel);
    }

    private void resetPlayer() {
        if (player != null) {
            // The intent must carry a "type" extra. For "music" nothing is saved and the player is
            // only released.
            if (!getIntent().getStringExtra("type").equals("music")) {
                // Position and duration are read before stop and release, while the player can
                // still report them.
                playbackPosition = player.getCurrentPosition();
                long duration = player.getDuration();
                    // The entry is keyed by videomodel, the item now playing. A finished item is
                    // deleted; an unfinished one is stored with its duration and position, which
                    // onResume then seeks to.
                    if (end) {
                        database.deleteMedia(videomodel.getId(), getIntent().getStringExtra("type"));
                    } else {
                        database.addMediaData(new MediaBean(videomodel.getId(), videomodel.getVideoName(), videomodel.getImgUrl(), videomodel.getDownloadLink(), videomodel.getCategoryNmae(), "", "", String.valueOf(duration), playbackPosition, getIntent().getStringExtra("type")), String.valueOf(videomodel.getId()));
                    }
                    // The preference key is the entry's name, so two entries with the same name
                    // share one saved position.
                    editor.putLong(videomodel.getVideoName(), playbackPosition).commit();
                    // Also stored on the model, which onResume checks before the preference.
                    videomodel.setResumePos(playbackPosition);

            }
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_streaming);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        database = new DatabaseAdapter(getApplicationContext());
        pref = getApplicationContext().getSharedPreferences("My Pref", MODE_PRIVATE);
        editor = pref.edit();
        pbLoading = findViewById(R.id.pbVideoLoading);
        playerView = findViewById(R.id.playerView);
        language = playerView.findViewById(R.id.exo_audio_track);
        exo_next = playerView.findViewById(R.id.exo_next);
        exo_prev = playerView.findViewById(R.id.exo_prev);

        name = findViewById(R.id.name);
        // LIST must be a serializable List of Videomodel. Next, previous, queueing and the
        // transition callback all read it.
        list = (List<Videomodel>) getIntent().getSerializableExtra("LIST");
        // The item to play comes from the shared Videomodel instance, not from the intent; index
        // is its position in LIST (0 when the intent has none).
        videomodel = Videomodel.getInstance().getResourceModel();
        index = getIntent().getIntExtra("index", 0);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // The audio-language button stays visible only for "movie".
        if (!getIntent().getStringExtra("type").equals("movie")) {
            language.setVisibility(View.GONE);
        }


        // Builds two parallel lists, display names and language codes. The row picked in the
        // dialog then indexes the matching code.
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> lang = new ArrayList<>();
                ArrayList<String> languageCodes = new ArrayList<>();
                // Collects the display name and the language code of every track in every audio
                // group that has a language.
                for (int i = 0; i < player.getCurrentTracks().getGroups().size(); ++i) {
                    if (player.getCurrentTracks().getGroups().get(i).getType()
                            == C.TRACK_TYPE_AUDIO) {
                        TrackGroup trackGroup =
                                player.getCurrentTracks().getGroups().get(i).getMediaTrackGroup();
                        for (int j = 0; j < trackGroup.length; j++) {
                            if (trackGroup.getFormat(j).language == null) {
                                continue;
                            }
                            // Example: the code "en" gives a display name such as English, in the
                            // device's default locale.
                            Locale locale = new Locale(trackGroup.getFormat(j).language);
                            String lgName = locale.getDisplayLanguage();
                            lang.add(lgName);
                            languageCodes.add(trackGroup.getFormat(j).language);
                        }
                    }
                }
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(LiveTv.this);
                builder.setTitle("Select Langauge");
                builder.setItems(lang.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Changes the trackSelector built in the latest playTv call. Both branches
                        // there pass it to the player, so the choice applies to HLS and plain
                        // links alike.
                        trackSelector.setParameters(
                                trackSelector
                                        .buildUponParameters()
                                        .setPreferredAudioLanguage(languageCodes.get(which)));

                    }
                });
                builder.setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
                builder.show();

            }

        });
        exo_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });
        exo_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPrevious();
            }
        });
    }



    /**
     * Releases the player first, which saves the old entry because videomodel still points at it.
     * Zeroing playbackPosition then makes the new entry start from the beginning.
     */
    private void playNext() {
        if (list.size() > 1) {
            if (index < list.size() - 1) {
                ++index;
                resetPlayer();
                playbackPosition = 0;
                playTv(list.get(index));
            }
        }
    }

    /**
     * Mirrors playNext in the other direction and stops at index 0.
     */
    private void playPrevious() {
        if (index > 0) {
            --index;
            resetPlayer();
            playbackPosition = 0;
            playTv(list.get(index));
        }
    }

    private void playTv(Videomodel model) {
        // videomodel is switched first, so later saves in resetPlayer are keyed to this entry.
        videomodel = model;
        try {
            // Only "music" releases the previous player here; playNext and playPrevious release
            // it before they call this.
            if (getIntent().getStringExtra("type").equals("music")) {
                resetPlayer();
            }
            trackSelector = new DefaultTrackSelector(this);
            // For "tv" the seek bar is removed from the layout.
            if (getIntent().getStringExtra("type").equals("tv")) {
                View seekbar = playerView.findViewById(R.id.seekbar);
                seekbar.setVisibility(View.GONE);
            }
            ((TextView) playerView.findViewById(R.id.name)).setText(model.getVideoName());
        } catch (
                Exception e) {
            Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show();
        }
        // Links containing "m3u8" are played as HLS over HTTP. Any other link becomes a plain
        // media item.
        if (model.getDownloadLink().contains("m3u8")) {
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(model.getDownloadLink()));
            player = new ExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();
            player.setMediaSource(hlsMediaSource);
            player.prepare();
        } else {
            player = new ExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();
            player.setPlayWhenReady(true);
            MediaItem mediaItem = MediaItem.fromUri(model.getDownloadLink());
            player.setMediaItem(mediaItem);
        }
        try {
            for (int i = index + 1; i < list.size(); i++) {
                MediaItem mediaItem = MediaItem.fromUri(list.get(i).getDownloadLink());
                player.addMediaItem(mediaItem);
            }
        } catch (Exception e) {

        }

        player.prepare();

        // Seeks within the first entry to the saved offset, which is 0 after next or previous.
        player.seekTo(playbackPosition);
        player.play();
        playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Marks the entry finished so that the next resetPlayer deletes its saved record.
                if (playbackState == Player.STATE_ENDED) {
                    end = true;
                }
                // State codes 10 and 9 step to the next and the previous item
                if (playbackState == 10) {
                    if (index < list.size()) {
                        resetPlayer();
                        playTv(list.get(++index));
                    }
                } else if (playbackState == 9) {
                    if (index != 0) {
                        resetPlayer();
                        playTv(list.get(--index));
                    }
                }

                if (playbackState == Player.STATE_BUFFERING) {
                    pbLoading.setVisibility(View.VISIBLE);
                } else {
                    pbLoading.setVisibility(View.GONE);
                }

            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                // The player went on to the next appended entry by itself
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                    // index and videomodel move together, so a later save is keyed to the entry
                    // now playing.
                    videomodel = list.get(++index);
                    ((TextView) playerView.findViewById(R.id.name)).setText(videomodel.getVideoName());
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {

                // A playback error only raises a toast with its cause. The player is left as it
                // is.
                Toast.makeText(getApplicationContext(), "error " + error.getCause(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position and releases the player. onResume builds it again from videomodel and
        // the saved position.
        resetPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetPlayer();
    }
}
