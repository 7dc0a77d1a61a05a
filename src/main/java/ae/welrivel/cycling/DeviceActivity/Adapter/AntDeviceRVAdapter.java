/*
 * Binds each found sensor to a row showing its type name and device number, and hands the tapped
 * row's current position to SensorConnectInterface. The type names are loaded once from resources,
 * and the whole list can be swapped through setDeviceList.
 */
package ae.welrivel.cycling.DeviceActivity.Adapter;

import ae.welrivel.cycling.DeviceActivity.DeviceCyclingSensorConnectActivity;
import ae.welrivel.cycling.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the ANT+ sensors that the sensor screen's search found: the sensor type (from the
 * device_types array, by DeviceType ordinal) and its device number. A tap reports the row to
 * {@link SensorConnectInterface#onConnect(int)}.
 */
public class AntDeviceRVAdapter extends RecyclerView.Adapter<AntDeviceRVAdapter.ViewHolder> {

    private ArrayList<DeviceCyclingSensorConnectActivity.MultiDeviceSearchResultWithRSSI> deviceList;
    private SensorConnectInterface sensorConnectInterface;
    private String[] deviceTypes;

    public AntDeviceRVAdapter(Context context,
                              ArrayList<DeviceCyclingSensorConnectActivity.MultiDeviceSearchResultWithRSSI> deviceList,
                              SensorConnectInterface sensorConnectInterface) {
        this.deviceList = deviceList;
        this.sensorConnectInterface = sensorConnectInterface;
        // Read once here. The array's order must follow the DeviceType enum, because rows index it
        // by ordinal.
        deviceTypes = context.getResources().getStringArray(R.array.device_types);
    }

    /**
     * Shows the given list and redraws every row.
     */
    public void setDeviceList(ArrayList<DeviceCyclingSensorConnectActivity.MultiDeviceSearchResultWithRSSI> deviceList) {
        this.deviceList = deviceList;
        // The adapter keeps the given list itself, so later changes to that list show only after
        // another notify call.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ant_sensor, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DeviceCyclingSensorConnectActivity.MultiDeviceSearchResultWithRSSI item = deviceList.get(position);
        // An ordinal at or past the array's length would throw ArrayIndexOutOfBoundsException.
        holder.tvSensorType.setText(deviceTypes[item.mDevice.getAntDeviceType().ordinal()]);
        // The number follows a hash sign; for example, device number 12345 shows as #12345.
        holder.tvSensorNumber.setText("#" + item.mDevice.getAntDeviceNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position is used because rows may move after binding. A row that is
                // being removed reports NO_POSITION and is ignored.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION)
                    sensorConnectInterface.onConnect(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return deviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSensorType;
        private TextView tvSensorNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSensorType = itemView.findViewById(R.id.tvAntSensorType);
            tvSensorNumber = itemView.findViewById(R.id.tvAntSensorNumber);
        }
    }
}
