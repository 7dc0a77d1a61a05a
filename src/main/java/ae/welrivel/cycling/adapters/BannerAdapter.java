/*
 * Pages through featured clubs in a ViewPager, building one card for each club as it is needed.
 * Each card shows a cover image, a profile image, the club name, and a join button or a status
 * button chosen from the club's status. A tap on the card reports onClubSelect, and a tap on join
 * reports onJoinClicked; both pass the club id to the listener given at construction.
 * instantiateItem attaches the card and returns it as the page key, and isViewFromObject and
 * destroyItem cast that key back to CardView.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Interface.FeaturedClubSelectedListener;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.club.FeaturedClub;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {
    ArrayList<FeaturedClub> mFeaturedClub;
    FeaturedClubSelectedListener mListener;

    public BannerAdapter(ArrayList<FeaturedClub> banner, FeaturedClubSelectedListener mListener) {
        this.mFeaturedClub = banner;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mFeaturedClub.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, so an identity check is enough. The cast
        // requires the root of item_featured_club to be a CardView.
        return view == ((CardView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Final so both click handlers capture this page's club rather than a later one.
        final FeaturedClub banner = mFeaturedClub.get(position);

        LayoutInflater mLayoutInflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, because the view is added to the container explicitly
        // further down.
        View itemView = mLayoutInflater.inflate(R.layout.item_featured_club, container, false);

        ImageView coverImage = (ImageView) itemView.findViewById(R.id.ivCoverImage);
        RelativeLayout rlItem = (RelativeLayout) itemView.findViewById(R.id.rlItem);
        ImageView profileImage = (ImageView) itemView.findViewById(R.id.ivProfileImage);
        CustomTextView textView = (CustomTextView) itemView.findViewById(R.id.tvClubName);
        Button btn_join = (Button) itemView.findViewById(R.id.btnJoin);
        btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onJoinClicked(banner.getClubId());
            }
        });
        Button btn_joined = (Button) itemView.findViewById(R.id.btnJoined);
        // notJoined and rejected show the join button. accepted, pending and blocked hide it and
        // show the second button with a status label instead. A status not listed here leaves both
        // buttons as inflated.
        switch (banner.getStatus()) {
            case notJoined:
                btn_join.setVisibility(View.VISIBLE);
                btn_joined.setVisibility(View.GONE);
                break;
            case accepted:
                btn_join.setVisibility(View.GONE);
                btn_joined.setVisibility(View.VISIBLE);
                btn_joined.setText(container.getContext().getString(R.string.txt_clubs_joined));
                break;
            case rejected:
                btn_join.setVisibility(View.VISIBLE);
                btn_joined.setVisibility(View.GONE);
                break;
            case pending:
                btn_join.setVisibility(View.GONE);
                btn_joined.setVisibility(View.VISIBLE);
                btn_joined.setText(container.getContext().getString(R.string.txt_clubs_pending));
                break;
            case blocked:
                btn_join.setVisibility(View.GONE);
                btn_joined.setVisibility(View.VISIBLE);
                btn_joined.setText(R.string.txt_clubs_blocked);
                break;
        }
        // Glide loads both images asynchronously and shows the placeholder drawables while
        // loading.
        Glide.with(coverImage.getContext()).load(banner.getCoverUrl())
                .asBitmap()
                .placeholder(R.drawable.club_banner_2)
                .into(coverImage);
        Glide.with(profileImage.getContext()).load(banner.getProfileUrl())
                .asBitmap()
                .placeholder(R.drawable.ic_club_placeholder)
                .into(profileImage);
        textView.setText(banner.getName());

        // ViewPager expects instantiateItem itself to add the page to the container before
        // returning it.
        container.addView(itemView);

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClubSelect(banner.getClubId());
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((CardView) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 93% of the pager width, so part of the next card shows at the edge.
        return 0.93f;
    }
}
