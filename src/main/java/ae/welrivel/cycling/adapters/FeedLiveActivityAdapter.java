/*
 * Fills a row of live users that starts with a "go live" cell. Position 0 is that cell, and
 * position n shows userResponses.get(n - 1). Tapping an avatar calls LiveListClickListener.onLive
 * with null for the go-live cell, or with the tapped user.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.LiveListClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Response.UserResponse;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;

public class FeedLiveActivityAdapter extends RecyclerView.Adapter<FeedLiveActivityAdapter.ViewHolder> {

    private Context context;
    ArrayList<UserResponse> userResponses;
    LiveListClickListener mListener;

    public FeedLiveActivityAdapter(Context context, ArrayList<UserResponse> userResponses, LiveListClickListener mListener) {
        this.context = context;
        this.userResponses = userResponses;
        this.mListener=mListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Glide.clear cancels any pending load on a recycled view, so an avatar from an earlier
        // user bind cannot land in the go-live cell after its image is cleared.
        if (position == 0) {
            holder.tvLive.setText(holder.tvLive.getContext().getResources().getString(R.string.txt_activity_go_live));
            holder.tvLive.setTextColor(Color.RED);
            holder.ivLiveIcon.setVisibility(View.GONE);
            holder.ivGoLive.setVisibility(View.VISIBLE);
            Glide.clear(holder.ivLiveProfil);
            holder.ivLiveProfil.setImageDrawable(null);
            holder.ivLiveProfil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // null tells the listener that the go-live cell was tapped rather than a user.
                    mListener.onLive(null);
                }
            });
        } else {
            // Example: position 3 shows userResponses.get(2).
            holder.tvLive.setText(userResponses.get(position - 1).getName());
            holder.tvLive.setTextColor(Color.BLACK);
            Glide.with(context).load(userResponses.get(position - 1).getProfileUrl()).asBitmap().placeholder(R.drawable.ic_user_placeholder).into(holder.ivLiveProfil);
            holder.ivLiveProfil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured at bind time, and the list is read again when the
                    // tap happens.
                    mListener.onLive(userResponses.get(position-1));
                }
            });
            // Both icons are set on every bind, because holders are recycled between the go-live
            // cell and user cells. Activity type 0 shows the live-now icon, and any other value
            // shows the past icon.
            holder.ivLiveIcon.setVisibility(View.VISIBLE);
            holder.ivGoLive.setVisibility(View.GONE);
            holder.ivLiveIcon.setImageResource(userResponses.get(position - 1).getActivityType() == 0 ? R.drawable.ic_live_now : R.drawable.ic_live_past);
        }

    }

    @Override
    public int getItemCount() {
        // The extra cell is the go-live entry, so an empty user list still yields one cell.
        return userResponses.size() + 1;
    }

    /**
     * Holds the avatar, the status icon, the go-live icon and the name label for one cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivLiveProfil;
        ImageView ivLiveIcon;
        CustomTextView tvLive;
        ImageView ivGoLive;

        public ViewHolder(View itemView) {
            super(itemView);
            ivLiveProfil = itemView.findViewById(R.id.ivLiveProfil);
            ivLiveIcon = itemView.findViewById(R.id.ivLiveIcon);
            ivGoLive = itemView.findViewById(R.id.ivGoLive);
            tvLive = itemView.findViewById(R.id.tvLive);
        }


    }
}
