/*
 * Shows question-and-answer entries, one row each, as either a question block or an answer block
 * depending on the entry's reply flag. convert casts each item to QuestionEntity and hands it to
 * bindIssueItem.
 */
package com.pelvinia.liuda.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.model.QuestionEntity;

import java.util.List;

/**
 * @Description: 问答
 */

public class IssueAdapter extends BaseQuickAdapter {

    public IssueAdapter(Context context, List data) {
        super(context, R.layout.layout_issue_item, data);
    }

    /**
     * When getIsReply is 0, only the question block is shown, with its time and text. Any other
     * value, such as 1 or -1, shows only the answer block, filled from the same getQuestionTime
     * and getQuestions values.
     */
    protected void bindIssueItem(final BaseViewHolder helper, QuestionEntity item) {
        helper.setText(R.id.tv_inquireTime, item.getQuestionTime());
        helper.setText(R.id.tv_inquire, item.getQuestions());
        if (item.getIsReply() == 0) {// 问
            helper.setVisible(R.id.rl_inquire, true);
            helper.setVisible(R.id.rl_answer, false);

            helper.setText(R.id.tv_inquireTime, item.getQuestionTime());
            helper.setText(R.id.tv_inquire, item.getQuestions());
        } else {    // 答
            helper.setVisible(R.id.rl_inquire, false);
            helper.setVisible(R.id.rl_answer, true);

            helper.setText(R.id.tv_answerTime, item.getQuestionTime());
            helper.setText(R.id.tv_answer, item.getQuestions());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindIssueItem(helper, (QuestionEntity) item);
    }
}
