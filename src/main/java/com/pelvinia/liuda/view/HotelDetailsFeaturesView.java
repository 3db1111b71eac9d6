/*
 * Shows hotel features as a horizontally scrolling row of checkable chips, one per FeaturesBean,
 * and keeps each bean's check flag in step with its chip. addViewChildren builds the row inside
 * one HorizontalScrollView child and stores each chip back on its bean. Click handling then
 * toggles the bean, recolours the chip and notifies the listener, with beans of group "1" acting
 * as a single-choice set. onMeasure packs children into Line rows by width and onLayout stacks
 * those rows, so the two share mLines and must run in that order.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.hotel.HotelDetailsVo;
import com.pelvinia.liuda.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店特色
 */

public class HotelDetailsFeaturesView extends ViewGroup {
    /**
     * Rows built by onMeasure and read by onLayout; cleared and rebuilt on every measure pass.
     */
    private List<Line> mLines = new ArrayList<Line>();
    private int mMaxWidth;
    /**
     * Row being filled during onMeasure; reset to null each pass so the first child always opens a
     * new row.
     */
    private Line mCurrentLine;

    /**
     * Gaps between children in a row and between rows, in pixels, kept as floats and truncated
     * wherever they are added to int positions.
     */
    private float horizontal_space;
    private float vertical_space;
    /**
     * Beans from addViewChildren; reset does nothing while this is still null.
     */
    private List<HotelDetailsVo.FeaturesBean> list;

    public HotelDetailsFeaturesView(Context context) {
        this(context, null);
    }

