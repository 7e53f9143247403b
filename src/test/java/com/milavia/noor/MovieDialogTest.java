/*
 * Checks CustomDialog built on a Videomodel whose fields are partly set, partly empty and partly
 * unset. It hosts the dialog in a TestGridLibraryAdapter activity, shows it, and drains the main
 * looper before reading the views. It checks how text is rewritten, which sections hide, and that
 * tapping the image calls the callback once with 0 and closes the dialog.
 */
package com.milavia.noor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.milavia.noor.Ui.CustomDialog;
import com.milavia.noor.Ui.TestGridLibraryAdapter;
import com.milavia.noor.model.Videomodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MovieDialogTest {

    @Test
    public void showsFilledSectionsJoinsListsAndCallsBackOnImageTap() {
        Activity activity = Robolectric.buildActivity(TestGridLibraryAdapter.class).setup().get();
        Videomodel movie = new Videomodel();
        movie.setVideoName("Dune");
        // Comma-joined genres come back with a space after each comma: "Drama, Action".
        movie.setGener("Drama,Action");
        movie.setActor("Ann");
        // &quot; becomes two single quotes and the angle brackets are dropped, so the text shown
        // is "''Sand'' b".
        movie.setDescritption("&quot;Sand&quot; <b>");
        // An empty rating and an unset director both hide their sections, while a filled actor
        // keeps its section visible.
        movie.setRated("");
        List<Integer> calls = new ArrayList<>();
        CustomDialog dialog = new CustomDialog(activity, movie, calls::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Dune", text(dialog, R.id.name));
        assertEquals("Drama, Action", text(dialog, R.id.genere));
        assertEquals("Ann", text(dialog, R.id.actor));
        assertEquals("''Sand'' b", text(dialog, R.id.description));
        assertEquals(View.GONE, dialog.findViewById(R.id.rating_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.director_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.actor_layout).getVisibility());

        dialog.findViewById(R.id.dialog_img).performClick();
        assertEquals(1, calls.size());
        assertEquals(0, (int) calls.get(0));
        assertFalse(dialog.isShowing());
    }

    static String text(CustomDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
