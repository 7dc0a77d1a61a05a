/*
 * Displays Team entries in a RecyclerView with a logo, name and country per row and no click
 * handling. Rows come from a plain inflated layout whose three views are cached by the ViewHolder.
 * onBindViewHolder fills them from the team at that position.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.Team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TourTeamListAdapter extends RecyclerView.Adapter<TourTeamListAdapter.ViewHolder> {
    /**
     * Kept by reference; getItemCount returns its size.
     */
    ArrayList<Team> teams;
    public TourTeamListAdapter(ArrayList<Team> teams) {
        this.teams = teams;
    }

    @Override
    public TourTeamListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tour_team_list, parent, false);

        return new TourTeamListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TourTeamListAdapter.ViewHolder holder, int position) {

        // The logo URL is loaded as a bitmap, with placeholder_profile shown while it loads; the
        // request targets ivLogo, so a recycled row's earlier load is replaced.
        Glide
                .with(holder.ivLogo.getContext())
                .load(teams.get(position).getLogo())
                .asBitmap()
                .placeholder(R.drawable.placeholder_profile)
                .into(holder.ivLogo);
        // Both texts are set on every bind, so a recycled row never keeps an earlier team's name
        // or country.
        holder.tvteamName.setText(teams.get(position).getName());
        holder.tvCountry.setText(teams.get(position).getCountry());

    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLogo;
        TextView tvteamName;
        TextView tvCountry;

        public ViewHolder(View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.ivLogo);
            tvteamName = itemView.findViewById(R.id.tvTeamName);
            tvCountry = itemView.findViewById(R.id.tvCountry);
        }
    }
}
