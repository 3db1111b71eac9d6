/*
 * Robolectric tests that drive the topic screens as the demo user and check both what the screens
 * show and what ends up in the stub server's store. Each test launches an activity, acts on views
 * found by id or by shown text, and waits for a toast or a text before the next step, because the
 * screens fill in from the server after launch. A screen opened from another is launched with the
 * intent that next takes from the screen before, so the form, type picker, draft list, detail and
 * full comment list are chained in the order a user moves through them. The last tests bind
 * comment rows straight through the adapter, with no activity, and track any listener call.
 */
package com.pelvinia.liuda.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.jianghu.JianghuAppTest;
import com.pelvinia.liuda.activity.mine.MyDraftActivity;
import com.pelvinia.liuda.activity.mine.MyTopicActivity;
import com.pelvinia.liuda.activity.travelrecord.JhCommentAllActivity;
import com.pelvinia.liuda.adapter.travelrecord.JHCommentAdapter;
import com.pelvinia.liuda.model.travelrecord.JHCommentVo;
import com.pelvinia.liuda.utils.JsonListParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.pelvinia.liuda.activity.SignUpSteps.DEMO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3.7 to 3.11, 3.17 and 3.18: topics, their drafts, comments and likes. */
public class TopicJobsTest extends JianghuAppTest {

    /**
     * Runs before every test, so each test starts logged in as DEMO.
     */
    @Before
    public void demoUser() {
        loginAs(DEMO);
    }

    /** Picks the topic type 摄影 on the type screen the release form opens. */
    private static void pickType(TopicReleaseActivity form) {
        ScreenText.tap(form.findViewById(R.id.rl_type));
        TopicTypeActivity types = launch(TopicTypeActivity.class, next(form));
        waitShown(types, "摄影");
        tap(types, "摄影");
        // The type screen must have finished with RESULT_OK, or the form would get no type back.
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
        // Robolectric does not pass a result between two separately launched activities, so the
        // type screen's result intent is handed to the form here; receiveResult matches the given
        // intent against the request the form started for TopicTypeActivity, so onActivityResult
        // sees the form's own request code.
        shadowOf(form).receiveResult(new Intent(form, TopicTypeActivity.class), Activity.RESULT_OK, shadowOf(types).getResultIntent());
    }

    private static EditText firstTextBlock(TopicReleaseActivity form) {
        // The content area is a container whose first child holds the text blocks, and the first
        // of those is the body's first EditText; a changed layout makes these casts throw
        // ClassCastException.
        return (EditText) ((ViewGroup) ((ViewGroup) form.findViewById(R.id.et_content)).getChildAt(0)).getChildAt(0);
    }

    /** 3.7: 全部 filters by a kind chip; 精选 lists the chosen topics. */
    @Test
    public void browseTopics() {
        TopicMainActivity main = launch(TopicMainActivity.class, intentFor(TopicMainActivity.class));
        waitShown(main, "美食");
        tap(main, "美食");
        // Searching only inside the first page's fragment view keeps the neighbouring 最新 page,
        // which lists every topic, from matching.
        View all = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        // Once the chosen kind filters the page, a topic of another kind must disappear from it.
        waitFor(() -> ScreenText.find(all, "说说你最想去的自驾路线") == null); // the 全部 page; 最新 beside it lists all
        assertNotNull(ScreenText.find(all, "柴锅鱼、贴饼子，还有什么？"));
        // The "index" extra of 2 is what opens the screen on the 精选 list checked next.
        TopicMainActivity essence = launch(TopicMainActivity.class, intentFor(TopicMainActivity.class).putExtra("index", 2));
        waitShown(essence, "春天去哪儿自驾？");
    }

    /** 3.8: a topic's detail shows its body, related travel records and comments. */
    @Test
    public void readTopic() {
        TopicDetailActivity detail = launch(TopicDetailActivity.class, intentFor(TopicDetailActivity.class).putExtra("id", "1301"));
        // Every check waits rather than asserts, since the detail's parts appear only after the
        // server answers.
        waitShown(detail, "春天去哪儿自驾？");
        waitShown(detail, "说说你最想去的自驾路线");
        waitShown(detail, "必须是阿拉善！");
        waitShown(detail, "周末去了古北水镇");
    }

