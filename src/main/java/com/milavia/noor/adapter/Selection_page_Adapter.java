/*
 * Shows a list of strings as a single-selection list in a RecyclerView. The row whose index equals
 * pos is drawn with a black background and white text, and every other row gets the translaprent
 * background and black text. Tapping a row's text only reports its index to the
 * OnClickListenerWithPosition callback. The highlight moves only when the caller passes that index
 * back through isSelect, which rebinds every row.
 */
package com.milavia.noor.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.noor.R;
import com.milavia.noor.iterface.OnClickListenerWithPosition;

import java.util.List;

public class Selection_page_Adapter extends RecyclerView.Adapter<Selection_page_Adapter.ViewHolder> {

    Context context;
    OnClickListenerWithPosition click;
    List<String> list;
    /**
     * Index of the highlighted row. It starts at 0, so the first row stays highlighted until
     * isSelect changes it.
     */
    int pos = 0;

    public Selection_page_Adapter(Context context, List<String> list, OnClickListenerWithPosition click) {
        this.context = context;
        this.click = click;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selection_custom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(list.get(position));
        if (pos == position) {
            holder.parent.setBackground(new ColorDrawable(context.getColor(R.color.black)));
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.parent.setBackground(new ColorDrawable(context.getColor(R.color.translaprent)));
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time without touching pos, so the caller
                // must call isSelect to move the highlight.
                click.onClick(position);
            }
        });
    }

    /**
     * Takes the index as a string and ignores an empty string, leaving the current highlight.
     * Other non-numeric text makes parseInt throw NumberFormatException. For example,
     * isSelect("3") sets pos to 3 and rebinds all rows.
     */
    public void isSelect(String position) {
        if (!position.equals("")) {
            pos = Integer.parseInt(position);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            parent = itemView.findViewById(R.id.parent);
        }
    }
}
