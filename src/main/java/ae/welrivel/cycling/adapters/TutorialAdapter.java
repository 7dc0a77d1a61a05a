/*
 * Serves seven full-screen tutorial pages to a ViewPager, taking each page's image from one of two
 * drawable sets according to the app language. Each page has a text button that calls the
 * TutorialSkipListener; the last page labels it txt_tutorial_got_it and the others
 * txt_signin_skip. Pages are added to the container when created and removed when destroyed.
 */
package ae.welrivel.cycling.adapters;

import ae.welrivel.cycling.Activities.TutorialActivity;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.utils.LocaleHelper;
import ae.welrivel.cycling.widgets.CustomTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

public class TutorialAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private TutorialActivity.TutorialSkipListener mListener;

    /**
     * Page images in order. The length of this array sets the page count, so imageArrayAr must
     * have at least as many entries.
     */
    private int imageArray[] = new int[]{R.drawable.updated_en_tutorial_1, R.drawable.updated_en_tutorial_2,
            R.drawable.updated_en_tutorial_3, R.drawable.updated_en_tutorial_4, R.drawable.updated_en_tutorial_5,
            R.drawable.updated_en_tutorial_6, R.drawable.updated_en_tutorial_7};

    private int imageArrayAr[] = new int[]{R.drawable.updated_ar_tutorial_1, R.drawable.updated_ar_tutorial_2,
            R.drawable.updated_ar_tutorial_3, R.drawable.updated_ar_tutorial_4, R.drawable.updated_ar_tutorial_5,
            R.drawable.updated_ar_tutorial_6, R.drawable.updated_ar_tutorial_7};

    public TutorialAdapter(Context context, TutorialActivity.TutorialSkipListener listener) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return imageArray.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so an identity
        // comparison matches a page to its view. The cast requires the root of item_tutorial to be
        // a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_tutorial, container, false);
        ImageView imageView = itemView.findViewById(R.id.ivTutorialScreens);
        // The "en" check ignores case, and any other language value picks from imageArrayAr.
        if (LocaleHelper.getLanguage(mContext).equalsIgnoreCase("en"))imageView.setImageResource(imageArray[position]);
        else imageView.setImageResource(imageArrayAr[position]);
        CustomTextView skip = itemView.findViewById(R.id.tvSkip);
        // 6 is the index of the last page, because both arrays hold seven images.
        if (position == 6)
            skip.setText(mContext.getString(R.string.txt_tutorial_got_it));
        else
            skip.setText(mContext.getString(R.string.txt_signin_skip));
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSkip();
            }
        });
        // PagerAdapter requires instantiateItem to add the view itself, and the same view is
        // returned as the key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added. It uses the same RelativeLayout cast as
        // isViewFromObject.
        container.removeView((RelativeLayout) object);
    }
}