    /** 3.9: publish a topic with a picked image; the form's checks come first. */
    @Test
    public void publishTopicWithImage() throws Exception {
        TopicReleaseActivity form = launch(TopicReleaseActivity.class, intentFor(TopicReleaseActivity.class));
        // The release button is pressed after each missing field, so the three toasts prove the
        // checks run in the order type, title, content.
        ScreenText.tap(form.findViewById(R.id.tv_release));
        waitToast("请选择话题类型！");
        pickType(form);
        ScreenText.tap(form.findViewById(R.id.tv_release));
        waitToast("请输入话题标题！");
        ((EditText) form.findViewById(R.id.et_title)).setText("雪山下的营地");
        ScreenText.tap(form.findViewById(R.id.tv_release));
        waitToast("请输入话题内容！");
        firstTextBlock(form).setText("营地就在湖边");
        ScreenText.tap(form.findViewById(R.id.ibtn_img));
        // The picked photo goes straight to onActivityResult with request code 1.
        form.onActivityResult(1, Activity.RESULT_OK, pickedPhoto());
        // Releasing before the photo's views are in place could publish the topic without its
        // image, so the test waits for the first content row to hold three or more views.
        waitFor(() -> ((ViewGroup) ((ViewGroup) form.findViewById(R.id.et_content)).getChildAt(0)).getChildCount() >= 3);
        ScreenText.tap(form.findViewById(R.id.tv_release));
        waitToast("发布成功");
        JsonObject topic = server.store().findBy("topics", "title", "雪山下的营地");
        assertEquals("T02", topic.get("kindCode").getAsString());
        // The stored topic is the assertion message, so a failure shows what was saved.
        assertTrue(topic.toString(), topic.get("coverImage").getAsString().startsWith("http"));
    }

    /** 3.10 and 2.J32: leaving a filled form saves a draft; the draft list reopens it and deletes it. */
    @Test
    public void topicDraftSaveReopenDelete() {
        TopicReleaseActivity form = launch(TopicReleaseActivity.class, intentFor(TopicReleaseActivity.class));
        pickType(form);
        ((EditText) form.findViewById(R.id.et_title)).setText("草稿里的话题");
        firstTextBlock(form).setText("草稿正文");
        // Going back from a filled form asks whether to leave; choosing 离开 must save the draft.
        ScreenText.tap(form.findViewById(R.id.iv_back));
        tap(form, "离开");
        waitToast("保存成功");
        // The draft is read now so its id can be checked after the delete.
        JsonObject draft = server.store().findBy("topic_drafts", "title", "草稿里的话题");

        MyDraftActivity drafts = launch(MyDraftActivity.class, intentFor(MyDraftActivity.class).putExtra("SOURCE", "topic"));
        waitShown(drafts, "草稿里的话题");
        tap(drafts, "草稿里的话题");
        // The list was opened with SOURCE "topic", but a draft it reopens is passed on with SOURCE
        // "draft".
        Intent reopen = next(drafts);
        assertEquals("draft", reopen.getStringExtra("SOURCE"));
        TopicReleaseActivity again = launch(TopicReleaseActivity.class, reopen);
        // The reopened form fills its fields after loading, so both fields are waited for.
        waitFor(() -> "草稿里的话题".equals(((EditText) again.findViewById(R.id.et_title)).getText().toString()));
        waitFor(() -> "草稿正文".equals(firstTextBlock(again).getText().toString()));
        // The draft list is still alive after the form is launched, so the delete is made on it.
        tap(drafts, "删除");
        waitToast("删除成功");
        assertNull(server.store().find("topic_drafts", draft.get("id").getAsString()));
    }

    /** 3.11 and 2.J29: my topics list opens my topic; its menu edits it, then deletes it. */
    @Test
    public void editAndDeleteMyTopic() {
        // A copy of topic 1302 without its id is inserted, so the store gives it a new id and the
        // original stays as it was.
        JsonObject mine = server.store().find("topics", "1302").deepCopy();
        mine.remove("id");
        mine.addProperty("title", "我的星空话题");
        mine.addProperty("publishTime", "2026-12-31 08:00:00");
        // The new id is kept to check that the edit and the delete act on this record.
        String id = server.store().insert("topics", mine).get("id").getAsString();
        MyTopicActivity my = launch(MyTopicActivity.class, intentFor(MyTopicActivity.class).putExtra("id", "1").putExtra("name", "老蹓"));
        waitShown(my, "我的星空话题");
        tap(my, "我的星空话题");
        TopicDetailActivity detail = launch(TopicDetailActivity.class, next(my));
        waitShown(detail, "我的星空话题");
        // The right-hand icon opens the menu that offers 编辑 and 删除.
        ScreenText.tap(detail.findViewById(R.id.iv_right));
        tap(detail, "编辑");
        TopicReleaseActivity form = launch(TopicReleaseActivity.class, next(detail));
        ((EditText) form.findViewById(R.id.et_title)).setText("我的银河话题");
        ScreenText.tap(form.findViewById(R.id.tv_release));
        waitToast("发布成功");
        // Reading by the saved id proves the edit changed the same record instead of adding
        // another.
        assertEquals("我的银河话题", server.store().find("topics", id).get("title").getAsString());

        // A fresh detail is launched so the menu acts on the edited topic.
        detail = launch(TopicDetailActivity.class, intentFor(TopicDetailActivity.class).putExtra("id", id));
        waitShown(detail, "我的银河话题");
        ScreenText.tap(detail.findViewById(R.id.iv_right));
        tap(detail, "删除");
        waitToast("删除成功");
        assertNull(server.store().find("topics", id));
    }

