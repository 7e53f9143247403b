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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of the home banner pager: each slide's image, loaded from its URL. ViewPager2 needs every
 * page to fill the pager, so slidingimages_layout is match_parent both ways.
 */
public class Slide_Image_Adapter extends RecyclerView.Adapter<Slide_Image_Adapter.ViewHolder> {

    Context context;
    ArrayList<SliderModel> sliderModels;

    public Slide_Image_Adapter(Context context, ArrayList<SliderModel> sliderModels) {
        this.context = context;
        this.sliderModels = sliderModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slidingimages_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The placeholder shows until the slide's image has loaded.
        Picasso.with(context).load(sliderModels.get(position).getImage())
                .placeholder(R.drawable.placeholder).into(holder.image1);
    }

    @Override
    public int getItemCount() {
        return sliderModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image1 = itemView.findViewById(R.id.image1);
        }
    }
}
