/*
 * Reports a list item tap by its position alone.
 */
package com.pelvinia.liuda.interfaces;

/**
 * 列表条目点击（只带位置）
 */
public interface ClickListener2 {

    void onClickItem(int position);
}
