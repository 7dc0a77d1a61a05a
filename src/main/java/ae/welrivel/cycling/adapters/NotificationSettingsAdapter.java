/*
 * Shows notification settings as rows with a label and a checkbox, backed by a caller-owned list
 * of NotificationSettingsModel. Toggling a box writes the new state into that row's model, passes
 * the whole list to the listener and plays a shake animation on the box.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.NotioficationSettingsActionListener;
import ae.welrivel.cycling.NotificationSettingsModel;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsAdapter.ViewHolder> {
    ArrayList<NotificationSettingsModel> notificationSettingsModel;
    NotioficationSettingsActionListener listener;
    /**
     * Loaded once in the constructor and reused by every row.
     */
    private final Animation animShake;
    Context context;

    public NotificationSettingsAdapter(Context context, ArrayList<NotificationSettingsModel> notificationSettingsModel, NotioficationSettingsActionListener listener){
        animShake = AnimationUtils.loadAnimation(context, R.anim.shake);

        this.notificationSettingsModel = notificationSettingsModel;

        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_settings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvNotificationName.setText(notificationSettingsModel.get(position).getSettingName());
        // Detach the recycled listener so setChecked does not update the previous row
        holder.cbNotification.setOnCheckedChangeListener(null);
        holder.cbNotification.setChecked(notificationSettingsModel.get(position).isCheked());

        // The listener captures the bind-time position. It first updates the model, then reports
        // the full list rather than the single setting, so the receiver sees every current state.
        holder.cbNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notificationSettingsModel.get(position).setCheked(isChecked);
                listener.opnNotificationActionClicked(notificationSettingsModel);
                // The shake plays after the listener returns, on the box that was toggled.
                holder.cbNotification.startAnimation(animShake);

            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationSettingsModel.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        private CheckBox cbNotification ;
        private CustomTextView tvNotificationName;
        public ViewHolder(View view){
            super(view);
            cbNotification = view.findViewById(R.id.cbNotification);
            tvNotificationName = view.findViewById(R.id.tvNotificationName);
        }
    }
}
