/*
 * Shows up to three thumbnail cards for extra ride photos, with a "+N" count on the third card
 * when more remain, and reports which thumbnail was tapped. init inflates the layout and wires the
 * three images to this view's click handler. setListeners supplies the callback, and setImage
 * decides which cards are visible and loads them with Glide.
 */
package ae.welrivel.cycling.widgets;

import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MultipleImageViewRide extends LinearLayout implements View.OnClickListener {

    private ImageView ivFirst;
    private CardView cvFirst;
    private ImageView ivSecond;
    private CardView cvSecond;
    private ImageView ivThird;
    private CardView cvThird;
    private RelativeLayout rlThird;
    private TextView tvThird;

    /**
     * Taps map to positions 0, 1 and 2 for the first, second and third thumbnail. A listener must
     * have been set through setListeners before any tap, because it is called without a null
     * check.
     */
    @Override
    public void onClick(View view) {
        if (view == ivFirst) {
            viewtouchlisteners.onClick(0);
        }
        if (view == ivSecond) {
            viewtouchlisteners.onClick(1);
        }
        if (view == ivThird) {
            viewtouchlisteners.onClick(2);
        }
    }

    public MultipleImageViewRide(Context context) {
        super(context);
        init(context);
    }

    public MultipleImageViewRide(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultipleImageViewRide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Callback that receives the tapped thumbnail position. It stays null until setListeners is
     * called.
     */
    TouchListeners viewtouchlisteners;

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.multiple_image_view_ride, this);
        Log.d("imgdebug", "MultipleImageView: ");
        ivFirst = (ImageView) findViewById(R.id.ivFirst);
        cvFirst = (CardView) findViewById(R.id.cvFirst);
        ivSecond = (ImageView) findViewById(R.id.ivSecond);
        cvSecond = (CardView) findViewById(R.id.cvSecond);
        ivThird = (ImageView) findViewById(R.id.ivThird);
        cvThird = (CardView) findViewById(R.id.cvThird);
        rlThird = (RelativeLayout) findViewById(R.id.rlThird);
        tvThird = (TextView) findViewById(R.id.tvThird);

        // Clicks land in onClick above, which tells the three images apart by identity.
        ivFirst.setClickable(true);
        ivSecond.setClickable(true);
        ivThird.setClickable(true);
        ivFirst.setOnClickListener(this);
        ivSecond.setOnClickListener(this);
        ivThird.setOnClickListener(this);
    }


    /**
     * The switch chooses cards by the size argument, while the overflow text uses flows.size().
     * Thumbnails show entries 1 to 3, so entry 0 is never loaded here, and flows must hold at
     * least min(size, 4) entries.
     */
    public void setImage(ArrayList<String> flows, int size) {
        Log.d("imgdebug", "setImage: " + size);

        switch (size) {
            // With no items or only one, every card is hidden, since thumbnails start from entry
            // 1.
            case 0:
                cvFirst.setVisibility(View.GONE);
                cvSecond.setVisibility(View.GONE);
                cvThird.setVisibility(View.GONE);
                break;
            case 1:
                cvFirst.setVisibility(View.GONE);
                cvSecond.setVisibility(View.GONE);
                cvThird.setVisibility(View.GONE);
                break;
            // Two items give one thumbnail, loaded from entry 1, with the gallery placeholder
            // shown while it downloads.
            case 2:
                cvFirst.setVisibility(View.VISIBLE);
                cvSecond.setVisibility(View.GONE);
                cvThird.setVisibility(View.GONE);
                Glide.with(getContext()).load(flows.get(1)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivFirst);
                break;
            case 3:
                cvFirst.setVisibility(View.VISIBLE);
                cvSecond.setVisibility(View.VISIBLE);
                cvThird.setVisibility(View.GONE);
                Glide.with(getContext()).load(flows.get(1)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivFirst);
                Glide.with(getContext()).load(flows.get(2)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivSecond);
                break;
            // Four items fill all three cards exactly, so the overflow counter is hidden.
            case 4:
                cvFirst.setVisibility(View.VISIBLE);
                cvSecond.setVisibility(View.VISIBLE);
                cvThird.setVisibility(View.VISIBLE);
                cvThird.setVisibility(View.VISIBLE);
                tvThird.setVisibility(View.GONE);
                Glide.with(getContext()).load(flows.get(1)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivFirst);
                Glide.with(getContext()).load(flows.get(2)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivSecond);
                Glide.with(getContext()).load(flows.get(3)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivThird);
                break;
            // Five or more items fill all three cards and show the counter as flows.size() minus
            // 3, so a list of 7 gives "+4".
            default:
                cvFirst.setVisibility(View.VISIBLE);
                cvSecond.setVisibility(View.VISIBLE);
                cvThird.setVisibility(View.VISIBLE);
                cvThird.setVisibility(View.VISIBLE);
                tvThird.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(flows.get(1)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivFirst);
                Glide.with(getContext()).load(flows.get(2)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivSecond);
                Glide.with(getContext()).load(flows.get(3)).asBitmap().placeholder(R.drawable.place_holder_gallery).into(ivThird);
                tvThird.setText("+" + (flows.size() - 3));
                break;
        }


    }

    public void setListeners(TouchListeners listeners) {
        this.viewtouchlisteners = listeners;
    }
}
