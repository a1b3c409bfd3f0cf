/*
 * Shows color swatches from an array of color strings, with a blue indicator under the one equal
 * to the selected color and white under the rest. A tap only reports the adapter position. The
 * mark moves only when selectColor is called, which stores the value and rebinds every row.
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Each entry must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; any
     * other string throws IllegalArgumentException during bind.
     */
    String[] colors;
    Context context;
    LayoutInflater inflater;
    ColorListener listener;
    View itemView;
    /**
     * Null until selectColor is called, so at first no row is marked.
     */
    private String selectedColor;


    public ColorAdapter(Context context, String[] colors, ColorListener listener) {
        this.context = context;
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = this.inflater.inflate(
                R.layout.colors_items, parent, false);
        return new ColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.colorSwatch.setBackgroundColor(Color.parseColor(colors[position]));
        // The match is exact string equality, so "#FFFFFF" does not match "#ffffff" even though
        // both are the same color.
        if (selectedColor!=null && selectedColor.equals(colors[position])) {
            holder.selectedIndicator.setBackgroundColor(Color.parseColor("#0363fc"));
        } else {
            holder.selectedIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public void selectColor(String selectedColor){
        this.selectedColor = selectedColor;
        // notifyDataSetChanged rebinds every row, which clears the old indicator and draws the new
        // one.
        notifyDataSetChanged();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView colorSwatch;
        View selectedIndicator;

        public ColorViewHolder(View itemView) {
            super(itemView);

            colorSwatch = itemView.findViewById(R.id.iv_textcolortitem);
            selectedIndicator = itemView.findViewById(R.id.selectedcolor);

            colorSwatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct for recycled holders.
                    listener.OnColorClick(getAdapterPosition());
                }
            });

        }

    }

    public interface ColorListener {
        void OnColorClick(int position);
    }
}
