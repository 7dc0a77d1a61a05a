/*
 * Binds a user's challenges into rows showing the name, days left, achieved and target distance in
 * km, the number of challengers, a logo and a circular progress bar. The achieved share of the
 * target becomes a whole percentage. That percentage drives the bar and picks one of three colours
 * for both the bar and the achieved-distance text. Tapping a row hands its Challenge to the
 * supplied listener.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyChallengeAdapter extends RecyclerView.Adapter<MyChallengeAdapter.ViewHolder> {

    private Context context;
    private List<Challenge> items;
    private OnItemClickListener mListener;
    protected View rootView;

    public MyChallengeAdapter(Context ctx, List<Challenge> list, OnItemClickListener listener) {
        items = list;
        context = ctx;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_my_challenge, parent, false);
        return new MyChallengeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Challenge item = items.get(position);

        holder.tvName.setText(item.getName());
        holder.tvDaysLeft.setText(Utils.getFormattedDaysLeft(item.getDaysLeft(), 1));
        holder.tvAchievedDistance.setText(Utils.getFormattedDecimal(item.getAchievedDistance()) + " km");
        holder.tvNoOfChallengers.setText(item.getNoOfChallengers());
        holder.tvTargetDistance.setText(Utils.getFormattedDecimal(item.getTargetDistance()) + " km");
        Picasso.with(context).load(item.getLogourl()).
                placeholder(R.drawable.ic_challenge_placeholder)
                .into(holder.ivImage);

        // Both distances are truncated toward zero before the usual integer percentage, so
        // fractions are dropped: achieved 12.7 and target 40.9 become 12 and 40, giving 1200 / 40
        // = 30%.
        int mAchievedDistance = (int) item.getAchievedDistance();
        int mTargetDistance = (int) item.getTargetDistance();

        int mAchievedPercentage = 0;
        // A target below 1 km truncates to 0, so the percentage is then worked out from the
        // untruncated distances. A target of 0 throws an ArithmeticException that is caught, and
        // the percentage stays 0, which shows red.
        try{
            // For example, target 0.5 and achieved 0.2 give 0.2 * 100 / 0.5 = 40%.
            if (mTargetDistance == 0 && item.getTargetDistance() > 0) {
                mAchievedPercentage = (int) ((item.getAchievedDistance() * 100) / item.getTargetDistance());
            } else {
                mAchievedPercentage = (mAchievedDistance * 100) / mTargetDistance;
            }
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }

        // Up to 25% is red, above 25 up to 50 is yellow, and anything higher, including more than
        // 100%, is green; the 30% example above shows yellow.
        if (mAchievedPercentage >= 0 && mAchievedPercentage <= 25) {
            holder.pbProgress.setColor(Color.RED);
            holder.tvAchievedDistance.setTextColor(Color.RED);
        } else if (mAchievedPercentage > 25 && mAchievedPercentage <= 50) {
            holder.pbProgress.setColor(Color.YELLOW);
            holder.tvAchievedDistance.setTextColor(Color.YELLOW);
        } else {
            holder.pbProgress.setColor(Color.GREEN);
            holder.tvAchievedDistance.setTextColor(Color.GREEN);
        }

        // The same whole percentage is animated into the bar, so a challenge past its target
        // passes a value above 100.
        holder.pbProgress.setProgressWithAnimation(mAchievedPercentage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(item);
            }
        });
    }

    /**
     * Loads a drawable resource when the id is positive and hides the image otherwise.
     */
    private void setOrClearImage(ImageView ivImage, int imageResId) {
        if (imageResId > 0) {
            Picasso.with(context).load(imageResId).into(ivImage);
            ivImage.setVisibility(View.VISIBLE);
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void initView(View view) {
    }


    /**
     * Looks up each row view once, so onBindViewHolder only has to set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView ivImage;
        protected CustomTextView tvName, tvNoOfChallengers, tvDaysLeft,
                tvTargetDistance, tvAchievedDistance;
        protected CircularProgressBar pbProgress;

        public ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            tvName = view.findViewById(R.id.tvName);
            tvNoOfChallengers = view.findViewById(R.id.tvNoOfChallengers);
            tvDaysLeft = view.findViewById(R.id.tvDaysLeft);
            tvTargetDistance = view.findViewById(R.id.tvTargetDistance);
            pbProgress = view.findViewById(R.id.pbProgress);
            tvAchievedDistance = view.findViewById(R.id.tvAchievedDistance);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(Challenge item);
    }
}
