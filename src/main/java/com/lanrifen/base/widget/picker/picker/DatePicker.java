package com.lanrifen.base.widget.picker.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lanrifen.base.widget.picker.listeners.OnSingleWheelListener;
import com.lanrifen.base.widget.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Year / month / day picker in a bottom dialog. Dates outside setRangeStart..setRangeEnd cannot be
 * picked, and each month has its real number of days. Years are 4-digit strings, months and days
 * 2-digit ("01").
 */
public class DatePicker extends WheelDialog {

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private final ArrayList<String> years = new ArrayList<>();
    private final ArrayList<String> months = new ArrayList<>();
    private final ArrayList<String> days = new ArrayList<>();
    private WheelView yearView, monthView, dayView;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return fillZero(selectedMonth);
    }

    public String getSelectedDay() {
        return fillZero(selectedDay);
    }

    /**
     * Starts on the date picked before, or today, moved into the range.
     */
    @Override
    protected void addWheels(LinearLayout wheels) {
        clampSelection();
        yearView = newWheel(wheels);
        addLabel(wheels, "年");
        monthView = newWheel(wheels);
        addLabel(wheels, "月");
        dayView = newWheel(wheels);
        addLabel(wheels, "日");
        years.clear();
        for (int y = startYear; y <= endYear; y++)
            years.add(String.valueOf(y));
        setItems(yearView, years, selectedYear - startYear);
        fillMonths();
        fillDays();
        yearView.setOnWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                selectedYear = Integer.parseInt(item);
                fillMonths();
                fillDays();
                if (onWheelListener != null)
                    onWheelListener.onYearWheeled(index, item);
            }
        });
        monthView.setOnWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                selectedMonth = Integer.parseInt(item);
                fillDays();
                if (onWheelListener != null)
                    onWheelListener.onMonthWheeled(index, item);
            }
        });
        dayView.setOnWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                selectedDay = Integer.parseInt(item);
                if (onWheelListener != null)
                    onWheelListener.onDayWheeled(index, item);
            }
        });
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null)
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    private void clampSelection() {
        if (selectedYear < startYear || selectedYear == startYear && (selectedMonth < startMonth
                || selectedMonth == startMonth && selectedDay < startDay)) {
            selectedYear = startYear;
            selectedMonth = startMonth;
            selectedDay = startDay;
        } else if (selectedYear > endYear || selectedYear == endYear && (selectedMonth > endMonth
                || selectedMonth == endMonth && selectedDay > endDay)) {
            selectedYear = endYear;
            selectedMonth = endMonth;
            selectedDay = endDay;
        }
    }

    /**
     * Months of the selected year within the range; the selected month is kept or moved into it.
     */
    private void fillMonths() {
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        selectedMonth = Math.max(first, Math.min(selectedMonth, last));
        months.clear();
        for (int m = first; m <= last; m++)
            months.add(fillZero(m));
        setItems(monthView, months, selectedMonth - first);
    }

    /**
     * Days of the selected month within the range; the selected day is kept or moved into it.
     */
    private void fillDays() {
        int first = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth)
            last = Math.min(last, endDay);
        selectedDay = Math.max(first, Math.min(selectedDay, last));
        days.clear();
        for (int d = first; d <= last; d++)
            days.add(fillZero(d));
        setItems(dayView, days, selectedDay - first);
    }

    private static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * Called when a wheel stops on another item; index is in that wheel's own list.
     */
    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
