/*
 * Shows a fixed row of five tiles, four banner images and a camera tile, and highlights the one
 * the user picked. selectedPosition is shared by all rows. A tap stores the new index, tells the
 * listener, and redraws the whole list so the old highlight clears. Each holder records the
 * padding and card colour from the layout when it is created. The camera tile's changes can then
 * be undone when a recycled holder later shows a banner.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.CreateClubBannerClickListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.ItemCreateClubBannerBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler Adapter for Displaying Banners list.
 */
public class CreateClubBannerAdapter extends RecyclerView.Adapter<CreateClubBannerAdapter.BannerViewHolder> {
    /**
     * Starts at the caller's value and is changed only by taps. Any value outside 0 to 3,
     * including 4, leaves no banner highlighted.
     */
    private int selectedPosition;
    CreateClubBannerClickListener listener;
    /**
     * Banner drawables, read only at positions 0 to 3, so it needs at least four entries.
     */
    int[] resArr;

    public CreateClubBannerAdapter(CreateClubBannerClickListener listener, int selectedPosition, int[] resArr) {
        this.listener = listener;
        this.selectedPosition = selectedPosition;
        this.resArr = resArr;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCreateClubBannerBinding itemCreateClubBannerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_create_club_banner, parent, false);
        return new BannerViewHolder(itemCreateClubBannerBinding);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, final int position) {

        Context context = holder.itemView.getContext();

        // Position 4 is always the camera tile because getItemCount is fixed at 5.
        if (position == 4) {
            holder.binding.ivBannerItem.setImageResource(R.drawable.ic_profile_camera);
            // The padding is in pixels. It stays on the view after recycling, which is why the
            // else branch restores the saved padding.
            holder.binding.ivBannerItem.setPadding(15, 15, 15, 15);
        } else {
            holder.binding.ivBannerItem.setImageResource(resArr[position]);
            holder.binding.ivBannerItem.setPadding(holder.defaultPadding[0], holder.defaultPadding[1],
                    holder.defaultPadding[2], holder.defaultPadding[3]);
        }

        // The camera item's card background keeps the layout's colour. Only banners get the accent or
        // transparent colour.
        if (position != 4) {
            if (selectedPosition == position) {
                holder.binding.cvBannerBack.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.binding.cvBannerBack.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        } else {
            holder.binding.cvBannerBack.setCardBackgroundColor(holder.defaultCardColor);
        }

        holder.binding.ivBannerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the camera tile sets selectedPosition to 4. No banner then matches, so
                // all four turn transparent, while the camera tile keeps its default colour.
                selectedPosition = position;
                listener.onBannerSelected(position);
                // A full refresh is needed because the highlight has to move off the row that was
                // selected before, not just onto this one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ItemCreateClubBannerBinding binding;
        /**
         * Left, top, right, bottom, read once from the layout before any bind changes them.
         */
        private final int[] defaultPadding;
        private final ColorStateList defaultCardColor;

        public BannerViewHolder(ItemCreateClubBannerBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            this.defaultPadding = new int[]{itemBinding.ivBannerItem.getPaddingLeft(), itemBinding.ivBannerItem.getPaddingTop(),
                    itemBinding.ivBannerItem.getPaddingRight(), itemBinding.ivBannerItem.getPaddingBottom()};
            this.defaultCardColor = itemBinding.cvBannerBack.getCardBackgroundColor();
        }

    }
}
