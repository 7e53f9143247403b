/*
 * Activity that only shows the test_grid_lib layout; it also declares a RecyclerView item
 * decoration that adds fixed spacing around items.
 */
package com.milavia.noor.Ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;

public class TestGridLibraryAdapter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_grid_lib);
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets 30 px of space on its right and bottom and none on its left or top,
            // so gaps appear between neighbours and after the last row.
            outRect.right = 30;
            outRect.bottom = 30;
        }
    
}
    
    
}
