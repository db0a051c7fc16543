/*
 * Shows one check-in item's title and a month calendar with its checked days marked. onCreateView
 * reads the item uid from the arguments, then finds the title by scanning all items. It loads that
 * item's logs into the logs field and looks up the views before it draws. refreshCalendar reads
 * only currentMonth, logs, monthTv and calendarGrid, so it can run again after any of them
 * changes, but only once the views exist.
 */
package com.jalnezo.widget.check.in.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.BaseFragment;
import unnamed.CheckInToolbarListener;

/**
 * One item ("check_in_uid"): its title and a month calendar whose checked days are marked; the toolbar's menu
 * moves between months (CheckInToolbarListener).
 */
public class CheckInDetailFragment extends BaseFragment {

    public Calendar currentMonth = Calendar.getInstance();
    public final List<CheckInLog> logs = new ArrayList<>();
    public TextView monthTv;
    public GridView calendarGrid;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.appwidget_check_in_fragment_detail, container, false);
        // Bundle.getLong returns 0 when the key is absent, so a missing argument is treated as uid
        // 0.
        long uid = requireArguments().getLong("check_in_uid");
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // Linear scan of every item; when no uid matches, the toolbar keeps the title it had.
        for (CheckInItem item : CheckInDatabase.getInstance().dao().getAllItems()) {
            if (item.uid == uid) {
                toolbar.setTitle(item.title);
            }
        }
        toolbar.inflateMenu(R.menu.check_in_detail);
        toolbar.setOnMenuItemClickListener(new CheckInToolbarListener(this));
        logs.addAll(CheckInDatabase.getInstance().dao().getLogsByGuid(uid));
        monthTv = root.findViewById(R.id.check_in_month_tv);
        calendarGrid = root.findViewById(R.id.check_in_calendar_grid);
        // Must come after monthTv and calendarGrid are assigned, because refreshCalendar writes
        // into both.
        refreshCalendar();
        return root;
    }

    /** Shows currentMonth: blank cells up to its first weekday, then its days, the checked ones marked. */
    public void refreshCalendar() {
        int year = currentMonth.get(Calendar.YEAR);
        int month = currentMonth.get(Calendar.MONTH);
        // Stays null when no log covers the shown year, and then no day is marked.
        char[] days = null;
        for (CheckInLog log : logs) {
            if (log.year == year) {
                // Calendar.MONTH is 0-based, so January reads the first comma-separated string;
                // when several logs share the year, the last one in the list wins.
                days = log.log.split(",")[month].toCharArray();
            }
        }
        Calendar first = (Calendar) currentMonth.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        List<String> cells = new ArrayList<>();
        // Forty-two cells are six weeks of seven days, enough for up to six leading blanks plus 31
        // days, which is at most 37 cells.
        boolean[] checked = new boolean[42];
        // One blank per weekday before day 1. For example, a month starting on Wednesday has
        // DAY_OF_WEEK 4 and SUNDAY 1, so i runs 1 to 3 and adds three blanks.
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
        }
        int count = 0;
        for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            // Index 0 of the month string is never read. The length check means a short string
            // such as "0101" marks days 1 and 3 and leaves day 4 onward unchecked.
            if (days != null && day < days.length && days[day] == CheckInLog.CHECK_IN) {
                // cells.size() is read before this day is added, so it is the grid position of
                // this day's cell.
                checked[cells.size()] = true;
                count++;
            }
            cells.add(String.valueOf(day));
        }
        // month + 1 shows a 1-based month number, and count is the number of checked days found
        // above.
        monthTv.setText(String.format(Locale.getDefault(), getString(R.string.check_in_month_format), year, month + 1, count));
        calendarGrid.setAdapter(new ArrayAdapter<String>(requireContext(), R.layout.appwidget_check_in_day, cells) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View cell = super.getView(position, convertView, parent);
                // Set on every call, true or false, so a recycled cell does not keep the state of
                // its previous position.
                cell.setActivated(checked[position]);
                return cell;
            }
        });
    }
}
