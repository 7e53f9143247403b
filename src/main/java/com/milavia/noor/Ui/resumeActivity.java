/*
 * Lists saved playback entries from DatabaseAdapter in two horizontal rows, movies and everything
 * else, and opens one in LiveTv when it is picked. onResume reloads both lists from the database
 * each time the screen shows, splitting by type, hides empty rows and refreshes the adapters. A
 * pick hands the chosen Videomodel to LiveTv through the Videomodel singleton and names its kind
 * in the type extra. Each delete button removes every entry of one type and calls onResume to
 * reload. Focus in the two rows is switched on and off through the containers' descendant
 * focusability.
 */
package com.milavia.noor.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;
import com.milavia.noor.adapter.resumeMovieAdatper;
import com.milavia.noor.database.DatabaseAdapter;
import com.milavia.noor.database.MediaBean;
import com.milavia.noor.iterface.OnClick;
import com.milavia.noor.model.Videomodel;

import java.util.ArrayList;
import java.util.List;

public class resumeActivity extends AppCompatActivity {

    RecyclerView resume_recycler_view, resume_video_recycler_view;
    LinearLayoutManager layoutManager, videoLayoutManager;
    /**
     * The adapters are given these list objects at construction, so onResume refills them in place
     * and then notifies rather than assigning new lists.
     */
    ArrayList<Videomodel> resume_Movie, resume_Video;
    DatabaseAdapter database;
    List<MediaBean> beans;
    resumeMovieAdatper resumeMovie;
    resumeVideoAdapter resumeVideo;
ImageView deletemovie , deletevideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resume_activity);
        resume_Movie = new ArrayList<>();
        resume_Video = new ArrayList<>();
        database = new DatabaseAdapter(getApplicationContext());
        deletemovie  = findViewById(R.id.deletemovie);
        deletevideo  = findViewById(R.id.deletevideo);
        resume_recycler_view = findViewById(R.id.resume_recycler_view);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        resume_recycler_view.setLayoutManager(layoutManager);

        resume_video_recycler_view = findViewById(R.id.resume_video_recycler_view);
        videoLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        resume_video_recycler_view.setLayoutManager(videoLayoutManager);

        // When deletevideo gains focus, pa and resume_movie let their children take focus again,
        // undoing the block that a "true" click in the video row sets.
        deletevideo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus){

                    ((LinearLayout)findViewById(R.id.pa)).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    ((LinearLayout)findViewById(R.id.resume_movie)).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);


                }
            }
        });
        // position indexes resume_Movie, which matches what the adapter shows after the last
        // notify.
        resumeMovie = new resumeMovieAdatper(getApplicationContext(), resume_Movie, new OnClick() {

            @Override
            public void onClick(View v, int position, String type) {

                Toast.makeText(getApplicationContext(), "movie resume", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), LiveTv.class);
                intent.putExtra("type", "movie");
                // The chosen entry is passed through the Videomodel singleton, not through the
                // intent.
                Videomodel.getInstance().setResouceModel(resume_Movie.get(position));
                startActivity(intent);
            }
        });
        resume_recycler_view.setAdapter(resumeMovie);

        // Initial focus goes to the movie row.
        resume_recycler_view.requestFocus();


        resumeVideo = new resumeVideoAdapter(getApplicationContext(), resume_Video, new OnClick() {

            @Override
            public void onClick(View v, int position, String type) {
                // When the adapter passes type "true", no activity starts; instead resume_movie
                // and pa are blocked from taking focus, so focus can no longer move into them.
                if (type.equals("true")){

                    Toast.makeText(getApplicationContext(), "click", Toast.LENGTH_SHORT);
                    LinearLayout movie = findViewById(R.id.resume_movie);
                    movie.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    movie.setFocusable(false);
                    movie.setFocusableInTouchMode(false);

                    LinearLayout pa = findViewById(R.id.pa);
                    pa.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                    pa.setFocusableInTouchMode(false);
                    pa.setFocusable(false);
                }

                else {
                Intent intent = new Intent(getApplicationContext(), LiveTv.class);
                intent.putExtra("type", "video");

                Videomodel.getInstance().setResouceModel(resume_Video.get(position));
                startActivity(intent);

            }
            }
        });

        resume_video_recycler_view.setAdapter(resumeVideo);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so entries saved while LiveTv was open appear on return.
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
                // Only an exact, case-sensitive "movie" goes to the movie row; every other type,
                // including "video", lands in the video row.
                if (beans.get(i).getType().equals("movie")) {
                    resume_Movie.add(videomodel);
                }

                else {
                    resume_Video.add(videomodel);
                }
            }

            // Each row is shown only when it has entries; with no entries at all, both rows are
            // hidden.
            if (resume_Movie.size() > 0){

                findViewById(R.id.resume_movie).setVisibility(View.VISIBLE);
            }

            else {

                findViewById(R.id.resume_movie).setVisibility(View.GONE);

            }

            if (resume_Video.size() > 0){

                findViewById(R.id.resume_Video).setVisibility(View.VISIBLE);

            }

            else {

                findViewById(R.id.resume_Video).setVisibility(View.GONE);

            }
        }

        else {
            findViewById(R.id.resume_movie).setVisibility(View.GONE);

            findViewById(R.id.resume_Video).setVisibility(View.GONE);

        }


        // Notifies after the refill so both rows show the new contents, including an empty list
        // after a delete.
        resumeMovie.notifyDataSetChanged();
        resumeVideo.notifyDataSetChanged();

        // Reattached on each resume; setOnClickListener replaces the previous listener, so a click
        // never runs twice.
        listener();
    }


    private void listener() {

        deletemovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calls onResume directly to reload from the database and refresh both rows and
                // their visibility.
                database.deleteMediaByType("movie");
                onResume();
            }
        });

        deletevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                database.deleteMediaByType("video");
                onResume();
            }
        });

    }
}
