/*
 * Shows a track's facilities as rows, each with an icon loaded by Glide from the facility's URL
 * and the facility name.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Track.Facilities;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TrackFacilitiesAdapter extends RecyclerView.Adapter<TrackFacilitiesAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference and its size is the item count, so edits the owner makes need a notify
     * call before they appear.
     */
    ArrayList<Facilities> facilities;

    public TrackFacilitiesAdapter(Context context, ArrayList<Facilities> facilities) {
        this.context = context;
        this.facilities = facilities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context, and attachToRoot is false so that RecyclerView
        // can attach the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_facilities_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Facilities facilities1 = facilities.get(position);
        // asBitmap() loads the facility URL as a single bitmap, so an animated source shows only
        // one still frame.
        Glide.with(context).load(facilities1.getFacilityUrl()).asBitmap().into(holder.ivFacilities);
        holder.tvName.setText(facilities1.getFacilityName());
    }

    @Override
    public int getItemCount() {
        return facilities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView ivFacilities;
        private CustomTextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);

            view = itemView.findViewById(R.id.view);
            ivFacilities = itemView.findViewById(R.id.ivFacilities);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
