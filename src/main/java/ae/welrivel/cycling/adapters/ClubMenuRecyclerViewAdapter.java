/*
 * Renders the club screen's option menu as data-bound rows of name and icon and passes the tapped
 * ClubOptionMenu to the fragment's ClubMenuInteractionListener. Each ViewHolder keeps its
 * generated binding, so row views are reached as binding fields rather than through findViewById.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.ItemClubMenuBinding;
import ae.welrivel.cycling.fragments.ClubMenuPageFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ClubMenuRecyclerViewAdapter extends RecyclerView.Adapter<ClubMenuRecyclerViewAdapter.ViewHolder> {

    private ArrayList<ClubMenuPageFragment.ClubOptionMenu> mOptionMenus;
    ClubMenuPageFragment.ClubMenuInteractionListener mListener;

    public ClubMenuRecyclerViewAdapter(ArrayList<ClubMenuPageFragment.ClubOptionMenu> menus, ClubMenuPageFragment.ClubMenuInteractionListener listener) {
        mOptionMenus = menus;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemClubMenuBinding itemClubMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_club_menu, parent, false);

        return new ViewHolder(itemClubMenuBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ClubMenuPageFragment.ClubOptionMenu menu = mOptionMenus.get(position);
        holder.mBinding.tvMenuName.setText(menu.getMenuName());
        holder.mBinding.ivMenuIcon.setImageResource(menu.getMenuIcon());

        // Menu ids 6 and 4 get red text and every other id gets the normal text colour; setting
        // the colour in both branches stops a recycled row from keeping red text.
        if (menu.getId() == 6 || menu.getId() == 4) {
            holder.mBinding.tvMenuName.setTextColor(holder.mBinding.tvMenuName.getContext().getResources().getColor(R.color
                    .red));
        } else {
            holder.mBinding.tvMenuName.setTextColor(holder.mBinding.tvMenuName.getContext().getResources().getColor(R.color.txt_color));
        }

        // The listener sits on llMenu and captures the menu bound in this call, so a recycled row
        // reports its current entry.
        holder.mBinding.llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.menuClick(menu);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOptionMenus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemClubMenuBinding mBinding;

        /**
         * The binding's root view becomes itemView, and the binding is kept for onBindViewHolder.
         */
        public ViewHolder(ItemClubMenuBinding itemClubMenuBinding) {
            super(itemClubMenuBinding.getRoot());
            mBinding = itemClubMenuBinding;
        }
    }


}
