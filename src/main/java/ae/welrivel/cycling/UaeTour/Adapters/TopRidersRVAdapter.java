/*
 * Shows TopRider entries as tappable rows with a photo, name and team, and reports the tapped
 * rider object to a TourTopRidersClickListener. onCreateViewHolder inflates the data-binding row.
 * onBindViewHolder loads the photo with Glide, sets the texts, then wires the row's tap.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.TopRider;
import ae.welrivel.cycling.UaeTour.listener.TourTopRidersClickListener;
import ae.welrivel.cycling.databinding.ItemTourTopRidersBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TopRidersRVAdapter extends RecyclerView.Adapter<TopRidersRVAdapter.ViewHolder> {
    /**
     * The caller's list, kept by reference rather than copied.
     */
    ArrayList<TopRider> mRiders;
    TourTopRidersClickListener mListenr;

    public TopRidersRVAdapter(ArrayList<TopRider> mRiders, TourTopRidersClickListener listener) {
        this.mRiders = mRiders;
        this.mListenr = listener;
    }

    @NonNull
    @Override
    public TopRidersRVAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemTourTopRidersBinding itemView = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_tour_top_riders, parent, false);


        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopRidersRVAdapter.ViewHolder holder, final int position) {
        // Glide loads the photo URL as a bitmap into ivProfile and shows placeholder_profile until
        // it arrives; the request is tied to the ImageView, so rebinding a recycled row replaces
        // the earlier load.
        Glide
                .with(holder.mBinding.ivProfile.getContext())
                .load(mRiders.get(position).getPhotoURL())
                .asBitmap()
                .placeholder(R.drawable.placeholder_profile)
                .into(holder.mBinding.ivProfile);
        holder.mBinding.tvRiderName.setText(mRiders.get(position).getName());
        holder.mBinding.tvRiderTeam.setText(mRiders.get(position).getTeam());
        // On tap, the rider at the bound position is read from mRiders at click time, and that
        // rider object, not the index, is passed to the listener.
        holder.mBinding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListenr.onRiderclick(mRiders.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRiders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemTourTopRidersBinding mBinding;

        public ViewHolder(@NonNull ItemTourTopRidersBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }
    }
}
