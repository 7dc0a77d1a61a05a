/*
 * Shows a list of RiderDetailItem entries as attribute name and value pairs, one
 * item_tour_rider_detail row each through data binding, with no click handling or sizing.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.RiderDetailItem;
import ae.welrivel.cycling.databinding.ItemTourRiderDetailBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RiderDetailAdapter extends RecyclerView.Adapter<RiderDetailAdapter.ViewHolder> {

    /**
     * The caller's list, not a copy; getItemCount and each bind read it directly, so changes need
     * a notify call to show.
     */
    ArrayList<RiderDetailItem> mItems;

    public RiderDetailAdapter(ArrayList<RiderDetailItem> mItemList){
        this.mItems = mItemList;
    }
    @NonNull
    @Override
    public RiderDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTourRiderDetailBinding itemTourRiderDetailBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_tour_rider_detail,
                parent,
                false
        );
        return new RiderDetailAdapter.ViewHolder(itemTourRiderDetailBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RiderDetailAdapter.ViewHolder holder, int position) {
        // Only the two texts are set, and both on every bind, so a recycled row has no other
        // per-item state to reset.
        holder.mBinding.tvAttributeName.setText(mItems.get(position).getAttributeName());
        holder.mBinding.tvAttributeValue.setText(mItems.get(position).getAttributeValue());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemTourRiderDetailBinding mBinding;

        public ViewHolder(ItemTourRiderDetailBinding tourRiderDetailBinding) {
            super(tourRiderDetailBinding.getRoot());
            this.mBinding = tourRiderDetailBinding;
        }
    }
}
