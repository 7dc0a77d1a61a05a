/*
 * Shows challenges as cards with a logo, name, description, participant count, a days label and a
 * join button. Row taps and join taps go to OnItemClickListener along with the Challenge. For a
 * joined challenge the button shows a joined label and has no click handler. Items come from the
 * list passed to the constructor, which is not copied.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.utils.Utils;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChallengeAdapter extends
        RecyclerView.Adapter<ChallengeAdapter.ViewHolder> {

    protected View rootView;
    private List<Challenge> items;
    private Context context;
    private OnItemClickListener mListener;

    public ChallengeAdapter(Context context, List<Challenge> items,
                            OnItemClickListener mListener) {
        this.items = items;
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_ongoing_challenge,
                viewGroup, false);
        return new ViewHolder(v);
    }


    /**
     * Sets every view, including the button's listener, on each bind, so a recycled holder keeps
     * nothing from its previous challenge.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final Challenge item = items.get(i);
        viewHolder.tvName.setText(item.getName());

        // When isOngoingChallenge is false, the label is built from getDaysLeft with flag 1. When
        // it is true, the label is built from getDaysToStart with flag 0.
        // Utils.getFormattedDaysLeft produces the wording.
        if (!item.isOngoingChallenge()) {
            viewHolder.tvDaysLeft.setText(Utils.getFormattedDaysLeft(item.getDaysLeft(), 1));
        } else {
            viewHolder.tvDaysLeft.setText(Utils.getFormattedDaysLeft(item.getDaysToStart(), 0));
        }
        viewHolder.tvDescription.setText(item.getDescription());
        viewHolder.tvNoOfChallengers.setText(item.getNoOfChallengers());
        // fit() makes Picasso wait until the ImageView is measured, and centerCrop then fills it.
        // The placeholder shows until the logo arrives.
        Picasso.with(context).load(item.getLogourl()).fit().centerCrop()
                .placeholder(R.drawable.ic_challenge_placeholder)
                .into(viewHolder.ivImage);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                mListener.onItemClick(item);
            }
        });
        // Clearing the listener with null matters for recycled rows: without it, a joined
        // challenge could keep the join handler of whatever row last used this holder.
        if (item.isJoined()) {
            viewHolder.btJoin.setText(context.getString(R.string.txt_clubs_joined));
            viewHolder.btJoin.setOnClickListener(null);
        } else {
            viewHolder.btJoin.setText(context.getString(R.string.txt_clubs_join));
            viewHolder.btJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onJoinClicked(item);
                }
            });
        }
    }

    private void setOrClearImage(ImageView imageView, int drawableId) {
        if (drawableId > 0) {
            Picasso.with(context)
                    .load(drawableId)
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView ivImage;
        protected CustomTextView tvName;
        protected ReadMoreTextView tvDescription;
        protected CustomTextView tvNoOfChallengers;
        protected CustomTextView tvDaysLeft;
        protected Button btJoin;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvName = (CustomTextView) itemView.findViewById(R.id.tvName);
            tvDescription = (ReadMoreTextView) itemView.findViewById(R.id.tvDescription);
            tvNoOfChallengers = (CustomTextView) itemView.findViewById(R.id.tvNoOfChallengers);
            tvDaysLeft = (CustomTextView) itemView.findViewById(R.id.tvDaysLeft);
            btJoin = (Button) itemView.findViewById(R.id.btJoin);
        }
    }

    /**
     * onItemClick fires on any row tap. onJoinClicked fires only from rows whose challenge is not
     * joined.
     */
    public interface OnItemClickListener {
        void onItemClick(Challenge c);

        void onJoinClicked(Challenge c);
    }

}
