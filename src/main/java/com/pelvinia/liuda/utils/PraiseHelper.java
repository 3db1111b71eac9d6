/*
 * Sends a like or unlike request for a topic or travel note and reports success to a listener.
 * togglePraise picks the endpoint from Type and bol, builds the request with DataRepeater.Builder,
 * and sends it through a new DataDispatcher whose callback forwards bol to the listener.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;

import com.pelvinia.liuda.datacenter.DataDispatcher;
import com.pelvinia.liuda.datacenter.DataRepeater;
import com.pelvinia.liuda.datacenter.RequestCallback;
import com.pelvinia.liuda.interfaces.LikeListener;
import com.pelvinia.liuda.model.topic.TopicPraiseParam;
import com.pelvinia.liuda.model.travelrecord.TravelDetailsParam;

public class PraiseHelper {

    /**
     * 点赞或取消点赞
     *
     * @param context
     * @param Type    1：话题，2：游记，3评论
     * @param bol     true:关注点赞 false：取消关注点赞
     * @param id      对应的id
     * @param praise  回掉方法
     */
    public static void togglePraise(Context context, String Type, Boolean bol, String id, final LikeListener praise) {
        final DataDispatcher dispatcher = new DataDispatcher(context, new RequestCallback() {
            @Override
            public void requestDone(DataRepeater repeater) {
                // The listener is only told when the request succeeded.
                if (repeater.isSucceeded() && praise != null) {
                    praise.likeClick(bol);
                }
            }
        });

        DataRepeater.Builder builder = new DataRepeater.Builder();
        // 1：话题，2：游记，3评论
        switch (Type) {
            case "1":
                TopicPraiseParam topicPraiseParam = new TopicPraiseParam();
                topicPraiseParam.topicId = id;
                // 点赞或取消
                String url = bol ? "http://app.example/api/Topic/TopicPraise" : "http://app.example/api/Topic/CancelTopicPraise";
                dispatcher.request(builder.setUrl(url).setName("LIKE").setRequestMethod(1).setData(topicPraiseParam).setCacheEnabled(false).build());
                break;
            case "2":
                // 取消或点赞
                url = bol ? "http://app.example/api/Travel/TravelPraise" : "http://app.example/api/Travel/CancelTravelPraise";
                TravelDetailsParam param = new TravelDetailsParam(id);
                dispatcher.request(builder.setUrl(url).setName("LIKE").setRequestMethod(1).setData(param).setCacheEnabled(false).build());
                break;
            case "3":

                break;
        }
    }

}
