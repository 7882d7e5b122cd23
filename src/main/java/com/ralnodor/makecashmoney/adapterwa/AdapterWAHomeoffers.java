/*
 * Binds DatawaHomeModel items to item_wahome rows in a RecyclerView. The icon and title are set
 * here, and bindDetails fills the rest; a subclass such as AdapterWAHomegifts overrides it to show
 * a coin price instead of a background. Each bound row gets a click listener that hands its item
 * to the ItemListener given at construction.
 */
package com.ralnodor.makecashmoney.adapterwa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnodor.makecashmoney.R;
import com.ralnodor.makecashmoney.modelwa.DatawaHomeModel;

import java.util.ArrayList;

/**
 * The main screen's games: each item shows its icon, name and line on its box, and a click goes
 * to the listener.
 */
public class AdapterWAHomeoffers extends RecyclerView.Adapter<AdapterWAHomeoffers.ViewHolder> {

    public interface ItemListener {
        void onItemClick(DatawaHomeModel item);
    }

    /**
     * The list is kept by reference, not copied, so changes to it appear only after the adapter is
     * notified.
     */
    private final ArrayList<DatawaHomeModel> mValues;
    private final Context mContext;
    private final ItemListener mListener;

    public AdapterWAHomeoffers(Context context, ArrayList<DatawaHomeModel> values, ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView textView, textView2;

        ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageView);
            textView = v.findViewById(R.id.nameTxtt);
            textView2 = v.findViewById(R.id.msgTxt);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wahome, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is captured as final at bind time, and a recycled row gets a new listener with
        // the new item on every bind.
        final DatawaHomeModel item = mValues.get(position);
        holder.imageView.setImageResource(item.drawable);
        holder.textView.setText(item.text);
        bindDetails(holder, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(item);
            }
        });
    }

    /** The game's line, on the game's box. */
    protected void bindDetails(ViewHolder holder, DatawaHomeModel item) {
        holder.textView2.setText(item.text2);
        // drawable2 must be a drawable resource id here, because it becomes the row's background.
        holder.itemView.setBackgroundResource(item.drawable2);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
