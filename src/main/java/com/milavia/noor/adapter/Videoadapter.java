/*
 * Binds Videomodel items into focusable poster tiles for a RecyclerView, built for directional key
 * navigation. onBindViewHolder loads a poster with Picasso only for items whose main category is
 * "Channel". It forwards a click on a tile to the OnClick callback with the position and the
 * item's main category. A tile plays a scale-in or scale-out animation as it gains or loses focus.
 * UpdateList swaps the backing list and rebinds every row.
 */
package com.milavia.noor.adapter;

import android.content.Context;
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
import com.squareup.picasso.Picasso;

import java.util.List;

public class Videoadapter extends RecyclerView.Adapter<Videoadapter.ViewHolder> {

    Context context;
    List<Videomodel> videomodels;
    /**
     * Shared across all binds and overwritten on each onBindViewHolder call, so it only reflects
     * the row bound most recently, not the row being clicked or focused.
     */
    Videomodel model;
    OnClick onClickitem;
    boolean istab;
    private ViewHolder previousFocusl = null;


    public Videoadapter(Context context, List<Videomodel> videomodels, OnClick onClickitem) {
        this.context = context;
        this.videomodels = videomodels;
        this.onClickitem = onClickitem;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_layout, parent, false);
        // Both focus flags are set so the tile can take focus from directional keys and in touch
        // mode. Gaining or losing that focus is what drives the scale animations set up in
        // onBindViewHolder.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        model = videomodels.get(position);


        // An image is requested only when the main category equals "Channel"; any other item
        // gets the placeholder, so a recycled row does not keep the previous poster.
        // getMaincategory() must not return null here.
        if (model.getMaincategory().equals("Channel")) {
            Picasso.with(context).load(model.getImgUrl()).error(R.drawable.webtv_noimage)
                    .placeholder(R.drawable.webtv_noimage).into(holder.movie_img);
        } else {
            Picasso.with(context).cancelRequest(holder.movie_img);
            holder.movie_img.setImageResource(R.drawable.webtv_noimage);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the category from the list at click time rather than from the shared
                // model field, which by then may hold a different row.
                onClickitem.onClick(view, position, videomodels.get(position).getMaincategory());
            }
        });

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
                    holder.itemView.startAnimation(animation);
                    // Fill-after keeps the tile at the animation's final scale once it ends. A
                    // focused tile therefore stays enlarged until it loses focus and the scale-out
                    // animation runs.
                    animation.setFillAfter(true);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv);
                    holder.itemView.startAnimation(animation);
                    animation.setFillAfter(true);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return videomodels.size();
    }

    /**
     * Replaces the list reference with the caller's list, so later changes the caller makes to
     * that list show up here. notifyDataSetChanged then rebinds every visible row.
     */
    public void UpdateList(List<Videomodel> videomodels, String category) {
        this.videomodels = videomodels;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView movie_img;
        View parent;
        TextView video_name, year, view, download, imdb;
        RelativeLayout parentLayout;
        ImageView logo;
        TextView type;
        LinearLayout holder_type, download_layout, year_imdb_layout;

        /**
         * Only movie_img, parentLayout and parent are assigned. The other view fields stay null,
         * so bind code must not use them without looking them up first.
         */
        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            movie_img = itemView.findViewById(R.id.movie_img);
            parentLayout = itemView.findViewById(R.id.parent);
            parent = itemView;
        }
    }


    private void startFocusAnimation(ViewHolder viewHolder, boolean hasFocus) {
    }


}
