/*
 * Generic RecyclerView adapter base that inflates a layout chosen by view type and hands each row
 * to the subclass's bindItem. A listType fixed at construction decides how many rows exist beyond
 * the data. It also decides which item, or null for rows that carry no data, each view type is
 * bound with. Before binding, the base stores the holder's layout position so click listeners
 * attached in bindItem can carry it. Subclasses implement only bindItem and must accept a null
 * item wherever their listType binds extra rows.
 */
package com.pelvinia.liuda.adapter.baseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called once per row, and twice for type 0 under listType 3. item is null for rows the active
     * listType binds without data.
     */
    public abstract void bindItem(CommonRecyclerViewHolder holder, T item);

    /**
     * Public so subclasses can read the context and the live list directly.
     */
    public Context context;
    public List<T> items;
    // selects how items are counted and bound
    private int listType;
    /**
     * Layout ids for view types 0 through 5 in that order, chosen in onCreateViewHolder.
     */
    private int firstLayoutId;
    private int secondLayoutId;
    private int thirdLayoutId;
    private int fourthLayoutId;
    private int fifthLayoutId;
    private int sixthLayoutId;
    /**
     * Holds the view most recently inflated by onCreateViewHolder; each call overwrites it before
     * wrapping it in a holder.
     */
    View currentView;

    /**
     * The one- and two-layout constructors leave listType at 0, which counts and binds rows
     * one-to-one with items. A null list is replaced by an empty ArrayList.
     */
    public CommonRecyclerViewAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
        this.firstLayoutId = layoutId;
    }

    public CommonRecyclerViewAdapter(Context context, List<T> items, int layoutId, int secondLayoutId) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
        this.firstLayoutId = layoutId;
        this.secondLayoutId = secondLayoutId;
    }

    /**
     * The only constructor that sets listType, and with it the counting and binding rules below.
     */
    public CommonRecyclerViewAdapter(Context context, List<T> items, int layoutId, int secondLayoutId, int thirdLayoutId,int listType) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
        this.firstLayoutId = layoutId;
        this.secondLayoutId = secondLayoutId;
        this.thirdLayoutId = thirdLayoutId;
        this.listType = listType;
    }

    @Override
    public int getItemCount() {
        // With 10 items, listType 1 and 4 report 11 rows, listType 2 reports 14, and listType 3
        // and the default report 10; an empty list gives 0 under listType 3.
        int size = 0;
        if (listType == 1) {//一个额外的条目
            if (items != null) {
                size = items.size() + 1;
            }
        }else if(listType == 2){//四个额外的条目
            if (items != null) {
                size = items.size() + 4;
            }
        }else if(listType == 3){
            if (items.size() != 0) {
                size = items.size() ;
            }
        }else if(listType == 4){//一个额外的条目
            if (items != null) {
                size = items.size() + 1;
            }
        } else {
            if (items != null) {
                size = items.size();
            }
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonRecyclerViewHolder holder2 = (CommonRecyclerViewHolder) holder;
        // Stored before bindItem runs, so setOnClickListeners called from bindItem captures this
        // row's current position.
        holder2.position = holder.getLayoutPosition();
        // View type 0 binds the item at the same position and type 1 binds null; any other type is
        // left unbound.
        if (listType == 1) {
            switch (getItemViewType(position)) {
                case 0:
                    this.bindItem((CommonRecyclerViewHolder) holder, this.items.get(position));
                    break;
                case 1:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
                default:
                    break;
            }
        }else if (listType == 2){
            // Types 0 to 4 bind null and type 5 binds items.get(position - 4), so position 4 maps
            // to item 0 and position 13 to item 9.
            switch (getItemViewType(position)) {
                case 0:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
                case 1:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
                case 2:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
                case 3:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
                case 4:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
                case 5:
                    this.bindItem((CommonRecyclerViewHolder) holder, this.items.get(position - 4));
                    break;
                default:
                    break;
            }
        }else if (listType == 3){
            // Type 0 calls bindItem twice, first with null and then with the item at position + 1.
            // Type 1 binds only that item and type 2 binds only null.
            switch (getItemViewType(position)) {
                case 0:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    this.bindItem((CommonRecyclerViewHolder) holder, this.items.get(position + 1));
                    break;
                case 1:
                    this.bindItem((CommonRecyclerViewHolder) holder, this.items.get(position + 1));
                    break;
                case 2:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
            }
        }else if (listType == 4){
            // Type 1 binds the item at the same position; types 0 and 2 bind null.
            switch (getItemViewType(position)) {
                case 0:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
                case 1:
                    this.bindItem((CommonRecyclerViewHolder) holder, this.items.get(position));
                    break;
                case 2:
                    this.bindItem((CommonRecyclerViewHolder) holder, null);
                    break;
            }
        } else {
            // Any other listType binds the item at the same position.
            this.bindItem((CommonRecyclerViewHolder) holder, this.items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView attaches it itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        if (viewType == 0) {
            currentView = inflater.inflate(firstLayoutId, parent, false);
        } else if (viewType == 1) {
            currentView = inflater.inflate(secondLayoutId, parent, false);
        } else if (viewType == 2) {
            currentView = inflater.inflate(thirdLayoutId, parent, false);
        } else if (viewType == 3) {
            currentView = inflater.inflate(fourthLayoutId, parent, false);
        } else if (viewType == 4) {
            currentView = inflater.inflate(fifthLayoutId, parent, false);
        } else if (viewType == 5) {
            currentView = inflater.inflate(sixthLayoutId, parent, false);
        }
        return new CommonRecyclerViewHolder(currentView);
    }
}
