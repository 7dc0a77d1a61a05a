/*
 * Shows a list of clubs, each row with a logo, name, location, member count and an optional
 * distance, and forwards a row tap with its Club to the OnItemClickListener. Rows are inflated
 * from row_club and every field is set again in onBindViewHolder, so recycled holders carry
 * nothing over. The club list is kept by reference, not copied.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.Club;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ClubsAdapter extends RecyclerView.Adapter<ClubsAdapter.ViewHolder> {

    protected View rootView;

    private List<Club> items;

    private Context context;
    private OnItemClickListener mListener;


    public ClubsAdapter(Context context, List<Club> items, OnItemClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.mListener = clickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.row_club, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Club item = items.get(position);
        // The location is shown with a trailing " | " separator.
        holder.tvClubLocation.setText(item.getLocation() + " | ");
        holder.tvClubName.setText(item.getName());

        // Distance is a string: null or empty hides the view with INVISIBLE, which keeps its space
        // in the layout unlike GONE, and any other value is formatted and given a " km" suffix.
        // Both branches set visibility because holders are reused.
        if (!TextUtils.isEmpty(item.getDistance())) {
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(Utils.getFormattedDecimal(item.getDistance()) + " km");
        } else {
            holder.tvDistance.setVisibility(View.INVISIBLE);
        }
        // Appending "" makes the member count text, so setText gets a CharSequence; a bare int
        // would be read as a string resource id.
        holder.tvMembers.setText(item.getNoOfMembers() + "");

        // fit and centerCrop scale the logo to ivClub's measured size, showing the placeholder
        // until it loads.
        Picasso.with(context)
                .load(item.getProfileUrl())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_club_placeholder)
                .into(holder.ivClub);

        // item is final so each row's listener reports the club bound to that row in this call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   mListener.onItemClick(item);
                                               }
                                           }
        );
    }

    private void setOrClearImage(ImageView imageView, int url) {
        if (url > 0) {
            Picasso.with(context).load(url).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView ivClub;

        protected CustomTextView tvClubName;
        protected CustomTextView tvClubLocation;
        protected CustomTextView tvMembers;
        protected CustomTextView tvDistance;


        public ViewHolder(View view) {
            super(view);

            ivClub = view.findViewById(R.id.ivClub);
            tvClubName = view.findViewById(R.id.tvClubName);
            tvClubLocation = view.findViewById(R.id.tvClubLocation);
            tvMembers = view.findViewById(R.id.tvMembers);
            tvDistance = view.findViewById(R.id.tvDistance);
        }
    }

    /**
     * Implemented by the host screen to receive the tapped Club.
     */
    public interface OnItemClickListener {

        void onItemClick(Club item);

    }
}
