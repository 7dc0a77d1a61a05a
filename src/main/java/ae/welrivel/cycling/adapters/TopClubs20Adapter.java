/*
 * Binds a list of club leaderboard entries into RecyclerView rows in one of two modes fixed at
 * construction. TAG_TOP_CLUBS inflates a layout with text join buttons, and any other tag inflates
 * a ranked layout with image join buttons and a rank label. The inner ViewHolder reads the same
 * mode to look up only the controls its layout has, and onBindViewHolder branches on it again, so
 * the two must stay in step. Row taps and join taps go to a TopClubsAdapter.OnItemClickListener
 * along with the bound club, and membership status decides which join control is shown.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.club.MembershipStatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TopClubs20Adapter extends RecyclerView.Adapter<TopClubs20Adapter.ViewHolder> {

    /**
     * Mode values compared against mTag. Only TAG_TOP_CLUBS is tested, so TAG_RANK and every other
     * value select the ranked layout.
     */
    public static final int TAG_TOP_CLUBS = 175;
    public static final int TAG_RANK = 176;

    /**
     * Held by reference, not copied. getItemCount and binding read it directly, so the owner must
     * call a notify method after changing it.
     */
    private ArrayList<ClubLeaderBoard> mList;
    /**
     * Layout mode. No method here changes it after construction, which keeps holder lookups and
     * bind branches consistent.
     */
    private int mTag;
    /**
     * Receives onItemClick for row taps and onJoinClicked for either kind of join control.
     */
    TopClubsAdapter.OnItemClickListener onItemClickListener;

    public TopClubs20Adapter(ArrayList<ClubLeaderBoard> list, int tag, TopClubsAdapter.OnItemClickListener listener) {
        mList = list;
        mTag = tag;
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, chosen by mode rather than by the viewType argument, so
        // all holders of one adapter share one set of looked-up views.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(mTag == TAG_TOP_CLUBS
                        ? R.layout.item_top_clubs_20
                        : R.layout.item_top_clubs_20_view_all, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        Context context = viewHolder.itemView.getContext();
        final ClubLeaderBoard club = mList.get(i);
        Picasso.with(viewHolder.ivClubIcon.getContext())
                .load(club.getProfileUrl())
                .placeholder(R.drawable.ic_club_placeholder).fit().centerCrop()
                .into(viewHolder.ivClubIcon);
        viewHolder.tvClubName.setText(club.getClubName());
        // Distance, members and activities are shown as raw numbers through String.valueOf, with
        // no unit or decimal formatting.
        viewHolder.tvDistance.setText(String.valueOf(club.getTotalDistance()));
        viewHolder.tvUserCount.setText(String.valueOf(club.getNoOfMembers()));
        viewHolder.tvActivityCount.setText(String.valueOf(club.getNoOfActivities()));
        // Listeners are set on every bind because holders are recycled. Each new listener replaces
        // the old one and captures this position's club.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(club);
            }
        });
        if (mTag == TAG_TOP_CLUBS) {
            viewHolder.btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onJoinClicked(club);
                }
            });
            // Any status other than notJoined hides the join button and shows btnJoined labelled
            // with that status; for example, pending shows txt_clubs_pending. notJoined reverses
            // the visibility. Both branches set both views, so a recycled row does not keep an
            // earlier row's state.
            if (club.getMembershipStatus() != MembershipStatus.notJoined) {
                viewHolder.btnJoin.setVisibility(View.GONE);
                viewHolder.btnJoined.setVisibility(View.VISIBLE);
                switch (club.getMembershipStatus()) {
                    case accepted:
                        viewHolder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_joined));
                        break;
                    case blocked:
                        viewHolder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_blocked));
                        break;
                    case deleted:
                        viewHolder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_deleted));
                        break;
                    case pending:
                        viewHolder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_pending));
                        break;
                    case rejected:
                        viewHolder.btnJoined.setText(context.getResources().getString(R.string.txt_clubs_rejected));
                        break;
                }
            } else {
                viewHolder.btnJoin.setVisibility(View.VISIBLE);
                viewHolder.btnJoined.setVisibility(View.GONE);
            }
        } else {
            // In ranked mode the rank is written as a plain number, and the image join control
            // gets the same onJoinClicked callback.
            viewHolder.tvRank.setText(String.valueOf(club.getRank()));
            viewHolder.imBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onJoinClicked(club);
                }
            });
            // Five statuses share one outcome: join hidden and joined shown. Only notJoined shows
            // the join control, and unlike top-clubs mode no status text is set here.
            switch (club.getMembershipStatus()) {
                case accepted:
                    viewHolder.imBtnJoin.setVisibility(View.GONE);
                    viewHolder.imbtnJoined.setVisibility(View.VISIBLE);
                    break;
                case blocked:
                    viewHolder.imBtnJoin.setVisibility(View.GONE);
                    viewHolder.imbtnJoined.setVisibility(View.VISIBLE);
                    break;
                case deleted:
                    viewHolder.imBtnJoin.setVisibility(View.GONE);
                    viewHolder.imbtnJoined.setVisibility(View.VISIBLE);
                    break;
                case pending:
                    viewHolder.imBtnJoin.setVisibility(View.GONE);
                    viewHolder.imbtnJoined.setVisibility(View.VISIBLE);
                    break;
                case rejected:
                    viewHolder.imBtnJoin.setVisibility(View.GONE);
                    viewHolder.imbtnJoined.setVisibility(View.VISIBLE);
                    break;
                case notJoined:
                    viewHolder.imBtnJoin.setVisibility(View.VISIBLE);
                    viewHolder.imbtnJoined.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Non-static so the constructor can read the outer mTag. Fields for controls that belong only
     * to the other layout keep their default null in this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivClubIcon;
        TextView tvClubName;
        TextView tvDistance;
        TextView tvUserCount;
        TextView tvActivityCount;
        Button btnJoined;
        Button btnJoin;
        ImageButton imBtnJoin;
        TextView tvRank;
        ImageButton imbtnJoined;

        public ViewHolder(View v) {
            super(v);

            ivClubIcon = v.findViewById(R.id.ivClubIcon);
            tvClubName = v.findViewById(R.id.tvClubName);
            tvDistance = v.findViewById(R.id.tvDistance);
            tvUserCount = v.findViewById(R.id.tvUserCount);
            tvActivityCount = v.findViewById(R.id.tvActivityCount);
            // Looked up in both modes but read only in top-clubs mode.
            btnJoined = v.findViewById(R.id.btnJoined);
            // The two layouts hold different join controls; only the rank layout has a rank view
            if (mTag == TAG_TOP_CLUBS) {
                btnJoin = v.findViewById(R.id.btnJoin);
            } else {
                imBtnJoin = v.findViewById(R.id.imbtnJoin);
                tvRank = v.findViewById(R.id.tvRank);
                imbtnJoined = v.findViewById(R.id.imbtnJoined);
            }
        }
    }

}
