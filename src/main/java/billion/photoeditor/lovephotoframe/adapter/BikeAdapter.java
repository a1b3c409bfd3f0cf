/*
 * Shows image thumbnails from Background items and reports the tapped item's drawable resource to
 * the listener. It reuses the bg_items layout but fills only its image view, so it keeps and shows
 * no selection.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.model.Background;

import java.util.ArrayList;

public class BikeAdapter extends RecyclerView.Adapter<BikeAdapter.ViewHolder> {
    ArrayList<Background> backgrounds;
    Context context;
    OnrvBikeItemClick listener;

    public BikeAdapter(Context context, OnrvBikeItemClick listener, ArrayList<Background> backgrounds) {
        this.context  = context;
        this.listener =listener;
        this.backgrounds = backgrounds;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bg_items, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Holders are recycled, so the image and the click listener are both reset on every bind
        // to match the current position.
        holder.image.setImageResource(backgrounds.get(position).getImageres());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the resource id, not the position, so two rows with the same
                // drawable cannot be told apart by the caller.
                listener.OnbikeItemClick(backgrounds.get(position).getImageres());
            }
        });
    }


    @Override
    public int getItemCount() {
        return backgrounds.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_bgitem);
        }
    }
    public interface OnrvBikeItemClick{
        void OnbikeItemClick(int imageres);
    }
}
