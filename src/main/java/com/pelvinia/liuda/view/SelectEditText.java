/*
 * Passes each cursor or selection change to one optional listener, after EditText has applied it.
 */
package com.pelvinia.liuda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that reports each cursor/selection change, so a host can keep the cursor behind a
 * leading topic prefix.
 */
public class SelectEditText extends EditText {

    private EditTextSelectChange editTextSelectChange;

    public SelectEditText(Context context) {
        super(context);
    }

    public SelectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEditTextSelectChange(EditTextSelectChange editTextSelectChange) {
        this.editTextSelectChange = editTextSelectChange;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Lets EditText update first, so the listener sees the new selection.
        super.onSelectionChanged(selStart, selEnd);
        // Also runs from the EditText constructor, before the listener field exists.
        if (editTextSelectChange != null) {
            // selStart equals selEnd for a plain cursor. A listener that calls setSelection comes
            // back through here, so it should move the cursor only when it is not already where it
            // is wanted.
            editTextSelectChange.change(selStart, selEnd);
        }
    }

    /**
     * Offsets are character positions in the current text.
     */
    public interface EditTextSelectChange {
        void change(int selStart, int selEnd);
    }
}
