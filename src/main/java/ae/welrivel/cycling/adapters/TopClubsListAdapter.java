/*
 * Binds club leaderboard entries into view_row_club_2 rows: a picture loaded through Picasso with
 * a placeholder, activity and member counts, distance formatted in km, and the club name. Binding
 * matches TopClubsAdapter except for the layout and the listener type, which here has only
 * onItemClick.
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

public class TopClubsListAdapter extends RecyclerView.Adapter<TopClubsListAdapter.ViewHolder> {
    protected View rootView;
    private List<ClubLeaderBoard> mList;
    private Context mContext;
    private OnItemClickListener mListener;

    public TopClubsListAdapter(Context context, List<ClubLeaderBoard> list, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the constructor's context rather than the parent's. attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_row_club_2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Read from the stored list reference, so changes the owner makes to that list appear only
        // after the adapter is notified.
        final ClubLeaderBoard ClubLeaderBoard = mList.get(i);

        // Reset on each bind so a tap on a recycled row reports the club now at this position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(ClubLeaderBoard);
            }
        });

        // fit() sizes the image to ivProfile's measured bounds and centerCrop() fills them,
        // cropping any overflow. The placeholder shows until the load completes.
        Picasso.with(mContext)
                .load(ClubLeaderBoard.getProfileUrl())
                .placeholder(R.drawable.ic_club_placeholder).fit().centerCrop()
                .into(viewHolder.ivProfile);
        viewHolder.tvActivities.setText("" + ClubLeaderBoard.getNoOfActivities());
        // The formatted distance is followed by " km". The counts around it become text by
        // empty-string concatenation.
        viewHolder.tvDistance.setText(Utils.getFormattedDecimal(ClubLeaderBoard.getTotalDistance()) + " km");
        viewHolder.tvMembers.setText("" + ClubLeaderBoard.getNoOfMembers());
        viewHolder.tvClubName.setText(ClubLeaderBoard.getClubName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Single-callback listener. Unlike TopClubsAdapter.OnItemClickListener, it has no join method.
     */
    public interface OnItemClickListener {
        void onItemClick(ClubLeaderBoard data);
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
