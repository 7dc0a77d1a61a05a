/*
 * Shows one logo row per ConnectedDeviceModel and reports the tapped row's position to the
 * ConnectedDeviceClickListener. Each model's id, not its position, picks the logo from the fixed
 * itemLogo array.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.ConnectedDeviceClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.ConnectedDeviceModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ConnectDeviceAdapter extends RecyclerView.Adapter<ConnectDeviceAdapter.cViewHolder> {
  ArrayList<ConnectedDeviceModel>allDeviceList;
  /**
   * itemLogo and itemTag list the same four entries in the same order, indexed 0 to 3.
   */
  int[] itemLogo=new int[]{R.drawable.garmin_logo,R.drawable.fitbit_logo, R.drawable.polar_logo,R.drawable.suunto_logo};
  String [] itemTag=new String[]{"garmin","fitbit","polar","suunto"};
  ConnectedDeviceClickListener listener;

  public ConnectDeviceAdapter(ArrayList<ConnectedDeviceModel>allDeviceList,ConnectedDeviceClickListener listener) {
      this.listener=listener;
      this.allDeviceList=allDeviceList;
  }




    @NonNull
    @Override
    public cViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connect_device,parent,false);
        return new cViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  cViewHolder holder, final int position) {

        // getId must be between 0 and 3; any other id throws ArrayIndexOutOfBoundsException here.
        // The list order need not follow id order, since the id picks the logo.
        holder.ivDeviceName.setImageResource(itemLogo[allDeviceList.get(position).getId()]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position captured at bind time is passed, so the listener has to look
                // up the model in its own copy of the list.
                listener.onItemClicked(position);
            }
        });



    }

    @Override
    public int getItemCount() {
        return allDeviceList.size();
    }

    class cViewHolder extends RecyclerView.ViewHolder {
      ImageView ivDeviceName;
        public cViewHolder(View itemView) {
            super(itemView);
            ivDeviceName = itemView.findViewById(R.id.ivDeviceName);

        }
    }
}
