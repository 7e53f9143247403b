/*
 * Shows a paged grid of media items of one kind, chosen by the type extra, with a category menu
 * built from the items loaded so far. populateLink picks the first page address. searchQuery
 * fetches each page, parses it with the reader for that type, appends it to allvideo and
 * loaded_allvideo, and rebuilds the menu. The scroll listener calls searchQuery with nextlink as
 * the end of the grid nears, and isupdating stops it from starting a second page request while one
 * is pending. A tap opens CustomDialog for movies, CustomExoPlayer for tv, or LiveTv through play
 * for other types.
 */
package com.milavia.noor.Ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.milavia.noor.R;
import com.milavia.noor.adapter.Selection_page_Adapter;
import com.milavia.noor.adapter.Videoadapter;
import com.milavia.noor.iterface.OnClick;
import com.milavia.noor.iterface.OnClickListenerWithPosition;
import com.milavia.noor.model.SliderModel;
import com.milavia.noor.model.Videomodel;
import com.milavia.noor.utilities.Constants;
import com.milavia.noor.utilities.JSON;
import com.milavia.noor.utilities.Requests;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of channels, movies, videos or music for the "type" intent extra ("tv", "movie1", "video"
 * or "music"), with a category menu in lstMenu. Pages are fetched from the server and appended to
 * allvideo as the user scrolls.
 */
public class ChannelList extends AppCompatActivity {
    private RecyclerView mGridView;
    RecyclerView lstMenu;
    Selection_page_Adapter menuAdapter;
    Videoadapter mAdapter;
    /**
     * Grid span count; onCreate replaces this value, and every searchQuery call then sets it to 6.
     */
    int numberOfColumns = 5;
    /**
     * allvideo is the list the grid adapter shows and may be a category subset; loaded_allvideo
     * keeps every item of every page loaded; temp_allvideo holds only the most recent page.
     */
    private List<Videomodel> allvideo, temp_allvideo, loaded_allvideo;
    List<Videomodel> allvideoTemp;
    LinearLayoutManager myLayoutManager;
    ArrayList<Videomodel> movies_;
    ArrayList<Videomodel> videos_;
    ArrayList<Videomodel> channel_;
    ArrayList<Videomodel> music_;

    ArrayList<SliderModel> sliderModels, movies_list;
    ArrayList<SliderModel> modies_cat;
    ArrayList<SliderModel> video_cat;
    ArrayList<SliderModel> musci_cat;
    ArrayList<SliderModel> channel_cat_;
    ImageView movie_list_icon, video_list_icon, music_list_icon, webtv_list_icon,
            home_, home;
    Button genere, quality, recent, years, category_tab;
    /**
     * isupdating is set before a scroll-triggered fetch and cleared by either response handler, so
     * only one scroll request is pending at a time.
     */
    boolean isupdating = false, change = false;
    /**
     * Next page address taken from the last response's links object; a JSON null there reads back
     * as the string "null", which the scroll listener treats as no further page.
     */
    private String nextlink;
    OnClick listener;
    private int totalFile = 0;
    private boolean mKeyboardStatus = false, update = false;
    private String url;
    LinearLayout search_parent;
    EditText search_text;
    ProgressBar viewall_progress;
    /**
     * Menu labels: "All" first, then each distinct category name in order of first appearance
     * across pages; a menu position indexes into this list.
     */
    List<String> catName;
    String type;
    private TextView header_txt;
    int position = 0;

