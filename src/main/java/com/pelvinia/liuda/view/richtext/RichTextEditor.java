/*
 * Keeps the editor's blocks as children of one vertical LinearLayout inside the scroll view:
 * EditText children are text blocks, and every other child is a FrameLayout tagged with a
 * TopicContentVo holding the image data. lastFocusEdit tracks the text block that last had focus,
 * and insertImage and openKeyBoard work from it. getEditData walks the children in order and
 * copies each one into a new TopicContentVo, with sort set to its position. clearAllLayout leaves
 * no blocks at all, so callers rebuild with addEditTextAtIndex and addImageViewAtIndex.
 */
package com.pelvinia.liuda.view.richtext;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvinia.liuda.model.topic.TopicContentVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Topic body editor: a vertical run of text blocks and image blocks. It starts with one empty text
 * block. insertImage splits the text block being edited at the cursor and puts the image between
 * the two parts; an image block's delete button removes it (joining the text around it) and reports
 * onRemoveIMG(). getEditData() returns the blocks in order: text as type 0 with its content, images
 * as type 1 with the server URL as content, the local path and the aspect ratio.
 */
public class RichTextEditor extends ScrollView {

    private static final int TYPE_TXT = 0;
    private static final int TYPE_IMG = 1;

    /**
     * Holds every block; a child's index is its place in getEditData.
     */
    private final LinearLayout allLayout;
    /**
     * Null after clearAllLayout; insertImage checks that it is still inside allLayout before using
     * it.
     */
    private EditText lastFocusEdit;
    private EditListener editListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts with one empty text block, which is also the first insertion point.
        lastFocusEdit = createEditText("");
        allLayout.addView(lastFocusEdit);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    private EditText createEditText(CharSequence text) {
        final EditText editText = new EditText(getContext());
        // Removing the default background drops the input underline, so the text blocks read as
        // one body.
        editText.setBackgroundDrawable(null);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setTextSize(15);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setPadding(dp(10), dp(5), dp(10), dp(5));
        editText.setText(text);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus, not typing, decides which block insertImage splits.
                    lastFocusEdit = editText;
                }
            }
        });
        return editText;
    }

    /** Adds a text block at this index of the blocks. */
    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = createEditText(text);
        // The index is clamped to the end, so an index that is too large appends the block.
        allLayout.addView(editText, Math.min(index, allLayout.getChildCount()));
        // The new block becomes the insertion point only when there is none or the current one is
        // no longer attached.
        if (lastFocusEdit == null || lastFocusEdit.getParent() == null) {
            lastFocusEdit = editText;
        }
    }

    /** Adds an image block at this index: local imagePath (or content when the file is gone), server URL content. */
    public void addImageViewAtIndex(int index, String imagePath, String content, double aspectRatio) {
        final FrameLayout block = new FrameLayout(getContext());
        // The tag carries the block's data, and getEditData reads it for every non-text child.
        TopicContentVo data = new TopicContentVo();
        data.type = TYPE_IMG;
        data.imagePath = imagePath;
        data.content = content;
        data.aspectRatio = aspectRatio;
        block.setTag(data);
        final ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        block.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x80000000);
        delete.setGravity(Gravity.CENTER);
        block.addView(delete, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.RIGHT));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageBlock(block);
            }
        });
        // Loads the local file while it still exists, otherwise the content URL; for example, a
        // deleted local photo falls back to the server copy.
        Object source = !TextUtils.isEmpty(imagePath) && new File(imagePath).exists() ? new File(imagePath) : content;
        Glide.with(getContext()).load(source).into(imageView);
        // The height is set from the width: width 600 with ratio 1.5 gives height 400. A ratio of
        // 0 or less leaves the wrap-content height of the loaded image.
        if (aspectRatio > 0) {
            final double ratio = aspectRatio;
            // Posted because the width is 0 until the block is laid out; if it is still 0, the
            // height is left as it is.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    int width = imageView.getWidth();
                    if (width > 0) {
                        imageView.getLayoutParams().height = (int) (width / ratio);
                        imageView.requestLayout();
                    }
                }
            });
        }
        block.setPadding(dp(10), dp(5), dp(10), dp(5));
        allLayout.addView(block, Math.min(index, allLayout.getChildCount()));
    }

    private void removeImageBlock(View block) {
        // Read before removal; afterwards the block that followed the image has this index.
        int index = allLayout.indexOfChild(block);
        allLayout.removeView(block);
        // Example: text A, the image and text B at 0, 1, 2; after removal A is at 0 and B at 1,
        // and the two are joined into A.
        View before = index > 0 ? allLayout.getChildAt(index - 1) : null;
        View after = index < allLayout.getChildCount() ? allLayout.getChildAt(index) : null;
        if (before instanceof EditText && after instanceof EditText) {
            EditText previous = (EditText) before;
            String joined = previous.getText().toString() + ((EditText) after).getText().toString();
            allLayout.removeView(after);
            previous.setText(joined);
            // Keeps the insertion point on a block that is still shown.
            if (lastFocusEdit == after) {
                lastFocusEdit = previous;
            }
        }
        if (editListener != null) {
            editListener.onRemoveIMG();
        }
    }

    /**
     * Puts an image at the cursor of the text block being edited: the text after the cursor moves
     * into a new block under the image, where the cursor goes; at the start of a block the image
     * goes above it.
     */
    public void insertImage(final String imagePath, final String serverData, final double aspectRatio) {
        // Views may be changed only on the main thread, so a call from another thread posts itself
        // there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    insertImage(imagePath, serverData, aspectRatio);
                }
            });
            return;
        }
        EditText edit = lastFocusEdit;
        // Falls back to the last text block when the focused one was never set or is no longer in
        // the editor.
        if (edit == null || edit.getParent() != allLayout) {
            edit = null;
            for (int i = allLayout.getChildCount() - 1; i >= 0 && edit == null; i--) {
                if (allLayout.getChildAt(i) instanceof EditText) {
                    edit = (EditText) allLayout.getChildAt(i);
                }
            }
        }
        // With no text block at all, the image is appended at the end.
        if (edit == null) {
            addImageViewAtIndex(getLastIndex(), imagePath, serverData, aspectRatio);
            return;
        }
        String text = edit.getText().toString();
        // Clamped into the text's range; a selection start of -1 becomes 0.
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        int index = allLayout.indexOfChild(edit);
        // At the start of a block, the image goes at that block's index and pushes the text down,
        // and no text block is added.
        if (cursor == 0) {
            addImageViewAtIndex(index, imagePath, serverData, aspectRatio);
        } else {
            // Example: text "abcd" at index 3 with the cursor at 2: "ab" stays at 3, "cd" is added
            // at 4, then the image goes in at 4, leaving "cd" at 5.
            edit.setText(text.substring(0, cursor));
            addEditTextAtIndex(index + 1, text.substring(cursor));
            // Read before the image is inserted, while index + 1 still holds the new text block.
            lastFocusEdit = (EditText) allLayout.getChildAt(index + 1);
            lastFocusEdit.requestFocus();
            // Puts the cursor at the start of the moved text, just below the image.
            lastFocusEdit.setSelection(0);
            addImageViewAtIndex(index + 1, imagePath, serverData, aspectRatio);
        }
    }

    /** Index after the last block. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    /** The blocks in order. */
    public List<TopicContentVo> getEditData() {
        ArrayList<TopicContentVo> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            TopicContentVo item;
            if (child instanceof EditText) {
                item = new TopicContentVo();
                item.type = TYPE_TXT;
                item.content = ((EditText) child).getText().toString();
            } else {
                // Every child that is not an EditText is an image block carrying a TopicContentVo
                // tag.
                TopicContentVo data = (TopicContentVo) child.getTag();
                // A new object is returned, so changes the caller makes do not reach the tags.
                item = new TopicContentVo();
                item.type = TYPE_IMG;
                item.content = data.content;
                item.imagePath = data.imagePath;
                item.aspectRatio = data.aspectRatio;
            }
            // sort is the zero-based position in the list.
            item.sort = dataList.size();
            dataList.add(item);
        }
        return dataList;
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void openKeyBoard() {
        EditText edit = lastFocusEdit;
        if (edit == null) {
            return;
        }
        // Focus comes first, so the keyboard is shown for this block and the focus listener keeps
        // it as the insertion point.
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Called after each image removal made through a block's delete button.
     */
    public interface EditListener {
        void onRemoveIMG();
    }
}
