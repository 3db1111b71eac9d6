/*
 * Bottom-sheet menu with edit-user, interest and cancel entries. The class is itself a Dialog but
 * is not the window shown: shows() builds a separate Dialog, dg_menu, from the inflated layout,
 * pins it to the bottom, shows it, and attaches listeners that close it and then call
 * HomePageMenuClickListener. setHomePageMenuClickListener must be called before an edit or
 * interest tap, because those handlers call the listener directly.
 */
package com.pelvinia.liuda.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.liuda.R;

public class HomePageMenuDialog extends Dialog {

    private Context mContext;

    /**
     * Rebuilt on every shows() call; it always refers to the latest menu window.
     */
    private Dialog dg_menu;

    private HomePageMenuClickListener listener;

    public HomePageMenuDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen_2);
        mContext = context;
    }

    public void setHomePageMenuClickListener(HomePageMenuClickListener listener){
        this.listener = listener;
    }

    public void shows(){

        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_homepage,null);
        TextView tv_edituser = (TextView)contentView.findViewById(R.id.tv_edituser);
        TextView tv_interest = (TextView)contentView.findViewById(R.id.tv_interest);
        TextView tv_cancel = (TextView)contentView.findViewById(R.id.tv_cancel);

        dg_menu = new Dialog(mContext, R.style.dialogTheme);
        dg_menu.setCancelable(true);
        dg_menu.setCanceledOnTouchOutside(true);
        // Enter and exit animations come from a style resource.
        dg_menu.getWindow().setWindowAnimations(R.style.Dialog_Fullscreen_1);
        dg_menu.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        dg_menu.setContentView(contentView,layoutParams);
        dg_menu.show();

        // Each action dismisses the menu first, then notifies the listener.
        tv_edituser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dg_menu.dismiss();
                listener.onEditUserClick();
            }
        });


        tv_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dg_menu.dismiss();
                listener.onInterestClick();
            }
        });

        // Cancel only closes the menu.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dg_menu.dismiss();
            }
        });

    }

    public interface HomePageMenuClickListener{
        void onEditUserClick();
        void onInterestClick();
    }

}
