package com.milavia.noor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milavia.noor.R;
import com.milavia.noor.model.Videomodel;

import java.util.List;

/**
 * List adapter for a dialog of videos that highlights the entry at currentChannel.
 */
public class DialogListAdapter extends ArrayAdapter<Videomodel> {

    int currentChannel;
    Context context;
    public DialogListAdapter(Context context, List<Videomodel> list, int currentChannel) {
        // Resource 0 is passed because getView inflates list_item itself.
        super(context, 0, list);
        this.currentChannel = currentChannel;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Videomodel item = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }

        // Lookup view for data population
        TextView name = convertView.findViewById(R.id.name);
        ImageView img = convertView.findViewById(R.id.channel_img);


        // Populate the data into the template view using the data object
        name.setText(item.getVideoName());
        // currentChannel is compared with the list position and is fixed at construction. Both
        // branches set a colour because a reused convertView keeps the colour it had before.
        if (position == currentChannel) {
            name.setTextColor(ContextCompat.getColor(context, R.color.lightcoloer));
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // Return the completed view to render on screen
        return convertView;
    }
}
