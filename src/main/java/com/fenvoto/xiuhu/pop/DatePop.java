/*
 * Shows a popup with three scrolling wheels for month, day and hour, and on confirm posts the
 * picked moment in the current year as a ChooseTime event. The constructor fills padded string
 * lists and builds per-month day lists for common and leap years. It then picks the map that
 * matches the current year and preselects today's month, day and hour. When a wheel's scroll
 * settles, it snaps to a whole row and reads the entry two rows below the first visible one into a
 * choose field, and the month wheel also swaps the day list.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.adapter.DayAdapter;
import com.fenvoto.xiuhu.adapter.HourAdapter;
import com.fenvoto.xiuhu.adapter.MonthAdapter;
import com.fenvoto.xiuhu.base.BasePop3;
import com.fenvoto.xiuhu.bean.ChooseTime;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatePop extends BasePop3 {
    @Bind(R.id.pop_date_cancle)
    protected TextView cancle;//取消
    @Bind(R.id.pop_date_sure)
    protected TextView sure;//确定
    @Bind(R.id.pop_date_lv_hour)
    protected ListView lv_hour;
    @Bind(R.id.pop_date_lv_month)
    protected ListView lv_month;
    @Bind(R.id.pop_date_lv_day)
    protected ListView lv_day;

    private Context mContext;
    /**
     * Two blanks, 0时 to 23时, then two blanks: 28 entries.
     */
    private List<String> hourList=new ArrayList<>();
    private List<String> monthList=new ArrayList<>();
    private List<String> dayList=new ArrayList<>();
    /**
     * February's 29-day list, stored only in dayMap2.
     */
    private List<String> dayList2=new ArrayList<>();
    /**
     * Keyed by month number as a string, "1" to "12"; dayMap1 has a 28-day February and dayMap2 a
     * 29-day one, while the other months share the same list objects in both maps.
     */
    private Map<String,List<String>> dayMap1=new HashMap<>();
    private Map<String,List<String>> dayMap2=new HashMap<>();
    /**
     * Either dayMap1 or dayMap2, chosen once in the constructor.
     */
    private Map<String,List<String>> dayMap;
    private List<String> currentDayList=new ArrayList<>();
    /**
     * Held with their suffix, as "5月", "7日", "9时"; the confirm handler strips and pads them.
     */
    private String chooseMonth = "";
    private String chooseDay = "";
    private String chooseHour = "";
    private DayAdapter dayAdapter;
    private int curHour;
    /**
     * A Calendar.MONTH value, so 0 means January.
     */
    private int curMonth;

    public DatePop(Activity mContext) {
        super(mContext, R.layout.pop_date);
        this.mContext = mContext;
        scale = mContext.getResources().getDisplayMetrics().densityDpi;
        Calendar calendar= Calendar.getInstance();
        curHour=calendar.get(Calendar.HOUR_OF_DAY);
        curMonth=calendar.get(Calendar.MONTH);
        int day=calendar.get(Calendar.DAY_OF_MONTH);

        // Two blank rows at each end of every wheel list let the first and last real entries reach
        // the row two below the top, which is the row read as the choice.
        hourList.add("");
        hourList.add("");

        for (int i=0;i<24;i++) {
            hourList.add(i+"时");
        }
        hourList.add("");
        hourList.add("");

        monthList.add("");
        monthList.add("");

        for (int i=1;i<13;i++) {
            monthList.add(i+"月");
            // Months 1, 3, 5, 7, 8, 10 and 12 get 31 days through setDay2, months 4, 6, 9 and 11
            // get 30 through setDay, and February is built inline in two lengths.
            if (i==1) {
                setDay2(i);
            } else if (i==2) {
                dayList=new ArrayList<>();
                dayList.add("");
                dayList.add("");
                for (int j = 1; j < 29; j++) {
                    dayList.add(j + "日");
                }
                dayList.add("");
                dayList.add("");
                dayMap1.put(""+i,dayList);

                // dayList2 is the field's own list, so this clear and refill is exactly what
                // dayMap2 holds for February.
                dayList2.clear();
                dayList2.add("");
                dayList2.add("");
                for (int j = 1; j < 30; j++) {
                    dayList2.add(j + "日");
                }
                dayList2.add("");
                dayList2.add("");
                dayMap2.put(""+i,dayList2);
            } else if (i==3) {
                setDay2(i);
            } else if (i==4) {
                setDay(i);
            } else if (i==5) {
                setDay2(i);
            } else if (i==6) {
                setDay(i);
            } else if (i==7) {
                setDay2(i);
            } else if (i==8) {
                setDay2(i);
            } else if (i==9) {
                setDay(i);
            } else if (i==10) {
                setDay2(i);
            } else if (i==11) {
                setDay(i);
            } else if (i==12) {
                setDay2(i);
            }

        }
        monthList.add("");
        monthList.add("");

        // map keys are 1-based months, Calendar.MONTH is 0-based; a leap year takes dayMap2
        dayMap=calendar.getActualMaximum(Calendar.DAY_OF_YEAR)>365?dayMap2:dayMap1;
        // Example: in June curMonth is 5, so key "6" fetches the 30-day list.
        currentDayList=dayMap.get(""+(curMonth+1));

        MonthAdapter monthAdapter=new MonthAdapter(this.mContext,monthList);
        lv_month.setAdapter(monthAdapter);
        lv_month.setDividerHeight(0);
        // Index 2 holds 1月, so with curMonth as the first visible position the read row is index
        // curMonth+2; in May curMonth is 4 and the read row shows 5月.
        lv_month.setSelection(curMonth);

        dayAdapter=new DayAdapter(this.mContext,currentDayList);
        lv_day.setAdapter(dayAdapter);
        lv_day.setDividerHeight(0);
        // Same offset as the month wheel: first visible day-1 puts index day+1, which holds day日,
        // in the read row.
        lv_day.setSelection(day-1);

        HourAdapter hourAdapter=new HourAdapter(this.mContext,hourList);
        lv_hour.setAdapter(hourAdapter);
        lv_hour.setDividerHeight(0);
        lv_hour.setSelection(curHour);
        // Index 2 is 0时, so first visible curHour reads curHour时; seeding chooseHour here means
        // confirming without scrolling still yields the current hour.
        chooseHour = curHour + "时";
        lv_hour.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The pixel offset becomes a row index: px times 160 over densityDpi, then
                    // over 32, all in integer division. Example: densityDpi 480 and y 300 give
                    // 300*160/480 = 100 and 100/32 = 3, so row 3 becomes first visible.
                    int y = getScrollY(lv_hour);
                    int dp2px= (y*160/scale)/32;
                    int num=Math.round(dp2px);
                    lv_hour.setSelection(num);
                    // Read after setSelection so the choice matches the snapped row.
                    chooseHour=hourList.get(lv_hour.getFirstVisiblePosition()+2);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        chooseMonth = curMonth+1 + "月";
        lv_month.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int y = getScrollY(lv_month);
                    int dp2px= (y*160/scale)/32;
                    int num=Math.round(dp2px);
                    lv_month.setSelection(num);
                    chooseMonth=monthList.get(lv_month.getFirstVisiblePosition()+2);
                    // The day wheel follows the month; a day past the month's end becomes its last day.
                    currentDayList=dayMap.get(chooseMonth.replace("月", ""));
                    dayAdapter.setData(currentDayList);
                    dayAdapter.notifyDataSetChanged();
                    // Example: moving from the 31st to February in a common year finds no 31日, so
                    // chooseDay takes index size-3 of the 32-entry list, 28日, and selecting
                    // size-5, which is 27, puts that index in the read row.
                    if (!currentDayList.contains(chooseDay)) {
                        chooseDay=currentDayList.get(currentDayList.size()-3);
                        lv_day.setSelection(currentDayList.size()-5);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Seeded with today's day, so the month listener's containment check has a real value
        // before the day wheel moves.
        chooseDay = day + "日";
        lv_day.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int y = getScrollY(lv_day);
                    int dp2px= (y*160/scale)/32;
                    int num=Math.round(dp2px);
                    lv_day.setSelection(num);
                    // Reads currentDayList, so it follows whichever month the month wheel last
                    // settled on.
                    chooseDay=currentDayList.get(lv_day.getFirstVisiblePosition()+2);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time keeps the suffixed form, as 5月7日9时.
                String time = chooseMonth + chooseDay + chooseHour;
                String chooseMonth2 = "";
                // Length 2 means one digit plus suffix, which gets a leading zero: 5月 becomes 05-
                // and 12月 stays 12-. The day keeps a trailing space and the hour loses its suffix,
                // giving year-05-07 09:00 for May 7 at 9.
                if (chooseMonth.length() == 2) {
                    chooseMonth2 = "0" + chooseMonth.replace("月", "-");
                } else {
                    chooseMonth2 = chooseMonth.replace("月", "-");
                }

                String chooseDay2 = "";
                if (chooseDay.length() == 2) {
                    chooseDay2 = "0" + chooseDay.replace("日", " ");
                } else {
                    chooseDay2 = chooseDay.replace("日", " ");
                }

                String chooseHour2 = "";
                if (chooseHour.length() == 2) {
                    chooseHour2 = "0" + chooseHour.replace("时", "");
                } else {
                    chooseHour2 = chooseHour.replace("时", "");
                }

                // The year is read at confirm time, not taken from the constructor's calendar.
                Calendar calendar=Calendar.getInstance();
                int year=calendar.get(Calendar.YEAR);

                String time2 = year + "-" + chooseMonth2 + chooseDay2 + chooseHour2 + ":00";

                ChooseTime chooseTime=new ChooseTime();
                chooseTime.setTime(time);
                chooseTime.setTime2(time2);
                // Subscribers get both the suffixed and the formatted time in one ChooseTime.
                EventBus.getDefault().post(chooseTime);

                popupWindow.dismiss();
            }
        });
    }

    /**
     * Empty: the buttons here get their own anonymous listeners.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a padded 30-day list and stores that same list object under the month in both maps,
     * so leap and common years share it.
     */
    private void setDay(int month) {
        dayList=new ArrayList<>();
        dayList.add("");
        dayList.add("");
        for (int i = 1; i < 31; i++) {
            dayList.add(i + "日");
        }
        dayList.add("");
        dayList.add("");
        dayMap1.put(""+month,dayList);
        dayMap2.put(""+month,dayList);
    }

    /**
     * As setDay, but with 31 days.
     */
    private void setDay2(int month) {
        dayList=new ArrayList<>();
        dayList.add("");
        dayList.add("");
        for (int i = 1; i < 32; i++) {
            dayList.add(i + "日");
        }
        dayList.add("");
        dayList.add("");
        dayMap1.put(""+month,dayList);
        dayMap2.put(""+month,dayList);
    }

    /**
     * densityDpi of the display, read in the constructor and used in each wheel's snap arithmetic.
     */
    int scale;
    /**
     * 求listview的标准偏移量
     *
     * @param listView 传入的listview
     * @return 返回listview的标准偏移量Y
     */
    private int getScrollY(ListView listView) {
        // Returns 0 when the list has no rows laid out yet.
        View c = listView.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        int itemHeight = c.getHeight();
        // The offset is the rows above times the first row's height, plus how far that row has
        // scrolled off the top, so it holds only when all rows share one height. Example: first
        // visible 4, height 96 and top -40 give 40 + 384 = 424.
        return -top + firstVisiblePosition * itemHeight;
    }
}