    /**
     * Order matters here: type must be read before populateLink, and the grid needs its
     * GridLayoutManager before searchQuery, which casts it to change the span count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_page);
        mGridView = findViewById(R.id.mGridView);
        lstMenu = findViewById(R.id.lstMenu);
        allvideo = new ArrayList<>();
        temp_allvideo = new ArrayList<>();
        loaded_allvideo = new ArrayList<>();
        catName = new ArrayList<>();
        // Each click gives the tapped item's index in allvideo as currently shown, which may be a
        // filtered subset; type is read further down, before any click can arrive.
        listener = new OnClick() {
            @Override
            public void onClick(View view, int position, String tag) {
                if (type.equals("movie1")) {
                    // A movie shows its details first; a tap on the dialog's image plays it.
                    new CustomDialog(ChannelList.this, allvideo.get(position), new OnClickListenerWithPosition() {
                        @Override
                        public void onClick(int pos) {
                            // The dialog's own position argument is ignored; the index captured
                            // from the grid click is used instead.
                            play(position, "movie");
                        }
                    }).show();
                } else if (type.equals("tv")) {
                    // Channels go to CustomExoPlayer with the shown list and index as extras, and
                    // the item and the list are also set on the Videomodel singleton.
                    Intent intent = new Intent(ChannelList.this.getApplicationContext(), CustomExoPlayer.class);
                    intent.putExtra("LIST", (Serializable) allvideo);
                    intent.putExtra("index", position);
                    intent.putExtra("type","tv");
                    Videomodel.getInstance().setResouceModel(allvideo.get(position));
                    Videomodel.getInstance().setAllResouceModelList(allvideo);
                    startActivity(intent);
                } else {
                    play(position, type);
                }
            }
        };
        type=getIntent().getStringExtra("type");
        // Only the initial span; the searchQuery call below changes it to 6.
        numberOfColumns = 4;
        mGridView.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
        mGridView.requestFocus();
        // Sets url from the tile type. The first searchQuery below builds its request from url.
        populateLink();
        movies_ = new ArrayList<>();
        videos_ = new ArrayList<>();
        channel_ = new ArrayList<>();
        music_ = new ArrayList<>();
        sliderModels = new ArrayList<>();
        modies_cat = new ArrayList<>();
        video_cat = new ArrayList<>();
        musci_cat = new ArrayList<>();
        channel_cat_ = new ArrayList<>();
        viewall_progress = findViewById(R.id.viewall_progress);
        movies_list = new ArrayList<>();
        // The first page request adds a limit of 250 items to url.
        searchQuery(url+"&limit=250");
        mGridView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int totalItemCount = recyclerView.getAdapter().getItemCount();
                        // The cast holds because onCreate installs a GridLayoutManager, which
                        // extends LinearLayoutManager, and searchQuery keeps it.
                        myLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItemPosition = myLayoutManager.findLastVisibleItemPosition();
                        // load the next page when within 9 items of the end
                        boolean load = (lastVisibleItemPosition + 9) >= totalItemCount;
                        // With 40 items, a last visible index of 31 gives 40 >= 40 and a load
                        // starts; an index of 30 gives 39 and nothing happens. Further scroll
                        // events before the page arrives are blocked by isupdating.
                        if (totalItemCount > 0 && load && !isupdating && nextlink != null && !nextlink.equals("null")) {
                            isupdating = true;
                            viewall_progress.setVisibility(View.VISIBLE);
                            searchQuery(nextlink);
                        }
                        Log.d("POS", String.valueOf(totalItemCount));
                        Log.d("POS", String.valueOf(lastVisibleItemPosition));
                    }
                });
        // searchQuery notifies this adapter on every non-empty response, as allvideo grows.
        mAdapter = new Videoadapter(this.getApplicationContext(), allvideo, listener);
        mGridView.setAdapter(mAdapter);
    }

    /**
     * Picks the first page address for type; any other type leaves url unchanged.
     */
    private void populateLink() {
        if(type.equals("tv"))
        url = "http://api.mediaportal.example/api/v1/channels?includes=categories&order_by=adate,desc|id,desc";
        else if (type.equals("movie1"))
            url = Constants.MOVIESVIEWALL_PATH;
        else if (type.equals("video"))
            url = Constants.VIDEOVIEWALL_PATH;
        else if (type.equals("music"))
            url = Constants.MUSICALL_PATH;
    }

    /**
     * Plays allvideo[position] in LiveTv with the given type, handing the item over through the
     * Videomodel singleton.
     */
    private void play(int position, String playType) {
        Intent intent = new Intent(getApplicationContext(), LiveTv.class);
        // The extra carries the list shown now, which may be a category subset, so index refers to
        // that list.
        intent.putExtra("LIST", (Serializable) allvideo);
        intent.putExtra("index", position);
        intent.putExtra("type", playType);
        Videomodel.getInstance().setResouceModel(allvideo.get(position));
        startActivity(intent);
    }

