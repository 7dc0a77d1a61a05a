/*
 * Shows one stage number between a left and a right arrow that step back and forth through a list
 * of stages. setHorizontalStageListview supplies the list and the starting index, and it must run
 * before any redraw or tap. setClickListners must also be called before the first tap, because
 * each successful step reports the new index to that listener. Both arrows share currentPostion.
 * setLeftRightView redraws the three labels from that index and enables or dims each arrow.
 */
package ae.welrivel.cycling.UaeTour.CustomView;

import ae.welrivel.cycling.R;
import ae.welrivel.cycling.UaeTour.Modals.Stage;
import ae.welrivel.cycling.UaeTour.listener.ItemPositionClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class StageHorizontalStageList extends LinearLayout {

    //To keep track of the position
    private int currentPostion = 0;
    private LinearLayout llLeft;
    private LinearLayout llRight;
    private TextView tvStageLeft;
    private TextView tvStageRight;
    private TextView tvSatgeNumber;
    /**
     * Replaced, not copied, by setHorizontalStageListview. The empty default means
     * setLeftRightView cannot be called before that setter, because it reads stages.get(position)
     * at once.
     */
    private ArrayList<Stage> stages = new ArrayList<>();
    private ItemPositionClickListener itemPositionClickListener;

    public StageHorizontalStageList(Context context) {
        super(context);

        init(context);
    }

    public StageHorizontalStageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StageHorizontalStageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this, so the inflated children and both arrow handlers exist before
     * any public setter runs. Inflating with this as the root puts the layout's views straight
     * inside this LinearLayout.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.item_satge_horizontal_list, this);

        llLeft = (LinearLayout) findViewById(R.id.llLeft);
        llRight = (LinearLayout) findViewById(R.id.llRight);
        tvStageLeft = (TextView) findViewById(R.id.tvStageLeft);
        tvStageRight = (TextView) findViewById(R.id.tvStageRight);
        tvSatgeNumber = (TextView) findViewById(R.id.tvSatgeNumber);

        llLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 there is no earlier stage, so the tap does nothing. setLeftRightView
                // has also already made this arrow unclickable.
                if (currentPostion != 0) {
                    currentPostion = currentPostion - 1;
                    setLeftRightView(currentPostion);
                    itemPositionClickListener.onClick(currentPostion);
                }
            }
        });

        llRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index. For example, with 5 stages a tap at index 4 is ignored.
                if (currentPostion != stages.size() - 1) {
                    currentPostion = currentPostion + 1;
                    setLeftRightView(currentPostion);
                    itemPositionClickListener.onClick(currentPostion);
                }
            }
        });

    }

    /**
     * Precondition: tourStages is non-empty and currentStagePosition is in 0..size-1, because the
     * redraw reads that entry immediately. This call does not notify the listener; only arrow taps
     * do.
     */
    public void setHorizontalStageListview(ArrayList<Stage> tourStages, int currentStagePosition) {
        this.currentPostion = currentStagePosition;
        this.stages = tourStages;
        setLeftRightView(currentPostion);
    }

    public void setClickListners(ItemPositionClickListener itemPositionClickListener) {
        this.itemPositionClickListener = itemPositionClickListener;
    }

    /**
     * Redraws the labels but does not update currentPostion, so a direct call leaves the arrows
     * stepping from the old index. Example with stages numbered 1..3: at position 0 the centre
     * shows 1, and the left label repeats the current stage, dimmed to 0.2 alpha and unclickable.
     * The right label shows stage 2 at full alpha. At position 2 the same fallback applies on the
     * right side.
     */
    public void setLeftRightView(int position) {
        tvSatgeNumber.setText(stages.get(position).getNumber());
        if (position != 0) {
            tvStageLeft.setText(getResources().getString(R.string.txt_stage) + " " + stages.get(position - 1).getNumber());
            llLeft.setClickable(true);
            llLeft.setAlpha(1);
        } else {
            tvStageLeft.setText(getResources().getString(R.string.txt_stage) + " " + stages.get(position).getNumber());
            llLeft.setClickable(false);
            llLeft.setAlpha((float) 0.2);
        }
        if (position != stages.size() - 1) {
            tvStageRight.setText(getResources().getString(R.string.txt_stage) + " " + stages.get(position + 1).getNumber());
            llRight.setClickable(true);
            llRight.setAlpha(1);
        } else {
            tvStageRight.setText(getResources().getString(R.string.txt_stage) + " " + stages.get(position).getNumber());
            llRight.setClickable(false);
            llRight.setAlpha((float) 0.2);
        }
    }
}
