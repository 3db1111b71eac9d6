/*
 * Binds the back icon, the progress layout and the calendar view of the calendar layout to a
 * CalendarActivity, looking each one up by id in the source view. unbind nulls those three fields
 * and then drops the target, so any later call throws.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.calendar.CommonCalendarView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
  protected T target;

  public CalendarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CommonCalendarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.progressLayout = null;
    target.calendarView = null;

    // Dropping the target marks this binding as released.
    this.target = null;
  }
}
