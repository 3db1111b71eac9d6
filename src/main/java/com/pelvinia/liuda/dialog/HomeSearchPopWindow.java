/*
 * Drop-down list of search types anchored to a view. The constructor inflates the layout, sizes
 * the window 75dp wide and as tall as its content, makes it focusable and closable by an outside
 * touch, and fills a ListView with searchTypes through an ArrayAdapter. A tap reports the item's
 * position to PopWindowItemListener, if one is set, and closes the popup. showPopupWindow switches
 * between showing and dismissing.
 */
package com.pelvinia.liuda.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.DisplayUtils;

import java.util.List;

public class HomeSearchPopWindow extends PopupWindow {

    private Activity mContext;
    private View conentView;
    private PopWindowItemListener listener;
    /**
     * Passed straight to the adapter, so reported positions are indexes into this list.
     */
    private List<String> searchTypes;

    public HomeSearchPopWindow(Activity context,List<String> searchTypes) {
        super(context);
        mContext = context;
        this.searchTypes = searchTypes;
        initPopupWindow();
    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_homesearch, null);

        int h = mContext.getWindowManager().getDefaultDisplay().getHeight();
        int w = mContext.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(DisplayUtils.dp2px(75));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with focusability, a touch outside the popup closes it.
        this.setOutsideTouchable(true);

        this.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.bg_white2));
        // 刷新状态
        this.update();
        ListView listView = conentView.findViewById(R.id.searchPopLv);
        // ArrayAdapter with only a layout id needs the row layout to be a TextView.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,R.layout.dialog_homesearch_item,searchTypes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listener != null){
                    // position indexes searchTypes, e.g. 0 for the first entry.
                    listener.onItemClickListener(position);
                }
                dismiss();
            }
        });

    }

    public interface PopWindowItemListener{
        void onItemClickListener(int pos);
    }

    public void setOnItemClickListener(PopWindowItemListener listener){
        this.listener = listener;
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Calling this while the popup is showing closes it, so one button can both open and close
        // it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent,0,50);
        } else {
            this.dismiss();
        }
    }

}
