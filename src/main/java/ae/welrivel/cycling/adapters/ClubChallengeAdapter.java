/*
 * Displays a flat list of SectionedChallenge entries in which header entries become section title
 * rows and challenge entries become either a compact joined-challenge row or a fuller
 * ongoing/upcoming row with a join button. getItemViewType classifies each entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the entry to that
 * holder's bindViews and wires the row tap. Row taps, join taps and delete taps all go out through
 * the one OnItemClickListener given to the constructor. The isOwner flag only decides whether
 * upcoming challenges show a delete icon.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Challenge;
import ae.welrivel.cycling.models.club.SectionedChallenge;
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
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClubChallengeAdapter extends RecyclerView.Adapter<ClubChallengeAdapter.BaseViewHolder> {
    private static final String TAG = ClubChallengeAdapter.class.getSimpleName();

    protected View rootView;

    /**
     * Held by reference, not copied, so callers that change the list must notify the adapter
     * themselves.
     */
    private final List<SectionedChallenge> items;
    private Context mContext;
    /**
     * Boxed Boolean that is auto-unboxed in OnGoingViewHolder.bindViews, so a null passed to the
     * constructor throws there once an upcoming challenge is bound.
     */
    private Boolean isOwner;
    private OnItemClickListener mListener;

    /**
     * These values only need to differ from each other; the section type is also the fallback in
     * both onCreateViewHolder and getItemViewType.
     */
    private static final int VIEW_TYPE_SECTION = 23;
    private static final int VIEW_TYPE_ONGOING = 24;
    private static final int VIEW_TYPE_JOINED = 25;


    public ClubChallengeAdapter(Context context, List<SectionedChallenge> items, Boolean isOwner, OnItemClickListener listener) {
        this.mContext = context;
        this.items = items;
        this.mListener = listener;
        this.isOwner = isOwner;
    }

    @Override
    public ClubChallengeAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Any view type other than ongoing or joined, including VIEW_TYPE_SECTION, gets the
        // section title layout.
        if (viewType == VIEW_TYPE_ONGOING) {
            View view = inflater.inflate(R.layout.row_ongoing_challenge, parent, false);
            return new OnGoingViewHolder(view);
        } else if (viewType == VIEW_TYPE_JOINED) {
            View view = inflater.inflate(R.layout.row_my_challenge, parent, false);
            return new JoinedViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_section_title, parent, false);
            return new SectionViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(ClubChallengeAdapter.BaseViewHolder holder, int position) {
        final SectionedChallenge sectionedChallenge = items.get(position);

        holder.bindViews(sectionedChallenge);
        // A fresh listener is set on every bind so the captured sectionedChallenge matches the
        // row's current data after the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on section rows are swallowed; only challenge rows reach onItemClick.
                if (holder.getItemViewType() != VIEW_TYPE_SECTION) {
                    mListener.onItemClick(sectionedChallenge.getChallenge());
                }

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        final SectionedChallenge item = items.get(position);
        // Order matters: a header wins over every flag, and an entry flagged joined uses the
        // joined layout even if it is also ongoing or upcoming. Ongoing and upcoming share one
        // layout, and OnGoingViewHolder tells them apart at bind time.
        if (item.isHeader()) return VIEW_TYPE_SECTION;
        else if (item.isJoined()) return VIEW_TYPE_JOINED;
        else if (item.isOnGoing()) return VIEW_TYPE_ONGOING;
        else if (item.isUpComing()) return VIEW_TYPE_ONGOING;

        // An entry with none of the flags set is treated as a section row and bound through
        // getHeader.
        return VIEW_TYPE_SECTION;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    private void initView(View view) {
    }

    /**
     * Shared base so onCreateViewHolder can return any of the three row kinds and onBindViewHolder
     * can bind them all through bindViews.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindViews(SectionedChallenge item);
    }

    public static class SectionViewHolder extends BaseViewHolder {

        protected CustomTextView tvSectionTitle;

        public SectionViewHolder(View view) {
            super(view);
            tvSectionTitle = view.findViewById(R.id.tvSectionTitle);
        }

        @Override
        public void bindViews(SectionedChallenge item) {
            tvSectionTitle.setText(item.getHeader());
        }
    }

    public static class JoinedViewHolder extends BaseViewHolder {


        protected ImageView ivImage;
        protected CustomTextView tvName;
        protected CustomTextView tvNoOfChallengers, tvDaysLeft;
        protected CircularProgressBar pbProgress;
        protected CustomTextView tvTargetDistance, tvAchievedDistance;

        public JoinedViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);

            tvName = view.findViewById(R.id.tvName);
            tvNoOfChallengers = view.findViewById(R.id.tvNoOfChallengers);
            tvDaysLeft = view.findViewById(R.id.tvDaysLeft);
            tvTargetDistance = view.findViewById(R.id.tvTargetDistance);
            pbProgress = view.findViewById(R.id.pbProgress);
            tvAchievedDistance = view.findViewById(R.id.tvAchievedDistance);

        }

        @Override
        public void bindViews(SectionedChallenge item) {
            Challenge challenge = item.getChallenge();

            tvName.setText(challenge.getName());
            // The second argument is 1 here and for ongoing rows, and 0 only where an upcoming row
            // counts days to start.
            tvDaysLeft.setText(Utils.getFormattedDaysLeft(challenge.getDaysLeft(), 1));

            tvAchievedDistance.setText(Utils.getFormattedDecimal(challenge.getAchievedDistance()) + " km");
            tvNoOfChallengers.setText(challenge.getNoOfChallengers() + " | ");
            tvTargetDistance.setText(Utils.getFormattedDecimal(challenge.getTargetDistance()) + " km");

            Picasso.with(itemView.getContext())
                    .load(challenge.getLogourl())
                    .placeholder(R.drawable.ic_challenge_placeholder)
                    .into(ivImage);

            // Percentage of the target reached, for example 25 achieved of a 50 target gives 25 *
            // 100 / 50 = 50.
            int progress = (int) (challenge.getAchievedDistance() * 100 / challenge.getTargetDistance());
            pbProgress.setProgress(progress);


        }
    }

    /**
     * Not static, because bindViews reads the adapter's isOwner, mContext and mListener.
     */
    public class OnGoingViewHolder extends BaseViewHolder {


        protected ImageView ivImage;
        protected CustomTextView tvName;
        protected ReadMoreTextView tvDescription;
        protected CustomTextView tvNoOfChallengers, tvDaysLeft;

        protected Button btJoin;
        private final ImageView ivDelete;

        public OnGoingViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);

            tvName = view.findViewById(R.id.tvName);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvNoOfChallengers = view.findViewById(R.id.tvNoOfChallengers);
            tvDaysLeft = view.findViewById(R.id.tvDaysLeft);
            btJoin = view.findViewById(R.id.btJoin);
            ivDelete = view.findViewById(R.id.ivDelete);
        }

        @Override
        public void bindViews(SectionedChallenge item) {
            final Challenge data = item.getChallenge();

            tvName.setText(data.getName());
            tvDescription.setText(data.getDescription());
            tvNoOfChallengers.setText(data.getNoOfChallengers()+"");

            // Upcoming challenges count down days to their start and may show the delete icon;
            // every other challenge counts down days left and always hides it.
            if (item.isUpComing()) {
                tvDaysLeft.setText(Utils.getFormattedDaysLeft(data.getDaysToStart(),0));
                // Both branches set the icon's visibility because a recycled holder may still show
                // it from an earlier row.
                if (isOwner) {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mListener.onDelete(data);
                        }
                    });
                } else {
                    ivDelete.setVisibility(View.GONE);
                }

            } else {
                ivDelete.setVisibility(View.GONE);
                tvDaysLeft.setText(Utils.getFormattedDaysLeft(data.getDaysLeft(),1));
            }

            if (data.isJoined()) {
                btJoin.setText(mContext.getString(R.string.txt_clubs_joined));
                // Clearing the listener keeps a recycled button from still calling onJoinChallenge
                // for a challenge that is already joined.
                btJoin.setOnClickListener(null);

            } else {
                btJoin.setText(mContext.getString(R.string.txt_clubs_join));
                btJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onJoinChallenge(data);
                    }
                });
            }
            Picasso.with(itemView.getContext())
                    .load(data.getLogourl())
                    .placeholder(R.drawable.ic_challenge_placeholder)
                    .fit()
                    .centerCrop()
                    .into(ivImage);

        }


    }

    /**
     * onItemClick fires for taps on challenge rows, onJoinChallenge for the join button of
     * unjoined challenges, and onDelete for the delete icon shown to owners on upcoming
     * challenges.
     */
    public interface OnItemClickListener {

        void onItemClick(Challenge item);

        void onJoinChallenge(Challenge item);

        void onDelete(Challenge item);



    }
}
