/*
 * Shows a map image with one round marker per point, each placed at the point's width and height
 * fractions of the image as it is laid out. setPoints builds one marker view per point in the same
 * order, so the two lists share indexes, and styleMarker reads both by that index. Every tap
 * rewrites isClick on all points and restyles every marker, so at most one point is selected at a
 * time. onLayout places the markers once the image's laid-out size is known.
 */
package com.pelvinia.liuda.view.imgdots;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * A map image with markers placed on it at fractions of the shown image's size. Marker colours
 * follow the point type (1 scenic spot, 2 food, 3 hotel, else an activity); the selected marker is
 * drawn larger. Tapping a marker toggles its selection (only one stays selected) and reports
 * onItemClickListener(index, selected); tapping the image clears the selection and reports
 * onCoverClickListener().
 */
public class ImageLayout extends FrameLayout {

    /**
     * Added first in the constructor, so it is child 0 and the markers draw over it.
     */
    private final ImageView imageView;
    /**
     * Kept in step with points: markers.get(i) shows points.get(i).
     */
    private final ArrayList<View> markers = new ArrayList<>();
    /**
     * The caller's list itself is kept, and taps write its isClick fields.
     */
    private ArrayList<PointSimple> points = new ArrayList<>();
    private ImageLayoutItemListener listener;

    public ImageLayout(Context context) {
        this(context, null);
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selection before the listener is told, so the listener sees no
                // point selected.
                for (int i = 0; i < points.size(); i++) {
                    points.get(i).isClick = false;
                    styleMarker(i);
                }
                if (listener != null) {
                    listener.onCoverClickListener();
                }
            }
        });
    }

    /**
     * Converts dp to whole pixels; for example, 24 dp at density 2 gives 48 px, and the cast drops
     * any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setImgBg(String url) {
        // The default drawable is shown when loading fails.
        ImageLoader2.loadImageWithError(getContext(), url, imageView, R.drawable.icon_default_3_5);
    }

    public void setOnItemClickListener(ImageLayoutItemListener listener) {
        this.listener = listener;
    }

    /** Replaces the markers; an empty list clears them. */
    public void setPoints(ArrayList<PointSimple> points) {
        // Only the old markers are removed; the image view stays.
        for (View marker : markers) {
            removeView(marker);
        }
        markers.clear();
        // A null list is treated as empty, so the size loops and click handlers never see null.
        this.points = points == null ? new ArrayList<PointSimple>() : points;
        for (int i = 0; i < this.points.size(); i++) {
            // Copied to a final local so each click handler keeps its own index.
            final int index = i;
            View marker = new View(getContext());
            marker.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointSimple point = ImageLayout.this.points.get(index);
                    // Tapping the selected marker deselects it; tapping any other marker selects
                    // that one.
                    boolean select = !point.isClick;
                    for (int j = 0; j < ImageLayout.this.points.size(); j++) {
                        // Example: with three points, tapping unselected marker 1 sets isClick to
                        // false, true, false; tapping marker 1 again sets all three to false.
                        ImageLayout.this.points.get(j).isClick = j == index && select;
                        styleMarker(j);
                    }
                    if (listener != null) {
                        listener.onItemClickListener(index, select);
                    }
                }
            });
            // Each marker is a fixed 24 dp square, and onLayout uses its measured size to centre
            // it on its point.
            addView(marker, new LayoutParams(dp(24), dp(24)));
            markers.add(marker);
            styleMarker(i);
        }
        // Asks for a new layout so onLayout places the new markers.
        requestLayout();
    }

    private void styleMarker(int index) {
        PointSimple point = points.get(index);
        View marker = markers.get(index);
        int color;
        switch (point.type) {
            case 1:
                color = Color.parseColor("#2fb56a");
                break;
            case 2:
                color = Color.parseColor("#ff6c00");
                break;
            case 3:
                color = Color.parseColor("#3a8ee6");
                break;
            default:
                color = Color.parseColor("#e64a3a");
                break;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        shape.setStroke(dp(2), Color.WHITE);
        marker.setBackgroundDrawable(shape);
        // The selected marker is scaled by 1.4 about its centre, so a 24 dp marker looks about 34
        // dp; its laid-out bounds do not change.
        float scale = point.isClick ? 1.4f : 1f;
        marker.setScaleX(scale);
        marker.setScaleY(scale);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses the image view's laid-out size, not the bitmap's, so with FIT_XY the fractions map
        // onto the picture as shown.
        int shownWidth = imageView.getWidth();
        int shownHeight = imageView.getHeight();
        // Both bounds keep the loop within the two lists even if their lengths differ.
        for (int i = 0; i < markers.size() && i < points.size(); i++) {
            View marker = markers.get(i);
            PointSimple point = points.get(i);
            // Centres the marker on its point. Example: image left 0, width 1000, width_scale 0.25
            // and a 48 px marker give x = 250 - 24 = 226.
            int x = imageView.getLeft() + (int) (point.width_scale * shownWidth) - marker.getMeasuredWidth() / 2;
            int y = imageView.getTop() + (int) (point.height_scale * shownHeight) - marker.getMeasuredHeight() / 2;
            marker.layout(x, y, x + marker.getMeasuredWidth(), y + marker.getMeasuredHeight());
        }
    }

    /**
     * Callbacks for a marker tap (its index and new selection state) and for a tap on the image.
     */
    public interface ImageLayoutItemListener {
        void onItemClickListener(int index, boolean isClick);

        void onCoverClickListener();
    }
}
