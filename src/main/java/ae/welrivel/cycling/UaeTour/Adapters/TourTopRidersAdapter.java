/*
 * Shows TopRider entries as tappable cards, each sized to half of a width supplied by the caller,
 * with photo, name and team. The tapped rider is handed to a TourTopRidersClickListener.
 * onCreateViewHolder inflates the data-binding card. onBindViewHolder first resizes llItem, then
 * loads the photo, sets the texts and wires the tap.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.TopRider;
import ae.welrivel.cycling.UaeTour.listener.TourTopRidersClickListener;
import ae.welrivel.cycling.databinding.ItemTourHomeTopRidersBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TourTopRidersAdapter extends RecyclerView.Adapter<TourTopRidersAdapter.ViewHolder> {
    ArrayList<TopRider> mRiders;
    /**
     * Reference width in pixels, since it feeds LayoutParams.width; each card takes half of it.
     */
    int width;
    TourTopRidersClickListener mListener;

    public TourTopRidersAdapter(ArrayList<TopRider> mList, int width, TourTopRidersClickListener listener) {
        this.mRiders = mList;
        this.width = width;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemTourHomeTopRidersBinding itemView = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_tour_home_top_riders, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        ViewGroup.LayoutParams params = viewHolder.mBinding.llItem.getLayoutParams();
        // Half the width, truncated by the int cast: 1080 gives 540, and 1081 gives 540.5, cut to
        // 540. The params are changed on every bind, so a recycled card is resized again.
        params.width = (int) (width * .5);
        viewHolder.mBinding.llItem.setLayoutParams(params);
        Glide
                .with(viewHolder.mBinding.ivProfile.getContext())
                .load(mRiders.get(position).getPhotoURL())
                .asBitmap()
                .placeholder(R.drawable.placeholder_profile)
                .into(viewHolder.mBinding.ivProfile);
        viewHolder.mBinding.tvRiderName.setText(mRiders.get(position).getName());
        viewHolder.mBinding.tvRiderTeam.setText(mRiders.get(position).getTeam());
        // The tap reads mRiders at the bound position when clicked and passes that rider to the
        // listener.
        viewHolder.mBinding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRiderclick(mRiders.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRiders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemTourHomeTopRidersBinding mBinding;

        public ViewHolder(@NonNull ItemTourHomeTopRidersBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }
    }
}
