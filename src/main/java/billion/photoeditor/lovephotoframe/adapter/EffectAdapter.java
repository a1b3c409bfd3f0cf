/*
 * Shows one thumbnail per effect name, each the same base drawable with a different Effects method
 * applied by position, and reports the tapped position to the listener. The names array sets the
 * row count and is read here only for logging. The effect each row shows comes from the if chain,
 * so the order of names must follow applyEffectNone and then applyEffect1 to applyEffect22.
 */
package billion.photoeditor.lovephotoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.view.Effects;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> {

    /**
     * Its length decides how many rows appear; a row at index 23 or later still gets the base
     * thumbnail but no Effects call, since the chain stops at 22.
     */
    String[] effectNames;
    Context context;
    OnrvEffectItemClick listener;

    public EffectAdapter(Context context, OnrvEffectItemClick listener, String[] effectNames) {
        this.context = context;
        this.listener = listener;
        this.effectNames = effectNames;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.effect_items, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every bind resets the image to the shared base thumbnail first, so a recycled holder
        // starts from the same picture before its effect is applied.
        holder.thumbnail.setImageResource(R.drawable.effectthumb);
        // Position 0 calls applyEffectNone and logs the position number. Positions 1 to 22 log
        // their name and call the matching method, e.g. position 5 logs effectNames[5] and calls
        // applyEffect5.
        if(position==0)
        {
            // Logged at error level under the tag "event"; the other branches use the tag "log".
            Log.e("event", position+"");
            Effects.applyEffectNone(holder.thumbnail);
        }
        else if(position==1)
        {
            // Reads effectNames[position], which getItemCount keeps in range for every bound row.
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect1(holder.thumbnail);
        }
        else if(position==2)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect2(holder.thumbnail);
        }
        else if(position==3)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect3(holder.thumbnail);
        }
        else if(position==4)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect4(holder.thumbnail);
        }
        else if(position==5)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect5(holder.thumbnail);
        }
        else if(position==6)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect6(holder.thumbnail);
        }
        else if(position==7)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect7(holder.thumbnail);
        }
        else if(position==8)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect8(holder.thumbnail);
        }
        else if(position==9)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect9(holder.thumbnail);
        }
        else if(position==10)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect10(holder.thumbnail);
        }
        else if(position==11)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect11(holder.thumbnail);
        }

        else if(position==12)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect12(holder.thumbnail);
        }

        else if(position==13)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect13(holder.thumbnail);
        }

        else if(position==14)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect14(holder.thumbnail);
        }

        else if(position==15)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect15(holder.thumbnail);
        }

        else if(position==16)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect16(holder.thumbnail);
        }

        else if(position==17)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect17(holder.thumbnail);
        }

        else if(position==18)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect18(holder.thumbnail);
        }

        else if(position==19)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect19(holder.thumbnail);
        }

        else if(position==20)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect20(holder.thumbnail);
        }

        else if(position==21)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect21(holder.thumbnail);
        }
        else if(position==22)
        {
            Log.e("log", effectNames[position]+"");
            Effects.applyEffect22(holder.thumbnail);
        }
        // A fresh listener on each bind captures this bind's position and passes it as is, so the
        // caller can use it as the same effect index the chain used.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnEffectItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return effectNames.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_effectitem);
        }
    }
    /**
     * The index matches the branch number in onBindViewHolder, 0 for no effect and 1 to 22 for
     * applyEffect1 to applyEffect22.
     */
    public interface OnrvEffectItemClick{
        void OnEffectItemClick(int position);
    }
}
