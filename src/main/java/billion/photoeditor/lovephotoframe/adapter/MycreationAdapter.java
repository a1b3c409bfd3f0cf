/*
 * Lists saved images from a list of path strings, with an image, a share button and a delete
 * button in each row. Each target sends the row position to its own listener method, and the
 * listener carries out the action; the adapter never changes the list itself.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import billion.photoeditor.lovephotoframe.R;

import java.util.ArrayList;

public class MycreationAdapter extends RecyclerView.Adapter<MycreationAdapter.ViewHolder> {
    ArrayList<String> imagePaths;
    Context context;
    OnrvgalleyItemClick listener;

    public MycreationAdapter(Context context, OnrvgalleyItemClick listener, ArrayList<String> imagePaths) {
        this.context  = context;
        this.listener =listener;
        this.imagePaths = imagePaths;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycreation_items, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // ImageView.setImageURI reads and decodes the image on the UI thread, each time the row is
        // bound.
        holder.creationImage.setImageURI(Uri.parse(imagePaths.get(position)));
        // All three listeners capture this bind's position. After the caller removes or reorders
        // paths, it has to notify the adapter so rows rebind and send positions that match the
        // list again.
        holder.creationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnGalleyImageItemClick(position);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnGalleyShareItemClick(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnGalleyDeleteItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return imagePaths.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView creationImage;
        LinearLayout shareButton, deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            creationImage = itemView.findViewById(R.id.iv_creationimage);
            shareButton = itemView.findViewById(R.id.ll_share);
            deleteButton = itemView.findViewById(R.id.ll_delete);
        }
    }
    /**
     * Each method gets an index into the path list the adapter was built with.
     */
    public interface OnrvgalleyItemClick{
        void OnGalleyImageItemClick(int position);
        void OnGalleyDeleteItemClick(int position);
        void OnGalleyShareItemClick(int position);
    }
}
