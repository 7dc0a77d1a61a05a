/*
 * Adapter for a horizontal list of club leaderboard entries. Each card shows a logo, name and
 * distance, plus either a membership status label or a join button. It keeps the RealmList and
 * listener it is given and reads from that list directly on each bind and count, so the list's
 * size must match what the RecyclerView was last told. Tapping an item reports onClubSelect, and
 * tapping join reports onJoin when the button text matches the join label.
 */
package ae.welrivel.cycling.adapters.Feed;

import ae.welrivel.cycling.Interface.FeedTopClubsInteractionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

import io.realm.RealmList;

public class FeedTopFiveClubAdapter extends RecyclerView.Adapter<FeedTopFiveClubAdapter.ViewHolder> {
    private RealmList<ClubLeaderBoard> mClubs;
    private FeedTopClubsInteractionListener mListenr;

    /**
     * Holds the views of one club card, looked up once when the card is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout llItem;
        private RoundedImageView ivClubLogo;
        private TextView tvTopClubName, tvClubKm;
        private Button btnJoin, btnStatus;
        public ViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            ivClubLogo = (RoundedImageView) itemView.findViewById(R.id.ivClubLogo);
            tvTopClubName = (TextView) itemView.findViewById(R.id.tvTopClubName);
            tvClubKm = (TextView) itemView.findViewById(R.id.tvClubKm);
            btnJoin = (Button) itemView.findViewById(R.id.btnJoin);
            btnStatus = (Button) itemView.findViewById(R.id.btnStatus);
        }
    }

    public FeedTopFiveClubAdapter(RealmList<ClubLeaderBoard> mClubs, FeedTopClubsInteractionListener mListener) {
        this.mClubs = mClubs;
        this.mListenr = mListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_club, parent, false);
        FeedTopFiveClubAdapter.ViewHolder viewHolder = new FeedTopFiveClubAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The position indexes straight into the list held by the adapter; no copy is kept.
        final ClubLeaderBoard club = mClubs.get(position);
        Glide.with(holder.ivClubLogo.getContext()).load(club.getProfileUrl())
                .asBitmap()
                .placeholder(R.drawable.ic_club_placeholder)
                .into(holder.ivClubLogo);

        holder.tvTopClubName.setText(club.getClubName());
        // The distance is passed as a String format argument to txt_unit_km, so a total of 42 goes
        // in as "42".
        holder.tvClubKm.setText(holder.tvClubKm.getContext().getResources().
                getString(R.string.txt_unit_km, String.valueOf(club.getTotalDistance())));

        // After each listed status exactly one of the two buttons is visible. Accepted, blocked,
        // deleted and pending show a status label and hide join, while rejected and notJoined hide
        // the label and show join.
        switch(club.getMembershipStatus()){
            case accepted:
                holder.btnStatus.setVisibility(View.VISIBLE);
                holder.btnStatus.setText(R.string.txt_clubs_joined);
                holder.btnJoin.setVisibility(View.GONE);
                break;
            case blocked:
                holder.btnStatus.setVisibility(View.VISIBLE);
                holder.btnStatus.setText(R.string.txt_clubs_blocked);
                holder.btnJoin.setVisibility(View.GONE);
                break;
            case deleted:
                holder.btnStatus.setVisibility(View.VISIBLE);
                holder.btnStatus.setText(R.string.txt_clubs_deleted);
                holder.btnJoin.setVisibility(View.GONE);
                break;
            case pending:
                holder.btnStatus.setVisibility(View.VISIBLE);
                holder.btnStatus.setText(R.string.txt_clubs_pending);
                holder.btnJoin.setVisibility(View.GONE);
                break;
            case rejected:
            case notJoined:
                holder.btnStatus.setVisibility(View.GONE);
                holder.btnJoin.setVisibility(View.VISIBLE);
                break;
        }

        // A new listener is set on every bind, so the club it captures follows the card's current
        // position.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListenr.onClubSelect(club);
            }
        });

        holder.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onJoin fires only when the button's text equals the txt_clubs_join string,
                // ignoring case; any other text makes the tap do nothing.
                if(holder.btnJoin.getText().toString().equalsIgnoreCase(holder.btnJoin.getContext().getResources().getString(R.string.txt_clubs_join))){
                    mListenr.onJoin(club);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // Read live from the RealmList given to the constructor.
        return mClubs.size();
    }
}
