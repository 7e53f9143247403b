/*
 * Feeds a RecyclerView one image row per SliderModel. Each row inflates image_list_item and shows
 * the model's getImg() value as a drawable resource, so the list holds resource ids rather than
 * image URLs.
 */
package com.milavia.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;
import com.milavia.noor.model.SliderModel;

import java.util.ArrayList;

/**
 * Banners of the home carousel, each a drawable bundled with the app (SliderModel.getImg()).
 */
public class CorosalAdapter extends RecyclerView.Adapter<CorosalAdapter.ViewHolder> {

    Context context;
    /**
     * Kept by reference, not copied. The list's size at each getItemCount() call sets how many
     * rows there are.
     */
    ArrayList<SliderModel> sliderModels;

    public CorosalAdapter(Context context, ArrayList<SliderModel> sliderModels) {
        this.context = context;
        this.sliderModels = sliderModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image is set on every bind, so a recycled row never keeps the banner it showed
        // before.
        holder.imageView.setImageResource(sliderModels.get(position).getImg());
    }

    @Override
    public int getItemCount() {
        return sliderModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder, not on every bind.
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
