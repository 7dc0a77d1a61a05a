package ae.welrivel.cycling.widgets;

import ae.welrivel.cycling.R;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text field filled from a date picker, as "dd MMM yyyy" (e.g. "05 Mar 2021").
 */
public class DatePickView extends LinearLayout {

    TextView etManualDate;

    public DatePickView(Context context) {
        super(context);
        init(context);
    }

    public DatePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DatePickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.date_pick_view, this);
        etManualDate = (TextView) findViewById(R.id.etManualDate);
        // The text takes the touch, so its clicks are handed to this view's click listener.
        etManualDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }

    /**
     * Opens the picker at today's date. The dialog uses this view's context, so the context
     * passed in (which may be the application's) is not needed.
     */
    public void setListeners(Context context) {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                etManualDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(picked.getTime()));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    public String getText() {
        return etManualDate.getText().toString();
    }

    public void setText(String text) {
        etManualDate.setText(text);
    }
}
