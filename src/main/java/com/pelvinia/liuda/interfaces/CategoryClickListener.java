/*
 * Taps on search result categories: item taps by position for each kind, and "more" by type.
 */
package com.pelvinia.liuda.interfaces;

/**
 * 搜索结果分类条目点击
 */
public interface CategoryClickListener {

    void onLineItemClick(int position);

    void onScenicItemClick(int position);

    void onHotelItemClick(int position);

    void onFoodItemClick(int position);

    void onMoreClick(int type);
}
