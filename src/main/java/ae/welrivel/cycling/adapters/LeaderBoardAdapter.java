/*
 * Shows a club leaderboard, one row per UserLeaderBoard with rank, name, distance and a
 * Picasso-loaded profile photo. The list is used in the order the caller gives; the adapter does
 * not sort by rank. A tap on a row passes its UserLeaderBoard to OnItemClickListener.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.UserLeaderBoard;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {

    private static final String TAG = LeaderBoardAdapter.class.getSimpleName();

    protected View rootView;


    private Context mContext;
    private List<UserLeaderBoard> mList;
    private OnItemClickListener mListener;

    public LeaderBoardAdapter(Context context, List<UserLeaderBoard> leaderBoard, OnItemClickListener listItemClickListener) {
        this.mContext = context;
        this.mList = leaderBoard;
        this.mListener = listItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_leaderboard, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        final UserLeaderBoard item = mList.get(i);

        // Rank is printed with a trailing dot, so rank 3 reads "3.".
        viewHolder.tvRank.setText(item.getRank()+".");
        // Distance is formatted by Utils.getFormattedDecimal and given a " km" suffix; the adapter
        // does no unit conversion, so the value must already be in kilometres.
        viewHolder.tvDistance.setText(Utils.getFormattedDecimal(item.getDistance()) + " km");
        viewHolder.tvName.setText(item.getName());
        Picasso.with(mContext).load(item.getProfileUrl())
                .placeholder(R.drawable.ic_user_placeholder)
                .into(viewHolder.ivProfile);

        // The whole row is clickable, and the listener receives the item captured for this
        // position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; the views are found once per inflated
     * row_leaderboard layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextView tvRank, tvName, tvDistance;
        protected CircleImageView ivProfile;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tvRank);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            tvName = itemView.findViewById(R.id.tvName);
            tvDistance = itemView.findViewById(R.id.tvDistance);
        }
    }

    private void initView(View rootView) {

    }

    /**
     * Implemented by the screen showing the board, which receives the whole item for the tapped
     * row.
     */
    public interface OnItemClickListener {
        void onItemClick(UserLeaderBoard item);
    }
}
