/*
 * Shows each Videomodel as a focusable poster tile in a RecyclerView, reusing the video_layout
 * row. onBindViewHolder loads the item's image URL through Picasso, showing the placeholder
 * drawable while the image loads and when it fails.
 */
package com.milavia.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;
import com.milavia.noor.model.Videomodel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class ViewAllAdapter extends RecyclerView.Adapter<ViewAllAdapter.ViewHolder> {
    Context context;
    final int radius = 5;
    /**
     * Built once per adapter with a radius of 5, so a single instance can be shared rather than
     * recreated on every bind.
     */
    final Transformation transformation = new RoundedCornersTransformation(radius, 0);

    List<Videomodel> videomodels;
    Videomodel model;


    public ViewAllAdapter(Context context, List<Videomodel> videomodels) {
        this.context = context;
        this.videomodels = videomodels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_layout, parent, false);
        // Focusable in both key and touch mode, so directional navigation can reach each tile.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Loading into the same ImageView of a recycled holder makes Picasso replace that view's
        // earlier request. A row reused while scrolling then ends up showing its own poster, not
        // the previous one.
        Picasso.with(context)
                .load(videomodels.get(position).getImgUrl())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.movie_img);

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });

        holder.movie_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return videomodels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView movie_img;
        View parent;
        TextView video_name, view, download;
        ImageView logo;
        TextView type;
        LinearLayout holder_type, download_layout;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // RecyclerView's default view type is 0, so in that case every holder gets movie_img.
            // Any other type would leave movie_img null, and onBindViewHolder loads into it
            // without a check.
            if (viewType == 0) {
                movie_img = itemView.findViewById(R.id.movie_img);
                parent = itemView;
            }
        }
    }


}
