/*
 * Builds three keyframed properties, scale X, scale Y and rotation, and plays them together on one
 * ObjectAnimator for the given duration. The scale keyframes shrink, then grow, hold, and settle
 * at 1; the rotation alternates sides nine times. The shared instance only holds the method, so
 * nothing is kept between shakes.
 */
package com.pelvinia.liuda.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Shakes a view: it shrinks, grows and returns to size while wobbling left and right.
 */
public class ShakeAnimation {

    /**
     * Created lazily on the first getInstance call; the class holds no other state, so one
     * instance serves every caller.
     */
    private static ShakeAnimation instance;

    private ShakeAnimation() {
    }

    public static ShakeAnimation getInstance() {
        if (instance == null) {
            instance = new ShakeAnimation();
        }
        return instance;
    }

    public void startShakeByPropertyAnim(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        // Keyframe fractions are shares of the duration: with duration 1000, scaleSmall 0.9 and
        // scaleLarge 1.1, the scale is 0.9 at 250 ms, 1.1 from 500 to 750 ms and 1.0 at 1000 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1.0f, 1.0f));
        // Flips sides every tenth of the duration, making nine swings between -shakeDegrees and
        // +shakeDegrees, and starts and ends at 0.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -shakeDegrees),
                Keyframe.ofFloat(0.2f, shakeDegrees),
                Keyframe.ofFloat(0.3f, -shakeDegrees),
                Keyframe.ofFloat(0.4f, shakeDegrees),
                Keyframe.ofFloat(0.5f, -shakeDegrees),
                Keyframe.ofFloat(0.6f, shakeDegrees),
                Keyframe.ofFloat(0.7f, -shakeDegrees),
                Keyframe.ofFloat(0.8f, shakeDegrees),
                Keyframe.ofFloat(0.9f, -shakeDegrees),
                Keyframe.ofFloat(1.0f, 0f));
        // Keyframe values are absolute, so a view that is already scaled or rotated jumps to 1 and
        // 0 at the start and ends there; nothing cancels a shake already running on the view.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate);
        animator.setDuration(duration);
        animator.start();
    }
}
