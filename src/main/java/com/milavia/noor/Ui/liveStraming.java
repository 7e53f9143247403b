/*
 * Plays live TV channels full screen with LibVLC, switched by buttons, the D-pad or a channel
 * dialog. onCreate sends the channel-list request, binds the views, builds a LibVLC instance and
 * player, wires the listeners and reads the launch list and index from the intent; onResume then
 * plays list at index. Each channel change runs resetVLC, then initVLC, then playTv, because
 * playTv builds its Media from the current mLibVlc. When the channel request succeeds, list
 * becomes the full channel list and index is remapped by name, so later navigation covers all
 * channels.
 */
package com.milavia.noor.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.milavia.noor.R;
import com.milavia.noor.adapter.DialogListAdapter;
import com.milavia.noor.model.Videomodel;
import com.milavia.noor.utilities.JSON;
import com.milavia.noor.utilities.Requests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCVideoLayout;

public class liveStraming extends AppCompatActivity {

    /**
     * Both are replaced on every channel change: resetVLC releases them and initVLC creates new
     * ones. onDestroy sets them to null.
     */
    private LibVLC mLibVlc;
    private MediaPlayer mMediaPlayer;
    /**
     * Video output of the current player, fetched again in each initVLC so that resetVLC detaches
     * the views of the player it is releasing.
     */
    private IVLCVout vlcVout;
    private ProgressBar progress;
    private SurfaceView mVideoSurface;
    private FrameLayout sdk;
    private LinearLayout customlayout;
    private FrameLayout vlc_overlay;
    /**
     * AllChannel stays null until the channel request succeeds; showCustomListDialog checks it to
     * choose between the dialog and a wait message.
     */
    private List<Videomodel> list, AllChannel;
    /**
     * Most recent Media built by playTv, released right after playback is started.
     */
    private Media media;
    /**
     * index points into list, the launch list until the channel request succeeds and AllChannel
     * after that, so onResume, next, previous and the channel dialog agree.
     */
    private int index = 0, currentChannel = 0;
    private TextView name;
    private ImageButton vlc_button_play_pause, next, prevous, list_channel;
    private VLCVideoLayout videoLayout;
    /**
     * Options handed to LibVLC, rebuilt on every initVLC call.
     */
    private ArrayList<String> args;
    /**
     * Display size in pixels, written only by Resize_video.
     */
    private int mHeight;
    private int mWidth;

