/*
 * Shows device search results in a RecyclerView, and each row gives the device type, its display
 * name and a signal bar built from the RSSI. The caller's list is used as is, and add and clear
 * change it and then rebind every row. The bar is scaled against mMinRSSI, the weakest reading
 * seen so far, and any bind can lower that value, so the same reading can show a smaller
 * percentage after a weaker device appears. A tap on a row hands that search result to the
 * ScannedItemClickListener.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Activities.Activity_MultiDeviceSearchSampler;
import ae.welrivel.cycling.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScanListRecyclerViewAdapter extends RecyclerView.Adapter<ScanListRecyclerViewAdapter.ViewHolder> {

    private ArrayList<Activity_MultiDeviceSearchSampler.MultiDeviceSearchResultWithRSSI> mData;
    /**
     * Labels are indexed by the ordinal of the device's ANT type, so the device_types array must
     * list its labels in the enum's order.
     */
    private String[] mDeviceTypes;
    Activity_MultiDeviceSearchSampler.ScannedItemClickListener mListener;

    /**
     * A starting floor of -1 keeps the divisor -mMinRSSI at 1 or more, since mMinRSSI only ever
     * decreases, so the percentage division never divides by zero.
     */
    private static final int DEFAULT_MIN_RSSI = -1;
    private int mMinRSSI = DEFAULT_MIN_RSSI;

    public ScanListRecyclerViewAdapter(Context context, ArrayList<Activity_MultiDeviceSearchSampler.MultiDeviceSearchResultWithRSSI> mData, Activity_MultiDeviceSearchSampler.ScannedItemClickListener listener) {
        this.mData = mData;
        mDeviceTypes = context.getResources().getStringArray(R.array.device_types);
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_multidevice_searchresult, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final Activity_MultiDeviceSearchSampler.MultiDeviceSearchResultWithRSSI item = mData.get(i);

        // Only the last row hides its divider view, so no separator is drawn below the final
        // result.
        if (mData == null || mData.size() == 0 || i == mData.size() - 1) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        if (item != null) {
            if(viewHolder.textView_multiDeviceType != null) {
                viewHolder.textView_multiDeviceType.setText(mDeviceTypes[item.mDevice.getAntDeviceType().ordinal()]);
            }

            if(viewHolder.textView_multiDeviceName != null) {
                viewHolder.textView_multiDeviceName.setText(item.mDevice.getDeviceDisplayName());
            }

            // A value of Integer.MIN_VALUE marks a result with no RSSI, and in that case the bar
            // is left as it was.
            if(viewHolder.progressBar_multiDeviceRSSI != null && item.mRSSI != Integer.MIN_VALUE)
            {
                // The label and the bar become visible on the first real reading a holder gets.
                if(viewHolder.progressBar_multiDeviceRSSI.getVisibility() != View.VISIBLE)
                {
                    viewHolder.label_RSSI.setVisibility(View.VISIBLE);
                    viewHolder.progressBar_multiDeviceRSSI.setVisibility(View.VISIBLE);
                }

                // The clamp is written back into the result object, so later binds of this item
                // also see 0.
                if(item.mRSSI >= 0)
                {
                    item.mRSSI = 0; // clamp non-negative readings to 0
                }

                // scale the signal against the weakest RSSI seen so far
                int rssi = item.mRSSI - mMinRSSI;
                // A reading weaker than any seen before lowers mMinRSSI and shows as 0%. For
                // example, with mMinRSSI at -1, a reading of -60 gives -59, so mMinRSSI becomes
                // -60 and the bar shows 0. A later -40 gives 20, and 2000 / 60 = 33%. A clamped
                // reading of 0 gives 60, which is 100%.
                if(rssi < 0)
                {
                    mMinRSSI = item.mRSSI;
                    rssi = 0;
                }

                // Because every reading lies between mMinRSSI and 0, integer division yields a
                // whole number from 0 to 100.
                int percentage = rssi * 100;
                percentage = percentage/(-mMinRSSI);

                viewHolder.progressBar_multiDeviceRSSI.setProgress(percentage);
            }

            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends to the caller's list and rebinds every row. mMinRSSI is kept, so earlier rows may be
     * rescaled against the new reading.
     */
    public void add(Activity_MultiDeviceSearchSampler.MultiDeviceSearchResultWithRSSI item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Empties the list but leaves mMinRSSI at its lowest value, so new results are still scaled
     * against the weakest earlier reading.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItem;
        private TextView textView_multiDeviceType;
        private TextView textView_multiDeviceName;
        private TextView label_RSSI;
        private ProgressBar progressBar_multiDeviceRSSI;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            textView_multiDeviceType = itemView.findViewById(R.id.textView_multiDeviceType);
            textView_multiDeviceName = itemView.findViewById(R.id.textView_multiDeviceName);
            label_RSSI = itemView.findViewById(R.id.label_RSSI);
            view = itemView.findViewById(R.id.view);
            progressBar_multiDeviceRSSI = itemView.findViewById(R.id.progressBar_multiDeviceRSSI);
        }
    }
}