    /** 3.17: comment on a topic, reply to someone's comment in the full list, delete my comment. */
    @Test
    public void commentReplyAndDelete() {
        TopicDetailActivity detail = launch(TopicDetailActivity.class, intentFor(TopicDetailActivity.class).putExtra("id", "1301"));
        waitShown(detail, "必须是阿拉善！");
        ScreenText.tap(detail.findViewById(R.id.ll_comment));
        // Sending an empty comment must be refused before anything reaches the server.
        ScreenText.tap(detail.findViewById(R.id.tv_send));
        waitToast("评论内容不能为空！");
        ((EditText) detail.findViewById(R.id.et_send)).setText("我选川西");
        ScreenText.tap(detail.findViewById(R.id.tv_send));
        waitToast("发送成功");
        waitShown(detail, "我选川西");

        // Tapping a comment offers 回复, which opens the full comment list.
        tap(detail, "必须是阿拉善！");
        tap(detail, "回复");
        JhCommentAllActivity all = launch(JhCommentAllActivity.class, next(detail));
        waitShown(all, "必须是阿拉善！");
        pause(1500);
        ((EditText) all.findViewById(R.id.edt_jh_comment_all_reply_content)).setText("同意");
        ScreenText.tap(all.findViewById(R.id.tv_jh_comment_all_to_reply));
        waitToast("评论成功");
        // The reply is stored under parentId 1703, the id of the comment it answers.
        assertEquals("1703", server.store().findBy("comments", "content", "同意").get("parentId").getAsString());

        // Tapping one's own comment offers 删除, which needs 确定 before it reaches the server.
        tap(all, "我选川西");
        tap(all, "删除");
        tap(all, "确定");
        waitToast("删除成功");
        assertNull(server.store().findBy("comments", "content", "我选川西"));
    }

    /** 3.17: in the full list a comment's replies open to all of them; a reply's names open their own people's home pages. */
    @Test
    public void commentRepliesOpenAndNamePeople() {
        // Each row is userId, criticsId, content; the third reply has an empty criticsId, and all
        // are copies of comment 1703.
        for (String[] reply : new String[][]{{"2", "3", "阿拉善太远"}, {"3", "2", "不远，自驾两天"}, {"2", "", "那就去"}}) {
            JsonObject c = server.store().find("comments", "1703").deepCopy();
            c.remove("id");
            c.addProperty("userId", reply[0]);
            c.addProperty("criticsId", reply[1]);
            c.addProperty("content", reply[2]);
            // parentId 1703 puts every copy among that comment's replies.
            c.addProperty("parentId", "1703");
            server.store().insert("comments", c);
        }
        TopicDetailActivity detail = launch(TopicDetailActivity.class, intentFor(TopicDetailActivity.class).putExtra("id", "1301"));
        waitShown(detail, "必须是阿拉善！");
        tap(detail, "必须是阿拉善！");
        tap(detail, "回复");
        JhCommentAllActivity all = launch(JhCommentAllActivity.class, next(detail));
        waitShown(all, "那就去"); // the comment replied to opens with all its replies
        ScreenText.tap(all.findViewById(R.id.rl_travel_comment_all_open_replys));
        // Waiting for the last reply to vanish proves the first tap folded the replies; the second
        // tap must bring them back.
        waitFor(() -> !ScreenText.of(all).contains("那就去"));
        ScreenText.tap(all.findViewById(R.id.rl_travel_comment_all_open_replys));
        waitShown(all, "那就去");

        RecyclerView replies = all.findViewById(R.id.rv_jh_comment_list_item_replays);
        TextView answer = null;
        for (int i = 0; i < replies.getChildCount(); i++) {
            TextView content = replies.getChildAt(i).findViewById(R.id.tv_jh_comment_list_item_content);
            // endsWith is used because the reply text carries names before its content; if no row
            // matches, answer stays null and the next line throws.
            if (content.getText().toString().endsWith("不远，自驾两天")) answer = content;
        }
        // Reply "不远，自驾两天" has userId 3 and criticsId 2, so tapping the name inside its text must
        // open person 2.
        ScreenText.tapSpan(answer, answer.getText().toString().indexOf("Amy"));
        assertEquals("2", next(all).getStringExtra("id"));
        // The row's own nickname is the writer's, so it must open person 3.
        ScreenText.tap(((View) answer.getParent()).findViewById(R.id.tv_jh_comment_list_item_my_nickname));
        assertEquals("3", next(all).getStringExtra("id"));
    }

