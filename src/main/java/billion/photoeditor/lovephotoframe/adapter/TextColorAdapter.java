/*
 * Shows an array of colour strings as swatches in a RecyclerView, marks the last tapped one and
 * reports each tap by position to a listener. Each row fills its swatch by parsing its string. A
 * second view in the row is tinted one colour when the row's string equals selectedColor and white
 * otherwise. A tap stores the string and rebinds every row, so the mark moves to the new choice.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {
    String[] colors;
    Context context;
    OnrvtextcolorItemClick itemClickListener;
    /**
     * Null until the first tap, so no row is marked at first. It is compared by string, so two
     * equal entries in colors are both marked together.
     */
    private String selectedColor;

    public TextColorAdapter(Context context, OnrvtextcolorItemClick textColorItemClick, String[] colors) {
        this.context = context;
        this.itemClickListener = textColorItemClick;
        this.colors = colors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.colors_items, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // entry must be in a form it accepts, such as "#RRGGBB".
        holder.colorImage.setBackgroundColor(Color.parseColor(colors[position]));
        if (selectedColor == null || !selectedColor.equals(colors[position])) {
            holder.selectedColorView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.selectedColorView.setBackgroundColor(Color.parseColor("#df551f"));
        }
        holder.colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the tapped colour, then sends the position captured when this row was
                // bound, not the colour string.
                selectedColor = colors[position];
                // Rebinds every row, not just the old and new one, because the position of the
                // previously marked row is not kept.
                notifyDataSetChanged();
                itemClickListener.OnTextColorItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public interface OnrvtextcolorItemClick {
        void OnTextColorItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView colorImage;
        View selectedColorView;

        public ViewHolder(View view) {
            super(view);
            colorImage = view.findViewById(R.id.iv_textcolortitem);
            selectedColorView = view.findViewById(R.id.selectedcolor);
        }
    }
}
