/*
 * Shows a list of Videomodel items as focusable tiles, each with the item's name and the same
 * music placeholder image. onCreateViewHolder makes every tile focusable, so remote or keyboard
 * focus drives the scale-in and scale-out animations. A click hands the tile's position to the
 * OnClick callback. UpdateList swaps in a new list and redraws every row.
 */
package com.milavia.noor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;
import com.milavia.noor.iterface.OnClick;
import com.milavia.noor.model.Videomodel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MusicDetail_Adapter extends RecyclerView.Adapter<MusicDetail_Adapter.ViewHolder> {

    private Context context;
    List<Videomodel> list;
OnClick onClick;
    public MusicDetail_Adapter(Context context, List<Videomodel> videomodel, OnClick onClick) {
        this.list = videomodel;
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.muscidetail_adapter_custom, parent, false);
        // Focusable item views are what let focus land on the tile itself and fire the focus
        // listener set in onBindViewHolder.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Loads a bundled drawable rather than anything from the item, so every tile shows the
        // same image whatever the data.
        Picasso.with(context)
                .load(R.drawable.music_placeholderr)
                .placeholder(R.drawable.music_placeholderr)
                .error(R.drawable.music_placeholderr)
                .into(holder.movie_img);

        holder.tv_text.setText(list.get(position).getVideoName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty string as the third argument, so the callback gets only the view
                // and position from this adapter.
                onClick.onClick(v, position, "");
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Animation scaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_in_tv);
                    holder.itemView.startAnimation(scaleInAnimation);
                    // Fill-after keeps the enlarged scale once the animation ends; the scale-out
                    // on losing focus returns the tile to normal size.
                    scaleInAnimation.setFillAfter(true);

                } else {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_out_tv);
                    holder.itemView.startAnimation(animation);
                    animation.setFillAfter(true);
                }
            }
        });

    }

    private void startFocusAnimation(@NonNull Videoadapter.ViewHolder viewHolder, boolean hasFocus) {


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the held reference and then calls notifyDataSetChanged, which rebinds every visible
     * row with no per-item diffing.
     */
    public void UpdateList(List<Videomodel> list, String from) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView imdb, tv_text, year;
        ImageView movie_img;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            movie_img = itemView.findViewById(R.id.movie_img);
            parent = itemView;


        }

        View parent;


    }

}
