/*
 * Shows a one-column list of choices picked by the "type" extra, and for cat and rec also by
 * "type2". It returns the chosen index and label to the caller with result code 5. Titles come
 * from the list held by the SliderModel singleton for genre, music and cat; years are generated;
 * rec and every other type use fixed lists. Tapping a row and pressing back both end in
 * selectedItem, which sets the result and finishes.
 */
package com.milavia.noor.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;
import com.milavia.noor.adapter.Selection_page_Adapter;
import com.milavia.noor.iterface.OnClickListenerWithPosition;
import com.milavia.noor.model.SliderModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Selection_page extends AppCompatActivity {
    TextView name;
    Selection_page_Adapter adapter;
    int position = 0;
    RecyclerView recyclerview_img;
    String namaCat;

    /**
     * Read from the shared SliderModel instance rather than from the intent, so the caller must
     * fill that instance before starting this screen.
     */
    private List<SliderModel> model;
    List<String> list;
    List<String> quality;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selection);
        name = findViewById(R.id.name);
        recyclerview_img = findViewById(R.id.recyclerview_img);

        model = SliderModel.getInstance().getResourceModel();


        list = new ArrayList<>();


        // getStringExtra("type") is compared with no null check, so this screen must be started
        // with a type extra. Types cat and rec also need type2.
        if (getIntent().getStringExtra("type").equals("genre")) {
            for (int i = 0; i < model.size(); i++) {
                list.add(model.get(i).getTitle());
            }
        } else {
            if (getIntent().getStringExtra("type").equals("music")) {
                for (int i = 0; i < model.size(); i++) {
                    list.add(model.get(i).getTitle());
                }
            } else {
                if (getIntent().getStringExtra("type").equals("cat")) {
                    // An empty type2 shows the label "All Categories" in place of the model's
                    // index 0, and titles start at index 1. The list keeps model.size() entries,
                    // so positions stay aligned with the model. For example, a model of four gives
                    // "All Categories" followed by titles 1 to 3.
                    if (getIntent().getStringExtra("type2").equals("")) {
                        list.add("All Categories");
                        for (int i = 1; i < model.size(); i++) {
                            list.add(model.get(i).getTitle());
                        }
                    } else {
                        for (int i = 0; i < model.size(); i++) {
                            list.add(model.get(i).getTitle());
                        }
                    }
                } else {
                    if (getIntent().getStringExtra("type").equals("years")) {
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        // Years run from the current year down to 1918, and then "All Years" goes
                        // in front. Position 0 is therefore All Years and position 1 is the
                        // current year.
                        for (int i = currentYear; i >= 1918; i--) {
                            list.add(String.valueOf(i));
                        }

                        list.add(0, "All Years");
                    } else {

                        if (getIntent().getStringExtra("type").equals("rec")) {

                            // The sort labels differ by type2 in both membership and order, so a
                            // returned position only has meaning together with type2. An unmatched
                            // type2 leaves the list empty.
                            if (getIntent().getStringExtra("type2").equals("movie")) {
                                list.add("Recently Added");
                                list.add("New Release");
                                list.add("Top Rated");
                                list.add("Most Views");
                                list.add("Most Downloads");
                                list.add("By Title");
                            } else {
                                if (getIntent().getStringExtra("type2").equals("video")) {
                                    list.add("Recently Added");
                                    list.add("Most Views");
                                    list.add("New Release");
                                    list.add("Most Downloads");
                                    list.add("By Title");
                                } else {
                                    if (getIntent().getStringExtra("type2").equals("tv")) {
                                        list.add("Recently Added");
                                        list.add("Most Views");

                                        list.add("By Title");
                                    } else {
                                        if (getIntent().getStringExtra("type2").equals("music")) {
                                            list.add("Recently Added");
                                            list.add("New Release");

                                            list.add("Most Views");
                                            list.add("Most Downloads");
                                            list.add("By Title");
                                        }
                                    }
                                }
                            }

                        }else {

                                // Any type not matched by the branches above gets this quality
                                // list.
                                list.add("All Qualities");
                                list.add("CAM");
                                list.add("Screener");
                                list.add("TS");
                                list.add("WebRip");
                                list.add("Master");
                                list.add("HDRip");
                                list.add("BRRip");

                        }

                    }
                }
            }
        }
        adapter = new Selection_page_Adapter(getApplicationContext(), list, new OnClickListenerWithPosition() {
            @Override
            public void onClick(int position) {

                // Written through Selection_page.this because the parameter of the same name hides
                // the field.
                Selection_page.this.position = position;
                namaCat = list.get(position);
                selectedItem();
            }
        });


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview_img.setLayoutManager(mLayoutManager);
        recyclerview_img.setItemAnimator(new DefaultItemAnimator());
        recyclerview_img.setAdapter(adapter);
    }

    /**
     * Back also sends a result. If nothing was tapped, position is 0 and namegenere is null. The
     * result is set before the activity finishes, which is when Android takes it.
     */
    @Override
    public void onBackPressed() {
        selectedItem();
        super.onBackPressed();
    }

    public void selectedItem() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("namegenere", namaCat);
        // Result code 5 is a custom value, not RESULT_OK, so the caller has to test for 5.
        setResult(5, intent);
        finish();
    }


}
