/*
 * Shows a list of Stage objects in a RecyclerView, one data-binding row per stage.
 * onCreateViewHolder inflates the row and wraps its binding in a ViewHolder. onBindViewHolder
 * fills the texts, formats the date and switches the row between a highlighted and a plain colour
 * scheme depending on getCurrentStage. It then hooks a tap on the row to the listener, passing the
 * row's index. The stage list and the listener are given once at construction and read on every
 * bind and tap.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.Stage;
import ae.welrivel.cycling.UaeTour.listener.ItemPositionClickListener;
import ae.welrivel.cycling.databinding.ItemUaeTourStageDetailListBinding;
import ae.welrivel.cycling.utils.DateUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;

public class StageListAdapter extends RecyclerView.Adapter<StageListAdapter.ViewHolder> {
    /**
     * Receives the index of a tapped row; it is called from each row's click handler and is not
     * null-checked here.
     */
    ItemPositionClickListener mListener;

    public StageListAdapter(ArrayList<Stage> stageList, ItemPositionClickListener listener) {
        this.mListener = listener;
        this.stageList = stageList;
    }

    /**
     * Held by reference and not copied, so changes the caller makes to this list show up in
     * getItemCount and in binding once the adapter is notified.
     */
    ArrayList<Stage> stageList;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to parent itself;
        // parent is still passed so the row's layout params are built for it.
        ItemUaeTourStageDetailListBinding itemView = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_uae_tour_stage_detail_list, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StageListAdapter.ViewHolder holder, final int position) {
        final Stage stage = stageList.get(position);
        holder.binding.tvSatgeNumber.setText(stage.getNumber());
        holder.binding.tvSatgeName.setText(stage.getName());
        holder.binding.tvSatgeDescription.setText(stage.getDescription());
        try {
            // The raw date string is converted using the two patterns given; a ParseException is
            // only printed, and tvDate's text is left as it was before this bind.
            holder.binding.tvDate.setText(DateUtils.formatedDate(stage.getDate(),"yyyy-MM-dd'T'kk:mm:ss'Z'","EEE, MMM dd yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.binding.tvDistance.setText(stage.getDistance());

        // Both branches set the same seven properties, since a recycled holder may come from a row
        // of the other kind and would otherwise keep its old colours.
        if (stage.getCurrentStage()){
            holder.binding.llRoundBg.setBackground(holder.binding.llRoundBg.getContext().getDrawable(R.drawable.bg_round_uae_tour_stage_selected));
            holder.binding.vvView.setBackgroundColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.white));
            holder.binding.tvSatgeName.setTextColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.white));
            holder.binding.tvSatgeDescription.setTextColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.white));
            holder.binding.tvDate.setTextColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.white));
            holder.binding.tvDistance.setTextColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.white));
            holder.binding.cvImage.setCardBackgroundColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.red));
        }else{
            holder.binding.llRoundBg.setBackground(holder.binding.llRoundBg.getContext().getDrawable(R.drawable.bg_round_uae_tour_stage));
            holder.binding.vvView.setBackgroundColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.colorUnderLine));
            holder.binding.tvSatgeName.setTextColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.red));
            holder.binding.tvSatgeDescription.setTextColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.black));
            holder.binding.tvDate.setTextColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.text_lite_dark));
            holder.binding.tvDistance.setTextColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.text_lite_dark));
            holder.binding.cvImage.setCardBackgroundColor(ContextCompat.getColor(holder.binding.llRoundBg.getContext(), R.color.color_add_screen_short_ground));
        }

        // The listener gets the position captured at bind time, an index into stageList.
        holder.binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return stageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemUaeTourStageDetailListBinding binding;

        public ViewHolder(ItemUaeTourStageDetailListBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
