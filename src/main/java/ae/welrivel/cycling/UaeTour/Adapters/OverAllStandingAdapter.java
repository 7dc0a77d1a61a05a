/*
 * Binds each Results entry to an item_tour_overall_result_list row with four text fields. Taps are
 * reported to the ItemPositionClickListener by position alone, so a receiver needs the same list
 * to find the entry.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.Results;
import ae.welrivel.cycling.UaeTour.listener.ItemPositionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OverAllStandingAdapter extends RecyclerView.Adapter<OverAllStandingAdapter.ViewHolder> {

    /**
     * Receives only row indexes; it is never given a Results object.
     */
    private ItemPositionClickListener mListener;
    private ArrayList<Results> results;

    /**
     * Keeps the caller's list reference, so entries added to it appear once the adapter is
     * notified.
     */
    public OverAllStandingAdapter(ArrayList<Results> results, ItemPositionClickListener listener) {
        this.results = results;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tour_overall_result_list, parent, false);
        return new OverAllStandingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Results result = results.get(position);
        // The value shown in tvPosition comes from the entry's getStageNumber, not from the
        // adapter position.
        holder.tvPosition.setText(result.getStageNumber());
        holder.tvRiderName.setText(result.getRiderName());
        holder.tvTeam.setText(result.getTeamName());
        holder.tvTime.setText(result.getTime());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time; the listener gets only this index, not
                // the Results entry.
                mListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPosition;
        private TextView tvRiderName;
        private TextView tvTeam;
        private TextView tvTime;
        private LinearLayout llItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvPosition = (TextView) itemView.findViewById(R.id.tvPosition);
            this.tvRiderName = (TextView) itemView.findViewById(R.id.tvRiderName);
            this.tvTeam = (TextView) itemView.findViewById(R.id.tvTeam);
            this.tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            this.llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        }
    }
}
