/*
 * Binds club leaderboard entries into rows of a single item_top_clubs layout. Each row loads the
 * club's picture with Picasso and shows the member count, activity count, distance in km and name.
 * Row taps go to the OnItemClickListener declared here, along with the bound club;
 * TopClubs20Adapter also uses this interface for its join buttons.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class TopClubsAdapter extends RecyclerView.Adapter<TopClubsAdapter.ViewHolder> {
    protected View rootView;
    private List<ClubLeaderBoard> mList;
    private Context mContext;
    private OnItemClickListener mListener;

    public TopClubsAdapter(Context context, List<ClubLeaderBoard> list, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against viewGroup with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_clubs, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final ClubLeaderBoard ClubLeaderBoard = mList.get(i);

        // Set on each bind so a recycled holder reports the club it now shows, not the one it
        // first showed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(ClubLeaderBoard);
            }
        });

        Picasso.with(mContext)
                .load(ClubLeaderBoard.getProfileUrl())
                .placeholder(R.drawable.ic_club_placeholder).fit().centerCrop()
                .into(viewHolder.ivProfile);
        // Concatenating with an empty string turns the counts into text. Distance goes through
        // Utils.getFormattedDecimal and then gets a " km" suffix.
        viewHolder.tvActivities.setText("" + ClubLeaderBoard.getNoOfActivities());
        viewHolder.tvDistance.setText(Utils.getFormattedDecimal(ClubLeaderBoard.getTotalDistance()) + " km");
        viewHolder.tvMembers.setText("" + ClubLeaderBoard.getNoOfMembers());
        viewHolder.tvClubName.setText(ClubLeaderBoard.getClubName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This adapter calls only onItemClick. onJoinClicked is invoked by TopClubs20Adapter, so one
     * implementation can serve both adapters.
     */
    public interface OnItemClickListener {
        void onItemClick(ClubLeaderBoard data);
        void onJoinClicked(ClubLeaderBoard data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivProfile;
        private CustomTextView tvMembers;
        private CustomTextView tvDistance;
        private CustomTextView tvActivities;
        private CustomTextView tvClubName;

        public ViewHolder(View v) {
            super(v);

            ivProfile = v.findViewById(R.id.ivProfile);
            tvMembers = v.findViewById(R.id.tvMembers);
            tvDistance = v.findViewById(R.id.tvDistance);
            tvActivities = v.findViewById(R.id.tvActivities);
            tvClubName = v.findViewById(R.id.tvClubName);
        }
    }

}
