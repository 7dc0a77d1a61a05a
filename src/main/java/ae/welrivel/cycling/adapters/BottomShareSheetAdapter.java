/*
 * Lists share options as data-bound rows, each with an icon and a name, and reports the tapped
 * BottomSheetData to the listener. Every row except the last shows a divider view below it.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.BottomSheetSelectionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.databinding.ItemBottomSharesheetBinding;
import ae.welrivel.cycling.models.BottomSheetData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BottomShareSheetAdapter  extends RecyclerView.Adapter<BottomShareSheetAdapter.ShareSheetView> {


    /**
     * Holds only the binding most recently created or bound, so it is not tied to any one row.
     * onBindViewHolder therefore re-reads the binding of the holder being bound.
     */
    private ItemBottomSharesheetBinding binding;
    ArrayList<BottomSheetData> datas;
    BottomSheetSelectionListener listener;

    public BottomShareSheetAdapter(ArrayList<BottomSheetData> datas, BottomSheetSelectionListener listener) {
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public ShareSheetView onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_bottom_sharesheet, parent, false);
        return new ShareSheetView(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ShareSheetView holder, final int position) {

        // Use the binding of the holder being bound, not the last one created
        binding = DataBindingUtil.getBinding(holder.itemView);
        binding.ivIcon.setImageResource(datas.get(position).getImageResource());
        binding.tvMenuName.setText(datas.get(position).getMenuName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to look up the item.
                listener.onItemSelected(datas.get(position));
            }
        });
        try {
            // Hides the divider only on the last row; for example, with 4 items only position 3
            // hides it. It is set on every bind so a recycled last row gets its divider back.
            binding.view.setVisibility(position==datas.size()-1?View.GONE:View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ShareSheetView extends RecyclerView.ViewHolder {
        public ShareSheetView(View itemView) {
            super(itemView);
        }
    }



}
