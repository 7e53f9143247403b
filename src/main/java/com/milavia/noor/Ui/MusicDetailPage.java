/*
 * Shows music matching a name passed from the previous screen in a six-column grid. onCreate reads
 * the "muscic_name" extra, builds a wildcard title search and hands it to searchQuery. searchQuery
 * shows a spinner, fetches the JSON, parses it into allvideo and, when anything came back, sets a
 * new adapter whose clicks open LiveTv with the whole list and the tapped index.
 */
package com.milavia.noor.Ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.milavia.noor.R;
import com.milavia.noor.adapter.MusicDetail_Adapter;
import com.milavia.noor.iterface.OnClick;
import com.milavia.noor.model.Videomodel;
import com.milavia.noor.utilities.JSON;
import com.milavia.noor.utilities.Requests;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicDetailPage extends AppCompatActivity {
    private RecyclerView mGridView;
    /**
     * nextlink keeps the "next" entry of the reply's links object when one is present.
     */
    private String url,nextlink;
    MusicDetail_Adapter mAdapter;
    List<Videomodel> allvideo = new ArrayList<>();
    ProgressBar viewall_progress;
    /**
     * Sent to LiveTv as the "type" extra for every tapped item.
     */
    private String type= "music";
    private String musicName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_detail_page);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mGridView=findViewById(R.id.mGridView);
        viewall_progress=findViewById(R.id.viewall_progress);
        mGridView.setLayoutManager(new GridLayoutManager(this,6));

        mGridView.requestFocus();
       musicName =  getIntent().getStringExtra("muscic_name");
    // The encoded name is wrapped in asterisks on both sides, so the search matches titles that
    // contain the name anywhere; Uri.encode escapes spaces and reserved characters within the
    // name.
    url ="http://media-api.example/api/v1/music?includes=categories,mirrors&title=*"+ Uri.encode(musicName)+"*";

    searchQuery(url);
    }
    private void searchQuery(String Onlineurl){
        viewall_progress.setVisibility(View.VISIBLE);

        // The music name is already encoded ("Sufi Songs" is "Sufi%20Songs"); spaces elsewhere in
        // the URL become %20 here.
        String url = Onlineurl.replaceAll(" ","%20");

        Requests.createDataFetchRequest(getApplicationContext(), url, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    // allvideo is replaced by the parsed list; if parsing throws, it keeps its
                    // previous value and the spinner is still hidden further down.
                    allvideo=JSON.getMusicBeanListFromJSONArray(JSON.getDataJSONArray(jsonObject));

                    if (jsonObject.has("links")){
                        JSONObject link =jsonObject.getJSONObject("links");
                        nextlink = link.getString("next");

                    }
                    viewall_progress.setVisibility(View.GONE);

                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                // With zero results, or an answer that does not parse, a toast is shown and any
                // adapter already set stays in place.
                if (allvideo.size() !=0 ){

                     // A new adapter is built for every reply rather than updating the old one.
                     mAdapter = new MusicDetail_Adapter(getApplicationContext(), allvideo, new OnClick() {
                        @Override
                        public void onClick(View view, int position, String type) {
                            Intent intent = new Intent(getApplicationContext(), LiveTv.class);
                            // The whole list is sent as a Serializable extra together with the
                            // index, and the tapped item is also stored in the shared Videomodel
                            // instance. MusicDetailPage.this.type is needed because the onClick
                            // parameter named type hides the field.
                            intent.putExtra("LIST", (Serializable) allvideo);
                            intent.putExtra("index", position);
                            intent.putExtra("type", MusicDetailPage.this.type);
                            Videomodel.getInstance().setResouceModel(allvideo.get(position));
                            startActivity(intent);
                        }

                    });

                    mGridView.setAdapter(mAdapter);

                }else{

                    Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_SHORT).show();
                }

                viewall_progress.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                // Errors are logged and the spinner hidden. No toast is shown.
                Log.e("HSN", "", volleyError);
                viewall_progress.setVisibility(View.GONE);

            }
        });
    }
}
