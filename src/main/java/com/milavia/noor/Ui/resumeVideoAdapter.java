/*
 * Shows a list of Videomodel items as resume cards, each with a circular ring for how far the
 * video was watched, the video name and a thumbnail that Picasso loads from the item's image URL.
 * onCreateViewHolder inflates the card, and the ViewHolder looks up its three views.
 * onBindViewHolder then fills them and attaches the click and focus listeners. The adapter keeps
 * the list reference it was given and reads it on every bind, count and click. A click on the
 * thumbnail sends the item's main category to the OnClick callback, and focus sends it the
 * position and scales the card.
 */
package com.milavia.noor.Ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;
import com.milavia.noor.iterface.OnClick;
import com.milavia.noor.model.Videomodel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;

import java.util.List;

public class resumeVideoAdapter extends RecyclerView.Adapter<resumeVideoAdapter.ViewHolder> {
    Context context;
    List<Videomodel> videomodels;
    /**
     * Overwritten on every bind, so it only holds whichever item was bound most recently, not the
     * item of any particular row.
     */
    Videomodel model;
    OnClick onClickitem;
    /**
     * Only the four-argument constructor sets this; the three-argument one leaves it false.
     */
    boolean istab;
    public resumeVideoAdapter(Context context, List<Videomodel> videomodels, OnClick onClickitem, boolean istab) {
        this.context = context;
        this.videomodels = videomodels;
        this.onClickitem = onClickitem;
        this.istab = istab;


    }
    public resumeVideoAdapter(Context context, List<Videomodel> videomodels, OnClick onClickitem) {
        this.context = context;
        this.videomodels = videomodels;
        this.onClickitem = onClickitem;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resume_video_layout, parent, false);

        // getItemViewType is not overridden, so RecyclerView passes 0 here and the holder always
        // runs its view lookups.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        model = videomodels.get(position);
        // getDes must hold the total length as a decimal number, in the same unit as getResumePos.
        // An empty, non-numeric, null or zero value leaves the ring empty. Example: resume 30000
        // of 120000 gives 25.0.
        double percent = 0;
        try {
            // calculatePercentage throws IllegalArgumentException for a zero length, and
            // Long.parseLong throws NumberFormatException, a subclass, for bad text, so one catch
            // covers both and percent stays 0.
            percent = calculatePercentage(model.getResumePos(), Long.parseLong(model.getDes()));
        } catch (IllegalArgumentException e) {
            // NumberFormatException included: there is no length to measure against
        }
        // The cast truncates rather than rounds, so 33.9 becomes 33; a resume position past the
        // length gives a value above 100, which is passed on unchanged.
        holder.circularProgressView.setProgress((int) percent);
        holder.circularProgressView.setProgressBarColor(Color.parseColor("#FFCF04"));
        // Set the color of the background
        holder.circularProgressView.setBackgroundColor(Color.LTGRAY);
        holder.tv_text.setText(model.getVideoName());
        Picasso.with(context).load(model.getImgUrl()).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(holder.movie_img);
        holder.movie_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured when this row was bound, and reads the item's main
                // category at click time.
                onClickitem.onClick(v,position, videomodels.get(position).getMaincategory());
            }
        });

        holder.movie_img.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus also notifies the callback, passing the literal "true" in place of a
                    // category.
                    onClickitem.onClick(v, position, "true");
                    Animation scaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
                    holder.itemView.startAnimation(scaleInAnimation);
                    // Keeps the scaled-up end state after the animation finishes, so the card
                    // stays enlarged until focus leaves and the scale-out runs.
                    scaleInAnimation.setFillAfter(true);

                } else {
                    Animation scaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv);
                    holder.itemView.startAnimation(scaleInAnimation);
                    scaleInAnimation.setFillAfter(true);

                }
            }
        });


    }

    /**
     * Casting seen to double before dividing avoids integer division, so 1 of 3 gives 33.33 rather
     * than 0; only a zero length is rejected, so negative values pass through.
     */
    private double calculatePercentage(long seen, long length) {
        if (length == 0) {
            throw new IllegalArgumentException("Whole cannot be zero");
        }

        // Calculate the percentage
        return (double) seen / length * 100;
    }

    @Override
    public int getItemCount() {
        return videomodels.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView imdb,tv_text,view,year,type,download;
        com.mikhaellopez.circularprogressbar.CircularProgressBar circularProgressView, circularProgressView_video;
        ImageView movie_img,logo,movie_img_video;
        LinearLayout year_imdb_layout,holder_type;
        RelativeLayout main_layout,main_layout_video;


        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            // Only view type 0 fills the fields; any other type would leave circularProgressView,
            // movie_img and tv_text null, and onBindViewHolder dereferences all three.
            if (viewType == 0) {
                circularProgressView = itemView.findViewById(R.id.circularProgressView);
                movie_img = itemView.findViewById(R.id.movie_img);
                tv_text = itemView.findViewById(R.id.tv_text);
                parent = itemView;
            }
        }

        View parent;


    }
}
