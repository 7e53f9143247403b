/*
 * Shows one item's details in a dialog over a dimmed backdrop: the picture loaded by Picasso, the
 * name, and optional rows for rating, release, duration, genre, description, directors, actors and
 * print quality. Each row is hidden when its value is null or empty. Comma-separated values are
 * shown with a space after each comma. A tap on the picture calls the given listener with 0 and
 * then closes the dialog; the cross only closes it.
 */
package com.milavia.noor.Ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milavia.noor.R;
import com.milavia.noor.iterface.OnClickListenerWithPosition;
import com.milavia.noor.model.Videomodel;
import com.squareup.picasso.Picasso;

public class CustomDialog extends Dialog implements
        View.OnClickListener {
    public Activity activity;
    public Dialog d;
    public Button yes, no;
    ImageView dialog_img, cross;
    Videomodel videomodel;
    OnClickListenerWithPosition click;
    TextView rating, release, duration, genere, description, director, actor, quality, name;
    LinearLayout rating_layout, release_layout, duration_layout, genere_layout, description_layout, director_layout, actor_layout, quality_layout;

    /**
     * Only stores its arguments; the views are bound in onCreate, which runs when the dialog is
     * first shown.
     */
    public CustomDialog(Activity a, Videomodel videomodel, OnClickListenerWithPosition click) {
        super(a);
        this.activity = a;
        this.videomodel = videomodel;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dims the activity behind the dialog and paints the window with the dialog_Bg color.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.dialog_Bg)));
        // The title feature has to be requested before setContentView, since window features
        // cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_movie_detail);
        dialog_img = findViewById(R.id.dialog_img);
        rating = findViewById(R.id.rating);
        rating_layout = findViewById(R.id.rating_layout);
        release = findViewById(R.id.release);
        release_layout = findViewById(R.id.release_layout);
        duration = findViewById(R.id.duration);
        duration_layout = findViewById(R.id.duration_layout);
        genere = findViewById(R.id.genere);
        genere_layout = findViewById(R.id.genere_layout);
        description = findViewById(R.id.description);
        description_layout = findViewById(R.id.description_layout);
        director = findViewById(R.id.director);
        director_layout = findViewById(R.id.director_layout);
        actor = findViewById(R.id.actor);
        actor_layout = findViewById(R.id.actor_layout);
        quality = findViewById(R.id.quality);
        quality_layout = findViewById(R.id.quality_layout);
        name = findViewById(R.id.name);
        cross = findViewById(R.id.cross);
        // The placeholder shows while the picture loads and stays if loading fails.
        Picasso.with(activity).load(videomodel.getImgUrl()).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(dialog_img);
        name.setText(videomodel.getVideoName());
        cross.setOnClickListener(this);
        dialog_img.setOnClickListener(this);

        if (videomodel.getRated() != null && !videomodel.getRated().equals("")) {
            rating_layout.setVisibility(View.VISIBLE);
            rating.setText(videomodel.getRated());
        } else {
            rating_layout.setVisibility(View.GONE);
        }
        if (videomodel.getReleaseDate() != null && !videomodel.getReleaseDate().equals("")) {
            release_layout.setVisibility(View.VISIBLE);
            release.setText(videomodel.getReleaseDate());
        } else {
            release_layout.setVisibility(View.GONE);
        }
        if (videomodel.getDuration() != null && !videomodel.getDuration().equals("")) {
            duration_layout.setVisibility(View.VISIBLE);
            duration.setText(videomodel.getDuration());
        } else {
            duration_layout.setVisibility(View.GONE);
        }
        // The genre row is only ever hidden here, so when a genre is present the row keeps the
        // visibility set in the layout.
        if (videomodel.getGener() != null && !videomodel.getGener().equals("")) {
            if (videomodel.getGener() != null && !videomodel.getGener().contains(",")) {
                genere.setText(videomodel.getGener());
            } else {
                // "Drama,Action" becomes "Drama, Action". Any spaces already in the parts are
                // kept.
                String[] tempArray = videomodel.getGener().split(",");
                String joined = "";
                for (int i = 0; i < tempArray.length; i++) {
                    joined = joined + (i == 0 ? "" : ", ") + tempArray[i];
                }
                genere.setText(joined);
            }
        } else {
            genere_layout.setVisibility(View.GONE);
        }
        if (videomodel.getDescritption() != null && !videomodel.getDescritption().equals("")) {
            description_layout.setVisibility(View.VISIBLE);
            // Strips the listed punctuation outside "&quot;", then turns each "&quot;" into two
            // apostrophes. So "&quot;Hi&quot;" becomes "''Hi''", and "quote" stays as it is.
            description.setText(videomodel.getDescritption().replaceAll("(?!&quot;)(?<!&quot)[&;|?*<\":>+\\[\\]/']", "")
                    .replaceAll("&quot;", "''"));
        } else {
            description_layout.setVisibility(View.GONE);
        }
        if (videomodel.getDirectors() != null && !videomodel.getDirectors().equals("")) {
            director_layout.setVisibility(View.VISIBLE);
            if (videomodel.getDirectors() != null && !videomodel.getDirectors().contains(",")) {
                director.setText(videomodel.getDirectors());
            } else {
                // split drops trailing empty parts, so "A,B," shows as "A, B", while ",A" shows as
                // ", A".
                String[] tempArray = videomodel.getDirectors().split(",");
                String joined = "";
                for (int i = 0; i < tempArray.length; i++) {
                    joined = joined + (i == 0 ? "" : ", ") + tempArray[i];
                }
                director.setText(joined);
            }
        } else {
            director_layout.setVisibility(View.GONE);
        }
        if (videomodel.getActor() != null && !videomodel.getActor().equals("")) {
            actor_layout.setVisibility(View.VISIBLE);
            // This row tests for a comma in the reverse order of the genre and director rows, but
            // the result is the same: "X,Y" shows as "X, Y".
            if (videomodel.getActor() != null && videomodel.getActor().contains(",")) {
                String[] tempArray = videomodel.getActor().split(",");
                String joined = "";
                for (int i = 0; i < tempArray.length; i++) {
                    joined = joined + (i == 0 ? "" : ", ") + tempArray[i];
                }
                try {
                    actor.setText(joined);
                } catch (Exception e) {

                }
            } else {
                actor.setText(videomodel.getActor());
            }
        } else {
            actor_layout.setVisibility(View.GONE);
        }
        // The quality row shows the print value.
        if (videomodel.getPrint() != null && !videomodel.getPrint().equals("")) {
            quality.setText(videomodel.getPrint());
            quality_layout.setVisibility(View.VISIBLE);
        } else {
            quality_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Only the cross and the picture have this listener. Every click closes the dialog, and only a
     * click on the picture first calls the listener, always with position 0.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_img) {
            click.onClick(0);
        }
        dismiss();
    }
}
