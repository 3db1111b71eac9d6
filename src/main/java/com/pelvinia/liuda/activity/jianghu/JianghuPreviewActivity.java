/*
 * Shows a round progress bar, then moves on to ChooseTopicActivity. That happens either when the
 * user taps the bar or when the bar reports it has finished, and in both cases this activity
 * finishes. Pressing back does not leave the screen. It opens a prompt dialog, and that dialog's
 * onLast choice stops the bar and opens HomeActivity with index 0.
 */
package com.pelvinia.liuda.activity.jianghu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.dialog.PromptDialog;
import com.pelvinia.liuda.view.RoundProgressBar;

public class JianghuPreviewActivity extends BaseActivity {

    @BindView(R.id.progressView)
    RoundProgressBar progressView;

    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jianghupreview);
        ButterKnife.bind(this);

        addListener();
    }

    private void addListener() {
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is stopped before leaving, on the tap path only. The onFinish path
                // reaches the same next screen without this call.
                progressView.stop();
                openActivity(ChooseTopicActivity.class);
                finish();
            }
        });
        progressView.setProgressChangeListener(new RoundProgressBar.ProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onFinish() {
                openActivity(ChooseTopicActivity.class);
                finish();
            }
        });
    }

    /**
     * A new dialog is built on each back press.
     */
    private void showPromptDialog() {
        promptDialog = new PromptDialog(this);
        promptDialog.show();
        promptDialog.setOnClickListener(new PromptDialog.PromptDialogListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onLast() {
                // Stops the bar before starting HomeActivity. This activity is not finished here.
                progressView.stop();
                Intent intent = new Intent(getBaseContext(), HomeActivity.class)
                        .putExtra("index", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the default back behaviour, so back alone never finishes this screen.
     */
    @Override
    public void onBackPressed() {
        showPromptDialog();
    }
}
