/*
 * Shows a dialog anchored to the bottom of the screen that lists the strings passed to the
 * constructor, and reports the tapped row to the caller's Handler. show() inflates the layout,
 * wraps the list in a MenuAdapter and builds a new Dialog on each call. Each row's click listener
 * closes that dialog, then posts a Message with what 0 and arg1 set to the row position. The
 * adapter and the cancel button share the dg_menu field through close(), which acts only while a
 * dialog is showing and then clears the field.
 */
package com.pelvinia.liuda.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.liuda.R;

import java.util.ArrayList;
import java.util.List;

public class MenuView {
    private Context context;
    /**
     * Kept by reference, so changes the caller makes to the list before show() appear in the menu.
     */
    private ArrayList<String> lst = null;
    private MenuAdapter adapter;
    private Dialog dg_menu;
    /**
     * Receives the selection Message; onClick calls sendMessage on it directly, so it must be
     * non-null before any row is tapped.
     */
    private Handler handler;

    public MenuView(Context context, ArrayList<String> drivergroups, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.lst = drivergroups;
    }

    private class MenuAdapter extends BaseAdapter {

        private List<String> menu;
        private LayoutInflater inflater;

        public MenuAdapter(List<String> menu) {
            this.menu = menu;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list gives an empty menu instead of an exception.
            return menu != null ? menu.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return menu != null ? menu.get(arg0) : null;
        }

        @Override
        public long getItemId(int arg0) {
            // Ids come from the text's hashCode, so rows with equal strings get the same id.
            return menu.get(arg0).hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.item_menu_old, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            viewHolder.tv_name.setTag(position);
            viewHolder.tv_name.setText(menu.get(position));

            viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is closed before the selection is posted, so it is already gone
                    // when the handler runs.
                    close();

                    // 通知选中的条目位置
                    Message msg = new Message();
                    msg.what = 0;
                    // position is the final parameter captured by this listener, so tapping the
                    // third row sends arg1 = 2.
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            public TextView tv_name;

            public ViewHolder(View view) {
                tv_name = (TextView) view.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. cancel() runs any cancel
     * listener before dismissing, and clearing dg_menu lets the next show() start clean.
     */
    private void close() {
        if (null != dg_menu && dg_menu.isShowing()) {
            dg_menu.cancel();
            dg_menu = null;
        }
    }

    //显示选择条目的对话框
    public void show() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_choose_drivergroup, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // A new adapter over the same list is built on every show(), so list changes made between
        // calls are picked up.
        adapter = new MenuAdapter(lst);
        lv.setAdapter(adapter);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        // Back and outside taps can also close the dialog. Those paths bypass close() and leave
        // dg_menu set, so a later close() sees isShowing() false and skips.
        dg_menu = new Dialog(context, R.style.dialogTheme);
        dg_menu.setCancelable(true);
        dg_menu.setCanceledOnTouchOutside(true);
        dg_menu.getWindow().setWindowAnimations(R.style.Dialog_Fullscreen_1);
        // Bottom gravity, together with MATCH_PARENT content params, places the dialog against the
        // bottom edge of the window.
        dg_menu.getWindow().setGravity(Gravity.BOTTOM);
        dg_menu.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dg_menu.show();
    }
}
