/*
 * Shows a scrolling list of apps, each row with a name, an icon loaded by Glide and a background
 * picked from six drawables by row position. The adapter reads straight from the caller's list of
 * AppData: onCreateViewHolder inflates item_apps, onBindViewHolder fills the row, and the view
 * holder makes both the get button and the whole row open the app's URL with an ACTION_VIEW
 * intent. Clicks look up the row with getAdapterPosition when tapped, so they use the list as it
 * stands at that moment.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.model.AppData;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppListViewHolder>
{
    /**
     * The empty list is replaced in the constructor by the caller's list reference, so later
     * changes to that list show here once the adapter is notified.
     */
    ArrayList<AppData> apps = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public AppListAdapter(Context context, ArrayList<AppData> mAppList) {
        this.context = context;
        apps = mAppList;
        // Built once from the given context and reused for every row.
        inflater = LayoutInflater.from(context);
    }
    

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_apps, parent, false);
        return new AppListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        holder.appName.setText(apps.get(position).getAppName());
        // Glide decodes the image as a bitmap, scales it to fit inside the logo view, and shows
        // the launcher icon until the load finishes.
        Glide.with(context).load(apps.get(position)
                .getAppImage())
                .asBitmap()
                .fitCenter()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.appLogo);
        // View.setBackground exists only from API 16, so older devices keep the background set in
        // the layout.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            // Positions 1 to 23 cycle through splashbg1 to splashbg5 in steps of six, e.g.
            // position 8 gives splashbg2 and 17 gives splashbg5. Positions 0, 6, 12 and 18 and
            // every position above 23 fall to splashbg6, so row 25 gets splashbg6 rather than
            // restarting the cycle.
            if(position == 1 || position == 7 || position == 13 || position ==19)
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg1));
            else if(position == 2 || position == 8 || position == 14 || position ==20)
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg2));
            else if(position == 3 || position == 9 || position == 15 || position ==21)
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg3));
            else if(position == 4 || position == 10 || position == 16 || position ==22)
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg4));
            else if(position == 5 || position == 11 || position == 17 || position ==23)
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg5));
            else
                holder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg6));
        }

    }


    @Override
    public int getItemCount() {

        return apps.size();
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {

        ImageView appLogo;

        TextView appName;
        LinearLayout getApkLayout, backgroundLayout, appLayout;

        public AppListViewHolder(View itemView) {
            super(itemView);

            appLogo = itemView.findViewById(R.id.applogo);
            appName = itemView.findViewById(R.id.appname);
            getApkLayout = itemView.findViewById(R.id.getapk);
            appLayout = itemView.findViewById(R.id.ll_app);
            backgroundLayout = itemView.findViewById(R.id.llbg);

            // The get button and the row build the same intent; the index is read at tap time, not
            // captured at bind.
            getApkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(apps.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException e) {
                        // ActivityNotFoundException means no installed app handles the URL, so the
                        // user sees a long toast instead of a crash.
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            appLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(apps.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
