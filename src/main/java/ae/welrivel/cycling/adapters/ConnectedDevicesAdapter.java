/*
 * Shows the rider's connected fitness devices as a list of logo rows with a check box. Each row
 * reads its model's checked flag and id from the shared list passed in by the caller. A tap on a
 * row is only passed on as an index to the listener, and this adapter changes no state itself. The
 * caller must update the list and refresh the adapter so the check box redraws.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.ConnectedDeviceClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ConnectedDeviceModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ConnectedDevicesAdapter extends RecyclerView.Adapter<ConnectedDevicesAdapter.mViewHolder> {
    ArrayList<ConnectedDeviceModel> connectedList;
    ConnectedDeviceClickListener listener;
    /**
     * Logos are looked up by a model's id, so index 0 is the Garmin logo and index 3 is the Suunto
     * logo.
     */
    int[] itemLogo = {R.drawable.garmin_logo, R.drawable.fitbit_logo, R.drawable.polar_logo, R.drawable.suunto_logo};
    String[] itemTag = {"garmin", "fitbit", "polar", "suunto"};

    public ConnectedDevicesAdapter(ArrayList<ConnectedDeviceModel> connectedList, ConnectedDeviceClickListener listener) {
        this.connectedList = connectedList;
        this.listener = listener;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_connected_device, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {

        // The check box is set on every bind because recycled rows keep whatever state the last
        // bound item left.
        boolean isChecked = false;
        isChecked = connectedList.get(position).isChecked();
        holder.chkSelected.setChecked(isChecked);
        // getId() must be in the range 0 to 3, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        holder.ivConnectedDevice.setImageResource(itemLogo[connectedList.get(position).getId()]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the row is bound, so the listener gets the index the
                // row had then.
                listener.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return connectedList.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        ImageView ivConnectedDevice;
        CheckBox chkSelected;


        public mViewHolder(View view) {
            super(view);
            ivConnectedDevice = (ImageView) view.findViewById(R.id.ivSelectedLogo);
            chkSelected = (CheckBox) view.findViewById(R.id.chkSelected);
        }
    }
}
