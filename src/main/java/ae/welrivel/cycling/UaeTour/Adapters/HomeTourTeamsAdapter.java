/*
 * Binds each Team to an item_uae_tour_teams row through data binding, showing its logo, name and
 * country, with each row set to 65% of the width passed in; rows have no click handling.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.Team;
import ae.welrivel.cycling.databinding.ItemUaeTourTeamsBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeTourTeamsAdapter extends RecyclerView.Adapter<HomeTourTeamsAdapter.ViewHolder> {

    ArrayList<Team> teams;
    int width;

    public HomeTourTeamsAdapter(ArrayList<Team> teams, int width) {
        this.teams = teams;
        this.width = width;
    }

    @NonNull
    @Override
    public HomeTourTeamsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemUaeTourTeamsBinding b = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_uae_tour_teams,
                parent,
                false
        );
        return new HomeTourTeamsAdapter.ViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTourTeamsAdapter.ViewHolder holder, int i) {

        ViewGroup.LayoutParams params = holder.binding.llItem.getLayoutParams();
        // The cast truncates: a width of 1080 gives 702, and 1000 gives 650.
        params.width = (int) (width * 0.65);
        holder.binding.llItem.setLayoutParams(params);
        // Glide loads the logo as a bitmap into ivTeamIcon and shows placeholder_profile until it
        // arrives, so a recycled row does not keep the previous team's logo while loading.
        Glide.with(holder.binding.ivTeamIcon.getContext()).load(teams.get(i).getLogo()).asBitmap().placeholder(R.drawable.placeholder_profile).into(holder.binding.ivTeamIcon);
        holder.binding.tvTeamName.setText(teams.get(i).getName());
        holder.binding.tvTeamCountry.setText(teams.get(i).getCountry());
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemUaeTourTeamsBinding binding;

        public ViewHolder(ItemUaeTourTeamsBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }
}
