/*
 * Field-like view that shows a time of day picked from the platform time dialog. The dialog opens
 * on the current hour and minute in 24-hour mode and writes the chosen time into the inflated text
 * view, which getText and setText also read and write directly.
 */
package ae.welrivel.cycling.widgets;

import ae.welrivel.cycling.R;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickView extends LinearLayout implements View.OnClickListener {

    TextView etManualTime;

    public TimePickView(Context context) {
        super(context);
        init(context);
    }

    public TimePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimePickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reuses the date picker layout, and its etManualDate view serves as the time text.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.date_pick_view, this);
        etManualTime = (TextView) findViewById(R.id.etManualDate);

    }

    @Override
    public void onClick(View view) {
        if (view == etManualTime) {
            showTimePicker();
        }
    }


    public void showTimePicker() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Values are joined without zero padding, so 9 and 5 become 9:5, and 14 and 30
                // become 14:30.
                etManualTime.setText(selectedHour + ":" + selectedMinute);
            }
        }, hour, minute, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Opens the picker immediately on each call.
     */
    public void setListeners(Context context) {
        showTimePicker();
    }

    public void setHint(String hint) {
        etManualTime.setHint(hint);
    }

    /**
     * Returns whatever the text view holds, which is empty until a time is picked or set; a hint
     * does not count as text.
     */
    public String getText() {
        return etManualTime.getText().toString();
    }

    public void setText(String text) {
        etManualTime.setText(text);
    }
}
