/*
 * Shows a searchable, letter-indexed list of the users linked to the current user by following.
 * The "source" intent extra picks the endpoint: "mefollow" loads the people the user follows, and
 * any other value, null included, loads the people who follow the user. init wires the adapter,
 * the side letter bar and the search box, then fires the first request through DataDispatcher.
 * Each later request (search, cleared search or retry) also ends in requestDone, which flattens
 * the grouped response into userinfoEntities and hands it to the adapter. The shared key field is
 * sent with every request and decides which empty-result message is shown.
 */
package com.pelvinia.liuda.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinia.liuda.R;
import com.pelvinia.liuda.activity.BaseActivity;
import com.pelvinia.liuda.adapter.FollowAdapter;
import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.model.mine.FollowVo;
import com.pelvinia.liuda.model.mine.MyFollowParam;
import com.pelvinia.liuda.utils.JsonListParser;
import com.pelvinia.liuda.utils.KeyboardUtils;
import com.pelvinia.liuda.utils.ToastUtils;
import com.pelvinia.liuda.view.contact.LetterView;
import com.pelvinia.liuda.view.typeview.ProgressLayout;

import java.util.ArrayList;

public class MyFollowActivity extends BaseActivity implements RequestCallback{


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.progressLayout)
    ProgressLayout progressLayout;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.contact_list)
    RecyclerView contactList;
    @BindView(R.id.letter_view)
    LetterView letterView;
    @BindView(R.id.tv_char)
    TextView tv_char;

    private LinearLayoutManager layoutManager;
    private FollowAdapter adapter;
    private DataDispatcher dataManager;
    /**
     * Read once in init. Any value other than "mefollow", including a missing extra, goes to the
     * follows-me branch.
     */
    private String source = "";
    /**
     * Trimmed search text. Empty means the unfiltered list. Both the editor action and the text
     * watcher write it, so any request sends whatever was last typed.
     */
    private String key = "";
    /**
     * One builder is shared by both request methods. Each call sets every field it uses before
     * build.
     */
    private DataRepeater.Builder builder = new DataRepeater.Builder<>();
    private ArrayList<FollowVo> followVos = new ArrayList<>();
    /**
     * The adapter keeps this same list instance. requestDone clears it and refills it in place.
     */
    private ArrayList<UserinfoEntity> userinfoEntities = new ArrayList<>();
    /**
     * Created on the main thread. Only updateWord uses it, to hide the letter popup.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_follow);
        ButterKnife.bind(this);
        // Loading is shown before init because init fires the first request. requestDone later
        // replaces it with content, an empty state or an error page.
        progressLayout.showLoading();
        init();
        addListener();
    }

    private void addListener() {

        iv_back.setOnClickListener(this);
        edt_search.setOnClickListener(this);
    }

    /**
     * Requests the users who follow the current user, filtered by key. The "LIST" cache key is
     * what requestDone switches on. The TAG name lets finish cancel the request through
     * RequestManager.
     */
    private void findFollowMe(){
        MyFollowParam myFollowParam = new MyFollowParam();
        myFollowParam.key = key;
        // Caching is turned off, so every call goes to the network. The expire time works out to 2
        // × 60 × 60 × 1000 = 7,200,000 ms (two hours) but has no effect while caching is off.
        DataRepeater meRepeater1 = builder
                .setUrl("http://api.app.example/api/UserAction/GetAttentionMyUsers")
                .setName(TAG)
                .setCacheKey("LIST")
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setData(myFollowParam)
                .setExpireTime(2 * 60 * 60 * 1000L)
                .build();
        dataManager.request(meRepeater1);
    }
    /**
     * Same as findFollowMe but lists the users the current user follows. Only the URL differs.
     */
    private void findMeFollow(){
        MyFollowParam myFollowParam = new MyFollowParam();
        myFollowParam.key = key;
        DataRepeater meRepeater1 = builder
                .setUrl("http://api.app.example/api/UserAction/GetMyAttentionUsers")
                .setName(TAG)
                .setCacheKey("LIST")
                .setData(myFollowParam)
                .setRequestMethod(0)
                .setCacheEnabled(false)
                .setExpireTime(2 * 60 * 60 * 1000L)
                .build();
        dataManager.request(meRepeater1);
    }

    private void init() {

        dataManager = new DataDispatcher(this,this);
        layoutManager = new LinearLayoutManager(this);
        source = getIntent().getStringExtra("source");


        adapter = new FollowAdapter(MyFollowActivity.this,userinfoEntities);
        // A row tap opens HomePageActivity and passes the tapped user's id as the "id" extra.
        adapter.setOnItemClickListener(new FollowAdapter.FollowAdapterClickListener() {
            @Override
            public void onItemClick(UserinfoEntity userinfoEntity) {
                Intent intent = new Intent(MyFollowActivity.this, HomePageActivity.class);
                intent.putExtra("id", userinfoEntity.getId());
                startActivity(intent);
            }
        });

        contactList.setLayoutManager(layoutManager);
        contactList.setAdapter(adapter);

        // The arrow scrolls back to the first row. A letter flashes in tv_char, and the adapter's
        // first row for that letter is scrolled to the top edge (offset 0).
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickArrow() {
                layoutManager.scrollToPositionWithOffset(0,0);
            }

            @Override
            public void clickCharacter(String character) {
                updateWord(character);
                layoutManager.scrollToPositionWithOffset(adapter.getPositionForCharacter(character),0);
            }
        });

        if("mefollow".equals(source)){
            findMeFollow();
            tv_title.setText("我关注的人");
        }else{
            findFollowMe();
            tv_title.setText("关注我的人");
        }


        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                //当actionId==XX_SEND时触发
                //或者event.getKeyCode==ENTER，且event.getAction==ACTION_UP时也触发
                //注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // On a matching key, the listener returns true for both key-down and key-up,
                    // so the keyboard does not act on them further. Only the up event, or a null
                    // event treated as up, runs the search.
                    switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                        case KeyEvent.ACTION_UP:
                            //搜索
                            if (isEmpty(edt_search.getText().toString().trim())) {
                                ToastUtils.showOnce(MyFollowActivity.this, "搜索条件不能为空");
                                // An empty query returns false, so the event is not consumed and
                                // no request is sent.
                                return handled;
                            } else {
                                //隐藏软键盘
                                KeyboardUtils.hideKeyboard(edt_search,MyFollowActivity.this);
                                key = edt_search.getText().toString().trim();
                                if("mefollow".equals(source)){
                                    findMeFollow();
                                }else{
                                    findFollowMe();
                                }

                            }
                            break;
                        default:
                            break;
                    }
                    handled = true;
                }
                return handled;
            }
        });


        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit updates key, but a request is sent only when the box becomes empty,
                // which brings back the full list. Non-empty text waits for the editor action.
                key = edt_search.getText().toString().trim();
                if("".equals(key)){
                    if("mefollow".equals(source)){
                        findMeFollow();
                    }else{
                        findFollowMe();
                    }
                }
            }
        });

        // The box starts unfocusable so the keyboard does not pop up on entry. A tap goes to
        // onClick, which makes it editable.
        edt_search.clearFocus();
        //设置不可获取焦点
        edt_search.setFocusable(false);
        //取消焦点后隐藏键盘
        KeyboardUtils.hideKeyboard(edt_search, MyFollowActivity.this);


    }

    /**
     * Shows the error page with a retry button. Retry re-sends the request for the current source
     * and key. A status of -3 picks the network drawable; every other code picks the generic
     * failure drawable. The text is the same in both cases.
     */
    private void showErrorView(int statusCode) {


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if("mefollow".equals(source)){
                    findMeFollow();
                }else{
                    findFollowMe();
                }
            }
        };

        // -3 表示网络不可用
        if (statusCode == -3) {
            Drawable noNetworkDrawable = getResources().getDrawable(R.drawable.expression_network_error);
            progressLayout.showError(noNetworkDrawable,
                    "", "加载失败，点击重试", "重新加载", listener);
        } else {
            Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_load_failure);
            progressLayout.showError(errorDrawable,
                    "", "加载失败，点击重试", "重新加载", listener);
        }
    }

    /**
     * Only when isSucceeded() is true is the response parsed; any other result goes to the error
     * page, even on this path where caching is turned off.
     */
    @Override
    public void requestDone(DataRepeater repeater) {
        if (repeater.isSucceeded()) {
            // Only the "LIST" cache key is handled, and both request methods use it.
            switch (repeater.getCacheKey()) {
                case "LIST":
                    // The search box is returned to its unfocused, keyboard-hidden state on every
                    // success, so a finished search closes the keyboard.
                    progressLayout.showContent();
                    edt_search.clearFocus();
                    edt_search.setFocusable(false);
                    KeyboardUtils.hideKeyboard(edt_search, MyFollowActivity.this);
                    // The list is cleared before it is refilled, so results replace the earlier
                    // ones instead of being appended to them.
                    if(userinfoEntities != null && userinfoEntities.size() > 0){
                        userinfoEntities.clear();
                    }
                    JsonListParser<FollowVo> jsonListParser = new JsonListParser<>();
                    ArrayList<FollowVo> list = (ArrayList<FollowVo>) jsonListParser.parseList(repeater.getJson(), FollowVo.class);
                    // A null or empty parse hides the letter bar. A blank key means the user has
                    // no follow relations, so the tip depends on source; otherwise the tip says
                    // the search found nothing.
                    if(list == null || list.size() <= 0 ){
                        letterView.setVisibility(View.GONE);

                        Drawable errorDrawable = getResources().getDrawable(R.drawable.expression_no_follow);
                        String tip = "";
                        if(TextUtils.isEmpty(key)){
                             tip = "mefollow".equals(source) ? "您还没有关注其他用户哦~" : "其他用户还没有关注您哦~";
                        }else{
                            tip = "没有找到您要的信息";
                        }
                        progressLayout.showEmpty(errorDrawable,
                                tip,"");

                    }else{
                        // Each FollowVo is one letter group, and each of its users is tagged with
                        // the group's firstLetter. For example, group "A" with two users and group
                        // "B" with one user give three rows, tagged A, A and B.
                        for(int i=0;i<list.size();i++){
                            for(int y=0;y<list.get(i).users.size();y++){
                                UserinfoEntity userinfoEntity = list.get(i).users.get(y);
                                userinfoEntity.setMchar(list.get(i).firstLetter);
                                userinfoEntities.add(userinfoEntity);
                            }
                        }
                        if(userinfoEntities != null && userinfoEntities.size() > 0){
                            adapter.setData(userinfoEntities);
                            letterView.setVisibility(View.VISIBLE);
                            progressLayout.setBackgroundColor(Color.parseColor("#EFEFEF"));
                        }
                    }

                    break;
            }

        } else {
            showErrorView(repeater.getStatus().getCode());
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops the pending hide. Rapid taps therefore keep the
     * letter visible until 500 ms after the last tap.
     */
    private void updateWord(String word){
        tv_char.setText(word);
        tv_char.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_char.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Before closing, this cancels the requests named TAG through RequestManager and hides the
     * keyboard.
     */
    @Override
    public void finish() {
        RequestManager.getInstance().cancel(TAG);
        KeyboardUtils.hideKeyboard(edt_search,MyFollowActivity.this);
        super.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the box makes it focusable, shows the cursor and the keyboard, and hides the
            // letter bar. The letter bar comes back in requestDone only when results are not
            // empty.
            case R.id.edt_search:
                edt_search.setFocusable(true);
                edt_search.setFocusableInTouchMode(true);
                edt_search.requestFocus();
                edt_search.findFocus();
                edt_search.setCursorVisible(true);
                letterView.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(edt_search,MyFollowActivity.this);
                break;
        }
    }
}
