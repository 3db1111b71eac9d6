/*
 * Top-right pop menu with edit and delete entries. As with HomePageMenuDialog, the class only
 * hosts shows(), which inflates the layout, builds and shows a separate Dialog, and wires the
 * entries to MenuClickListener. The editVisable flag is set at construction and hides the edit
 * entry when false. Each entry acts only when a listener is set, and then closes the menu before
 * calling onEditClick or onDelClick.
 */
package com.pelvinia.liuda.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvinia.liuda.R;

public class MenuDialog extends Dialog {

    private Context mContext;

    private Dialog dg_menu;

    private MenuClickListener listener;
    
    /**
     * Defaults to true, so the one-argument constructor keeps the edit entry visible.
     */
    private boolean editVisable = true;

    public MenuDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
    }
    
    public MenuDialog(Context context,boolean editVisable) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        this.editVisable = editVisable;
    }

    public void setOnItemClickListener(MenuClickListener listener){
        this.listener = listener;
    }

    public void shows(){

        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_topic_menu,null);
        LinearLayout ll_edit = (LinearLayout)contentView.findViewById(R.id.ll_edit);
        LinearLayout ll_del = (LinearLayout)contentView.findViewById(R.id.ll_del);
        
        if(!editVisable){
        	// GONE removes the entry from the layout, so delete moves into its place.
        	ll_edit.setVisibility(View.GONE);
        }

        dg_menu = new Dialog(mContext, R.style.dialogTheme2);
        dg_menu.setCancelable(true);
        dg_menu.setCanceledOnTouchOutside(true);
        // Pins the menu window to the top-right corner.
        dg_menu.getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        dg_menu.setContentView(contentView,layoutParams);
        dg_menu.show();

        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the tap does nothing and the menu stays open.
                if(listener != null) {
                    dg_menu.dismiss();
                    listener.onEditClick();
                }
            }
        });

        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    dg_menu.dismiss();
                    listener.onDelClick();
                }

            }
        });
    }

    public interface MenuClickListener{
        void onEditClick();
        void onDelClick();
    }

}
