/*
 * Builds the home screen: four category tiles that open DetailPage, two horizontal rows of
 * resumable items read from the local database, and an auto-scrolling image carousel. onCreate
 * finds the views, sets listeners and adapters and starts the home request. onResume rebuilds both
 * resume lists from DatabaseAdapter each time the screen comes back, sorting rows by type into a
 * movie list and a video list that the adapters were built over. A successful home reply fills the
 * category and item lists and calls getBanner, which starts a Handler loop that onDestroy stops.
 * Tapping a resume item stores it in the shared Videomodel instance and opens LiveTv.
 */
package com.milavia.noor.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.milavia.noor.R;
import com.milavia.noor.adapter.CorosalAdapter;
import com.milavia.noor.adapter.resumeMovieAdatper;
import com.milavia.noor.database.DatabaseAdapter;
import com.milavia.noor.database.MediaBean;
import com.milavia.noor.iterface.OnClick;
import com.milavia.noor.model.SliderModel;
import com.milavia.noor.model.Videomodel;
import com.milavia.noor.utilities.JSON;
import com.milavia.noor.utilities.Requests;
import com.mig35.carousellayoutmanager.CarouselLayoutManager;
import com.mig35.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.mig35.carousellayoutmanager.CenterScrollListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    TextView home;

    /**
     * Filled from the home reply in getHome, where each one is replaced by a new list rather than
     * appended to.
     */
    ArrayList<Videomodel> movies_, videos_, channel_, music_;
    /**
     * sliderModels feeds the carousel; the category lists come from the genres object, and the
     * movie one gets an extra "All Category" entry at index 0.
     */
    ArrayList<SliderModel> sliderModels, modies_cat, video_cat, musci_cat, channel_cat_;

    ImageView btn_movie, btn_video, btn_music, btn_channel, deletemovie, deletevideo;
    RecyclerView recyclerView, resume_recycler_view, resume_video_recycler_view;
    ImageView image1, image2;
    LinearLayoutManager layoutManager, videoLayoutManager;
    DatabaseAdapter database;
    /**
     * Rows from the local database, reloaded on every onResume.
     */
    List<MediaBean> beans;
    /**
     * Backing lists for the two resume adapters; they are cleared and refilled in place, so the
     * list objects handed to the adapters in onCreate stay the ones that get refilled.
     */
    ArrayList<Videomodel> resume_Movie;
    ArrayList<Videomodel> resume_Video;
    resumeMovieAdatper resumeMovie;
    resumeVideoAdapter resumeVideo;
    TextView sliderName;
    TextView time;
    // Runs the carousel's auto-scroll; its callbacks are removed in onDestroy.
    final Handler autoScrollHandler = new Handler(Looper.getMainLooper());

    /**
     * Order matters here: the resume lists must exist before their adapters are built over them,
     * and the delete buttons must be found before onResume attaches their click handlers.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newhome_page);
        // The display stays on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        home = findViewById(R.id.home);
        home.setText(getApplicationContext().getString(R.string.app_name));

        recyclerView = findViewById(R.id.recycler);
        movies_ = new ArrayList<>();
        videos_ = new ArrayList<>();
        channel_ = new ArrayList<>();
        music_ = new ArrayList<>();
        sliderModels = new ArrayList<>();
        modies_cat = new ArrayList<>();
        video_cat = new ArrayList<>();
        musci_cat = new ArrayList<>();
        channel_cat_ = new ArrayList<>();
        resume_Movie = new ArrayList<>();
        resume_Video = new ArrayList<>();
        database = new DatabaseAdapter(getApplicationContext());
        resume_recycler_view = findViewById(R.id.resume_recycler_view);
        // reverseLayout is true, so items are laid out from the far edge and the first list entry
        // sits at the end where layout starts.
        layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, true);
        resume_recycler_view.setLayoutManager(layoutManager);

        resume_video_recycler_view = findViewById(R.id.resume_video_recycler_view);
        videoLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, true);
        resume_video_recycler_view.setLayoutManager(videoLayoutManager);
        sliderName = findViewById(R.id.sliderName);

        btn_movie = findViewById(R.id.btn_movie);
        btn_video = findViewById(R.id.btn_video);
        btn_channel = findViewById(R.id.btn_channel);
        deletemovie = findViewById(R.id.deletemovie);
        deletevideo = findViewById(R.id.deletevideo);

        // Each of the four tiles opens DetailPage with its own "type" extra; the movie tile sends
        // "movie1", while the resume row below sends "movie" to LiveTv.
        findViewById(R.id.movie_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DetailPage.class);
                intent.putExtra("type", "movie1");
                startActivity(intent);
            }
        });
        findViewById(R.id.vido_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DetailPage.class);
                intent.putExtra("type", "video");
                startActivity(intent);
            }
        });
        findViewById(R.id.chnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DetailPage.class);
                intent.putExtra("type", "tv");
                startActivity(intent);
            }
        });
        findViewById(R.id.music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DetailPage.class);
                intent.putExtra("type", "music");
                startActivity(intent);
            }
        });
        // getHome only fills the category lists and the carousel; the resume rows are filled in
        // onResume, not here.
        getHome();
        // Tapping a resume movie shows a short toast, stores the chosen item in the shared
        // Videomodel instance and opens LiveTv with type "movie"; position indexes resume_Movie,
        // the list this adapter was given.
        resumeMovie = new resumeMovieAdatper(getApplicationContext(), resume_Movie, new OnClick() {
            @Override
            public void onClick(View view, int position, String type) {
                Toast.makeText(getApplicationContext(),"movie resume",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), LiveTv.class);
                intent.putExtra("type", "movie");
                Videomodel.getInstance().setResouceModel(resume_Movie.get(position));
                startActivity(intent);
            }
        });
        resume_recycler_view.setAdapter(resumeMovie);

        // When the adapter reports type "true", no screen is opened; instead the resume_movie and
        // pa containers block focus for their children, so D-pad focus cannot move into them. Any
        // other type opens LiveTv for that video.
        resumeVideo = new resumeVideoAdapter(getApplicationContext(), resume_Video, new OnClick() {
            @Override
            public void onClick(View view, int position, String type) {
                if (type.equals("true")) {
                    Toast.makeText(getApplicationContext(), "click", Toast.LENGTH_SHORT);
                    LinearLayout linearLayout_recycler = findViewById(R.id.resume_movie);
                    linearLayout_recycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    linearLayout_recycler.setFocusable(false);
                    linearLayout_recycler.setFocusableInTouchMode(false);
                    LinearLayout linearLayout_pa = findViewById(R.id.pa);
                    linearLayout_pa.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    linearLayout_pa.setFocusableInTouchMode(false);
                    linearLayout_pa.setFocusable(false);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LiveTv.class);
                    intent.putExtra("type", "video");
                    Videomodel.getInstance().setResouceModel(resume_Video.get(position));
                    startActivity(intent);
                }

            }
        });
        resume_video_recycler_view.setAdapter(resumeVideo);

        // A focused tile plays scale_in_tv and an unfocused one scale_out_tv; fill-after keeps the
        // tile at the animation's end scale instead of snapping back. The same pattern repeats for
        // the other three tiles.
        findViewById(R.id.movie_).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Animation grow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                    findViewById(R.id.movie_).startAnimation(grow);
                    grow.setFillAfter(true);
                } else {
                    Animation shrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                    findViewById(R.id.movie_).startAnimation(shrink);
                    shrink.setFillAfter(true);
                }
            }
        });

        findViewById(R.id.vido_).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Animation grow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                    findViewById(R.id.vido_).startAnimation(grow);
                    grow.setFillAfter(true);
                } else {
                    Animation shrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                    findViewById(R.id.vido_).startAnimation(shrink);
                    shrink.setFillAfter(true);
                }
            }
        });

        findViewById(R.id.chnl).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Animation grow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                    findViewById(R.id.chnl).startAnimation(grow);
                    grow.setFillAfter(true);
                } else {
                    Animation shrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                    findViewById(R.id.chnl).startAnimation(shrink);
                    shrink.setFillAfter(true);
                }
            }
        });

        findViewById(R.id.music).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Animation grow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                    findViewById(R.id.music).startAnimation(grow);
                    grow.setFillAfter(true);
                } else {
                    Animation shrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                    findViewById(R.id.music).startAnimation(shrink);
                    shrink.setFillAfter(true);
                }
            }
        });

        // Focusing the delete-video button lifts the focus block set by the video adapter's "true"
        // click, letting pa and resume_movie pass focus to their children again.
        deletevideo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout linearLayout_recycler = findViewById(R.id.pa);
                    linearLayout_recycler.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    LinearLayout linearLayout_video = findViewById(R.id.resume_movie);
                    linearLayout_video.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                }
            }
        });

        // When the movie resume row gains focus, focus is reopened in pa and vido_pa, and D-pad up
        // and down are pinned to the two delete buttons.
        resume_recycler_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LinearLayout linearLayout_recycler = findViewById(R.id.pa);
                    linearLayout_recycler.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    LinearLayout linearLayout_video = findViewById(R.id.vido_pa);
                    linearLayout_video.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    resume_recycler_view.setNextFocusUpId(R.id.deletemovie);
                    resume_recycler_view.setNextFocusDownId(R.id.deletevideo);
                }
            }
        });
        resume_video_recycler_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * Runs on first show, on every return to this screen, and directly after a delete, so the rows
     * follow the database each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        beans = database.getMediaBeanList();
        resume_Movie.clear();
        resume_Video.clear();
        // Only beans whose type equals "movie" go to the movie row; every other type lands in the
        // video row. Example: types movie, video, music give one movie item and two video items.
        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                Videomodel videomodel = new Videomodel();
                videomodel.setImgUrl(beans.get(i).getImage());
                videomodel.setDownloadLink(beans.get(i).getUrl());
                videomodel.setVideoName(beans.get(i).getName());
                videomodel.setId(beans.get(i).getId());
                videomodel.setDes(beans.get(i).getDes());
                videomodel.setMaincategory(beans.get(i).getType());
                videomodel.setResumePos(beans.get(i).getLastPos());
                if (beans.get(i).getType().equals("movie")) {
                    resume_Movie.add(videomodel);
                } else {
                    resume_Video.add(videomodel);
                }
            }
            // Each row's container is hidden when its list is empty, so an empty database hides
            // both rows.
            if (resume_Movie.size() > 0) {
                findViewById(R.id.resume_movie).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.resume_movie).setVisibility(View.GONE);
            }
            if (resume_Video.size() > 0) {
                findViewById(R.id.resume_Video).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.resume_Video).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.resume_movie).setVisibility(View.GONE);
            findViewById(R.id.resume_Video).setVisibility(View.GONE);
        }
        // Both adapters are notified every time, since both lists were cleared above even when
        // nothing changed.
        resumeMovie.notifyDataSetChanged();
        resumeVideo.notifyDataSetChanged();
        // setOnClickListener replaces any earlier handler, so re-running this on each onResume
        // still leaves one handler per button.
        listener();
    }

    /**
     * Each delete removes every stored item of one type from the database, then calls onResume to
     * rebuild the rows and hide any that became empty.
     */
    private void listener() {
        deletemovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteMediaByType("movie");
                onResume();
            }
        });

        deletevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database.deleteMediaByType("video");
                onResume();
            }
        });
    }

    private void getHome() {

        // One request returns every home section in a single JSON reply.
        final String THE_URL = "http://media-api.example/api/v1/home";


        Requests.createDataFetchRequest(getApplicationContext(), THE_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {

                    // Only a reply whose status equals 200 is parsed; any other status leaves all
                    // lists as they were and shows no message.
                    if (HttpURLConnection.HTTP_OK == JSON.getJSONResponseStatus(jsonObject)) {
                        JSONObject dataObject = JSON.getDataJSONObject(jsonObject);

                        // The same section getters are used twice: first on the data object for
                        // the latest items, then on its genres object for the category lists.
                        JSONObject latesdMovie = JSON.getMovieJSONObject(dataObject);
                        JSONObject latestVideo = JSON.getVideosJSONObject(dataObject);
                        JSONObject latestChannel = JSON.getChannelJSONObject(dataObject);
                        JSON.getMusicJSONObject(dataObject);
                        JSONObject slider = JSON.getSliderJSONObject(dataObject);
                        JSONObject genres = JSON.getGenereJSONObject(dataObject);
                        JSONObject moviej = JSON.getMovieJSONObject(genres);
                        JSONObject channel = JSON.getChannelJSONObject(genres);
                        JSONObject video = JSON.getVideosJSONObject(genres);
                        JSONObject music = JSON.getMusicJSONObject(genres);
                        modies_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(moviej));
                        // The added entry with id "0" is inserted first, shifting the parsed
                        // genres up by one.
                        modies_cat.add(0, new SliderModel("0", "All Category", ""));
                        musci_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(music));
                        channel_cat_ = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(channel));
                        video_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(video));


                        // The casts require the parser to return ArrayList instances; any other
                        // List type throws ClassCastException here.
                        movies_ = (ArrayList<Videomodel>) JSON.getMovieBeanListFromJSONArray(JSON.getDataJSONArray(latesdMovie));
                        videos_ = (ArrayList<Videomodel>) JSON.getVideoBeanListFromJSONArray(JSON.getDataJSONArray(latestVideo));
                        channel_ = (ArrayList<Videomodel>) JSON.getChannelBeanListFromJSONArray(JSON.getDataJSONArray(latestChannel));

                        sliderModels = JSON.getSliderBeanListFromJSONArray(JSON.getSliderJson(slider));
                        // getBanner clears sliderModels and fills it with four bundled drawables,
                        // so the slider entries parsed just above are replaced.
                        getBanner();



                        // The update section must hold a data object with "version" and "URL"
                        // strings; a missing key throws JSONException, caught below, after the
                        // carousel has already been built.
                        JSONObject updateJson = JSON.getUpdate(dataObject);

                        JSONObject updateData = JSON.getDataJSONObject(updateJson);

                        String serverVersion = updateData.getString("version");
                        updateData.getString("URL");
                        String currentversoncode = null;

                        try {
                            // If the package lookup fails, currentversoncode stays null and
                            // Float.parseFloat below throws NullPointerException, which is caught
                            // there.
                            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            currentversoncode = pInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // versionName and the server "version" parse only as plain decimals such
                        // as "1.5". Otherwise Float.parseFloat throws, which is caught here.
                        try {
                            Float.parseFloat(currentversoncode);
                            Float.parseFloat(serverVersion);
                        } catch (NumberFormatException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (final JSONException e) {
                    // JSON errors are only printed; the screen keeps whatever was built before the
                    // failure.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                // Any network or server error is logged under the HSN tag and shows a modal alert
                // whose single OK button only dismisses it; the request is not retried.
                Log.e("HSN", "", volleyError);

                AlertDialog.Builder builder;
                // MainActivity.this is used rather than the application context because an
                // AlertDialog needs an activity window.
                builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Alert")
                        .setMessage("To enjoy this app you must be a Examplenet ISP (Internet Service Provider) user other wise you can not see the content")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /**
     * Sets up the carousel on recyclerView from four bundled images and starts a loop that moves
     * it one item every 3 seconds. It is called only from the home success callback, once per
     * successful reply.
     */
    private void getBanner() {
        SliderModel model1 = new SliderModel("1", "one", R.drawable.one);
        SliderModel model2 = new SliderModel("2", "two", R.drawable.two);
        SliderModel model3 = new SliderModel("3", "three", R.drawable.thre);
        SliderModel model4 = new SliderModel("4", "four", R.drawable.four);
        sliderModels.clear();
        sliderModels.add(model1);
        sliderModels.add(model2);
        sliderModels.add(model3);
        sliderModels.add(model4);
        // ArrayList.addAll copies its argument to an array first, so adding the list to itself
        // doubles it: the four entries become eight, ordered 1, 2, 3, 4, 1, 2, 3, 4.
        sliderModels.addAll(sliderModels);
        // This local manager shadows the layoutManager field; the Runnable and scroll listener
        // below read this carousel manager, not the one used by the resume row.
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(RecyclerView.HORIZONTAL, true);
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new CenterScrollListener());
        CorosalAdapter adapter = new CorosalAdapter(MainActivity.this, sliderModels);
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper settles each fling on a single item, and the indicator reads the snapped
        // position to mark the current dot.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        CircleIndicator2 indicator2 = findViewById(R.id.indicator);
        indicator2.attachToRecyclerView(recyclerView, snapHelper);

        autoScrollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next position wraps by the list size. Example: with eight items and the
                // centre at 7, 7 + 1 = 8 and 8 % 8 = 0, back to the first item. The runnable
                // reposts itself, so it keeps running until its callbacks are removed.
                int nextItemPosition = layoutManager.getCenterItemPosition() + 1; // Get the next position
                recyclerView.smoothScrollToPosition(nextItemPosition % sliderModels.size()); // Smooth scroll to next position
                autoScrollHandler.postDelayed(this, 3000); // Delay for the next scroll after 3 seconds
            }
        }, 3000);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager.getCenterItemPosition();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, which stops the self-reposting runnable;
        // without this it would go on firing every 3 seconds after the activity is gone and keep
        // the activity in memory.
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