    /**
     * Fetches one page and appends it to allvideo, then refreshes the grid adapter and rebuilds the
     * category menu. Each call sets the grid to 6 columns, keeping its layout manager and place.
     */
    private void searchQuery(String url) {
        numberOfColumns = 6;
        ((GridLayoutManager) mGridView.getLayoutManager()).setSpanCount(numberOfColumns);
        myLayoutManager = (LinearLayoutManager) mGridView.getLayoutManager();
        viewall_progress.setVisibility(View.VISIBLE);
        // Only spaces are encoded: "a b" becomes "a%20b", and all other characters are sent as
        // given.
        url = url.replaceAll(" ", "%20");
        Requests.createDataFetchRequest(getApplicationContext(), url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // drop the placeholder entry before adding real results
                            if (allvideo.size() > 0 && allvideo.get(0).getDownloadLink().contains("https://media.sampleclips.example/bigbuckbunny.mp4")) {
                                allvideo.clear();
                            }
                            // Each tile type is parsed with its own reader into temp_allvideo.
                            if(type.equals("tv")) {
                                // For tv, the page is parsed twice: once into temp_allvideo and
                                // once into allvideoTemp.
                                temp_allvideo = JSON.getChannelBeanListFromJSONArray(JSON.getDataJSONArray(response));
                                allvideoTemp = JSON.getChannelBeanListFromJSONArray(JSON.getDataJSONArray(response));
                            } else if (type.equals("movie1")) {
                                temp_allvideo = JSON.getMovieBeanListFromJSONArray(JSON.getDataJSONArray(response));
                            } else if (type.equals("video")) {
                                temp_allvideo = JSON.getVideoBeanListFromJSONArray(JSON.getDataJSONArray(response));
                            } else if (type.equals("music")) {
                                temp_allvideo = JSON.getMusicBeanListFromJSONArray(JSON.getDataJSONArray(response));
                            }
                            // Without a links object, nextlink keeps its previous value.
                            if (response.has("links")) {
                                JSONObject links = response.getJSONObject("links");
                                nextlink = links.getString("next");
                                update = false;
                            }
                            // Cleared after nextlink is updated, so the next scroll check uses the
                            // new link.
                            isupdating = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // An empty page leaves the grid and the menu as they are and only shows a
                        // toast.
                        if (temp_allvideo.size() != 0) {
                            // "All" comes once, then each category once across all pages.
                            if (catName.isEmpty()) {
                                catName.add("All");
                            }
                            // Names are compared with equals, so "Drama" and "drama" become two
                            // separate menu entries.
                            for (int i = 0; i < temp_allvideo.size(); i++) {
                                if (!catName.contains(temp_allvideo.get(i).getCategoryNmae())) {
                                    catName.add(temp_allvideo.get(i).getCategoryNmae());
                                }
                            }
                            // The page goes into both lists: allvideo for display, and
                            // loaded_allvideo as the source for later category filters.
                            allvideo.addAll(temp_allvideo);
                            loaded_allvideo.addAll(temp_allvideo);
                            mAdapter.notifyDataSetChanged();
                            // A new menu adapter is built on every page, so the menu always
                            // reflects the whole current catName.
                            menuAdapter = new Selection_page_Adapter(getApplicationContext(), catName, new OnClickListenerWithPosition() {
                                @Override
                                public void onClick(int pos) {
                                    // Rebuilds allvideo in place from loaded_allvideo, which
                                    // holds every page loaded so far. The adapter keeps the same
                                    // list object, so notifyDataSetChanged is enough. "All"
                                    // restores every loaded item.
                                    List<Videomodel> temp = new ArrayList<>();
                                    String selected_cat = catName.get(pos);
                                    allvideo.clear();
                                    if (selected_cat.equals("All")) {
                                        temp.addAll(loaded_allvideo);
                                    } else {
                                        for (int i = 0; i < loaded_allvideo.size(); i++) {
                                            // With loaded items in Drama, News, Drama, picking
                                            // Drama leaves two items in allvideo. Matching is
                                            // exact and case-sensitive.
                                            if (loaded_allvideo.get(i).getCategoryNmae().equals(selected_cat)) {
                                                temp.add(loaded_allvideo.get(i));
                                            }
                                        }
                                    }
                                    allvideo.addAll(temp);
                                    // Marks the chosen entry in the menu, passing its position as
                                    // text.
                                    menuAdapter.isSelect(String.valueOf(pos));
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                            lstMenu.setAdapter(menuAdapter);
                            // Hides the progress bar one second after the page is shown, on the
                            // thread whose looper the Handler was created with.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        viewall_progress.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        viewall_progress.setVisibility(View.GONE);
                                    }
                                }
                            }, 1000);
                        } else {
                            viewall_progress.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Clearing isupdating while nextlink is unchanged lets a later scroll
                        // retry the same page.
                        Log.e("HSN", "", error);
                        isupdating = false;
                        viewall_progress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Adds 30 pixels of space to the right of and below each item.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = 30;
            outRect.bottom = 30;
        }
    }

    /**
     * Fetches the home payload and rebuilds the four category lists only when its status is HTTP
     * 200. A JSONException is printed, and any list not yet reassigned keeps its previous
     * contents.
     */
    private void getCategory() {
        Requests.createDataFetchRequest(getApplicationContext(), "http://api.mediaportal.example/api/v1/home",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        final JSONObject jsonObject;
                        try {
                            if (JSON.getJSONResponseStatus(response) == HttpURLConnection.HTTP_OK) {
                                jsonObject = JSON.getGenereJSONObject(JSON.getDataJSONObject(response));
                                final JSONObject movie_obj = JSON.getMovieJSONObject(jsonObject);
                                final JSONObject channel_obj = JSON.getChannelJSONObject(jsonObject);
                                final JSONObject video_obj = JSON.getVideosJSONObject(jsonObject);
                                final JSONObject music_obj = JSON.getMusicJSONObject(jsonObject);
                                modies_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(movie_obj));
                                // Movies get a head entry with id "0" and title "All"; music uses
                                // "All Category", and the channel and video heads are built with
                                // the no-argument constructor and only their title set.
                                modies_cat.add(0, new SliderModel("0", "All", ""));
                                musci_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(music_obj));
                                musci_cat.add(0, new SliderModel("0", "All Category", ""));
                                channel_cat_ = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(channel_obj));
                                SliderModel channelAll = new SliderModel();
                                channelAll.setTitle("All Category");
                                channel_cat_.add(0, channelAll);
                                video_cat = JSON.getGenereListFromJSONArray(JSON.getDataJSONArray(video_obj));
                                SliderModel videoAll = new SliderModel();
                                videoAll.setTitle("All Category");
                                video_cat.add(0, videoAll);
                            }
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
