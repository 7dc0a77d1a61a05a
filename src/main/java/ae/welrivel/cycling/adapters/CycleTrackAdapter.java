/*
 * Lists cycling tracks with name, length, time, map image and how far away the track is. Each row
 * is built from a TrackDemo at its position. Special negative distance values choose whether the
 * away label is hidden or shows a fixed text. Tapping a row passes the track's id to the listener.
 * Views are inflated with the context given to the constructor, not the parent's.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.CycleTrackClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Track.TrackDemo;
import ae.welrivel.cycling.utils.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CycleTrackAdapter extends RecyclerView.Adapter<CycleTrackAdapter.ViewHolder> {

    Context context;
    ArrayList<TrackDemo> items;
    CycleTrackClickListener mListener;

    public CycleTrackAdapter(Context context, ArrayList<TrackDemo> items, CycleTrackClickListener cycleTrackClickListener) {
        this.context = context;
        this.items = items;
        this.mListener = cycleTrackClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.view_cycle_track, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TrackDemo item = items.get(position);


        // The track length is formatted as a decimal and put into the km unit string resource.
        holder.tvTrackDistance.setText(context.getString(R.string.txt_unit_km, String.valueOf(Utils.getFormattedDecimal((float) item.getTrackDistance()))));
        holder.tvTrackName.setText(item.getName());

        // A distance of -2 hides the away label. Visibility is set in both branches so a recycled
        // row never keeps the previous track's state.
        if (item.getDistanceToTrack() == -2) {
            holder.tvTrackAwayDistance.setVisibility(View.GONE);
        } else {
            holder.tvTrackAwayDistance.setVisibility(View.VISIBLE);
        }

        // A distance of -1 shows the fixed 300 km away text. Any other value is formatted and
        // followed by the km away text. With -2 the text is still set, but the label is hidden.
        holder.tvTrackAwayDistance.setText(item.getDistanceToTrack() == -1 ?
                context.getString(R.string.txt_track_300_km_away) :
                Utils.getFormattedDecimal((float) item.getDistanceToTrack()) + context.getString(R.string.txt_track_km_away));
        // A space is put before the timing so it is set apart from whatever comes before it in the
        // row layout.
        holder.tvTrackTime.setText(" " + item.getTiming());

        // The map loads as a bitmap from the track's map URL, and the placeholder shows until the
        // load finishes.
        Glide.with(context).load(item.getMapUrl()).asBitmap()
                .placeholder(R.drawable.placeholder_map)
                .into(holder.ivTrack);

        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is captured when the row is bound, so the id sent is the one for the
                // track shown at that time.
                mListener.onClubClick(item.getTrackId());
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlView;
        private ImageView ivTrack;
        private TextView
                tvTrackName, tvTrackAwayDistance, tvTrackDistance, tvTrackTime;


        public ViewHolder(View itemView) {
            super(itemView);
            rlView = (LinearLayout) itemView.findViewById(R.id.rlView);
            ivTrack = (ImageView) itemView.findViewById(R.id.ivTrack);
            tvTrackName = (TextView) itemView.findViewById(R.id.tvTrackName);
            tvTrackAwayDistance = (TextView) itemView.findViewById(R.id.tvTrackAwayDistance);
            tvTrackDistance = (TextView) itemView.findViewById(R.id.tvTrackDistance);
            tvTrackTime = (TextView) itemView.findViewById(R.id.tvTrackTime);
        }
    }

}
