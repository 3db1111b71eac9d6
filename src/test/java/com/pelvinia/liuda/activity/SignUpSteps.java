package com.pelvinia.liuda.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.dialog.OneFillingDataDialog;
import com.pelvinia.liuda.model.request.PayPageParam;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** A user's steps shared by the hero-meet and exploration job tests. */
public final class SignUpSteps {

    public static final String DEMO = "13800000001";

    private SignUpSteps() {
    }

    public static boolean shows(Activity a, String text) {
        return ScreenText.of(a).contains(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Taps pay, is told to agree first, agrees, taps pay again, and returns what the pay screen is
     * started with.
     */
    public static PayPageParam agreeAndPay(Activity a) {
        tap(a.findViewById(R.id.tv_pay));
        assertEquals(a.getString(R.string.place_agree_protocol), toast());
        tap(a.findViewById(R.id.tv_i_agree));
        tap(a.findViewById(R.id.tv_pay));
        AppTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = next(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return (PayPageParam) pay.getSerializableExtra("payParam");
    }

    /** Types an ID number on file into the applicant form and leaves the field, so the form offers that record. */
    public static void lookUp(FragmentActivity a, String idCard) {
        lookUp(a, R.id.edt_id_num, R.id.edt_applicant_name, idCard);
    }

    /** Types an ID number on file into the form's ID field and moves on to the next field, so the form offers that record. */
    public static void lookUp(FragmentActivity a, int idField, int nextField, String idCard) {
        EditText field = a.findViewById(idField);
        field.requestFocus();
        field.setText(idCard);
        a.findViewById(nextField).requestFocus();
        AppTest.waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OneFillingDataDialog));
    }

    /** Clicks a view of the open dialog of this type. */
    public static void tapInDialog(FragmentActivity a, Class<? extends Fragment> type, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                tap(f.getView().findViewById(id));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog " + type.getSimpleName());
    }

    public static void tapRow(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** Swipes the list down at its top (refresh) or up at its end (next page), as a user does. */
    public static void pull(PullToRefreshLayout layout, boolean up) {
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        int from = up ? 600 : 0;
        int step = up ? -50 : 50;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 12; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, from + 12 * step, 0));
    }
}
