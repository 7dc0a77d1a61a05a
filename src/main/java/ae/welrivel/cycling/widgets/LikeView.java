/*
 * Compound view that inflates a like button and a count label, keeps the liked state as the
 * button's selected state, and reports taps to a listener. Callers push the count in through
 * setLikeImages and set the state through setLiked.
 */
package ae.welrivel.cycling.widgets;

import ae.welrivel.cycling.Interface.TouchListeners;
import ae.welrivel.cycling.R;
import ae.welrivel.cycling.models.LikedUserInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.realm.RealmList;

public class LikeView extends LinearLayout implements View.OnClickListener {
    private CustomTextView ctvCount;
    private ImageView ibLike;
    TouchListeners viewtouchlisteners;

    public LikeView(Context context) {
        super(context);
        init(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.like_view, this);
        ctvCount = findViewById(R.id.ctvCount);
        ibLike = findViewById(R.id.ibLike);
        ibLike.setOnClickListener(this);
        ibLike.setClickable(true);
    }

    /**
     * A non-zero count is formatted into the "and others" string, while zero shows the "be the
     * first" prompt. If building either text throws, the label is hidden.
     */
    public void setLikeImages(RealmList<LikedUserInfo> profilePics, int likeCount) {
        try {
            if (likeCount != 0) {
                ctvCount.setVisibility(View.VISIBLE);
                ctvCount.setText(getContext().getString(R.string.txt_feeds_and_others, likeCount));
            } else {
                ctvCount.setVisibility(View.VISIBLE);
                ctvCount.setText(getContext().getString(R.string.txt_feeds_be_the_first_to_like));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ctvCount.setVisibility(View.GONE);
        }
    }

    /**
     * The selected state is the only record of whether the item is liked, and isLiked reads it
     * back.
     */
    public void setLiked(Boolean selected) {
        ibLike.setSelected(selected);
    }

    public Boolean isLiked() {
        return ibLike.isSelected();
    }

    public void setOnLikeFeed(TouchListeners touchListeners) {
        viewtouchlisteners = touchListeners;
    }

    /**
     * A tap always reports index 1. setOnLikeFeed must have supplied a listener first, because the
     * listener is called without a null check.
     */
    @Override
    public void onClick(View v) {
        if (v == ibLike) {
            viewtouchlisteners.onClick(1);
        }
    }
}
