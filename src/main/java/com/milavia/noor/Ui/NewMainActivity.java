/*
 * Builds a TV-style home screen with three parts: five focusable tiles that open other screens,
 * two horizontal resume rows filled from the local media database, and an auto-scrolling banner
 * filled from a home request. onCreate creates the lists and the database, binds the resume
 * adapters to resume_Movie and resume_Video, looks up views, sets click handlers, starts the
 * request and then attaches focus animations. onResume refills both resume lists in place from the
 * database each time the screen returns, so the adapters keep pointing at the same list objects.
 * The request callback replaces the category and content list fields and hands sliderModels to the
 * banner pager.
 */
package com.milavia.noor.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.milavia.noor.R;
import com.milavia.noor.adapter.Slide_Image_Adapter;
import com.milavia.noor.adapter.resumeMovieAdatper;
import com.milavia.noor.database.DatabaseAdapter;
import com.milavia.noor.database.MediaBean;
import com.milavia.noor.iterface.OnClick;
import com.milavia.noor.model.SliderModel;
import com.milavia.noor.model.Videomodel;
import com.milavia.noor.utilities.FadePageTransformer;
import com.milavia.noor.utilities.JSON;
import com.milavia.noor.utilities.Requests;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ArrayList<Videomodel> movies_;
    ArrayList<Videomodel> videos_;
    ArrayList<Videomodel> channel_;
    ArrayList<Videomodel> music_;
    ArrayList<SliderModel> sliderModels;
    /**
     * Category lists parsed from the response's genre section. Only modies_cat gets an extra "All
     * Category" entry at index 0.
     */
    ArrayList<SliderModel> modies_cat;
    ArrayList<SliderModel> video_cat;
    ArrayList<SliderModel> musci_cat;
    ArrayList<SliderModel> channel_cat_;
    resumeVideoAdapter resumeVideo;
    RecyclerView resume_video_recycler_view;
    LinearLayoutManager layoutManager, videoLayoutManager;
    resumeMovieAdatper resumeMovie;
    DatabaseAdapter database;
    List<MediaBean> beans;
    RecyclerView resume_recycler_view;
    /**
     * Backing lists of the two resume adapters. onResume clears and refills these same objects
     * instead of replacing them, because the adapters hold these references.
     */
    ArrayList<Videomodel> resume_Movie, resume_Video;

    ImageView image2, image1;

    ImageView btn_movie, btn_video, btn_music, btn_channel, deletemovie;

    ImageView deletevideo;


    TextView time, sliderName, home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newhome_page);
        // Keeps the display awake while this screen is showing, so an idle TV does not blank it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Gives the movie tile the first focus, so D-pad navigation starts from it.
        findViewById(R.id.movie_).requestFocus();

        // The order of these calls matters. The lists and database must exist before the resume
        // adapters are built over them. deletemovie and deletevideo must be looked up before the
        // focus listeners use them. tiles_onClick also starts the home request.
        lists_initialization();
        resumeRecyclerview_initialization();
        initialization();
        tiles_onClick();
        views_setOnFocusChangeListener();
    }

    /**
     * Makes both resume rows horizontal and reversed, and binds each row to its adapter. The
     * adapters receive resume_Movie and resume_Video, so those lists must already exist. The rows
     * show nothing until onResume fills the lists.
     */
    private void resumeRecyclerview_initialization() {

        resume_recycler_view = findViewById(R.id.resume_recycler_view);
        // The third argument reverses the layout, so in a left-to-right layout item 0 is drawn at
        // the right-hand end and later items extend leftward.
        layoutManager = new LinearLayoutManager(NewMainActivity.this, LinearLayoutManager.HORIZONTAL, true);
        resume_recycler_view.setLayoutManager(layoutManager);

        resume_video_recycler_view = findViewById(R.id.resume_video_recycler_view);
        videoLayoutManager = new LinearLayoutManager(NewMainActivity.this, LinearLayoutManager.HORIZONTAL, true);
        resume_video_recycler_view.setLayoutManager(videoLayoutManager);


        // The tapped entry reaches LiveTv through the Videomodel singleton rather than through
        // intent extras. The extra only marks the type, and position indexes resume_Movie
        // directly, so the list must not change between binding and click.
        resumeMovie = new resumeMovieAdatper(getApplicationContext(), resume_Movie, new OnClick() {
            @Override
            public void onClick(View v, int position, String type) {

                Toast.makeText(NewMainActivity.this.getApplicationContext(), "movie resume", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(getApplicationContext(), LiveTv.class);
                intent.putExtra("type", "movie");

                Videomodel.getInstance().setResouceModel(resume_Movie.get(position));
                startActivity(intent);
            }

        });
        resume_recycler_view.setAdapter(resumeMovie);


        // When the adapter reports type "true", this click only blocks focus in the movie row and
        // in the pa container and plays nothing. Any other type opens the entry at position in
        // LiveTv as a video.
        resumeVideo = new resumeVideoAdapter(getApplicationContext(), resume_Video, new OnClick() {
            @Override
            public void onClick(View v, int position, String type) {
                if (type.equals("true")) {
                    Toast.makeText(NewMainActivity.this.getApplicationContext(), "click", Toast.LENGTH_SHORT);
                    LinearLayout movie = findViewById(R.id.resume_movie);
                    // FOCUS_BLOCK_DESCENDANTS stops D-pad focus from entering these containers'
                    // children. The deletevideo and resume_recycler_view focus listeners later
                    // switch them back to FOCUS_BEFORE_DESCENDANTS.
                    movie.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    movie.setFocusable(false);
                    movie.setFocusableInTouchMode(false);
                    LinearLayout pa = findViewById(R.id.pa);
                    pa.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    pa.setFocusableInTouchMode(false);
                    pa.setFocusable(false);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LiveTv.class);
                    intent.putExtra("type", "video");

                    Videomodel.getInstance().setResouceModel(resume_Video.get(position));
                    startActivity(intent);
                }
            }
        });
        resume_video_recycler_view.setAdapter(resumeVideo);

    }

    /**
     * Gives each of the five tiles the same scale-in on focus and scale-out on blur. It also makes
     * the movie row and the video delete button undo the focus blocking applied by the video row
     * click. deletevideo must already have been looked up by initialization, or this method
     * throws.
     */
    private void views_setOnFocusChangeListener() {
        findViewById(R.id.movie_).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                               @Override
                                                               public void onFocusChange(View v, boolean hasFocus) {
                                                                   if (hasFocus) {
                                                                       Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                                                                       findViewById(R.id.movie_).startAnimation(animation);
                                                                       // setFillAfter keeps the tile at its end scale once
                                                                       // the animation finishes, so a focused tile stays
                                                                       // enlarged until it loses focus and the scale-out
                                                                       // runs.
                                                                       animation.setFillAfter(true);
                                                                   } else {
                                                                       Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                                                                       findViewById(R.id.movie_).startAnimation(animation);
                                                                       animation.setFillAfter(true);
                                                                   }
                                                               }
                                                           }
        );

        // The video tile has the same enlarge and shrink pair as the movie tile.
        findViewById(R.id.vido_).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                              @Override
                                                              public void onFocusChange(View v, boolean hasFocus) {
                                                                  if (hasFocus) {
                                                                      Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                                                                      findViewById(R.id.vido_).startAnimation(animation);
                                                                      animation.setFillAfter(true);
                                                                  } else {
                                                                      Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                                                                      findViewById(R.id.vido_).startAnimation(animation);
                                                                      animation.setFillAfter(true);
                                                                  }
                                                              }
                                                          }
        );

        findViewById(R.id.chnl).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                             @Override
                                                             public void onFocusChange(View v, boolean hasFocus) {
                                                                 if (hasFocus) {
                                                                     Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                                                                     findViewById(R.id.chnl).startAnimation(animation);
                                                                     animation.setFillAfter(true);
                                                                 } else {
                                                                     Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                                                                     findViewById(R.id.chnl).startAnimation(animation);
                                                                     animation.setFillAfter(true);
                                                                 }
                                                             }
                                                         }
        );

        findViewById(R.id.music).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                              @Override
                                                              public void onFocusChange(View v, boolean hasFocus) {
                                                                  if (hasFocus) {
                                                                      Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                                                                      findViewById(R.id.music).startAnimation(animation);
                                                                      animation.setFillAfter(true);
                                                                  } else {
                                                                      Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                                                                      findViewById(R.id.music).startAnimation(animation);
                                                                      animation.setFillAfter(true);
                                                                  }
                                                              }
                                                          }
        );

        findViewById(R.id.resume).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                               @Override
                                                               public void onFocusChange(View v, boolean hasFocus) {
                                                                   if (hasFocus) {
                                                                       Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in_tv);
                                                                       findViewById(R.id.resume).startAnimation(animation);
                                                                       animation.setFillAfter(true);
                                                                   } else {
                                                                       Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_out_tv);
                                                                       findViewById(R.id.resume).startAnimation(animation);
                                                                       animation.setFillAfter(true);
                                                                   }
                                                               }
                                                           }
        );


        // When the video row's delete button gains focus, pa and resume_movie are reopened to
        // child focus. This reverses the block applied by the video row's "true" click.
        deletevideo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    LinearLayout pa = findViewById(R.id.pa);
                    pa.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                    LinearLayout movie = findViewById(R.id.resume_movie);
                    movie.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                }
            }
        });

        // When the movie row itself takes focus, pa and vido_pa are reopened. D-pad up and down
        // from the row are then pointed at the two delete buttons.
        resume_recycler_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    LinearLayout pa = findViewById(R.id.pa);
                    pa.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                    LinearLayout movie = findViewById(R.id.vido_pa);
                    movie.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                    resume_recycler_view.setNextFocusUpId(R.id.deletemovie);
                    resume_recycler_view.setNextFocusDownId(R.id.deletevideo);


                }
            }
        });

        resume_video_recycler_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

    }


    /**
     * Looks up header views and the two delete buttons. deletemovie and deletevideo are used later
     * by views_setOnFocusChangeListener, and by listener(), which onResume calls.
     */
    private void initialization() {


        sliderName = findViewById(R.id.sliderName);


        btn_movie = findViewById(R.id.btn_movie);
        btn_video = findViewById(R.id.btn_video);
        btn_channel = findViewById(R.id.btn_channel);


        deletemovie = findViewById(R.id.deletemovie);
        deletevideo = findViewById(R.id.deletevideo);
    }

    /**
     * Creates every list empty, so the resume adapters never receive null. The DatabaseAdapter is
     * built with the application context, so it is not tied to this activity instance.
     */
    private void lists_initialization() {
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
    }

    /**
     * Each content tile opens DetailPage with a "type" extra that selects its section: "movie1",
     * "video", "tv" or "music". The resume tile opens resumeActivity with no extras.
     */
    private void tiles_onClick() {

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

        findViewById(R.id.resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), resumeActivity.class);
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


        // The home request starts only after every click handler is set. Its response arrives
        // later, in a callback.
        getHome();
    }

    /**
     * Runs on first start and on each return to this screen, and the delete buttons also call it
     * directly. Each run clears and refills both resume lists from the database, shows or hides
     * each row by whether it has entries, and refreshes the adapters. For example, three saved
     * beans of types movie, video and music give one movie entry and two video entries, so both
     * rows are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        beans = database.getMediaBeanList();
        resume_Movie.clear();
        resume_Video.clear();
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


                // Any type other than "movie" goes to the video row.
                if (beans.get(i).getType().equals("movie")) {
                    resume_Movie.add(videomodel);
                } else {
                    resume_Video.add(videomodel);
                }

            }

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
            // With no saved beans, both rows are hidden without building any entries.
            findViewById(R.id.resume_movie).setVisibility(View.GONE);
            findViewById(R.id.resume_Video).setVisibility(View.GONE);
        }

        // The lists were changed in place, so the adapters must be told to redraw. They hold these
        // same list objects.
        resumeMovie.notifyDataSetChanged();
        resumeVideo.notifyDataSetChanged();
        // The delete handlers are set again on every resume. Each setOnClickListener call replaces
        // the previous listener, so handlers do not pile up.
        listener();
    }

    /**
     * Each delete button removes the saved entries of one type. It then calls onResume directly,
     * so the rows rebuild at once without waiting for the lifecycle.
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


    /**
     * Fetches the home data. On a body status of 200 it parses the category and content lists and
     * builds the banner. On any Volley error it shows a modal alert. A JSONException part-way
     * through is only logged: fields assigned before the failing step keep their new values, and
     * the rest keep their old ones.
     */
    private void getHome() {
        Requests.createDataFetchRequest(getApplicationContext(), "http://api.mediahub.example/api/v1/home", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                try {

                    // The status is read from the response body, not from the HTTP layer. Any
                    // other value skips all parsing without notice.
                    if (HttpURLConnection.HTTP_OK == JSON.getJSONResponseStatus(response)) {
                        JSONObject data = JSON.getDataJSONObject(response);
                        JSONObject moviewBean = JSON.getMovieJSONObject(data);
                        JSONObject videosBean = JSON.getVideosJSONObject(data);
                        JSONObject channelBean = JSON.getChannelJSONObject(data);
                        JSON.getMusicJSONObject(data);
                        JSONObject slider = JSON.getSliderJSONObject(data);


                        JSONObject genere = JSON.getGenereJSONObject(data);


                        JSONObject moviegenere = JSON.getMovieJSONObject(genere);
                        JSONObject channelgenere = JSON.getChannelJSONObject(genere);
                        JSONObject videosgenere = JSON.getVideosJSONObject(genere);
                        JSONObject musicgenere = JSON.getMusicJSONObject(genere);


                        modies_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(moviegenere));
                        // The added entry goes in at index 0 and shifts the parsed categories up
                        // by one. For example, two parsed movie categories become three, with "All
                        // Category" first.
                        modies_cat.add(0, new SliderModel("0", "All Category", ""));
                        musci_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(musicgenere));
                        channel_cat_ = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(channelgenere));
                        video_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(videosgenere));


                        // These casts require the JSON helpers to return ArrayList instances. Any
                        // other List type throws ClassCastException here.
                        movies_ = (ArrayList<Videomodel>) JSON.getMovieBeanListFromJSONArray(JSON.getDataJSONArray(moviewBean));
                        videos_ = (ArrayList<Videomodel>) JSON.getVideoBeanListFromJSONArray(JSON.getDataJSONArray(videosBean));
                        channel_ = (ArrayList<Videomodel>) JSON.getChannelBeanListFromJSONArray(JSON.getDataJSONArray(channelBean));
                        sliderModels = JSON.getSliderBeanListFromJSONArray(JSON.getSliderJson(slider));
                        // Must run after sliderModels is replaced, because the adapter is built
                        // from that list. Each successful response installs a fresh adapter.
                        getBanner();


                        // A missing update object, or a missing version or URL key, throws
                        // JSONException into the outer catch. The banner has already been built by
                        // then.
                        JSONObject updateJson = JSON.getUpdate(data);
                        JSONObject updateData = JSON.getDataJSONObject(updateJson);
                        String serverVersion = updateData.getString("version");
                        updateData.getString("URL");


                        String ver;

                        try {
                            // ver ends up null either when versionName is unset or when the
                            // package lookup fails.
                            ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            ver = null;
                        }

                        // A version such as "1.0.2", or none at all, is no float.
                        try {
                            Float.parseFloat(ver);
                            Float.parseFloat(serverVersion);
                        } catch (NumberFormatException | NullPointerException e) {
                            e.printStackTrace();
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("HSN", "", error);
                // Volley routes every failure here: timeout, no connection or an error status. The
                // dialog is built on the activity, so the activity must still be alive when the
                // error arrives.
                new AlertDialog.Builder(NewMainActivity.this)
                        .setTitle("Alert")
                        .setMessage("To enjoy this app you must be a Examplenet ISP (Internet Service Provider) user other wise you can not see the content")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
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
     * Advances the pager one page every 3 s and wraps to page 0 after the last page. For example,
     * with itemCount 3 the pages go 1, 2, 0, 1, and so on. The first step comes 3 s after the
     * call.
     */
    private void autoScroll(ViewPager2 viewPager2, int itemCount) {
        // nothing to cycle through; avoids a modulo by zero
        if (itemCount <= 0) {
            return;
        }
        viewPager2.postDelayed(new Runnable() {
            // This counter lives inside the runnable and is never read back from the pager, so a
            // manual swipe does not change where the next timed step lands.
            int currentIndex = 0;

            @Override
            public void run() {
                currentIndex = (currentIndex + 1) % itemCount;
                viewPager2.setCurrentItem(currentIndex, true);
                viewPager2.postDelayed(this, 3000); // 3000ms = 3s
            }
        }, 3000);
    }


    /**
     * Binds the slider list to the pager with a fade transformer and starts the timed scroll. With
     * an empty list, autoScroll returns at once and no scrolling is scheduled.
     */
    private void getBanner() {

        ViewPager2 viewPager = findViewById(R.id.viewPager);


        Slide_Image_Adapter adapter = new Slide_Image_Adapter(this, sliderModels);
        viewPager.setAdapter(adapter);


        FadePageTransformer transformer = new FadePageTransformer();
        viewPager.setPageTransformer(transformer);

        autoScroll(viewPager, sliderModels.size());
    }

}
