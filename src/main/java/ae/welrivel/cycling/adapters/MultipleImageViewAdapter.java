/*
 * Supplies ViewPager pages that each show one image loaded from a URL in the given list, with a
 * placeholder until it loads. Pages are inflated on demand, added to the container and returned as
 * their own key, then removed when the pager discards them.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MultipleImageViewAdapter extends PagerAdapter {

    ArrayList<String> mbanner;
    public MultipleImageViewAdapter(ArrayList<String> mbannerList, final View.OnClickListener listener) {
        mbanner = mbannerList;
        this.listener = listener;
    }

    private View.OnClickListener listener;

    @Override
    public int getCount() {
        return mbanner.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so this is an identity check; the cast requires
        // the page layout's root to be a LinearLayout.
        return view == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater)container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_multiple_image_view, container, false);

        final ImageView coverImage = (ImageView) view.findViewById(R.id.ivMultipleCoverImage);

        Glide.with(coverImage.getContext()).load(mbanner.get(position)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(coverImage);

        container.addView(view);

        coverImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // Forwards the image's root view, which is the top of its window's hierarchy,
                    // not the page or the image itself, and does so only when a listener was
                    // given.
                    listener.onClick(coverImage.getRootView());
                }
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout)object);
    }
}
