package com.pelvinia.liuda;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What a screen shows: the texts of its visible TextViews, in layout order; and tapping a text as a user does. */
public final class ScreenText {

    private ScreenText() {
    }

    public static List<String> of(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Taps the visible text's nearest clickable view (or check box), as a finger on that row would. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Taps the view as a finger does: lays its window out on the screen and fails unless
     * the view is shown there with a size, then clicks it.
     */
    public static void tap(View view) {
        assertShown(view);
        view.performClick();
    }

    /** Taps the row at this position of the list, as a finger on a shown row does. */
    public static void tapItem(AdapterView<?> list, int position) {
        assertShown(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertShown(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Taps the link in the shown text at this character, as a finger on that word does. */
    public static void tapSpan(TextView view, int at) {
        assertShown(view);
        ((Spanned) view.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
    }

    /** Pulls the list up at its end: the pull layout hands that to its listener as a load-more. */
    public static void pullUp(PullToRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = PullToRefreshLayout.class.getDeclaredField("onPullListener");
        listener.setAccessible(true);
        ((PullToRefreshLayout.OnPullListener) listener.get(layout)).onLoadMore(layout);
    }

    /** Lays the view's window out on the screen (1080×1920 unless a test asks for a taller one). */
    public static void layOut(View view) {
        View root = view.getRootView();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    private static void assertShown(View view) {
        assertNotNull("no view to tap", view);
        layOut(view);
        String name = view.getClass().getSimpleName();
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // a view with no id, or an id the code made
        }
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " shows no size: " + view.getWidth() + "×" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The visible TextView showing exactly this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
