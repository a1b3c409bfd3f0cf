/*
 * Lists overlay thumbnails from Background items and gives a white frame to the row whose position
 * equals the static EditingActivity1.bgpos, and a near-black frame to every other row. A tap sends
 * the drawable resource and position to the listener and whitens that row at once. The other rows
 * keep their color until they are rebound, when bgpos decides again.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.activity.EditingActivity1;
import billion.photoeditor.lovephotoframe.model.Background;

import java.util.ArrayList;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.ViewHolder> {

    ArrayList<Background> backgrounds;
    Context context;
    OnrvItemClick listener;
    int startPosition;
    String defaultColor = "#FFFFFF";
    /**
     * ARGB hex with alpha ef over black, giving a dark, slightly see-through frame.
     */
    String unselectedColor = "#ef000000";

    public OverlayAdapter(Context context, OnrvItemClick listener, ArrayList<Background> backgrounds, int startPosition) {
        this.context  = context;
        this.listener =listener;
        this.backgrounds = backgrounds;
        this.startPosition = startPosition;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bg_items, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.image.setImageResource(backgrounds.get(position).getImageres());
        // Example: with EditingActivity1.bgpos at 0, row 0 binds white and rows 1 and up bind
        // "#ef000000".
        if (position == EditingActivity1.bgpos){
            holder.itemBackground.setBackgroundColor(Color.parseColor(defaultColor));}
        else {
            holder.itemBackground.setBackgroundColor(Color.parseColor(unselectedColor));
        }

        // Set again on each bind, so the captured position and resource match the row's current
        // data.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnbgItemClick(backgrounds.get(position).getImageres(), position);
                // Repaints only this row; other rows must be rebound to clear an earlier white
                // frame.
                holder.itemBackground.setBackgroundColor(Color.parseColor(defaultColor));
            }
        });
    }


    @Override
    public int getItemCount() {
        return backgrounds.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout itemBackground;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_bgitem);
            itemBackground = itemView.findViewById(R.id.ll_itembg);
        }
    }
    public interface OnrvItemClick{
        void OnbgItemClick(int imageres, int position);
    }
}
