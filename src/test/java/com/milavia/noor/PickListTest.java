/*
 * Robolectric tests of Selection_page, which is opened with "type" and "type2" extras. The helpers
 * work in a chain: open builds the page and drains the main looper, rows lays the list out very
 * tall so every holder exists, and row reads a holder's name text. The tests check the rows each
 * type produces, and that a tap finishes the page with result code 5 and the picked position and
 * name.
 */
package com.milavia.noor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.Ui.Selection_page;
import com.milavia.noor.Ui.TestGridLibraryAdapter;
import com.milavia.noor.model.SliderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickListTest {

    static Selection_page open(String type, String type2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Selection_page.class)
                .putExtra("type", type).putExtra("type2", type2);
        Selection_page page = Robolectric.buildActivity(Selection_page.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static RecyclerView rows(Activity page) {
        RecyclerView rows = page.findViewById(R.id.recyclerview_img);
        rows.measure(0, 0);
        // The height lets every row of the long years list bind, so
        // findViewHolderForAdapterPosition does not return null for any position.
        rows.layout(0, 0, 1000, 100000);
        return rows;
    }

    static String row(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void yearsFromThisYearDownTo1918AndATapReturnsTheRow() {
        Selection_page page = open("years", "");
        RecyclerView rows = rows(page);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The count is year minus 1917 year rows, running from this year down to 1918, plus one
        // "All Years" row at position 0.
        assertEquals(year - 1917 + 1, rows.getAdapter().getItemCount());
        assertEquals("All Years", row(rows, 0));
        assertEquals(String.valueOf(year), row(rows, 1));

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name).performClick();
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        // The caller receives result code 5 and two extras: "position", the row index counting the
        // All row, and "namegenere", the row's text.
        assertEquals(5, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("position", -1));
        assertEquals(String.valueOf(year), shadow.getResultIntent().getStringExtra("namegenere"));
    }

    @Test
    public void rowsByType() {
        // The shared SliderModel instance supplies the category and genre rows, so it must be set
        // before the pages open.
        SliderModel.getInstance().setResourceModel(new ArrayList<>(Arrays.asList(
                new SliderModel("0", "First", ""), new SliderModel("1", "Drama", ""))));
        assertEquals("All Categories", row(rows(open("cat", "")), 0));
        // With type2 "movie", the cat list starts at the first model and has no All row. With an
        // empty type2 it starts with "All Categories".
        assertEquals("First", row(rows(open("cat", "movie")), 0));
        // The genre list starts with the models themselves, so "Drama", the second model, sits at
        // position 1.
        assertEquals("Drama", row(rows(open("genre", "")), 1));
        assertEquals(3, rows(open("rec", "tv")).getAdapter().getItemCount());
        assertEquals("All Qualities", row(rows(open("quality", "")), 0));
    }

    @Test
    public void aScreenOpensWithItsLayout() {
        // The host activity's content view must have a RecyclerView as its first child.
        Activity activity = Robolectric.buildActivity(TestGridLibraryAdapter.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof RecyclerView);
    }
}
