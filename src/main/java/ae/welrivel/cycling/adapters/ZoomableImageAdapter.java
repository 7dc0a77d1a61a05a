/*
 * Feeds a ViewPager with one zoomable image page per string in the list, each page loaded by Glide
 * from its string. instantiateItem inflates a page, starts the load, adds the page to the
 * container and returns the page view as the pager's key object. isViewFromObject and destroyItem
 * both rely on that key being the view.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.widgets.ZoomableImageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ZoomableImageAdapter extends PagerAdapter {
    private ArrayList<String> mResources;
    LayoutInflater mLayoutInflater;
    Context mContext;

    public ZoomableImageAdapter(Context context, ArrayList<String> objects) {
        this.mContext = context;
        this.mResources = objects;
        // Fetched once from the context and reused for every page.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the inflated page itself, so an identity check is enough; the cast
        // requires item_zoomable's root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = mLayoutInflater.inflate(R.layout.item_zoomable, container, false);
        final ZoomableImageView imageView = (ZoomableImageView) itemView
                .findViewById(R.id.imageView);
        // Drawable for the image view while the load runs; it is passed to the Glide target's
        // onLoadStarted below.
        Drawable placeholder = mContext.getResources().getDrawable(R.drawable.place_holder_gallery);

        Glide.with(mContext)
                .load(mResources.get(position))
                .asBitmap().into(imageView).onLoadStarted(placeholder);

        // A PagerAdapter must add the page to the container itself; the pager does not do it.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object oj) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((LinearLayout) oj);
    }


}
