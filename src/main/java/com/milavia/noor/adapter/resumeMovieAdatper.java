package com.milavia.noor.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;
import com.milavia.noor.iterface.OnClick;
import com.milavia.noor.model.Videomodel;
import com.milavia.noor.utilities.CustomProgress;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds each Videomodel to a resume_movie_layout card showing a watch-progress ring, the title and
 * a poster. The list is held by reference, not copied, so changes to it need the matching notify
 * calls.
 */
public class resumeMovieAdatper extends RecyclerView.Adapter<resumeMovieAdatper.ViewHolder> {
    
    List<Videomodel> videomodels;
     boolean istab;
    Videomodel model;
    Context context;
    OnClick onClickitem;

    public resumeMovieAdatper(Context context, List<Videomodel> videomodels , OnClick onClickitem,boolean istab) {
        this.context = context;
        this.videomodels = videomodels;
        this.onClickitem = onClickitem;
        this.istab = istab;
    }
    public resumeMovieAdatper(Context context, List<Videomodel> videomodels , OnClick onClickitem) {
        this.context = context;
        this.videomodels = videomodels;
        this.onClickitem = onClickitem;
    }

    @Override
    public resumeMovieAdatper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resume_movie_layout, parent, false);

        return new resumeMovieAdatper.ViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(resumeMovieAdatper.ViewHolder holder, int position) {

        // The model field holds only the most recently bound item, so listeners must not read it
        // later. The click handler looks the item up by position instead.
        model = videomodels.get(position);

        // Progress is resumePos / des * 100, so des must be a decimal string of the total length
        // in the same unit as the resume position. For example, 30000 of 120000 gives 25.
        // An empty, non-numeric, null or zero des leaves the ring empty. The int cast truncates,
        // so 33.9 shows as 33.
        holder.circularProgressView.setMaxProgress(100);
        // Watched share of the total duration, in percent
        double progress = 0;
        try {
            progress = calculatePercentage(model.getResumePos(), Long.parseLong(model.getDes()));
        } catch (IllegalArgumentException e) {
            // NumberFormatException included: there is no length to measure against
        }


        // Set the progress on the custom view
        holder.circularProgressView.setProgress((int) progress);

// Set the stroke width to 25
        holder.circularProgressView.setProgressStrokeWidth(25);

        int targetColor = Color.parseColor("#FFCF04");
        holder.circularProgressView.setProgressColor(targetColor);
        holder.circularProgressView.setBackgroundColor(Color.LTGRAY);

        holder.tv_text.setText(model.getVideoName());
        // The placeholder shows while loading and again if the load fails.
        Picasso.with(context).load(model.getImgUrl()).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(holder.movie_img);






        holder.movie_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickitem.onClick(v,position,videomodels.get(position).getMaincategory());
            }
        });

        // Cards scale up when they gain focus and back down when they lose it. Fill-after keeps
        // each animation's end size so the focused card stays enlarged.
        holder.movie_img.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // start animation

                    Animation animationUp = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);

                    holder.itemView.startAnimation(animationUp);

                    animationUp.setFillAfter(true);
                }else {
                    // start animation
                    Animation animationDown = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv);
                    holder.itemView.startAnimation(animationDown);
                    animationDown.setFillAfter(true);
                }
            }
        });


    }

    // Method to calculate the percentage
    private double calculatePercentage(long part, long whole) {
        // Without this check, part / 0.0 gives Infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0. onBindViewHolder catches the exception and shows an empty ring.
        if (whole == 0) {
            throw new IllegalArgumentException("Whole cannot be zero");
        }
        // The cast to double comes before the division, so 45 of 90 gives 50.0 rather than integer
        // division's 0.
        return ((double) part / whole) * 100;
    }

    @Override
    public int getItemCount() {
        return videomodels.size();
    }

    /**
     * Only circularProgressView, movie_img, tv_text and parent are assigned. The other fields stay
     * null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout year_imdb_layout,holder_type;
        CustomProgress circularProgressView,circularProgressView_video;
        ImageView movie_img,movie_img_video,logo;
        RelativeLayout main_layout,main_layout_video;
        View parent;
        TextView tv_text,type,view,download,imdb,year;
        public ViewHolder(View itemView, int viewtype) {
            super(itemView);
            // getItemViewType is not overridden, so it returns 0 and every holder takes this
            // branch.
            if(viewtype == 0){
             circularProgressView = itemView.findViewById(R.id.circularProgressView);
            movie_img = itemView.findViewById(R.id.movie_img);
            tv_text = itemView.findViewById(R.id.tv_text);
            parent = itemView;}



        }
    }
}
