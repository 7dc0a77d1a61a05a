/*
 * Pages through suggested challenges as cards in a ViewPager, each with its name, date range,
 * target distance, days left, rider count and a join button. instantiateItem inflates and fills a
 * new card for each page, adds it to the container, and returns the view as the page key.
 * isViewFromObject and destroyItem rely on that same view being the key. The cards alternate
 * between two background colours by page index. The join button hands the whole challenge to the
 * listener.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.FeaturedChallengeInteractionListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;
import ae.welrivel.cycling.utils.DateUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import io.realm.RealmList;

public class FeatureChallengesAdapter extends PagerAdapter {
    RealmList<SuggestedChallenge> suggestedChallenges;
    FeaturedChallengeInteractionListener mChallengeListener;

    public FeatureChallengesAdapter(RealmList<SuggestedChallenge> suggestedChallenges,
                                    FeaturedChallengeInteractionListener mChallengeListener) {
        this.suggestedChallenges = suggestedChallenges;
        this.mChallengeListener = mChallengeListener;
    }

    @Override
    public int getCount() {
        // The page count is read live from the Realm list. The ViewPager needs
        // notifyDataSetChanged after the list changes.
        return suggestedChallenges.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the inflated view itself, so this compares by identity. The layout's
        // root must be a CardView or the cast throws.
        return view == ((CardView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = ((LayoutInflater) container.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.item_featured_challenge, container, false);
        CardView cvItem = view.findViewById(R.id.cvItem);
        TextView tvChallengeName = view.findViewById(R.id.tvChallengeName);
        TextView tvChallengeDate = view.findViewById(R.id.tvChallengeDate);
        TextView tvDistanceChallenge = view.findViewById(R.id.tvDistanceChallenge);
        TextView tvDuration = view.findViewById(R.id.tvDuration);
        TextView tvRidersCount = view.findViewById(R.id.tvRidersCount);
        Button btnJoin = view.findViewById(R.id.btnJoin);

        // Days left is shown as the number followed by the localized days word, for example "5"
        // plus a space and the days text.
        String days = String.valueOf(suggestedChallenges.get(position).getDaysLeft());
        String txt_days = container.getContext().getResources().getString(R.string.txt_days);
        tvRidersCount.setText(String.valueOf(suggestedChallenges.get(position).getNoOfChallengers()));
        tvDistanceChallenge.setText(String.valueOf(suggestedChallenges.get(position).getTargetDistance()));
        tvDuration.setText(days + " " + txt_days);
        tvChallengeName.setText( suggestedChallenges.get(position).getName());
        // Both dates are parsed with the ISO-like pattern and printed as the full month name and
        // day, then joined with " - ".
        tvChallengeDate.setText(DateUtils.getTimeStringFromDateString(suggestedChallenges.get(position).getStartDate(),
                "yyyy-MM-dd'T'HH:mm:ss","MMMM dd",false)+" - "+
                DateUtils.getTimeStringFromDateString(suggestedChallenges.get(position).getEndDate(),
                        "yyyy-MM-dd'T'HH:mm:ss","MMMM dd",false));
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge is looked up again when the button is tapped, at the position
                // captured when the page was built.
                mChallengeListener.onChallengeJoin(suggestedChallenges.get(position));

            }
        });


        // Even pages use the first challenge colour and odd pages the second, so next to each
        // other page 0 and page 1 always differ.
        if (position%2==0)
            cvItem.setCardBackgroundColor(view.getContext().getResources().getColor(R.color.challengeColor));
        else
            cvItem.setCardBackgroundColor(view.getContext().getResources().getColor(R.color.challengeColor2));

        // The page must be added to the container here. The pager does not add the returned object
        // itself.
        container.addView(view);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 90% of the pager's width, so the edge of the next card stays visible.
        return 0.90f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view removed here is the same one instantiateItem added and returned as the key.
        container.removeView((CardView) object);
    }
}
