/*
 * Binds each Stage in the given list to an item_uae_tour_stage row through data binding, showing
 * its number, name, formatted date, distance and description. Each row is set to 80% of the width
 * passed in. The current stage gets the selected background, white text and a red card, and the
 * others get plain styling. Taps go to the TourStagesClickListener with the stage and its
 * position.
 */
package ae.welrivel.cycling.UaeTour.Adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.Stage;
import ae.welrivel.cycling.UaeTour.listener.TourStagesClickListener;
import ae.welrivel.cycling.databinding.ItemUaeTourStageBinding;
import ae.welrivel.cycling.utils.DateUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.ArrayList;

public class HomeStagesAdapter extends RecyclerView.Adapter<HomeStagesAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; getItemCount and every bind read it directly, so
     * changes show only after the adapter is notified.
     */
    ArrayList<Stage> stages;
    TourStagesClickListener mListener;
    /**
     * Width basis in pixels, as LayoutParams take it; each row uses 80% of it.
     */
    int width;
    public HomeStagesAdapter(ArrayList<Stage> stages, int width, TourStagesClickListener listener) {
        this.stages = stages;
        this.mListener = listener;
        this.width = width;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUaeTourStageBinding itemUaeTourStageBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_uae_tour_stage,
                parent,
                false
        );
        return new ViewHolder(itemUaeTourStageBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {

        ViewGroup.LayoutParams params = holder.binding.llItem.getLayoutParams();
        // The cast truncates toward zero: a width of 1080 gives 864, and 1001 gives 800 (800.8 cut
        // down).
        params.width = (int) (width * 0.80);
        holder.binding.llItem.setLayoutParams(params);

        holder.binding.tvSatgeNumber.setText(stages.get(pos).getNumber());
        holder.binding.tvSatgeName.setText(stages.get(pos).getName());
        try {
            // If DateUtils throws ParseException, only the stack trace is printed and setText is
            // skipped, so a recycled row keeps the date text it showed for an earlier stage.
            holder.binding.tvDate.setText(DateUtils.formatedDate(stages.get(pos).getDate(), "yyyy-MM-dd\'T\'kk:mm:ss\'Z\'", "EEE, MMM dd yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.binding.tvDistance.setText(stages.get(pos).getDistance());
        holder.binding.tvSatgeDescription.setText(stages.get(pos).getDescription());
        holder.binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses pos as captured when this row was bound, so it is that binding's index into
                // stages.
                mListener.onStageClick(stages.get(pos), pos);
            }
        });

        // Both branches set the same six properties, so a recycled row never keeps the highlighted
        // or plain style of the stage it showed before.
        if (stages.get(pos).getCurrentStage()) {
            holder.binding.llItem.setBackground(holder.binding.llItem.getContext().getDrawable(R.drawable.bg_round_uae_tour_stage_selected));
            holder.binding.tvSatgeName.setTextColor(ContextCompat.getColor(holder.binding.tvSatgeName.getContext(), R.color.white));
            holder.binding.tvSatgeDescription.setTextColor(ContextCompat.getColor(holder.binding.tvSatgeDescription.getContext(), R.color.white));
            holder.binding.tvDate.setTextColor(ContextCompat.getColor(holder.binding.tvDate.getContext(), R.color.white));
            holder.binding.tvDistance.setTextColor(ContextCompat.getColor(holder.binding.tvDistance.getContext(), R.color.white));
            holder.binding.cvImage.setCardBackgroundColor(ContextCompat.getColor(holder.binding.cvImage.getContext(),R.color.red));
        } else {
            // Removing the background leaves whatever lies behind llItem visible, rather than a
            // default row background.
            holder.binding.llItem.setBackground(null);
            holder.binding.tvSatgeName.setTextColor(ContextCompat.getColor(holder.binding.tvSatgeName.getContext(), R.color.red));
            holder.binding.tvSatgeDescription.setTextColor(ContextCompat.getColor(holder.binding.tvSatgeDescription.getContext(), R.color.black));
            holder.binding.tvDate.setTextColor(ContextCompat.getColor(holder.binding.tvDate.getContext(), R.color.text_lite_dark));
            holder.binding.tvDistance.setTextColor(ContextCompat.getColor(holder.binding.tvDistance.getContext(), R.color.text_lite_dark));
            holder.binding.cvImage.setCardBackgroundColor(ContextCompat.getColor(holder.binding.cvImage.getContext(),R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return stages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemUaeTourStageBinding binding;

        public ViewHolder(ItemUaeTourStageBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }
}
