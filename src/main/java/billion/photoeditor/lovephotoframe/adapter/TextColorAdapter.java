package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;

/**
 * Adapter showing one colour swatch per entry of colors. A tap reports only the position to the
 * listener.
 */
public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {
    String[] colors;
    Context context;
    TextColorAdapter.OnrvtextcolorItemClick itemClickListener;
    private String selectedColor;

    public TextColorAdapter(Context context, TextColorAdapter.OnrvtextcolorItemClick textColorItemClick, String[] colors) {
        this.context = context;
        this.itemClickListener = textColorItemClick;
        this.colors = colors;
    }

    public TextColorAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.colors_items, viewGroup, false));
    }

    public void onBindViewHolder(TextColorAdapter.ViewHolder viewHolder, final int i) {
        // Each entry must be a string Color.parseColor accepts, such as "#rrggbb". Any other value
        // throws IllegalArgumentException during binding.
        viewHolder.colorImage.setBackgroundColor(Color.parseColor(this.colors[i]));
        // The marker is highlighted only when selectedColor equals this entry as a plain string.
        // So "#FFFFFF" and "#ffffff" count as different colours.
        if (this.selectedColor == null || !this.selectedColor.equals(this.colors[i])) {
            viewHolder.selectedColorView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.selectedColorView.setBackgroundColor(Color.parseColor("#df551f"));
        }
        viewHolder.colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the tapped colour, then sends the position i captured when this row was
                // bound, not the colour string.
                TextColorAdapter.this.selectedColor = TextColorAdapter.this.colors[i];
                TextColorAdapter.this.notifyDataSetChanged();
                TextColorAdapter.this.itemClickListener.OnTextColorItemClick(i);
            }
        });
    }

    public int getItemCount() {
        return this.colors.length;
    }

    public interface OnrvtextcolorItemClick {
        void OnTextColorItemClick(int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView colorImage;
        View selectedColorView;

        public ViewHolder(View view) {
            super(view);
            this.colorImage = view.findViewById(R.id.iv_textcolortitem);
            this.selectedColorView = view.findViewById(R.id.selectedcolor);
        }
    }
}
