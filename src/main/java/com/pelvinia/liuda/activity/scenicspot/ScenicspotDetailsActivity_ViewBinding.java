/*
 * Looks up each view the scenic spot details screen uses inside a given root view and stores it in
 * the matching field of the target activity, then lets the caller drop those references later. The
 * constructor does every lookup at once, so a layout that lacks any listed id, or holds a view of
 * another type under it, fails construction with Butter Knife's error rather than leaving a field
 * null. unbind is the paired teardown: it must follow construction and may run only once, because
 * a second call finds target already null and throws.
 */
package com.pelvinia.liuda.activity.scenicspot;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.FoldLayout;
import com.pelvinia.liuda.view.GradationScrollView;
import com.pelvinia.liuda.view.flow.FlowLayout;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

/**
 * 景点详情
 *
 */
public class ScenicspotDetailsActivity_ViewBinding<T extends ScenicspotDetailsActivity> implements Unbinder {
  /**
   * Holds the activity whose fields get filled; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * source is the root searched for every id, and results are written straight into target's
   * fields rather than returned.
   */
  public ScenicspotDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has another type, so the quoted text serves only that error message.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    target.ivDetailsCover = Utils.findRequiredViewAsType(source, R.id.iv_detailsCover, "field 'ivDetailsCover'", ImageView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_detailsName, "field 'tvDetailsName'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_openTime, "field 'tvOpenTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llKindInfo = Utils.findRequiredViewAsType(source, R.id.ll_kindInfo, "field 'llKindInfo'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivTicketsCover = Utils.findRequiredViewAsType(source, R.id.iv_ticketsCover, "field 'ivTicketsCover'", ImageView.class);
    target.tvTicketsName = Utils.findRequiredViewAsType(source, R.id.tv_ticketsName, "field 'tvTicketsName'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.tvTicketsPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticketsPrice, "field 'tvTicketsPrice'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOnMore = Utils.findRequiredViewAsType(source, R.id.iv_onMore, "field 'ivOnMore'", ImageView.class);
    target.ivOnAlbum = Utils.findRequiredViewAsType(source, R.id.iv_onAlbum, "field 'ivOnAlbum'", ImageView.class);
    target.foldLayout = Utils.findRequiredViewAsType(source, R.id.foldLayout, "field 'foldLayout'", FoldLayout.class);
    // The WebView is bound like the other views; this class neither loads content into it nor
    // tears it down, so that stays with the activity.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still has the
    // activity to write to.
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that the binding itself no longer holds the activity.
    this.target = null;

    // Nulling each view field releases the activity's references to the view tree; any activity
    // code that reads these fields after teardown sees null.
    target.rlTitleBar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.progressLayout = null;
    target.scrollView = null;
    target.ivDetailsCover = null;
    target.tvAlbum = null;
    target.tvDetailsName = null;
    target.tvOpenTime = null;
    target.tvLocation = null;
    target.llKindInfo = null;
    target.tvNotice = null;
    target.ivTicketsCover = null;
    target.tvTicketsName = null;
    target.flowlayout = null;
    target.tvTicketsPrice = null;
    target.btnBuy = null;
    target.ivTag = null;
    target.tvTitle = null;
    target.ivOnMore = null;
    target.ivOnAlbum = null;
    target.foldLayout = null;
    target.mWebview = null;
  }
}
