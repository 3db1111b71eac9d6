/*
 * A RadioGroup that builds one radio button per star-type bean, keeps each bean's isCheck flag in
 * step with its button, and lays the buttons out in rows that wrap to the available width.
 * addViewChildren creates the buttons and links each bean and button to each other. onMeasure
 * sorts the measured children into Line rows, and onLayout stacks those rows from the top padding
 * down. recordignDara takes a copy of the beans, reset clears every check, and restoreData
 * rebuilds the buttons from the last copy.
 */
package com.pelvinia.liuda.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.hotel.HotelFilterVo;
import com.pelvinia.liuda.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterView extends RadioGroup {

    /**
     * Rows built by the last onMeasure and read by onLayout; cleared and rebuilt on every measure
     * pass.
     */
    private List<Line> mLines = new ArrayList<>();

    /**
     * Row that is being filled during onMeasure; a child goes here if it fits, otherwise a new row
     * starts.
     */
    private Line mCurrentLine;

    /**
     * 水平间隔
     */
    private float horizontal_space;

    /**
     * 垂直间隔
     */
    private float vertical_space;

    /**
     * 父控件的宽度
     */
    private int mMaxWidth;


    public HotelFilterView(Context context) {
        this(context, null);
    }

    /**
     * The list passed to addViewChildren itself, not a copy, so restoreData's clear and refill
     * also change the caller's list.
     */
    private List<HotelFilterVo.HmStartTypeBean> list;

    /**
     * Snapshot used by restoreData; recordignDara fills it with copied beans, while
     * addViewChildren fills it with the same bean objects as list.
     */
    private List<HotelFilterVo.HmStartTypeBean> recordingData = new ArrayList<>();


    public HotelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //得到自定义属性的值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        //将dp->px，并且赋给水平垂直间隙属性
        horizontal_space = ta.getDimension(0, DisplayUtils.dp2px(15.0F));
        // Index 0 of the FlowLayout styleable gives the horizontal gap and index 1 the vertical
        // gap, with 15dp and 10dp as defaults.
        vertical_space = ta.getDimension(1, DisplayUtils.dp2px(10.0F));
        // The TypedArray must be recycled after the values are read.
        ta.recycle();
    }


    @SuppressLint("WrongConstant")
    public void addViewChildren(List<HotelFilterVo.HmStartTypeBean> list) {
        // Existing buttons are not removed here; restoreData calls removeAllViews before calling
        // this again.
        recordingData.clear();
        recordingData.addAll(list);
        this.list = list;


        RadioGroup radioGroup = new RadioGroup(getContext());
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        radioGroup.setLayoutParams(layoutParams);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < list.size(); i++) {
            final RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.hotel_list_filter_item, null);
            radioButton.setText(list.get(i).name + "");
            radioButton.setTextSize(13);
            // Each button has a fixed 79dp x 28dp size, so every child in a row is measured the
            // same and rows hold the same count.
            RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(DisplayUtils.dp2px(79.0F), DisplayUtils.dp2px(28.0F));
            layoutParams1.setMargins(DisplayUtils.dp2px(15.0F), 0, 0, 0);
            radioButton.setLayoutParams(layoutParams1);
            radioButton.setClickable(true);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(getResources().getDrawable(R.drawable.hotel_list_filter_item));
            final int finalI = i;
            // Because each button is a direct child of this RadioGroup, checking one unchecks the
            // one checked before, and both changes pass through here, so the beans track the
            // single selection.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    HotelFilterView.this.list.get(finalI).isCheck = isChecked;
                }
            });

            // Stored on the bean so reset can uncheck the button through the bean.
            list.get(i).radioButton = radioButton;
            addView(radioButton);
            // Checked after addView so the group treats it as its checked button; if several beans
            // are marked, the last one wins and the earlier ones are set back to false by the
            // listener.
            if (list.get(i).isCheck) {
                radioButton.setChecked(true);
            }
        }
    }


    /**
     * Returns the first bean whose isCheck is set, or null if none; addViewChildren must have run
     * first, because list starts as null.
     */
    public HotelFilterVo.HmStartTypeBean getCheckChildren() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) {
                return list.get(i);
            }
        }

        return null;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //获得自身的左边距和上边距
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        //遍历所有行（line）
        for (int i = 0; i < mLines.size(); i++) {
            //获得行（line）
            Line line = mLines.get(i);
            // Arguments go in top-then-left order, matching Line.layout's parameter order.
            line.layout(paddingTop, paddingLeft);
            //更新总高度
            paddingTop += line.height;
            //不是最后一行，应该叠加垂直间隔
            if (i != mLines.size() - 1) {
                // The float gap is added to an int, so it is truncated; with rows 28px tall and a
                // 10px gap, the rows start at 0, 38 and 76 below the top padding.
                paddingTop += vertical_space;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        mLines.clear();
        // Reset so the first child always starts a fresh row.
        mCurrentLine = null;

        //获得父容器为自定义宽度设置的宽度
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        //减去padding的宽度
        mMaxWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        //获取子控件的个数
        int count = getChildCount();
        //遍历每一个子控件
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Children are measured with this view's own specs; the buttons' fixed LayoutParams
            // sizes decide their measured size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            if (mCurrentLine == null) {
                //新建一个模型
                mCurrentLine = new Line(mMaxWidth, horizontal_space);
                mCurrentLine.addView(child);
                //将这个模型存到集合中
                mLines.add(mCurrentLine);
            } else {
                // Example: maxWidth 1000, children 237 wide, space 45: after one child usedWidth
                // is 237 and the room is 1000-237-45=718, so a second child fits (usedWidth 519);
                // the room is then 436, so a third fits (801); the room is then 154, so the fourth
                // child starts a new row.
                if (mCurrentLine.canAddView(child)) {
                    mCurrentLine.addView(child);
                } else {
                    mCurrentLine = new Line(mMaxWidth, horizontal_space);
                    mCurrentLine.addView(child);
                    mLines.add(mCurrentLine);
                }
            }
        }

        //获取padding值
        int totalHeight = getPaddingTop() + getPaddingBottom();


        //遍历所有行，获得每行的高度
        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            // The rows are summed the same way onLayout stacks them, so the measured height
            // matches the laid-out height.
            totalHeight += line.height;
        }
        //加上行与行之间的间隔
        totalHeight += (mLines.size() - 1) * vertical_space;
        //根据view的结果保存自身宽高
        setMeasuredDimension(sizeWidth, totalHeight);
    }


    //行的实体
    public class Line {
        //行中所有元素
        private List<View> views = new ArrayList<>();
        //最大的宽度
        private int maxWidth;
        //元素的间隔
        private float space;

        //已经使用的宽度
        private int usedWidth;

        //行的高度
        private int height;

        /**
         * maxWidth is the content width without padding, and space is the horizontal gap placed
         * between the children in a row.
         */
        public Line(int maxWidth, float space) {
            this.maxWidth = maxWidth;
            this.space = space;
        }

        public void addView(View view) {
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            //如果这一行只有一个元素
            if (views.size() == 0) {
                //这个元素的宽度可以直接占满一行
                if (childWidth > maxWidth) {
                    // A child wider than the row is counted as exactly filling it, so it sits
                    // alone and the next child always starts a new row.
                    usedWidth = maxWidth;
                    height = childHeight;
                } else {
                    //不能占满的话，这行的第一个元素
                    usedWidth = childWidth;
                    height = childHeight;
                }
            } else {
                //超过了一个，再新增一个元素，应该累加使用宽度
                usedWidth += (childWidth + space);
                //行的高度应该取当前最大值
                height = childHeight > height ? childHeight : height;
            }
            views.add(view);
        }

        public boolean canAddView(View view) {
            //目前还没有元素，可以添加
            if (views.size() == 0) {
                return true;
            }
            // A child fits if its width plus one gap is no more than the width left over.
            if (view.getMeasuredWidth() > maxWidth - usedWidth - space) {
                return false;
            }
            return true;
        }

        public void layout(int paddingTop, int paddingLeft) {
            //每个元素应该分的宽度
            int count = views.size();
            int width = (maxWidth - usedWidth) / count;

            //当前左边位置
            int curL = paddingLeft;
            for (View child : views) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Each child is measured again with EXACTLY specs at its current size, so its size
                // is fixed before it is placed.
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                childWidth = child.getMeasuredWidth();
                child.layout(curL, paddingTop, curL + childWidth, paddingTop + childHeight);
                //左边点向右推进相应的水平间距
                curL += (childWidth + space);
            }
        }

    }

    public void recordignDara() {
        recordingData.clear();
        for (int i = 0; i < list.size(); i++) {
            HotelFilterVo.HmStartTypeBean hmStartTypeBean = list.get(i);
            // New bean objects are made, so later isCheck changes on list do not alter the
            // snapshot; the radioButton reference is shared, though.
            HotelFilterVo.HmStartTypeBean hm = new HotelFilterVo.HmStartTypeBean(hmStartTypeBean.isCheck, hmStartTypeBean.radioButton, hmStartTypeBean.id, hmStartTypeBean.name);
            recordingData.add(hm);
        }
        Log.e("酒店筛选-------", "recordingData" + recordingData.size());
        Log.e("酒店筛选-------", "list" + list.size());
    }


    public void reset() {
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isCheck = false;
                // Needs each bean's radioButton, which addViewChildren sets; unchecking through
                // the group listener also keeps isCheck false.
                list.get(i).radioButton.setChecked(false);
            }
        }
    }


    public void restoreData() {
        removeAllViews();
        list.clear();
        // The snapshot beans become the list's contents, and addViewChildren then re-checks those
        // that were checked when the snapshot was taken.
        list.addAll(recordingData);
        addViewChildren(list);
        Log.e("酒店筛选-------", "recordingData" + recordingData.size());
        Log.e("酒店筛选-------", "list" + list.size());
    }
}
