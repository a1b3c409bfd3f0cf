/*
 * Shows a text sample for each font asset path, each drawn in its own typeface, with a blue
 * indicator under the selected font and white under the rest. A tap only reports the adapter
 * position. The mark moves only when selectFont is called with a path, which stores it and rebinds
 * every row.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import billion.photoeditor.lovephotoframe.R;

public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.FontStyleViewHolder> {
    /**
     * Paths are relative to the app's assets folder, as Typeface.createFromAsset expects.
     */
    String[] fontPaths;
    Context context;
    LayoutInflater inflater;
    FontStyleListener listener;
    View itemView;
    private String selectedFont;
    public FontStyleAdapter(Context context, String[] fontPaths, FontStyleListener listener) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public FontStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = this.inflater.inflate(
                R.layout.font_items, parent, false);
        return new FontStyleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FontStyleViewHolder holder, int position) {
        // A new Typeface is created from assets on every bind, with no cache, and a missing asset
        // makes createFromAsset throw.
        holder.fontLabel.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        // Whole path strings are compared, so the caller must pass exactly the string that appears
        // in fontPaths.
        if (selectedFont!=null && selectedFont.equals(fontPaths[position])) {
            holder.selectedIndicator.setBackgroundColor(Color.parseColor("#0363fc"));
        } else {
            holder.selectedIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return fontPaths.length;
    }

    public void selectFont(String selectedFont){
        this.selectedFont = selectedFont;
        notifyDataSetChanged();
    }

    public interface FontStyleListener {
        void FontStyleClick(int position);
    }

    class FontStyleViewHolder extends RecyclerView.ViewHolder {
        TextView fontLabel;
        View selectedIndicator;
        public FontStyleViewHolder(View itemView) {
            super(itemView);
            fontLabel = itemView.findViewById(R.id.tv_textfontitem);
            selectedIndicator = itemView.findViewById(R.id.selectedfont);
            fontLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's position at tap time, so recycled rows report their
                    // current index.
                    listener.FontStyleClick(getAdapterPosition());

                }
            });

        }

    }
}
