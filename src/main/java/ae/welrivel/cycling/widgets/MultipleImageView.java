/*
 * Swipeable image gallery built from an inflated ViewPager and a circle indicator. Each call to
 * setImage creates a fresh adapter over the given URLs and hands it the click listener stored
 * earlier.
 */
package ae.welrivel.cycling.widgets;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.adapters.MultipleImageViewAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class MultipleImageView extends LinearLayout {
    private ViewPager viewpager;
    private OnClickListener listener;
    MultipleImageViewAdapter adapter;
    private CircleIndicator indicator;

    public MultipleImageView(Context context) {
        super(context);
        init(context);
    }

    public MultipleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultipleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.multiple_image_view, this);
        Log.d("imgdebug", "MultipleImageView: ");
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);

    }

    /**
     * Touch and key events are passed to the parent implementation unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }


    /**
     * The listener is kept for the pager adapter instead of being registered on this view, so taps
     * reach it through the pages. It must be set before setImage, because the adapter receives it
     * only when it is created.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setImage(ArrayList<String> flows, Context context) {

        Log.d("imgdebug", "setImage: ");
        adapter = new MultipleImageViewAdapter(flows, listener);
        viewpager.setAdapter(adapter);
        // The dots appear only for two or more images. A single image, or an empty list, hides the
        // indicator.
        if (flows.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewpager);
        } else {
            indicator.setVisibility(View.GONE);
        }

    }

}
