package com.melretec.yitijiteach.yitijiteach.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.R;
import com.melretec.yitijiteach.yitijiteach.utils.GlobalUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One month for a 7-column grid: a row of week names, then six weeks of days, the month's own days
 * framed by the end of the month before and the start of the month after. The month shown is
 * month_c + jumpMonth of year year_c + jumpYear. Days that have a schedule and today are marked.
 * Start and end positions are the grid cells of the month's first and last day plus 7, which is how
 * the callers test a tapped cell.
 */
public class CalendarAdapter extends BaseAdapter {

    private static final String[] WEEK_ZH = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] WEEK_EN = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    private static final int CELLS = 7 + 42;

    private final Context context;
    private final Resources res;
    private final int showYear;
    private final int showMonth;
    private final int todayCell;
    private final int firstCell;
    private final int lastCell;
    /** "day.kind" per cell: kind is "prev", "cur" or "next" month; week-name cells hold the name. */
    private final String[] dayNumber = new String[CELLS];
    private final Set<String> scheduleDays = new HashSet<>();

    public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear, int year_c,
                           int month_c, int day_c, List<String> scheduleList) {
        this.context = context;
        this.res = res;
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(year_c + jumpYear, month_c - 1, 1);
        month.add(Calendar.MONTH, jumpMonth);
        showYear = month.get(Calendar.YEAR);
        showMonth = month.get(Calendar.MONTH) + 1;
        int firstWeekDay = month.get(Calendar.DAY_OF_WEEK) - 1;
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        month.add(Calendar.MONTH, -1);
        int daysInPrevMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);

        String[] weekNames = GlobalUtils.languageIsZh() ? WEEK_ZH : WEEK_EN;
        System.arraycopy(weekNames, 0, dayNumber, 0, 7);
        firstCell = 7 + firstWeekDay;
        lastCell = firstCell + daysInMonth - 1;
        for (int cell = 7; cell < CELLS; cell++) {
            if (cell < firstCell) {
                dayNumber[cell] = (daysInPrevMonth - (firstCell - cell) + 1) + ".prev";
            } else if (cell <= lastCell) {
                dayNumber[cell] = (cell - firstCell + 1) + ".cur";
            } else {
                dayNumber[cell] = (cell - lastCell) + ".next";
            }
        }
        boolean isCurrentMonth = showYear == year_c && showMonth == month_c;
        todayCell = isCurrentMonth ? firstCell + day_c - 1 : -1;
        setScheduleList(scheduleList);
    }

    /** Marks the days of the shown month that the dates (yyyy-MM-dd or yyyy-M-d) name; null clears. */
    public void setScheduleList(List<String> scheduleList) {
        scheduleDays.clear();
        if (scheduleList == null) {
            return;
        }
        for (String date : scheduleList) {
            String[] parts = date == null ? new String[0] : date.trim().split("-");
            try {
                if (parts.length == 3 && Integer.parseInt(parts[0]) == showYear
                        && Integer.parseInt(parts[1]) == showMonth) {
                    scheduleDays.add(String.valueOf(Integer.parseInt(parts[2])));
                }
            } catch (NumberFormatException ignored) {
                // not a date: nothing to mark
            }
        }
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return dayNumber[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tvtext);
        String day = dayNumber[position].split("\\.")[0];
        textView.setText(day);
        boolean inMonth = position >= firstCell && position <= lastCell;
        int color = position < 7 ? R.color.calendar_week : inMonth ? R.color.text_dark : R.color.text_gray;
        textView.setTextColor(res.getColor(color));
        int background = 0;
        if (position == todayCell) {
            background = R.drawable.bg_calendar_today;
        } else if (inMonth && scheduleDays.contains(day)) {
            background = R.drawable.bg_calendar_schedule;
        }
        textView.setBackgroundResource(background);
        return convertView;
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    public int getStartPositon() {
        return firstCell + 7;
    }

    public int getEndPosition() {
        return lastCell + 7;
    }

    public String getDateByClickItem(int position) {
        return dayNumber[position];
    }
}
