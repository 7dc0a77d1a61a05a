/*
 * Lists join-me requests grouped under section headers, using one abstract ViewHolder whose
 * bindViews is implemented by a header holder and a request holder. getItemViewType picks the
 * holder from each SectionJoinMeItem's isHeader flag, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder delegates to bindViews. Request rows show a name, a place name,
 * accept and block buttons, and a distance computed from the device location passed at
 * construction. Accept, block and name taps go to JoinListItemClickListener with the member's user
 * id or coordinates.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.JoinMe.SectionJoinMeItem;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class JoinMeListAdapter extends RecyclerView.Adapter<JoinMeListAdapter.ViewHolder> {

    /**
     * The two type ids only need to differ: getItemViewType returns one of them and
     * onCreateViewHolder branches on it.
     */
    private final static int VIEW_TYPE_SECTION = 23;
    private final static int VIEW_TYPE_DATA = 24;
    private Context mContext;
    private ArrayList<SectionJoinMeItem> mJoinMeItems;

    private JoinListItemClickListener mListener;
    /**
     * Device location given at construction; it may be null, and then rows skip the distance.
     */
    private Location mLocation;

    public JoinMeListAdapter(Context context, ArrayList<SectionJoinMeItem> pendingItems, Location mLocation, JoinListItemClickListener listItemClickListener) {
        this.mContext = context;
        this.mJoinMeItems = pendingItems;
        this.mListener = listItemClickListener;
        this.mLocation = mLocation;
    }

    @Override
    public int getItemViewType(int position) {
        return mJoinMeItems.get(position).isHeader() ? VIEW_TYPE_SECTION : VIEW_TYPE_DATA;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Any view type other than VIEW_TYPE_DATA gets the header layout, so the header is the
        // fallback.
        if (viewType == VIEW_TYPE_DATA) {
            View view = inflater.inflate(R.layout.item_join_list, parent, false);
            return new JoinRequestViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_section_title, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViews(mJoinMeItems.get(position));

    }

    @Override
    public int getItemCount() {
        return mJoinMeItems.size();
    }

    /**
     * Lets onBindViewHolder call bindViews without knowing which kind of row it holds; each
     * subclass reads the part of SectionJoinMeItem it needs.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bindViews(SectionJoinMeItem member);
    }

    public class JoinRequestViewHolder extends ViewHolder {

        private CircleImageView ivProfile;
        private ImageView btnAccept, btnBlock;
        private CustomTextView tvUserName;
        private CustomTextView tvLocation;
        private CustomTextView tvDistance;

        public JoinRequestViewHolder(View itemView) {
            super(itemView);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            btnBlock = itemView.findViewById(R.id.btnBlock);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvDistance = itemView.findViewById(R.id.tvDistance);
        }


        @Override
        void bindViews(final SectionJoinMeItem member) {

            // Wraps the member's coordinates in a Location so Location.distanceTo can measure
            // against the device fix; the provider string is only a label.
            Location mLocations = new Location("point B");
            mLocations.setLatitude(member.getMember().getLocation().getLatitude());
            mLocations.setLongitude(member.getMember().getLocation().getLongitude());

            tvUserName.setText(member.getMember().getUserName());
            tvLocation.setText(member.getMember().getLocationName());

            // Status 1 means the member is already accepted
            btnAccept.setVisibility(member.getMember().getJoinMeStatus() == 1 ? View.GONE : View.VISIBLE);
            btnBlock.setVisibility(member.getMember().getJoinMeStatus() == 1 ? View.GONE : View.VISIBLE);

            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onAcceptMember(member.getMember().getUserId());
                }
            });

            btnBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onBlockMember(member.getMember().getUserId());
                }
            });

            // A tap on the name, not on the whole row, asks the listener to show the member's
            // location on a map.
            tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onViewMap(member.getMember().getLocation());
                }
            });

            // Without a fix of this device there is nothing to measure from, and the distance
            // stays hidden.
            if (mLocation != null) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(calcuclateDistance(mLocation, mLocations));
            }
        }


    }

    /**
     * Returns the straight-line distance as text with two decimals in the default locale: under
     * 1000 m in metres, above 300000 m as a fixed resource string, otherwise in kilometres. For
     * example, 850 m gives "850.00 m" and 12340 m gives "12.34 km". Exactly 300000 m still gives
     * "300.00 km", because only larger values use the fixed text.
     */
    private String calcuclateDistance(Location mCurrentLocation, Location location) {
        float distance = mCurrentLocation.distanceTo(location);
        if (distance < 1000) {
            return String.format("%.2f m", distance);
        } else if (distance > 300000) {
            return mContext.getString(R.string.txt_track_300_km_away);
        } else {
            return String.format("%.2f km", distance / 1000);
        }
    }

    public class HeaderViewHolder extends ViewHolder {
        protected CustomTextView tvSectionTitle;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvSectionTitle = itemView.findViewById(R.id.tvSectionTitle);
        }


        @Override
        void bindViews(SectionJoinMeItem sectionItem) {
            // Header rows show only the section title taken from the item.
            tvSectionTitle.setText(sectionItem.getHeader());
        }

    }

    /**
     * Implemented by the screen that owns the list; accept and block carry the member's user id,
     * and map viewing carries the member's Coordinates.
     */
    public interface JoinListItemClickListener {
        public void onAcceptMember(int userId);

        public void onBlockMember(int userId);

        public void onViewMap(Coordinates location);
    }

}
