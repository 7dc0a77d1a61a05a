/*
 * Shows a fixed set of three rows from the item_scanned_devices layout with no data bound to them,
 * and draws an underline under every row except the last.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ScannedDeviceAdapter extends RecyclerView.Adapter<ScannedDeviceAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scanned_devices, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 2 is the last of the three rows that getItemCount reports, so a change to that
        // count needs this index changed as well.
        if (position == 2) {
            holder.viewUnderline.setVisibility(View.GONE);
        } else {
            holder.viewUnderline.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewUnderline;

        public ViewHolder(View itemView) {
            super(itemView);
            viewUnderline = itemView.findViewById(R.id.viewUnderline);

        }
    }
}
