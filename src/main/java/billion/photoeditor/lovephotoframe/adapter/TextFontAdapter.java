/*
 * Lists font asset paths in a RecyclerView, drawing each row's text in its own font, and reports a
 * tapped row's position to the listener. No selection is kept or shown.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import billion.photoeditor.lovephotoframe.R;

public class TextFontAdapter extends RecyclerView.Adapter<TextFontAdapter.ViewHolder> {
    Context context;
    OnrvtextfontItemClick itemClickListener;
    String[] photoFonts;

    public TextFontAdapter(Context context, OnrvtextfontItemClick onrvtextfontItemClick, String[] photoFonts) {
        this.context = context;
        this.itemClickListener = onrvtextfontItemClick;
        this.photoFonts = photoFonts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_items, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The typeface is loaded again from the app's assets on every bind, so each entry in
        // photoFonts must be a path inside assets. createFromAsset fails if that file cannot be
        // read.
        holder.fontText.setTypeface(Typeface.createFromAsset(context.getAssets(), photoFonts[position]));
        holder.fontText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only the index captured when the row was bound, never the font path
                // itself.
                itemClickListener.OnTextFontItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photoFonts.length;
    }

    public interface OnrvtextfontItemClick {
        void OnTextFontItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView fontText;

        public ViewHolder(View view) {
            super(view);
            fontText = view.findViewById(R.id.tv_textfontitem);
        }
    }
}
