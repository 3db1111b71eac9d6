/*
 * ButterKnife-style binder for CompetitionDetailActivity. Its constructor looks up each view by id
 * under a root view and writes it into the matching field of the target. unbind later sets every
 * field, and its own reference, back to null. The target's fields must therefore be reachable from
 * this package and have the declared types. The expected order is one bind and then one unbind; a
 * second unbind throws.
 */
package com.pelvinia.liuda.activity.competition;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.MyWebView;
import com.pelvinia.liuda.view.ObservableScrollView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * Binds the views of CompetitionDetailActivity (written in the form of the other bindings; none was present).
 */
public class CompetitionDetailActivity_ViewBinding<T extends CompetitionDetailActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * source is the root the ids are searched under. Fields are assigned in order, so a failure
   * partway leaves the earlier fields set.
   */
  public CompetitionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent, naming the field
    // from the quoted description. It also throws when the view is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.fl_web = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'fl_web'", FrameLayout.class);
    target.ll_grade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'll_grade'", LinearLayout.class);
    target.iv_shandown = Utils.findRequiredViewAsType(source, R.id.iv_shandown, "field 'iv_shandown'", ImageView.class);
    // Three RelativeLayouts, three TextViews and three plain views are bound under numbered ids.
    // Each is bound on its own, and nothing here ties one to its neighbours.
    target.rl_competition_1 = Utils.findRequiredViewAsType(source, R.id.rl_competition_1, "field 'rl_competition_1'", RelativeLayout.class);
    target.rl_competition_2 = Utils.findRequiredViewAsType(source, R.id.rl_competition_2, "field 'rl_competition_2'", RelativeLayout.class);
    target.rl_competition_3 = Utils.findRequiredViewAsType(source, R.id.rl_competition_3, "field 'rl_competition_3'", RelativeLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    // findRequiredView returns a plain View with no cast, so only a missing id can fail here.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_album = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'll_album'", LinearLayout.class);
    target.tv_sign_date = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tv_sign_date'", TextView.class);
    target.tv_competition_date = Utils.findRequiredViewAsType(source, R.id.tv_competition_date, "field 'tv_competition_date'", TextView.class);
    target.tv_competition_group = Utils.findRequiredViewAsType(source, R.id.tv_competition_group, "field 'tv_competition_group'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // The web view is bound as MyWebView; a plain WebView under this id would fail the type check.
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", MyWebView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.view_head = Utils.findRequiredView(source, R.id.view_head, "field 'view_head'");
    target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
    // The field name and the id differ here: the field scrollView comes from R.id.view_scroll, and
    // the description quotes the field name for error messages.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'scrollView'", ObservableScrollView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the views be garbage collected even if the activity
    // object is still held somewhere.
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right = null;
    target.fl_web = null;
    target.ll_grade = null;
    target.iv_shandown = null;
    target.rl_competition_1 = null;
    target.rl_competition_2 = null;
    target.rl_competition_3 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.iv_background = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_location = null;
    target.ll_album = null;
    target.tv_sign_date = null;
    target.tv_competition_date = null;
    target.tv_competition_group = null;
    target.tv_text = null;
    target.mv = null;
    target.lv = null;
    target.tv_about = null;
    target.ll_location = null;
    target.tv_question = null;
    target.tv_sign = null;
    target.view_head = null;
    target.view_title_line = null;
    target.scrollView = null;
    target.progressLayout = null;

    // Cleared last so the check above catches a second call.
    this.target = null;
  }
}
