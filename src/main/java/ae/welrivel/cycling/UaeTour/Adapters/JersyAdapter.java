/*
 * Lists TourJersey entries with their image, name and category in one of two styles, chosen once
 * by isFromHome. The home style uses light text on a row 80% of the width, with vvView hidden. The
 * other style uses dark text on a full-width row, with vvView shown. A tap on a row passes the
 * jersey at its current position to the TourJerstClickListener.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.TourJersey;
import ae.welrivel.cycling.UaeTour.listener.TourJerstClickListener;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class JersyAdapter extends RecyclerView.Adapter<JersyAdapter.CViewHolder> {

    private TourJerstClickListener listener;
    private ArrayList<TourJersey> tourJerseys;
    /**
     * Fixed for the adapter's life; every bind applies the style it selects.
     */
    private boolean isFromHome;
    private int width;

    public JersyAdapter(TourJerstClickListener listener, ArrayList<TourJersey> tourJerseys, boolean isFromHome, int width) {
        this.listener = listener;
        this.tourJerseys = tourJerseys;
        this.isFromHome = isFromHome;
        this.width = width;
    }

    @NonNull
    @Override
    public CViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uae_tour_jersy, parent, false);
        return new JersyAdapter.CViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JersyAdapter.CViewHolder holder, int position) {

        ViewGroup.LayoutParams params = holder.llItem.getLayoutParams();
        // Each branch sets visibility, both text colors and the width, so rows look the same
        // however they are recycled. With width 1080, the home style gives 864 pixels and the
        // other gives 1080.
        if (isFromHome) {
            holder.vvView.setVisibility(View.GONE);
            holder.tvDescription.setTextColor(Color.WHITE);
            holder.tvTitle.setTextColor(Color.LTGRAY);
            params.width = (int) (width * 0.80);
            holder.llItem.setLayoutParams(params);
        } else {
            holder.vvView.setVisibility(View.VISIBLE);
            holder.tvDescription.setTextColor(holder.tvDescription.getContext().getResources().getColor(R.color.black));
            holder.tvTitle.setTextColor(holder.tvTitle.getContext().getResources().getColor(R.color.gray_light));
            params.width = width;
            holder.llItem.setLayoutParams(params);
        }

        // tvDescription shows the category and tvTitle shows the name.
        holder.tvDescription.setText(tourJerseys.get(position).getCategory());
        holder.tvTitle.setText(tourJerseys.get(position).getName());
        // placeholder_profile shows until the image arrives, so a recycled row does not show the
        // previous jersey meanwhile.
        Glide.with(holder.ivJersy.getContext()).load(tourJerseys.get(position).getImageURl()).asBitmap().placeholder(R.drawable.placeholder_profile).into(holder.ivJersy);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           // The position is read at tap time, so it follows the row's current place in
           // tourJerseys.
           listener.onJersyClicked(tourJerseys.get(holder.getAdapterPosition()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return tourJerseys.size();
    }

    class CViewHolder extends RecyclerView.ViewHolder {
        ImageView ivJersy;
        TextView tvTitle;
        TextView tvDescription;
        LinearLayout llItem;
        private View vvView;

        public CViewHolder(@NonNull View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            ivJersy = (ImageView) itemView.findViewById(R.id.ivJesrsy);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
            vvView = itemView.findViewById(R.id.vvView);
        }
    }
}