    /** 3.17: a comment row or reply row reused for another one shows that one's like and replies, and likes nothing by itself. */
    @Test
    public void reusedCommentRowsShowTheirOwnLikeAndReplies() {
        List<String> likes = new ArrayList<>();
        JHCommentAdapter comments = new JHCommentAdapter(RuntimeEnvironment.getApplication(), new JsonListParser<JHCommentVo>().parseList(
                "[{\"id\":\"1\",\"isThumpUp\":true,\"replys\":[{\"id\":\"11\",\"isThumpUp\":true},{\"id\":\"12\"}]},{\"id\":\"2\"}]",
                JHCommentVo.class), R.layout.layout_jh_comment_list_item, "1", true);
        // The proxy records the name of every listener method called, so any callback fired while
        // rows are bound shows up in likes.
        comments.setListener((JHCommentAdapter.OnItemClickListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JHCommentAdapter.OnItemClickListener.class}, (proxy, method, args) -> likes.add(method.getName())));
        // Position 1 is the unliked comment 2 and position 0 the liked comment 1; the row ends
        // bound to comment 1, so its replies must be shown.
        RecyclerView.ViewHolder commentRow = reuseRow(comments, 1, 0);
        assertEquals(View.VISIBLE, commentRow.itemView.findViewById(R.id.ll_jh_comment_list_item_replays).getVisibility());
        RecyclerView replies = commentRow.itemView.findViewById(R.id.rv_jh_comment_list_item_replays);
        // The nested adapter is checked the same way: position 1 is reply 12, position 0 is reply
        // 11.
        reuseRow(replies.getAdapter(), 1, 0);
        // An empty list means binding only set each checkbox and never reported a like.
        assertEquals(Collections.emptyList(), likes);
    }

    /** Binds one row to the unliked item, then the liked one, then the unliked one again, as a scrolled list reuses it. */
    private static RecyclerView.ViewHolder reuseRow(RecyclerView.Adapter adapter, int unliked, int liked) {
        // A RecyclerView with a layout manager serves as the parent view that createViewHolder
        // needs.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        CheckBox like = row.itemView.findViewById(R.id.cb_jh_comment_list_item_like);
        // The same holder is bound four times, and the checkbox must follow each item instead of
        // keeping the last one's state; the row ends bound to the liked item.
        adapter.bindViewHolder(row, unliked);
        adapter.bindViewHolder(row, liked);
        assertTrue(like.isChecked());
        adapter.bindViewHolder(row, unliked);
        assertFalse(like.isChecked());
        adapter.bindViewHolder(row, liked);
        return row;
    }

    /** 3.18: like and unlike a topic from its detail. */
    @Test
    public void likeAndUnlikeTopic() {
        TopicDetailActivity detail = launch(TopicDetailActivity.class, intentFor(TopicDetailActivity.class).putExtra("id", "1303"));
        waitShown(detail, "京郊必吃农家菜");
        // Topic 1303 starts at a pointCount of 3: the first tap must raise it to 4 in the store
        // and on screen, the second bring it back to 3.
        ScreenText.tap(detail.findViewById(R.id.ll_agree));
        waitFor(() -> server.store().find("topics", "1303").get("pointCount").getAsInt() == 4);
        waitShown(detail, "4");
        ScreenText.tap(detail.findViewById(R.id.ll_agree));
        waitFor(() -> server.store().find("topics", "1303").get("pointCount").getAsInt() == 3);
    }
}
