/*
 * Lists clubs from a search, and each row shows the club image, name, distance in km, member and
 * activity counts, and a join control. The control follows the club's membership status: a Join
 * button for notJoined, and otherwise a second button labelled with the status. Row taps and Join
 * taps go to separate methods of OnItemClickListener, each of which receives the Club from the
 * list. The adapter itself never changes a club's status.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.models.club.MembershipStatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchClubs20Adapter extends RecyclerView.Adapter<SearchClubs20Adapter.ViewHolder> {
    private ArrayList<Club> mList;
    public static final int TAG_TOP_CLUBS = 175;
    public static final int TAG_RANK = 176;

    /**
     * Must not be null, because both row clicks and join clicks call it without a check.
     */
    OnItemClickListener onItemClickListener;

    public SearchClubs20Adapter(ArrayList<Club> clubs, OnItemClickListener onItemClickListener) {
        mList = clubs;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_clubs_20, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        Club club = mList.get(position);
        // Picasso takes its context from the image view, and fit() waits until the view has been
        // measured before it resizes the image.
        Picasso.with(holder.ivClubIcon.getContext()).load(club.getProfileUrl()).placeholder(R.drawable.ic_club_placeholder).fit().centerCrop().into(holder.ivClubIcon);
        holder.tvClubName.setText(club.getName());
        // The distance is passed into the txt_unit_km format resource as String.valueOf of the
        // value, with no rounding.
        holder.tvDistance.setText(holder.tvDistance.getContext().getResources().getString(R.string.txt_unit_km, String.valueOf(club.getDistance())));
        holder.tvUserCount.setText(String.valueOf(club.getNoOfMembers()));
        holder.tvActivityCount.setText(String.valueOf(club.getNoOfActivities()));

        // Both listeners are set again on every bind, so a recycled holder reports the club it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(club);

            }
        });

        holder.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onJoinClicked(club);
            }
        });

        // Any status other than notJoined swaps the Join button for the status button. Each branch
        // sets both visibilities because holders are reused.
        if (club.getMembershipStatus() != MembershipStatus.notJoined) {
            holder.btnJoin.setVisibility(View.GONE);
            holder.btnJoined.setVisibility(View.VISIBLE);
            // For a status outside these five cases, the text of btnJoined is not set in this bind
            // and keeps whatever it held before.
            switch (club.getMembershipStatus()) {
                case accepted:
                    holder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_joined));
                    break;
                case pending:
                    holder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_pending));
                    break;
                case deleted:
                    holder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_deleted));
                    break;
                case rejected:
                    holder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_rejected));
                    break;
                case blocked:
                    holder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_blocked));
                    break;
            }
        } else {
            holder.btnJoin.setVisibility(View.VISIBLE);
            holder.btnJoined.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * onJoinClicked only reports the club. A new membership status appears only after the caller
     * updates the list and rebinds.
     */
    public interface OnItemClickListener {
        public void onItemClick(Club item);

        public void onJoinClicked(Club item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivClubIcon;
        TextView tvClubName, tvDistance, tvUserCount, tvActivityCount,tvRank;
        Button btnJoined, btnJoin;

        public ViewHolder(View itemView) {
            super(itemView);
            ivClubIcon = (RoundedImageView) itemView.findViewById(R.id.ivClubIcon);
            tvClubName = (TextView) itemView.findViewById(R.id.tvClubName);
            tvDistance = (TextView) itemView.findViewById(R.id.tvDistance);
            tvUserCount = (TextView) itemView.findViewById(R.id.tvUserCount);
            tvActivityCount = (TextView) itemView.findViewById(R.id.tvActivityCount);
            btnJoined = (Button) itemView.findViewById(R.id.btnJoined);
            btnJoin = (Button) itemView.findViewById(R.id.btnJoin);
        }
    }
}