    /**
     * Adapts the VLC player to MediaController's millisecond interface. VLC reports position as a
     * fraction from 0 to 1 and length in milliseconds, so both directions convert: with a length
     * of 120000 ms, a position of 0.25 reads as 30000, and seekTo(30000) sets 0.25. When the
     * length is 0, the float division in seekTo yields NaN or infinity rather than throwing.
     */
    private MediaController.MediaPlayerControl playerInterface = new MediaController.MediaPlayerControl() {
        @Override
        public int getCurrentPosition() {
            return (int) (mMediaPlayer.getPosition() * getDuration());
        }

        @Override
        public int getDuration() {
            return (int) mMediaPlayer.getLength();
        }

        @Override
        public boolean isPlaying() {
            return mMediaPlayer.isPlaying();
        }

        @Override
        public void pause() {
            mMediaPlayer.pause();
        }

        @Override
        public void seekTo(int pos) {
            mMediaPlayer.setPosition((float) pos / getDuration());
        }

        @Override
        public void start() {
            mMediaPlayer.play();
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            // No audio session or buffer level is reported; both are fixed at 0.
            return 0;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on during playback; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        setContentView(R.layout.show__array);

        // The request goes out before list and index are read from the intent, and its response
        // handler reads list at index, so it depends on both being assigned by the time the
        // response arrives.
        searchQuery();
        // initViews must come first: initVLC reads videoLayout and setupListeners uses the
        // buttons.
        initViews();
        initVLC();
        setupListeners();

        // Retrieve intent data
        Intent intent = getIntent();
        // Unchecked cast; the extra must hold a List of Videomodel and index must lie within it,
        // since onResume plays list.get(index) straight away.
        list = (List<Videomodel>) intent.getSerializableExtra("LIST");
        index = intent.getIntExtra("index", 0);
    }

    private void initViews() {
        customlayout = findViewById(R.id.custom_layout);
        mVideoSurface = findViewById(R.id.video_surface);
        progress = findViewById(R.id.progress);
        vlc_overlay = findViewById(R.id.vlc_overlay);
        name = findViewById(R.id.name);
        vlc_button_play_pause = findViewById(R.id.vlc_button_play_pause);
        next = findViewById(R.id.next);
        prevous = findViewById(R.id.previous);
        videoLayout = findViewById(R.id.video_layout);
        list_channel = findViewById(R.id.list_channel);
    }

    /**
     * Builds a new LibVLC and player on each call and attaches them to videoLayout; callers
     * release the previous pair with resetVLC first.
     */
    private void initVLC() {
        args = new ArrayList<>();
        args.add("--no-drop-late-frames");
        args.add("--no-skip-frames");
        mLibVlc = new LibVLC(this, args);
        mMediaPlayer = new MediaPlayer(mLibVlc);
        vlcVout = mMediaPlayer.getVLCVout();

        sdk = findViewById(R.id.sdk);
        // On the first call from onCreate the layout has not been measured yet, so this size is
        // normally 0 by 0; on later calls it is the laid-out size.
        vlcVout.setWindowSize(videoLayout.getWidth(), videoLayout.getHeight());

        // Attaches video output with subtitles off and without a TextureView.
        mMediaPlayer.attachViews(videoLayout, null, false, false);
    }

    private void setupListeners() {
        list_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomListDialog();
            }
        });

        vlc_button_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });

        prevous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPrevious();
            }
        });

        // A tap shows the overlay and schedules it to hide again after 10 seconds if playback is
        // running then.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vlc_overlay.setVisibility(View.VISIBLE);
                hideController();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listed keys are marked as handled; the others, such as volume, get the default
        // handling. Back is forwarded explicitly.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                break;

            // Left moves focus one step along list_channel, next, play/pause, previous; at
            // previous, or with focus elsewhere, nothing moves but the key is still consumed.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (vlc_button_play_pause.hasFocus()) {
                    prevous.requestFocus();
                } else if (list_channel.hasFocus()) {
                    next.requestFocus();

                } else if (next.hasFocus()) {

                    vlc_button_play_pause.requestFocus();
                }
                break;
            // Right walks the same row the other way and stops at list_channel.
            case KeyEvent.KEYCODE_DPAD_RIGHT:

                if (prevous.hasFocus()) {
                    vlc_button_play_pause.requestFocus();
                } else if (vlc_button_play_pause.hasFocus()) {
                    next.requestFocus();

                } else if (next.hasFocus()) {
                    list_channel.requestFocus();
                }

                break;
            // Down brings up the overlay, makes the four controls focusable and puts focus on
            // play/pause, the point where left and right navigation starts.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                vlc_overlay.setVisibility(View.VISIBLE);
                hideController();

                prevous.setFocusable(true);
                prevous.setFocusableInTouchMode(true);
                vlc_button_play_pause.setFocusable(true);
                vlc_button_play_pause.setFocusableInTouchMode(true);
                next.setFocusable(true);
                next.setFocusableInTouchMode(true);
                list_channel.setFocusable(true);
                list_channel.setFocusableInTouchMode(true);
                vlc_button_play_pause.requestFocus();
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * The icon shows the action the next press will take: play while paused, pause while playing.
     * Only resuming schedules the overlay to hide.
     */
    private void togglePlayPause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            vlc_button_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.play_circle_24));
        } else {
            mMediaPlayer.play();
            hideController();
            vlc_button_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle_24));
        }
    }

    private void playNext() {
        // A switch happens only if a later channel exists. With 5 channels, index 4 stops here.
        // list is AllChannel once the channel request succeeds.
        if (list.size() > 1 && index < list.size() - 1) {
            resetVLC();
            initVLC();
            playTv(list.get(++index));
        }
    }

    /**
     * Stops at the first channel; at index 0 nothing changes.
     */
    private void playPrevious() {
        if (index > 0) {
            resetVLC();
            initVLC();
            playTv(list.get(--index));
        }
    }

    /**
     * Tears down the current player and its LibVLC; initVLC must follow before any playTv call.
     * Does nothing once onDestroy has nulled the player.
     */
    private void resetVLC() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            vlcVout.detachViews();
            mLibVlc.release();
        }
    }

    /**
     * Reports a view for the channel id, then, if the link is not empty, loads it into the current
     * player, shows the channel name, starts playback and sets the pause icon.
     */
    private void playTv(Videomodel model) {
        // The view is reported before the link is checked, so it is sent even when nothing plays.
        update_Click("http://api.streaming.example/api/v1/channels/views/" + model.getId());
        if (!model.getDownloadLink().isEmpty()) {

            media = new Media(mLibVlc, Uri.parse(model.getDownloadLink()));
            mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL);
            mMediaPlayer.setMedia(media);
            name.setText(model.getVideoName());
            mMediaPlayer.play();
            media.release();
            // Forwards player events so that the progress spinner follows buffering.
            mMediaPlayer.setEventListener(new MediaPlayer.EventListener() {
                @Override
                public void onEvent(MediaPlayer.Event event) {
                    handlePlayerEvent(event);
                }
            });
            vlc_button_play_pause.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle_24));
        } else {
            // With an empty link nothing is loaded, so after a channel change the freshly built
            // player stays idle.
            Toast.makeText(getApplicationContext(), "URL EMPTY", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each call posts its own 10 second callback on the main thread; if the player is not playing
     * when it fires, the overlay stays visible.
     */
    private void hideController() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A callback that fires after onDestroy has nulled mMediaPlayer throws, and that
                // exception is swallowed here.
                try {
                    if (mMediaPlayer.isPlaying()) {
                        vlc_overlay.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {

                }
            }
        }, 10000);
    }

    private void handlePlayerEvent(MediaPlayer.Event event) {
        // The spinner shows while buffering and hides once playback runs or the stream ends; all
        // other events are ignored.
        switch (event.type) {
            case MediaPlayer.Event.Playing:
            case MediaPlayer.Event.EndReached:
                progress.setVisibility(View.GONE);
                break;
            case MediaPlayer.Event.Buffering:
                progress.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and after every return, including after onStop, which stopped
        // playback.
        playTv(list.get(index));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop detached the views.
        mMediaPlayer.attachViews(videoLayout, null, false, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops while the screen is hidden; onRestart reattaches the views and onResume
        // starts the stream again.
        mMediaPlayer.stop();
        mMediaPlayer.getVLCVout().detachViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling these makes the null check in resetVLC and the guarded releases here skip on
        // later calls.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mLibVlc != null) {
            mLibVlc.release();
            mLibVlc = null;
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows every channel in a dialog with the current one highlighted, or a wait message until
     * the channel request has filled AllChannel.
     */
    private void showCustomListDialog() {
        if (AllChannel != null && AllChannel.size() > 0) {
            // list is AllChannel here, so index marks the channel now playing for the highlight
            // and scroll.
            DialogListAdapter adapter = new DialogListAdapter(this, AllChannel, index);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    // Handle item click
                    index = which;
                    resetVLC();
                    initVLC();
                    playTv(AllChannel.get(index));
                }
            });

            AlertDialog dialog = builder.create();

            // Stretches the dialog over the full window, anchored at the left edge.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());

                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL; // Align to the left side and center vertically
                layoutParams.x = 0; // Set x to 0 to align with the left side
                layoutParams.y = 0; // Set y to 0 to center vertically

                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(R.drawable.dialog_background);

            }
            dialog.show();
            ListView listView = dialog.getListView();
            // Copies index so the scroll uses the channel that was current when the dialog opened,
            // even if index changes before the posted task runs.
            int selected = index;
            listView.post(() -> listView.setSelection(selected));  // Scroll to the current position
        } else {
            Toast.makeText(getApplicationContext(), "Please wait..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the display size into mHeight and mWidth and makes the video surface fill its parent.
     */
    void Resize_video() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mHeight = displayMetrics.heightPixels;
        mWidth = displayMetrics.widthPixels;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoSurface.setLayoutParams(lp);
    }

    /**
     * Sends the view-count request through the cached fetch path. The reply is only logged, and a
     * failure is logged without affecting playback.
     */
    private void update_Click(String query) {
        // Encodes spaces as %20; every other character is passed through unchanged.
        query = query.replaceAll(" ", "%20");
        Requests.createCacheDataFetchRequest(getApplicationContext(), query,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", String.valueOf(response));

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("HSN", "", error);
            }
        });
    }

    /**
     * Fetches up to 250 channels with their categories. On success it remaps the position and
     * switches list to the full set.
     */
    private void searchQuery() {
        String query = "http://api.streaming.example/api/v1/channels?includes=categories&limit=250".replaceAll(" ", "%20");
        Requests.createDataFetchRequest(getApplicationContext(), query,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            List<Videomodel> channels = JSON.getChannelBeanListFromJSONArray(JSON.getDataJSONArray(response));
                            AllChannel = channels;

                            // Finds the playing channel in the full list by name. If several
                            // match, the last one wins; if none match, currentChannel keeps its
                            // previous value, 0 at first. Example: the launch list holds 3
                            // channels, index 2 is named News, and News sits at 17 in the full
                            // list, so index becomes 17.
                            for (int i = 0; i < channels.size(); i++) {

                                if (channels.get(i).getVideoName().equals(list.get(index).getVideoName())) {
                                    currentChannel = i;
                                }
                            }
                            // From now on index points into AllChannel.
                            list = AllChannel;
                            index = currentChannel;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("HSN", "", error);
            }
        });
    }
}
