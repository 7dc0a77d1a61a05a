/*
 * Lists Results entries in a RecyclerView, showing position, rider name, team name and time for
 * each entry of the list given at construction. onCreateViewHolder inflates the row layout, and
 * the ViewHolder looks up its four TextViews once. onBindViewHolder then only copies the result's
 * values into them.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.Results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference; its size is the item count.
     */
    private ArrayList<Results> results;

    public StandingsAdapter(ArrayList<Results> results) {
        this.results = results;
    }

    @Override
    public StandingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tour_standing_result, parent, false);

        return new StandingsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StandingsAdapter.ViewHolder holder, int position) {
        Results result = results.get(position);
        // Every bind sets all four texts, so a recycled row shows nothing from its previous
        // result.
        holder.tvPosition.setText(result.getPosition());
        holder.tvRidereName.setText(result.getRiderName());
        holder.tvTeam.setText(result.getTeamName());
        holder.tvTime.setText(result.getTime());

    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPosition;
        private TextView tvRidereName;
        private TextView tvTeam;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are found once per holder and reused across binds, so no findViewById runs
            // during binding.
            tvPosition = itemView.findViewById(R.id.tvPosition);
            tvRidereName = itemView.findViewById(R.id.tvRidereName);
            tvTeam = itemView.findViewById(R.id.tvTeam);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
