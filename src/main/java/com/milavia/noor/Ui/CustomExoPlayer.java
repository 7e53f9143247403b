/*
 * Plays a list of live channels full screen with ExoPlayer, starting at the entry picked by the
 * launching intent's "LIST" and "index" extras. Every channel change goes through playTv, which
 * releases the old player, reports a view for the channel, builds a new player and queues the rest
 * of the list after it. The list and index fields hold the current position. playNext,
 * playPrevious, remote-control keys, player callbacks and the channel dialog all move index and
 * then call playTv. A background request fills allChannel, and the channel-list button needs that
 * list before its dialog can open.
 */
package com.milavia.noor.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.milavia.noor.R;
import com.milavia.noor.adapter.DialogListAdapter;
import com.milavia.noor.model.Videomodel;
import com.milavia.noor.utilities.JSON;
import com.milavia.noor.utilities.Requests;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomExoPlayer extends AppCompatActivity {

    PlayerView playerView;
    LinearLayout back, forward;
    ProgressBar pbLoading;

    ImageButton language, chanel_list;
    ExoPlayer player;
    ImageView exo_next, exo_prev;
    DefaultTrackSelector trackSelector;
    VideoView videoView;
    TextView tv, name;
    /**
     * Position of the playing entry in list. playTv reads it to decide which later entries to
     * queue, so it must be set before each playTv call.
     */
    int index = 0;
    private List<Videomodel> list;
    /**
     * Filled later by the response callback in searchQuery. It stays null until a reply parses,
     * and until then the channel-list button only shows a wait toast.
     */
    private List<Videomodel> allChannel;
    /**
     * Row of allChannel whose name matches the shown title. It is recomputed each time the dialog
     * opens, but it keeps its old value (0 at first) when no name matches.
     */
    private int currentChannel=0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the keep-screen-on flag that onCreate added before the player is released.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resetPlayer();
    }

    /**
     * Stops and releases the player, then nulls the field so onResume knows to build a new one.
     * With no player it does nothing, so back, pause, destroy and playTv can each call it in any
     * order.
     */
    private void resetPlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetv);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoView = findViewById(R.id.tv);

        pbLoading = findViewById(R.id.pbVideoLoading);
        playerView = findViewById(R.id.playerView);
        language = playerView.findViewById(R.id.exo_audio_track);
        chanel_list = playerView.findViewById(R.id.chanel_list);
        back = playerView.findViewById(R.id.back);
        forward = playerView.findViewById(R.id.forward);


        exo_next = playerView.findViewById(R.id.exo_next);
        exo_prev = playerView.findViewById(R.id.exo_prev);
        View seekbar = playerView.findViewById(R.id.seekbar);
        // INVISIBLE rather than GONE, so the bar still takes up its layout space.
        seekbar.setVisibility(View.INVISIBLE);
        name = findViewById(R.id.name);
        Intent intent = getIntent();
        // Unchecked cast: LIST must be a serializable List of Videomodel, and index (0 by default)
        // must lie inside it, because list.get(index) is read right away.
        list = (List<Videomodel>) intent.getSerializableExtra("LIST");
        index = intent.getIntExtra("index", 0);
        // Starting playback here means the first onResume finds a non-null player and does not
        // build a second one.
        playTv(list.get(index));

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setControllerShowTimeoutMs(5000);
        language.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        forward.setVisibility(View.GONE);
        chanel_list.setVisibility(View.VISIBLE);

        // Opens the picker only once allChannel holds data. Before the searchQuery reply arrives,
        // a toast asks the user to wait.
        chanel_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allChannel != null && allChannel.size()>0){
                    showCustomListDialog();
                }else {
                    Toast.makeText(getApplicationContext(),"Please wait..",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Starts the fetch of the full channel list. The result arrives later on the response
        // callback, not before this method returns.
        searchQuery();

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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled once, on key-down, and consumed on both key-down and key-up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                onBackPressed();
            }
            return true;
        }
        if (playerView.isControllerVisible()) {
            View focus = getCurrentFocus();
            if (focus != null && focus.isFocusable()) {
                // While the controller is shown, the focused control handles the key
                return focus.dispatchKeyEvent(event);
            }
        }
        // Left and right switch channels on key-down, only while the controller is hidden. Down
        // first reveals the controller and consumes the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            playNext();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            playPrevious();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!playerView.isControllerVisible()) {
                playerView.showController();
                return true;
            }

        }
        // Every other key, and Down while the controller is already showing, goes to the default
        // dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Steps forward only when a later entry exists. Example: with size 3 and index 2 nothing
     * happens, so index never passes list.size() - 1 here.
     */
    private void playNext() {
        if (list.size() > 1) {
            if (index < list.size() - 1) {
                ++index;
                playTv(list.get(index));
            }
        }
    }

    /**
     * Steps back and stops at index 0. It does not wrap to the end of the list.
     */
    private void playPrevious() {
        if (index > 0) {
            --index;
            playTv(list.get(index));
        }
    }
    /**
     * Each call begins with resetPlayer, so only one player exists at a time. The listener added
     * below is attached to the new player alone.
     */
    private void playTv(Videomodel model) {
        resetPlayer();
        // Reports a view for the channel id. The reply is only logged, and playback does not wait
        // for it.
        update_Click("http://api.tvchannels.example/api/v1/channels/views/"+model.getId());
        // Auto-show is turned off and any visible controller is hidden, so the controller does not
        // appear when the new channel starts.
        playerView.setControllerAutoShow(false);
        if (playerView.isControllerVisible()) {
            playerView.hideController();
        }
        try {
            // A new track selector is built on every call. Only the non-HLS branch passes it to
            // its player.
            trackSelector = new DefaultTrackSelector(this);
            tv = playerView.findViewById(R.id.name);
            tv.setText(model.getVideoName());
        } catch (
                Exception e) {
            Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show();
        }
        // Links containing "m3u8" get an HLS source read over HTTP. Any other link becomes a plain
        // media item that the player resolves with its default source factory.
        if (model.getDownloadLink().contains("m3u8")) {
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(model.getDownloadLink()));
            player = new ExoPlayer.Builder(getApplicationContext()).build();
            player.setMediaSource(hlsMediaSource);
            player.prepare();
        } else {
            player = new ExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();
            player.setPlayWhenReady(true);
            MediaItem mediaItem = MediaItem.fromUri(model.getDownloadLink());
            player.setMediaItem(mediaItem);
        }
        // Appends the list entries that follow the item just set, so the player goes on to the
        // next one when it ends. Any failure here is ignored, leaving only the current item.
        try {
            for (int i = index + 1; i < list.size(); i++) {
                MediaItem mediaItem = MediaItem.fromUri(list.get(i).getDownloadLink());
                player.addMediaItem(mediaItem);
            }
        } catch (Exception e) {

        }

        player.prepare();
        player.play();
        // Binding the new player to the view replaces the one released at the start of this call.
        playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Hides the controller each time playback reaches the ready state.
                if (playbackState == Player.STATE_READY) {
                    playerView.hideController();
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

                // The spinner shows only while buffering. Every other state, including the two
                // codes above, hides it.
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
                    // Moving index forward keeps list.get(index) and the shown title in step with
                    // the entry the player moved to.
                    tv.setText(list.get(++index).getVideoName());
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {

                // A playback error only raises a toast with its cause. The player is not rebuilt
                // and does not move to another entry.
                Toast.makeText(getApplicationContext(), "error " + error.getCause(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume rebuilds the player for the current item.
        resetPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds only when onPause or another reset has released the player. On the first resume
        // after onCreate the player already exists.
        if (player == null) {
            playTv(list.get(index));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetPlayer();
    }

    /**
     * Finds the shown channel in allChannel by exact name. If several share that name the last
     * match wins. It then shows the list in a full-size, left-aligned dialog and scrolls to that
     * row.
     */
    private void showCustomListDialog() {

        for (int i=0;i<allChannel.size();i++){
          if (allChannel.get(i).getVideoName().equals(tv.getText().toString())){
              currentChannel = i;
          }
    }

        if (allChannel != null && allChannel.size() > 0) {
            final DialogListAdapter finalAdapter = new DialogListAdapter(this, allChannel,currentChannel);
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);

            builder.setAdapter(finalAdapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // which is a position in allChannel, so playNext and playPrevious then step
                    // through allChannel.
                    list = allChannel;
                    index = which;

                    playTv(allChannel.get(index));
                }
            });
            final AlertDialog dialog = builder.create();

            Window window = dialog.getWindow();
            if (window != null) {
                // Copies the window's current attributes before changing size and gravity, so the
                // other attributes are kept.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());

                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                layoutParams.x = 0;
                layoutParams.y = 0;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(R.drawable.dialog_background);
        }
        dialog.show();
    ListView listView = dialog.getListView();
    // Posted to the list's queue so that setSelection runs after show, once the list is attached
    // and laid out.
    listView.post(()->{
        listView.setSelection(currentChannel);
    });
    }else{
        Toast.makeText(getApplicationContext(),"Please wait..",Toast.LENGTH_SHORT).show();
    }
}

    private void searchQuery() {
        String url = "http://api.tvchannels.example/api/v1/channels?includes=categories&order_by=adate,desc|id,desc&limit=250";
        url = url.replaceAll(" ", "%20");

        Requests.createDataFetchRequest(getApplicationContext(),
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Replaces allChannel with the parsed data array. On a JSON error the
                            // field keeps its previous value, which is null on the first fetch.
                            allChannel = JSON.getChannelBeanListFromJSONArray(JSON.getDataJSONArray(response));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Network failures are only logged, so allChannel stays as it was and the
                        // picker keeps showing its wait message.
                        Log.e("HSN", "", e);
                    }
                });
    }
    /**
     * Sends a request through Requests.createCacheDataFetchRequest after turning spaces into %20.
     * The reply is only logged, and nothing waits for it.
     */
    private void update_Click(String url) {

        url = url.replaceAll(" ", "%20");
        Requests.createCacheDataFetchRequest(getApplicationContext(),
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response",String.valueOf(response));

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        Log.e("HSN", "", e);
                    }
                });
    }
}
