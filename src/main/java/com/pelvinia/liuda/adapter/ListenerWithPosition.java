/*
 * Works as one listener object that can stand in for a text watcher, a click, a long-click or a
 * checked-change listener. It forwards each event to a matching callback along with the position
 * and tag fixed at construction. A row can thus report which item it belongs to without its own
 * anonymous class. When the matching callback has not been set, the event is ignored.
 */
package com.pelvinia.liuda.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

public class ListenerWithPosition implements
        TextWatcher,
        View.OnClickListener,
        View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Both the position and the tag are fixed by the constructor and are passed unchanged with
     * every forwarded event.
     */
    private int position;
    private Object tag;

    private OnTextChangWithPosition textChangeListener;
    private OnClickWithPositionListener clickListener;
    private OnLongClickWithPositionListener longClickListener;
    private OnCheckedChangeWithPositionListener checkedChangeListener;


    /**
     * The callbacks are generic in T, but the fields are raw, so the tag arrives as whatever
     * Object was given to the constructor.
     */
    public interface OnTextChangWithPosition<T> {

        void onAfterTextChanged(Editable editable, int position, T tag);

        void onBeforeTextChanged(CharSequence charSequence, int start, int before, int count, int position, T tag);

        void onTextChanged2(CharSequence charSequence, int start, int before, int count, int position, T tag);
    }

    public interface OnClickWithPositionListener<T> {

        void onClick(View view, int position, T tag);
    }

    public interface OnLongClickWithPositionListener<T> {

        void onLongClick2(View view, int position, T tag);
    }

    public interface OnCheckedChangeWithPositionListener<T> {

        void onCheckedChanged2(CompoundButton compoundButton, boolean isChecked, int position, T tag);
    }



    public ListenerWithPosition(int position, Object tag) {
        this.position = position;
        this.tag = tag;
    }

    /**
     * The click callback is the only one with a setter here. Calling it again replaces the earlier
     * callback.
     */
    public void setClickListener(OnClickWithPositionListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (textChangeListener != null) {
            textChangeListener.onAfterTextChanged(editable, position, tag);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (textChangeListener != null) {
            textChangeListener.onBeforeTextChanged(charSequence, start, before, count, position, tag);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged2(compoundButton, isChecked, position, tag);
        }
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view, position, tag);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (longClickListener != null) {
            longClickListener.onLongClick2(view, position, tag);
        }
        // The press is always reported as not consumed, even when a callback ran, so the framework
        // still treats it as unhandled.
        return false;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (textChangeListener != null) {
            textChangeListener.onTextChanged2(charSequence, start, before, count, position, tag);
        }
    }
}
