/*
 * Lists the stops of one schedule day, showing each stop's title, an icon chosen by its type and a
 * WebView that loads the adapter's single url. When a page finishes loading, a short WebView hides
 * the expand bar. A taller one shows the bar and is clamped to a collapsed height. Tapping the bar
 * switches that row between full content height and the collapsed height by reading its current
 * layout params. Reminder and row taps are forwarded to the listener with the row's adapter
 * position.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.SchedulingDotEntity;
import com.pelvinia.liuda.utils.DisplayUtils;

import java.util.List;

public class SchedulingChildAdapter extends BaseQuickAdapter {
    /**
     * Holds the state most recently applied by a row's toggle; each row derives its next state
     * from its own web view height.
     */
    private boolean expanded;
    private ChildAdapterListener listener;
    /**
     * The same url is loaded into every row's WebView, whatever the row's entity.
     */
    private String url;

    public SchedulingChildAdapter(Context context, List<SchedulingDotEntity> list, String url) {
        // Rows inflate layout_scheduling_child, and list becomes the base adapter's data.
        super(context, R.layout.layout_scheduling_child, list);
        this.url = url;
    }

    /**
     * Configures the WebView and installs a client whose page-finished handler decides whether the
     * expand bar appears; loadUrl runs only after the client is set, so that callback is not
     * missed.
     */
    private void setupWebView(final WebView webView, final LinearLayout linearLayout, final TextView tv_toAll, final ImageView mark, String url) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Compares the WebView's current pixel height when loading ends: under 500 the bar
                // is hidden and the view keeps its size, otherwise the bar shows and the view
                // collapses.
                if (view.getHeight() < 500) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    updateExpandState(webView, tv_toAll, mark, false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Collapsed means a fixed height from dp2px(350) with the down icon; expanded means
     * WRAP_CONTENT with the up icon. The text view shows the matching label.
     */
    private void updateExpandState(WebView webView, TextView tv_toAll, ImageView mark, boolean expanded) {
        tv_toAll.setText(expanded ? "收起" : "查看全部");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        if (expanded) {
            layoutParams.weight = -1;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(layoutParams);
            mark.setImageResource(R.drawable.icon_top);
        } else {
            layoutParams.weight = -1;
            layoutParams.height = DisplayUtils.dp2px(350);
            webView.setLayoutParams(layoutParams);
            mark.setImageResource(R.drawable.icon_bottom);

        }
    }

    protected void bindItem(final BaseViewHolder helper, SchedulingDotEntity dotEntity) {
        final LinearLayout toAllLayout = helper.getView(R.id.ll_toAll);
        final TextView toAllText = helper.getView(R.id.tv_toAll);
        final ImageView toAllTag = helper.getView(R.id.iv_toAllTag);

        // Only the first row shows the header block.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.ll_head, true);
        } else {
            helper.setVisible(R.id.ll_head, false);
        }
        helper.setText(R.id.tv_title, dotEntity.getTitle());
        // Types other than 1, 2 and 3 leave the icon untouched, so a recycled view keeps its
        // previous icon.
        switch (dotEntity.getType()) {
            case 1:
                //景区
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_scenicarea);
                break;
            case 2:
                //酒店
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_lodge);

                break;
            case 3:
                //美食
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_gastronomy);

                break;
            default:
                break;
        }

        final WebView webView = helper.getView(R.id.webview);
        // The WebView is reconfigured and reloaded every time a row is bound, including rebinds of
        // recycled holders.
        setupWebView(webView, toAllLayout, toAllText, toAllTag, url);
        helper.setOnClickListener(R.id.ll_toAll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this row's own state, then hides the blur overlay while expanded.
                expanded = ((LinearLayout.LayoutParams) webView.getLayoutParams()).height != LinearLayout.LayoutParams.WRAP_CONTENT;
                helper.setVisible(R.id.iv_gaussBlur, !expanded);
                updateExpandState(webView, toAllText, toAllTag, expanded);
            }
        });

        helper.setOnClickListener(R.id.tv_remind, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time so it reflects the row's current
                    // place, and is RecyclerView.NO_POSITION while the row has no adapter
                    // position.
                    listener.onRemindClick(helper.getAdapterPosition());
                }
            }
        });


        helper.setOnClickListener(R.id.rl_childItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(ChildAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter calls convert with untyped items, so the list must hold
        // SchedulingDotEntity or the cast throws ClassCastException.
        bindItem(helper, (SchedulingDotEntity) item);
    }

    /**
     * Reports taps by child position only; SchedulingsAdapter adds the group position.
     */
    public interface ChildAdapterListener {
        void onRemindClick(int position);

        void onItemClick(int position);
    }
}
