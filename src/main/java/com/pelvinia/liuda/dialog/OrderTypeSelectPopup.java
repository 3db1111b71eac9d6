/*
 * Drop-down popup that lists order types in a RecyclerView and reports the picked string to a
 * PopupClickListener. The two-argument constructor inflates the layout, finds the list and its
 * container, and configures the window. The RecyclerView's adapter is created lazily on the first
 * show(), guarded by myIsDirty. The adapter reports a click through onItemClickListener, which
 * maps the position back to a string, notifies the listener and dismisses. Each call to dismiss(),
 * including the outside-tap path and item selection, also reports onPopupDismiss.
 */
package com.pelvinia.liuda.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.OrderTypeSelectAdapter;
import com.pelvinia.liuda.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * Desc 自定义popup弹窗
 */

public class OrderTypeSelectPopup extends PopupWindow implements OrderTypeSelectAdapter.PopupItemClickListener {

    //声名控件
    private Context myContext;
    private View myMenuView;
    /**
     * Cleared by the first show(); nothing here sets it back, so the layout manager and adapter
     * are built once per popup.
     */
    private boolean myIsDirty = true;
    private LayoutInflater inflater = null;
    private int myWidth;
    private int myHeight;


    //控件来自popup的xml布局
    private RecyclerView orderTypeRv;
    private LinearLayout popupLL;

    private ArrayList<String> myItems;

    private OrderTypeSelectAdapter selectAdapter;
    private PopupClickListener listener;

    //构造方法
    public OrderTypeSelectPopup(Context context) {

    }


    public OrderTypeSelectPopup(Context context, ArrayList<String> items) {
        // 实例化LayoutInflater
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获取popup的布局根控件
        myMenuView = inflater.inflate(R.layout.popup_ordertype, null);
        myContext = context;
        this.myItems = items;  //popup的条目
        myWidth = DisplayUtils.getScreenWidth();
        myHeight = DisplayUtils.getScreenHeight();
        // 调用方法
        initWidget();
        // 设置Popupwindow
        setPopup();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        orderTypeRv = (RecyclerView) myMenuView.findViewById(R.id.orderTypeRv);
        popupLL = (LinearLayout) myMenuView.findViewById(R.id.popup_layout);
    }

    private void setPopup() {
        // 设置Popup的View
        this.setContentView(myMenuView);
        // 设置宽 这里设置的屏幕宽，也可以自定义实际需要的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高
        this.setHeight(myHeight - DisplayUtils.dp2px(45));
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置背景 透明的颜色
        ColorDrawable dw = new ColorDrawable(0x33000000);
        // 设置背景
        this.setBackgroundDrawable(dw);
        //MyMenuView的OnTouch监听
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            // 判断触摸点是否在popup布局之外
            public boolean onTouch(View v, MotionEvent event) {
                // popupLL is the visible content inside the full-height window. For example, with
                // popupLL spanning x 0..1080 and its bottom at 600, a finger lifted at y 900
                // dismisses, while one lifted at y 400 inside that span does not.
                int height = popupLL.getBottom();
                int left = popupLL.getLeft();
                int right = popupLL.getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                //手指抬起时
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height || x < left || x > right) {
                        //消失
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including ACTION_DOWN,
                // which is what lets the ACTION_UP of the same gesture arrive here.
                return true;
            }
        });
    }

    //popup消失
    @Override
    public void dismiss() {
        // The listener is told before the window closes.
        if (listener != null) {
            listener.onPopupDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onItemClickListener(int position) {
        // position indexes myItems, the same list the adapter was built from. With no listener the
        // item is not looked up, but the popup still closes.
        if (listener != null) {
            String item = myItems.get(position);
            listener.onPopupItemClickListener(item);
        }
        dismiss();
    }

    //设置自定义监听器
    public void setPopupListener(PopupClickListener listener) {
        this.listener = listener;
    }

    //回调popup的消失和按钮点击
    public interface PopupClickListener {
        void onPopupDismiss();

        void onPopupItemClickListener(String item);
    }

    public void show(View parent) {
        if (myIsDirty) {
            myIsDirty = false;
            LinearLayoutManager layoutManager = new LinearLayoutManager(myContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            orderTypeRv.setLayoutManager(layoutManager);
            selectAdapter = new OrderTypeSelectAdapter(myContext, myItems);
            orderTypeRv.setAdapter(selectAdapter);
            selectAdapter.setListener(this);
        }
        // Anchored just below parent with no offset; the height comes from setPopup, not from the
        // anchor.
        this.showAsDropDown(parent, 0, 0);
    }
}
