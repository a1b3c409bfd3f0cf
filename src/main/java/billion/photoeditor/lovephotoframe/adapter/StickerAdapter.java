/*
 * Shows sticker images from a list of drawable resource ids and passes the tapped sticker's
 * resource id to the listener. It tracks no selection, so rows differ only by their image.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    /**
     * Each Integer is unboxed to an int resource id, so a null entry throws NullPointerException
     * when its row is bound.
     */
    ArrayList<Integer> stickers;
    Context context;
    OnrvStickerItemClick listener;

    public StickerAdapter(Context context, OnrvStickerItemClick listener, ArrayList<Integer> stickers) {
        this.context  = context;
        this.listener =listener;
        this.stickers = stickers;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.image.setImageResource(stickers.get(position));
        // The listener is replaced on each bind, so the id it sends matches the image just set.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnStickerItemClick(stickers.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_bgitem);
        }
    }
    public interface OnrvStickerItemClick{
        /**
         * Receives the drawable resource id itself, so the caller needs no lookup into the list.
         */
        void OnStickerItemClick(int imageres);
    }
}
