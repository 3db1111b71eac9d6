/*
 * Lists applicants with selection buttons, a shortened ID number, an optional per-row status, and
 * a swipe menu whose delete action either calls the server or removes the row locally. Selection
 * lives in two places that the click handlers keep in step: each item's isChecked flag and the
 * caller-owned checkedIds list, which also preselects rows on bind. When an order is supplied, row
 * names and statuses come from its travels list at the same index. Item clicks copy that status
 * into the item before notifying the listener. After a server delete succeeds, the remaining list
 * is posted on EventBus.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewAdapter;
import com.pelvinia.liuda.adapter.baseAdapter.CommonRecyclerViewHolder;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.model.ApplicantListVo;
import com.pelvinia.liuda.model.ApplyMemberVo;
import com.pelvinia.liuda.model.CommitOrderVo;
import com.pelvinia.liuda.model.request.RequestIdParamEntity;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.SlidingMenu;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ApplicantAdapter extends CommonRecyclerViewAdapter<ApplyMemberVo> implements ListenerWithPosition.OnCheckedChangeWithPositionListener,
        ListenerWithPosition.OnClickWithPositionListener {
    /**
     * Holder of the most recently bound row; it is overwritten on every bind.
     */
    CommonRecyclerViewHolder boundHolder;
    Context context4;
    /**
     * When true, the check button, the add-member area and the left info block are hidden on every
     * row; otherwise all three are shown.
     */
    private boolean readOnly;
    /**
     * "1" deletes through the server; any other value removes the row only from the local list.
     */
    private String menuMode = "1";
    /**
     * Shared with the caller: ids added or removed here are visible to whoever passed the list in,
     * and bindItem reads it to preselect rows.
     */
    public List<String> checkedIds;
    /**
     * Swipe menu closed after a delete; until setSlidingMenu is called it is null and closing is
     * skipped.
     */
    private SlidingMenu slidingMenu;
    private OnItemClickListener itemClickListener;
    public DelClickListener delClickListener;
    /**
     * Only the value 2 switches rows to show the status text and the ID icon instead of the ID
     * number text.
     */
    private int applyStatus = 1;
    /**
     * Optional order whose travels list is indexed by the same position as items, so it must be at
     * least as long as the item list.
     */
    private CommitOrderVo order;

    public void closeSlidingMenu() {
        if (slidingMenu != null && slidingMenu.isOpen()) {
            slidingMenu.closeMenu();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ApplyMemberVo item, int position);
    }

    @Override
    public void onCheckedChanged2(CompoundButton buttonView, boolean isChecked, int position, Object data) {
        // Mirrors the checked state onto the item at that position; checkedIds is not updated
        // here.
        if (isChecked) {
            items.get(position).isChecked = true;
        } else {
            items.get(position).isChecked = false;
        }
    }

    public interface DelClickListener{
        void onDelClickListener();

    }

    public void setDelClickListener(DelClickListener listener){
        this.delClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        itemClickListener = onItemClickListener;
    }

    /**
     * @param menuMode mode=1，为联系人删除，删除为网络请求删除。mode=2， 为申请表删除，删除为本地删除。
     */
    public ApplicantAdapter(Context context, List<ApplyMemberVo> datas, int layoutId, boolean readOnly, String menuMode, List<String> checkedIds) {
        super(context, datas, layoutId);
        this.context4 = context;
        this.readOnly = readOnly;
        this.menuMode = menuMode;
        this.checkedIds = checkedIds;
    }

    /**
     * Variant that also sets the status mode and the order; the shorter constructor leaves
     * applyStatus at 1 and order null.
     */
    public ApplicantAdapter(Context context, List<ApplyMemberVo> datas, int layoutId, boolean readOnly, String menuMode, List<String> checkedIds,int applyStatus,CommitOrderVo order) {
        super(context, datas, layoutId);
        this.context4 = context;
        this.readOnly = readOnly;
        this.menuMode = menuMode;
        this.checkedIds = checkedIds;
        this.applyStatus = applyStatus;
        this.order = order;
    }


    /**
     * Sends the item's id in a delete request. When the callback with the ApplyDelete key reports
     * success, it removes the row at the position captured when the request was sent, closes the
     * menu, refreshes and posts the remaining items. On failure the list is left unchanged and an
     * error toast is shown.
     */
    public void deleteApplicant(final int position) {
        RequestIdParamEntity requestIdParamEntity = new RequestIdParamEntity();
        requestIdParamEntity.setId(items.get(position).id);
        new DataDispatcher(context4, new RequestCallback() {
            @Override
            public void requestDone(DataRepeater repeater) {
                // Only the ApplyDelete key is handled; callbacks carrying any other key do
                // nothing.
                switch (repeater.getCacheKey()) {

                    case "ApplyDelete":
                        if (repeater.isSucceeded()) {
                            Log.e("---ApplicantAdapter---", repeater.getJson());
                            ToastUtils.showOnce(context, "");
                            items.remove(position);
                            closeSlidingMenu();
                            notifyDataSetChanged();
                            Log.e("---ApplicantAdapter---", "requestDone: " + items.size());
                            // Subscribers receive a wrapper around this adapter's own items list,
                            // taken after the removal.
                            EventBus.getDefault().post(new ApplicantListVo(items));
                        } else {
                            Log.e("---ApplicantAdapter---", repeater.getStatus().getCode() + "------" + repeater.getStatus().getMessage());
                            ToastUtils.showOnce(context4, "出现了一个错误");
                        }
                        break;

                }
            }
        }).request(new DataRepeater.Builder<>().setUrl("http://travel.example/api/Hero/DeleteHeroUser")
                .setName("---ApplicantAdapter---")
                .setCacheKey("ApplyDelete")
                .setRequestMethod(1)
                .setData(requestIdParamEntity)
                .setCacheEnabled(false)
                .setExpireTime(2 * 60 * 60 * 1000L)
                .build());
    }

    @Override
    public void bindItem(final CommonRecyclerViewHolder holder, ApplyMemberVo item) {
        // Preselection: if the item's id is in checkedIds, the check button gets the checked
        // drawable and the item's flag is set; the loop stops at the first match.
        for (String id : checkedIds) {
            if (item.getId().equals(id)) {
                ImageButton checkBox= (ImageButton) holder.findView(R.id.chb_applicant);
                checkBox.setBackgroundResource(R.drawable.chebox_checked_1);
                item.setChecked(true);
                items.get(holder.position).isChecked = true;
                break;
            }
        }
        // With status 2 the ID text is replaced by its icon and the status text is shown, filled
        // from the order's travel at this row's index when an order exists.
        if(applyStatus==2){
            holder.setVisibility(R.id.tv_id_card_num, View.GONE);
            holder.setVisibility(R.id.iv_id_card_num, View.VISIBLE);
            holder.setVisibility(R.id.tv_id_apply_status, View.VISIBLE);
            if(order!=null){
                holder.setText(R.id.tv_id_apply_status,((CommitOrderVo.TravelsBean) order.getTravels().get(holder.position)).getStatusName());
            }
        }else{
            holder.setVisibility(R.id.tv_id_apply_status, View.GONE);
        }
        boundHolder = holder;
        if (readOnly) {
            holder.setVisibility(R.id.chb_applicant, View.GONE);
            holder.setVisibility(R.id.view_add_member, View.GONE);
            holder.setVisibility(R.id.rl_apply_info_left, View.GONE);
        } else {
            holder.setVisibility(R.id.chb_applicant, View.VISIBLE);
            holder.setVisibility(R.id.view_add_member, View.VISIBLE);
            holder.setVisibility(R.id.rl_apply_info_left, View.VISIBLE);
        }
        // An 18-character number shows characters 0–2 and 15–17, and a 15-character one shows
        // characters 0–2 and 12–14, joined by a literal; any other length is shown whole. The
        // field must not be null, since length() is called on it.
        if(item.iDcard.length() == 18){
            holder.setText(R.id.tv_id_card_num, item.iDcard.substring(0, 3) + "" + item.iDcard.substring(15, 18));
        } else if (item.iDcard.length() == 15){
            holder.setText(R.id.tv_id_card_num, item.iDcard.substring(0, 3) + "" + item.iDcard.substring(12, 15));
        } else {
            holder.setText(R.id.tv_id_card_num, item.iDcard);
        }
        holder.setText(R.id.tv_name, item.name);
        // The order's travel name, when an order exists, replaces the item's own name.
        if(order!=null){
            holder.setText(R.id.tv_name, ((CommitOrderVo.TravelsBean) order.getTravels().get(holder.position)).getName());
        }
        // All six views route to onClick below, which tells them apart by view id and receives the
        // row position.
        holder.setOnClickListeners(this, new int[]{R.id.ll_content});
        holder.setOnClickListeners(this, new int[]{R.id.tv_name});
        holder.setOnClickListeners(this, new int[]{R.id.ll_content_2});
        holder.setOnClickListeners(this, new int[]{R.id.sm_apply_info});
        holder.setOnClickListeners(this, new int[]{R.id.tv_id_card_num});
        holder.setOnClickListeners(this, new int[]{R.id.menuText});

        final View viewAddMember = holder.findView(R.id.view_add_member);
        /**
         * 联系人选中和不选中的切换，同时更新checkedIds集合（选中时添加id，取消选中时删除id）.
         */
         final ImageButton checkBox = (ImageButton) holder.findView(R.id.chb_applicant);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then either adds the id when the row is now checked or removes
                // entries equal to its id when unchecked, and sets the matching drawable.
                items.get(holder.position).isChecked = !items.get(holder.position).isChecked;
                if (items.get(holder.position).isChecked) {
                    /*这里是在点击之后修改的bg*/
                    checkedIds.add(items.get(holder.position).getId());
                    checkBox.setBackgroundResource(R.drawable.chebox_checked_1);
                } else {
                    /*这里是在点击之后修改的bg*/
                    for (int i = 0; i < checkedIds.size(); i++) {
                        if (checkedIds.get(i).equals(items.get(holder.position).id)) {
                            checkedIds.remove(i);
                        }
                    }
                    checkBox.setBackgroundResource(R.drawable.chebox_unchecked_1);
                }
            }
        });

        if (viewAddMember != null) {
            // Tapping the add-member area does the same toggle as the check button, so both change
            // the same flag, the same list and the same drawable.
            viewAddMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.get(holder.position).isChecked = !items.get(holder.position).isChecked;
                    if (items.get(holder.position).isChecked) {
                        /*这里是在点击之后修改的bg*/
                        checkedIds.add(items.get(holder.position).getId());
                        checkBox.setBackgroundResource(R.drawable.chebox_checked_1);
                    } else {
                        /*这里是在点击之后修改的bg*/
                        for (int i = 0; i < checkedIds.size(); i++) {
                            if (checkedIds.get(i).equals(items.get(holder.position).id)) {
                                checkedIds.remove(i);
                            }
                        }
                        checkBox.setBackgroundResource(R.drawable.chebox_unchecked_1);
                    }
                }
            });
        }
    }

    public void setSlidingMenu(SlidingMenu slidingMenu) {
        this.slidingMenu = slidingMenu;
    }

    @Override
    public void onClick(View view, final int position, Object data) {

        // The five content views act as one tap target; menuText is the swipe menu's delete
        // action.
        switch (view.getId()) {
            case R.id.ll_content:
            case R.id.tv_name:
            case R.id.ll_content_2:
            case R.id.sm_apply_info:
            case R.id.tv_id_card_num:
                Log.e("---ApplicantAdapter---", "" + items + "--");
                if (itemClickListener != null) {
                    // Before the listener sees the item, its status is overwritten with the status
                    // of the order's travel at the same position.
                    if(order!=null&&order.getTravels()!=null){
                        items.get(position).setSuatus(((CommitOrderVo.TravelsBean) order.getTravels().get(position)).getStatus());
                    }
                    itemClickListener.onItemClick(items.get(position), position);
                }
                break;
            case R.id.menuText:
                // Mode "1" waits for the server before removing the row; the local branch removes
                // it at once and then calls delClickListener, if set.
                if (menuMode.equals("1")) {
                    deleteApplicant(position);
                } else {
                    items.remove(position);
                    closeSlidingMenu();
                    notifyDataSetChanged();
                    if (delClickListener != null) {
                        delClickListener.onDelClickListener();
                    }
                }
                break;

        }
    }
}
