package ae.welrivel.cycling.graph;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * X-axis labels of the goals chart: in the weekly chart x 0 to 6 are the days Sunday to Saturday,
 * in the yearly chart x 0 to 11 are the months January to December, named in the current language.
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    private final boolean isYearly;

    public DayAxisValueFormatter(LineChart chart, boolean isYearly) {
        this.isYearly = isYearly;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(Locale.getDefault());
        if (isYearly) {
            return index >= 0 && index < 12 ? symbols.getShortMonths()[index] : "";
        }
        // getShortWeekdays() is indexed by Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
        return index >= 0 && index < 7 ? symbols.getShortWeekdays()[index + 1] : "";
    }
}
