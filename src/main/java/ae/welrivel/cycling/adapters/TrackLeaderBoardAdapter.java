/*
 * Shows a track leaderboard in which each row gets a rank, name, profile picture and one metric
 * whose kind comes from the tag passed to setData. With "TIME" the metric is the average lap time
 * formatted by Utils.timeConversion; with "DISTANCE" it is the total distance in km. setData
 * replaces the list contents and the tag together and refreshes every row, so rows are bound with
 * the tag set through it.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Activities.TrackLeaderBoardActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Track.TrackLeaderBoardData;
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

import java.util.ArrayList;

public class TrackLeaderBoardAdapter extends RecyclerView.Adapter<TrackLeaderBoardAdapter.ViewHolder> {


    /**
     * Metric selector, set only by setData. It is compared with equals, so the exact strings
     * "TIME" and "DISTANCE" matter.
     */
    private String TAG;
    private ArrayList<TrackLeaderBoardData> trackLeaderBoardData;
    private Context context;


    /**
     * The activity is stored as a plain Context and used for inflation, Picasso and time
     * formatting.
     */
    public TrackLeaderBoardAdapter(TrackLeaderBoardActivity context, ArrayList<TrackLeaderBoardData> trackLeaderBoardData) {
        this.context = context;
        this.trackLeaderBoardData = trackLeaderBoardData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_leaderboard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TrackLeaderBoardData data = trackLeaderBoardData.get(position);
        // The rank is shown with a trailing period; for example, 3 becomes "3.".
        holder.tvRank.setText(data.getRank() + ".");
        holder.tvName.setText(data.getName());
        Picasso.with(context).load(data.getProfileUrl()).placeholder(R.drawable.placeholder_gallery).into(holder.ivProfile);
        // With a tag other than these two strings, this bind does not set tvDistance.
        if (TAG.equals("TIME")) {
            holder.tvDistance.setText(Utils.timeConversion(data.getAverageTimePerLap(), false, context) + "");
        } else if (TAG.equals("DISTANCE")) {
            holder.tvDistance.setText(Utils.getFormattedDecimal(data.getTotalDistance()) + " km");
        }
    }

    @Override
    public int getItemCount() {
        return trackLeaderBoardData.size();
    }

    /**
     * Empties and refills the list given to the constructor, since the adapter holds that same
     * object. It then reloads all rows, so the new tag applies to every visible row and not only
     * to rows bound later.
     */
    public void setData(ArrayList<TrackLeaderBoardData> list, String tag) {
        this.trackLeaderBoardData.clear();
        this.trackLeaderBoardData.addAll(list);
        this.TAG = tag;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextView tvRank;
        protected CircleImageView ivProfile;
        protected CustomTextView tvName;
        protected CustomTextView tvDistance;

        public ViewHolder(@NonNull View view) {
            super(view);

            tvRank = view.findViewById(R.id.tvRank);
            ivProfile = view.findViewById(R.id.ivProfile);
            tvName = view.findViewById(R.id.tvName);
            tvDistance = view.findViewById(R.id.tvDistance);
        }
    }
}