    public HotelDetailsFeaturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 and 1 are positions in the FlowLayout styleable array, so which gap is which
        // depends on the order of attributes declared there; defaults are 15dp and 10dp, and the
        // array is recycled once both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        horizontal_space = a.getDimension(0, DisplayUtils.dp2px(15));
        vertical_space = a.getDimension(1, DisplayUtils.dp2px(10));
        a.recycle();
    }

    /**
     * Builds one CheckBox per bean inside a horizontal LinearLayout wrapped in a
     * HorizontalScrollView, so the chips scroll sideways instead of wrapping, and the flow layout
     * below sees the scroll view as a single child.
     */
    public void addViewChildren(List<HotelDetailsVo.FeaturesBean> list) {
        this.list=list;
        HorizontalScrollView horizontalScrollView=new HorizontalScrollView(getContext());
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalScrollView.setLayoutParams(layoutParams);
        horizontalScrollView.setVerticalScrollBarEnabled(false);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout linearLayout2=new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout2.setLayoutParams(layoutParams2);
        linearLayout2.setPadding(DisplayUtils.dp2px(5),0,0,0);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i <list.size() ; i++) {
            // Inflating with a null parent drops the layout params of the XML root, which is why
            // width, height, margins and padding are all set in code below.
            CheckBox checkBox= (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.hotel_details_features_item,null);
            checkBox.setText(""+list.get(i).getName());
            checkBox.setTextSize(13f);
            LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,DisplayUtils.dp2px(28));
            layoutParams1.setMargins(DisplayUtils.dp2px(10),DisplayUtils.dp2px(10),0,DisplayUtils.dp2px(10));
            checkBox.setLayoutParams(layoutParams1);
            checkBox.setClickable(true);
            checkBox.setPadding(DisplayUtils.dp2px(10),0,DisplayUtils.dp2px(10),0);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setBackground(getResources().getDrawable(R.drawable.hotel_details_feature_item));
            final int finalI = i;
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompoundButton clickButton = (CompoundButton) v;
                    // The new state is derived from the bean's flag, not from the CheckBox, which
                    // toggles itself before this listener runs; the two stay aligned as long as
                    // only this code and reset change them.
                    boolean isChecked=list.get(finalI).isCheck?false:true;
                    list.get(finalI).setCheck(isChecked);
                    // Beans in group "1" behave like radio buttons: unchecking one just recolours
                    // it and notifies, while checking one clears every other checked group-"1"
                    // bean and its chip.
                    if (list.get(finalI).getGroup()!=null&&"1".equals(list.get(finalI).getGroup())) {//选择分组显示
                        if (!isChecked) {
                            if (isChecked){
                                clickButton.setTextColor(getResources().getColor(R.color.scenic_list_item_flag));
                                list.get(finalI).setCheck(isChecked);
                            }else{
                                clickButton.setTextColor(getResources().getColor(R.color.color9));
                                list.get(finalI).setCheck(isChecked);
                            }
                            onHotelFeatuersClick.onClick(isChecked,clickButton,list.get(finalI));
                        } else {
                            for (int i = 0; i <list.size() ; i++) {
                                if (list.get(i).getGroup()!=null&&"1".equals(list.get(i).getGroup())) {
                                    if (i==finalI){
                                        // Re-asserts the checked state on the clicked chip through
                                        // the reference stored on its bean, then recolours and
                                        // notifies for it.
                                        list.get(i).getRadioButton().setChecked(true);
                                        list.get(i).setCheck(true);
                                        if (isChecked){
                                            clickButton.setTextColor(getResources().getColor(R.color.scenic_list_item_flag));
                                            list.get(finalI).setCheck(isChecked);
                                        }else{
                                            clickButton.setTextColor(getResources().getColor(R.color.color9));
                                            list.get(finalI).setCheck(isChecked);
                                        }
                                        onHotelFeatuersClick.onClick(isChecked,clickButton,list.get(finalI));
                                    }else{
                                        // Only beans already checked are cleared, and the listener
                                        // is not told about them; only the clicked bean is
                                        // reported.
                                        if (list.get(i).isCheck()){
                                            list.get(i).getRadioButton().setChecked(false);
                                            list.get(i).getRadioButton().setTextColor(getResources().getColor(R.color.color9));
                                            list.get(i).setCheck(false);
                                            list.get(i).setCheck(false);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Beans outside group "1" toggle independently, so several can be checked
                        // at once.
                        if (isChecked){
                            clickButton.setTextColor(getResources().getColor(R.color.scenic_list_item_flag));
                            list.get(finalI).setCheck(isChecked);
                        }else{
                            clickButton.setTextColor(getResources().getColor(R.color.color9));
                            list.get(finalI).setCheck(isChecked);
                        }
                        onHotelFeatuersClick.onClick(isChecked,clickButton,list.get(finalI));
                    }

                }
            });
            // Stores the chip on its bean so the group branch and reset can reach other chips
            // later.
            list.get(i).radioButton=checkBox;
            linearLayout2.addView(checkBox);
        }
        // A 15dp empty spacer after the last chip leaves trailing room when the row is scrolled to
        // its end.
        LinearLayout linearLayout=new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams4=new LinearLayout.LayoutParams(DisplayUtils.dp2px(15),ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams4);
        linearLayout2.addView(linearLayout);
        horizontalScrollView.addView(linearLayout2);
        addView(horizontalScrollView);
    }
    /**
     * Returns the first checked bean in list order, or null when none is checked; with several
     * checked beans only the earliest is returned.
     */
    public HotelDetailsVo.FeaturesBean getCheckChildren(){
        for (int i = 0; i <list.size() ; i++) {
            if (list.get(i).isCheck){
                return list.get(i);
            }
        }
        return null;
    }
    /**
     * Stacks the rows from onMeasure top to bottom, adding vertical_space between rows but not
     * after the last. The float gap is added to an int, so a gap of 10.5 after a row ending at 40
     * starts the next row at 50.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curTop = getPaddingTop();
        int curLeft = getPaddingLeft();
        Line line;
        for (int i = 0; i < mLines.size(); i++) {
            line = mLines.get(i);
            line.layout(curTop, curLeft);
            curTop += line.height;
            if (i != mLines.size() - 1) {
                curTop += vertical_space;
            }
        }
    }

    /**
     * Fills rows greedily: each child is measured with the parent's specs, then joins the current
     * row if it fits or else opens a new one. Height is padding plus all row heights plus one gap
     * between each pair of rows: rows of 30 and 40 with a gap of 10 and no padding give 80. With
     * no children the gap term is minus one gap, so the height is padding minus vertical_space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mLines.clear();
        mCurrentLine = null;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mMaxWidth = width - getPaddingLeft() - getPaddingRight();

        int count = getChildCount();

        View view = null;
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            if (mCurrentLine == null) {
                mCurrentLine = new Line(mMaxWidth, horizontal_space);
                mCurrentLine.addView(view);
                mLines.add(mCurrentLine);
            } else if (mCurrentLine.canAddView(view)) {
                mCurrentLine.addView(view);
            } else {
                mCurrentLine = new Line(mMaxWidth, horizontal_space);
                mCurrentLine.addView(view);
                mLines.add(mCurrentLine);
            }
        }

        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < mLines.size(); i++) {
            height += mLines.get(i).height;
        }
        setMeasuredDimension(width, (int) (height + vertical_space * (mLines.size() - 1)));
    }

    /**
     * One row of children; usedWidth counts the gaps between children, so canAddView checks a new
     * child against maxWidth minus usedWidth minus one gap.
     */
    public class Line {
        private int usedWidth;//内容使用的宽度  
        private int maxWidth;//内容最大可使用宽度  
        private float space;//内容之间的间隔  
        private int height;//Line的高度  
        private List<View> views = new ArrayList<View>();

        public Line(int maxWidth, float space) {
            this.maxWidth = maxWidth;
            this.space = space;
        }

        /**
         * The first child sets the row height and usedWidth, capped at maxWidth when wider; later
         * children add their width plus one gap, truncated to int, and may raise the height. With
         * gap 15, children 100 and 80 give usedWidth 100 then 195.
         */
        public void addView(View view) {
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();

            if (views.size() == 0) {
                if (childWidth > maxWidth) {
                    usedWidth = maxWidth;
                    height = childHeight;
                } else {
                    usedWidth = childWidth;
                    height = childHeight;
                }
            } else {
                usedWidth += (childWidth + space);
                if (childHeight > height) {
                    height = childHeight;
                }
            }
            views.add(view);
        }

        /**
         * An empty row accepts any child. Otherwise the child must fit in what remains after one
         * gap: on a 300 row with usedWidth 195 and gap 15, a child up to 90 fits and 91 does not.
         */
        public boolean canAddView(View view) {
            if (views.size() == 0) {
                return true;
            } else {
                if (view.getMeasuredWidth() > (maxWidth - usedWidth - space)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Places children left to right from the given left edge, all sharing the row's top, each
         * at its measured size.
         */
        public void layout(int top, int left) {
            View child;
            int childTop;
            int childLeft = left;
            int childWidth;
            int childHeight;
            int avergeWidth = (maxWidth - usedWidth) / views.size();

            for (int i = 0; i < views.size(); i++) {
                child = views.get(i);
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                // Re-measuring with EXACTLY at the current measured size fixes each child's size
                // before it is laid out.
                child.measure(MeasureSpec
                                .makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight,
                                MeasureSpec.EXACTLY));
                childTop = top;
                childWidth = child.getMeasuredWidth();
                child.layout(childLeft, childTop, childLeft+childWidth, childTop+childHeight);

                // The gap is truncated to int on each step, so with gap 15.5 a 100-wide child
                // moves the next left edge by 115.
                childLeft += (childWidth + space);
            }
        }
    }
    /**
     * Unchecks every bean and its chip and restores the unchecked colour, without notifying the
     * listener.
     */
    public void reset(){
        if (list!=null){
            for (int i = 0; i <list.size() ; i++) {
                list.get(i).isCheck=false;
                list.get(i).radioButton.setChecked(false);
                list.get(i).radioButton.setTextColor(getResources().getColor(R.color.color9));
            }
        }
    }
    /**
     * Receives the new state, the clicked chip and its bean for each click-driven change.
     */
    private OnHotelFeatuersClick onHotelFeatuersClick;
    public interface OnHotelFeatuersClick{
        void onClick(boolean isCheck,CompoundButton checkBox,HotelDetailsVo.FeaturesBean featuresBean);
    }
    public void setOnHotelFeatuersClick(OnHotelFeatuersClick onHotelFeatuersClick1){
        onHotelFeatuersClick=onHotelFeatuersClick1;
    }
}
