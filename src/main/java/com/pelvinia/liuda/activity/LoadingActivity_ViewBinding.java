/*
 * Connects LoadingActivity's surfaceView and progressView fields to their layout views by id, and
 * clears them again. The lookup throws when an id is missing or has the wrong view type. unbind
 * can run only once, because it nulls the target.
 */
package com.pelvinia.liuda.activity;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.RoundProgressBar;

public class LoadingActivity_ViewBinding<T extends LoadingActivity> implements Unbinder {
  protected T target;

  public LoadingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.surfaceView = null;
    target.progressView = null;

    this.target = null;
  }
}
