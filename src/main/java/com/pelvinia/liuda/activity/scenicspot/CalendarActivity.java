/*
 * Lets the user pick a date from a calendar of daily prices and returns the chosen entry to the
 * caller. onCreate starts a price request for the intent's "id" extra. requestDone parses the JSON
 * into calendarEntitys and calls setMainView, which groups entries by year-month, sets the
 * calendar's bounds and hands mDatePickerController to the view. The controller gives the calendar
 * that map, writes prices into the day cells, and on a tap stores the matching entry and finishes.
 * finish then puts it into the result.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.CalendarPriceEntity;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.utils.DateUtils;
import com.pelvinia.liuda.utils.FormValidator;
import com.pelvinia.liuda.utils.GsonUtils;
import com.pelvinia.liuda.view.calendar.CommonCalendarView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CalendarActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;
    @BindView(R.id.calendarView)
    CommonCalendarView calendarView;

    /**
     * Filled from the response in server order; setMainView takes the first entry as the earliest
     * date and the last as the latest.
     */
    private List<CalendarPriceEntity>   calendarEntitys = new ArrayList<>();
    /**
     * Maps a year-month key to the entries of that month; the calendar reads it through
     * getDataSource.
     */
    private Map<String, List> mYearMonthMap = new HashMap<>();

    /**
     * Stays null until a day that has a matching entry is tapped; while null, finish sets no
     * result, so the caller keeps the default canceled result.
     */
    private CalendarPriceEntity selectEntity=null;//选中的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_calendar);
        ButterKnife.bind(this);
        addListener();
        initData();
    }

    private void addListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The loading state is replaced only when setMainView runs.
        progressLayout.showLoading();
        String id=getIntent().getStringExtra("id");
        RequestIdParamEntity entity = new RequestIdParamEntity(id);
        requestDaysPrice(entity);
    }

    /**
     * 请求某一段时间的价格
     */
    private void requestDaysPrice(RequestIdParamEntity entity) {
        DataDispatcher dispatcher = new DataDispatcher(this, this);
        // The activity is passed in as the RequestCallback, so the response arrives in
        // requestDone; caching is turned off for this call.
        dispatcher.request(new DataRepeater.Builder<RequestIdParamEntity>().setData(entity).setUrl("http://travel.example/api/Scenic/GetDaysPrice").setCacheKey("").setCacheKey("GETDAYSPRICE").setRequestMethod(0).setCacheEnabled(false).build());
    }

    /**
     * Shows only the content view when calendarEntitys is empty, since the bounds need the first
     * and last items.
     */
    private void setMainView() {
        progressLayout.showContent();
        if (calendarEntitys.isEmpty()) {
            return;
        }
        // 1.遍历list按照年月划分成Map集合
        for (CalendarPriceEntity entity : calendarEntitys){
            // The key is the date up to its last '-': a date of the form yyyy-MM-dd gives yyyy-MM,
            // so every day of one month lands in one list.
            String key = TextUtils.substring(entity.getDate(),0, TextUtils.lastIndexOf(entity.getDate(),'-'));
            List list = mYearMonthMap.get(key);
            if(list == null){
                list = new ArrayList();
                list.add(entity);
                mYearMonthMap.put(key,list);
            } else{
                list.add(entity);
            }
        }
        // 最小和最大日期
        String minDate = calendarEntitys.get(0).getDate().substring(0,10);
        String maxDate = calendarEntitys.get(calendarEntitys.size() - 1).getDate().substring(0,10);
        calendarView.setMinDate(DateUtils.parseDate(minDate, "yyyy-MM-dd"));
        calendarView.setMaxDate(DateUtils.parseDate(maxDate, "yyyy-MM-dd"));
        // init runs after the map and both bounds are set, because the controller reads
        // mYearMonthMap for its data.
        calendarView.init(mDatePickerController);

    }
    /**
     * 日期选择后的接口
     */
    private CommonCalendarView.DatePickerController mDatePickerController = new CommonCalendarView.DatePickerController() {
        @Override
        public Map<String, List> getDataSource() {
            return mYearMonthMap;
        }

        @Override
        public int getMaxYear() {
            return DateUtils.getCurrentYear();
        }

        @Override
        public void onDayOfMonthSelected(int year, int month, int day) {

        }

        @Override
        public void onDayOfMonthAndDataSelected(int year, int month, int day, List dataList) {
            // dataList is null for days that have no price data, and such taps are ignored.
            if(dataList != null) {
                // Month and day are zero-padded to match the stored dates; for example, month 3
                // and day 7 become "03" and "07".
                String monthStr = month + "";
                monthStr= StringUtils.leftPad(monthStr, 2, "0");
                String dayStr = String.valueOf(day);
                dayStr= StringUtils.leftPad(dayStr, 2, "0");
                String date =  String.format("%s-%s-%s", year, monthStr, dayStr);
                for(int index = 0; index < dataList.size(); index++) {
                    CalendarPriceEntity entity= (CalendarPriceEntity)dataList.get(index);
                    // The first ten characters of the entry's date are compared with the built
                    // string; a match is stored and finish returns it to the caller.
                    if(entity !=null && TextUtils.equals(entity.getDate().substring(0,10), date)) {
                        selectEntity=entity;
                        finish();
                    }
                }
            }
        }

        @Override
        public void showOtherFields(Object itemData, View convertView, int year, int month, int day) {
            CalendarPriceEntity entity= (CalendarPriceEntity)itemData;
            String monthStr = month + "";
            monthStr=StringUtils.leftPad(monthStr, 2, "0");
            String dayStr = String.valueOf(day);
            dayStr=StringUtils.leftPad(dayStr, 2, "0");
            String date =  String.format("%s-%s-%s", year, monthStr, dayStr);
            // Only a cell whose date equals the entry's date is filled in and enabled.
            if(TextUtils.equals(entity.getDate().substring(0,10),date)) {
                // The cell view must carry a GridViewHolder as its tag.
                CommonCalendarView.GridViewHolder holder = (CommonCalendarView.GridViewHolder) convertView.getTag();
                String price;
                // Price text that is all Chinese is shown as it is; any other value gets a ¥
                // prefix and the 起 ("from") suffix, so "120" shows as "¥ 120起".
                if(FormValidator.getInstance().isChineseOnly(entity.getPrice())){
                    price=entity.getPrice();
                    holder.mPriceTv.setText(price);
                }else {
                    price = entity.getPrice()+"起";
                    holder.mPriceTv.setText(String.format("¥ %s",price));
                }
                convertView.setEnabled(true);
                holder.mTextView.setEnabled(true);
            }
        }
    };

    @Override
    public void requestDone(DataRepeater repeater) {
        // Only results that succeeded are parsed and shown.
        if (repeater.isSucceeded()) {
            List<CalendarPriceEntity> calendarEntityList = GsonUtils.fromJson(repeater.getJson(), new TypeToken<List<CalendarPriceEntity>>() {
            }.getType());
            if (calendarEntityList != null) {
                calendarEntitys.addAll(calendarEntityList);
                setMainView();
            }
        }
    }


    @Override
    public void finish() {
        if(selectEntity!=null){
            Intent intent = new Intent();
            // The caller must read the entry under this exact key, "seleectTime".
            intent.putExtra("seleectTime",selectEntity);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
