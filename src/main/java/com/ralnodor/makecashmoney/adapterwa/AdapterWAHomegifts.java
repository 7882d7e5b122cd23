package com.ralnodor.makecashmoney.adapterwa;

import android.content.Context;

import com.ralnodor.makecashmoney.modelwa.DatawaHomeModel;

import java.util.ArrayList;

/**
 * A gift-card list of the main screen: each card shows its brand, name and coin price, and a click
 * goes to the listener.
 */
public class AdapterWAHomegifts extends AdapterWAHomeoffers {

    public interface ItemListener {
        void onGiftItemClick(DatawaHomeModel item);
    }

    public AdapterWAHomegifts(Context context, ArrayList<DatawaHomeModel> values, final ItemListener itemListener) {
        super(context, values, new AdapterWAHomeoffers.ItemListener() {
            @Override
            public void onItemClick(DatawaHomeModel item) {
                itemListener.onGiftItemClick(item);
            }
        });
    }

    /** The card's coin price; its drawable2 is the brand's number, not a box. */
    @Override
    protected void bindDetails(ViewHolder holder, DatawaHomeModel item) {
        holder.textView2.setText(item.text2 + " Coins");
    }
}
