/*
 * Turns app records into Android Intents for the screens that show them. buildIntentForKey only
 * returns its intent, while the other routing methods start theirs. Each method switches on one
 * type code from its input, picks the target activity and passes the record's identifier under the
 * "id" extra, plus per-route extras such as "source", "type" and "banner". Most routes add
 * FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can launch them, and several first set the
 * process-wide static AppFlags.fromExternalJump to true. Push messages compare codes as ints while
 * news and banners compare them as strings, and the same code usually reaches the same target.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvinia.liuda.AppFlags;
import com.pelvinia.liuda.activity.HeroMeetActivity;
import com.pelvinia.liuda.activity.HeroMeetDetailActivity;
import com.pelvinia.liuda.activity.HomeActivity;
import com.pelvinia.liuda.activity.NewlyIncreasedApplicantActivity;
import com.pelvinia.liuda.activity.PersonalCustomizedActivity;
import com.pelvinia.liuda.activity.WebActivity;
import com.pelvinia.liuda.activity.competition.CompetitionActivity;
import com.pelvinia.liuda.activity.competition.CompetitionDetailActivity;
import com.pelvinia.liuda.activity.explore.ExploreDetailsActivity;
import com.pelvinia.liuda.activity.explore.ExploreListActivity;
import com.pelvinia.liuda.activity.explore.ExploreMemberEditActivity;
import com.pelvinia.liuda.activity.food.FoodDetailActivity;
import com.pelvinia.liuda.activity.food.FoodMainActivity;
import com.pelvinia.liuda.activity.hotel.HotelDetailsActivity;
import com.pelvinia.liuda.activity.hotel.HotelListActivity;
import com.pelvinia.liuda.activity.micromarket.MicroMarketDetailsActivity;
import com.pelvinia.liuda.activity.mine.CompetitionOrderDetailsActivity;
import com.pelvinia.liuda.activity.mine.EditContactActivity;
import com.pelvinia.liuda.activity.mine.ExploreOrderDetailsActivity;
import com.pelvinia.liuda.activity.mine.HeroClubOrderDetailsActivity;
import com.pelvinia.liuda.activity.mine.HomePageActivity;
import com.pelvinia.liuda.activity.mine.HotelOrderDetailsActivity;
import com.pelvinia.liuda.activity.mine.MallActivity;
import com.pelvinia.liuda.activity.mine.ScenicOrderDetailsActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotDetailsActivity;
import com.pelvinia.liuda.activity.topic.TopicDetailActivity;
import com.pelvinia.liuda.activity.topic.TopicMainActivity;
import com.pelvinia.liuda.activity.tourLine.GamelineDetailsActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordDetailsActivity;
import com.pelvinia.liuda.activity.travelrecord.TravelRecordListActivity;
import com.pelvinia.liuda.model.ApplyAddList;
import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.NewsEntity;
import com.pelvinia.liuda.model.OrderEntity;
import com.pelvinia.liuda.model.PushMessageEntity;
import com.pelvinia.liuda.model.SchedulingDotEntity;

public class IntentRouter {
    /**
     * Opens the edit screen for one applicant entry. index selects the screen and applyInfo
     * supplies its id, plus the ID card value under "iDcard" for indexes 1 to 3. Only indexes 0 to
     * 3 assign an intent. No NEW_TASK flag is added, so the context must be one that can start an
     * activity without it, such as an Activity.
     */
    public void startApplyEdit(Context context, int index, ApplyAddList applyInfo) {
        Intent intent = null;
        switch (index) {
            case 0:
                intent = new Intent(context, EditContactActivity.class);
                intent.putExtra("id", applyInfo.getId());
                // Only this route forwards the index itself, and it is always 0 here.
                intent.putExtra("index", index);
                break;
            case 1:
                intent = new Intent(context, NewlyIncreasedApplicantActivity.class);
                // "flag" 0 is sent for indexes 1 to 3; index 0 sends no "flag".
                intent.putExtra("flag", 0);
                intent.putExtra("iDcard", applyInfo.getIDcard());
                intent.putExtra("id", applyInfo.getId());

                break;
            case 2:
                intent = new Intent(context, ExploreMemberEditActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("iDcard", applyInfo.getIDcard());
                // Indexes 2 and 3 open the same screen and differ only in "type": index 2 sends
                // "2" and index 3 sends "1".
                intent.putExtra("type", "2");
                intent.putExtra("id", applyInfo.getId());
                break;
            case 3:
                intent = new Intent(context, ExploreMemberEditActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("iDcard", applyInfo.getIDcard());
                intent.putExtra("type", "1");
                intent.putExtra("id", applyInfo.getId());
                break;
        }
        context.startActivity(intent);
    }

    /**
     * Shared instance behind getInstance. It is volatile so that a thread reading a non-null value
     * also sees a fully constructed object, which the unlocked first check in getInstance relies
     * on.
     */
    private static volatile IntentRouter instance;

    public static IntentRouter getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists. The
        // inner check, made inside the lock, stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (IntentRouter.class) {
                if (instance == null) {
                    instance = new IntentRouter();
                }
            }
        }
        return instance;
    }
    /**
     * 根据key生成跳转到相应页面的Intent，未知key返回null
     */
    public Intent buildIntentForKey(Context context, String key) {
        Intent i = null;
        // A switch on a String matches keys exactly and case-sensitively, and a null key throws
        // NullPointerException before any case is tried. Several keys share a target by falling
        // through; for example, "WeekPublishTopic" and "FirstTopicFine" both yield a
        // TopicMainActivity intent. The returned intent carries no NEW_TASK flag.
        switch (key) {
            case "FirstShare":
            case "DayShare":
                i = new Intent(context, HomeActivity.class);
                // Only the two share keys add an extra: "index" 1 for HomeActivity.
                i.putExtra("index", 1);
                break;
            case "WeekPublishTravel":
            case "FirstPublishTravel":
            case "MonthTravelFine":
            case "FirstTravelFine":
                i = new Intent(context, TravelRecordListActivity.class);
                break;
            case "WeekPublishTopic":
            case "MonthTopicFine":
            case "FirstPublishTopic":
            case "FirstTopicFine":
                i = new Intent(context, TopicMainActivity.class);
                break;
            case "FirstEventPay":
                i = new Intent(context, CompetitionActivity.class);
                break;
            case "FirstHeroPay":
                i = new Intent(context, HeroMeetActivity.class);
                break;
            case "FirstExplorePay":
                i = new Intent(context, ExploreListActivity.class);
                break;
            case "FirstScenicPay":
                i = new Intent(context, ScenicspotActivity.class);
                break;
            case "FirstHotelPay":
                i = new Intent(context, HotelListActivity.class);
                break;
            case "FirstFoodPay":
                i = new Intent(context, FoodMainActivity.class);
                break;
            case "FirstMartPay":
                i = new Intent(context, MallActivity.class);
                break;
        }
        return i;
    }

    /**
     * Opens the screen for a tapped push message (HomeActivity, showViewType 4). The target is launched together with
     * HomeActivity beneath it, so pressing back from the target returns to the home screen instead
     * of leaving the app.
     */
    public void openPushMessage(Context context, PushMessageEntity entity) {

        // Built before the switch as the bottom entry of the launch. setFlags replaces any
        // existing flags with NEW_TASK alone. startActivities needs that flag on the first intent
        // when the context is not an Activity.
        Intent orig = new Intent(context, HomeActivity.class);
        orig.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent i = null;
        // jumpType is compared as an int here, while openNews compares the same codes as strings.
        // Every non-web route passes getJumpData as "id". The web route passes it as the page
        // address under "weburl", with the push title under "title".
        switch (entity.getJumpType()) {
            case 1001:
            case 1002:
                i = new Intent(context, WebActivity.class);
                i.putExtra("title", entity.getTitle());
                i.putExtra("weburl", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 100910: //微故事
                i = new Intent(context, CompetitionDetailActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            // Four codes fall through to the topic screen; openNews maps the same four strings the
            // same way.
            case 1010: //话题帖子
            case 203001:
            case 203002:
            case 203003:
                i = new Intent(context, TopicDetailActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 202001: //游记
            case 202002:
            case 202003:
                i = new Intent(context, TravelRecordDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 1005://游戏详情
                i = new Intent(context, GamelineDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 1007: //景点
                i = new Intent(context, ScenicspotDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 1006: // 酒店
                i = new Intent(context, HotelDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 2010: //个人中心
                i = new Intent(context, HomePageActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 30100301: //订单探险
            case 30100302: //订单探险2
                i = new Intent(context, ExploreOrderDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 302003: //订单门票
                i = new Intent(context, ScenicOrderDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 301001: //订单微故事
                i = new Intent(context, CompetitionOrderDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 301002: //游戏订单
                i = new Intent(context, HeroClubOrderDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 302002: //酒店订单
                i = new Intent(context, HotelOrderDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 1003://微超市
                i = new Intent(context, MicroMarketDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 1004://优品商城
                i = new Intent(context, MallActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case 1008://美食
                i = new Intent(context, FoodDetailActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            // Codes 10093020 and 10093030 build identical intents: HeroMeetDetailActivity with
            // "source" "1".
            case 10093020:
                i = new Intent(context, HeroMeetDetailActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.putExtra("source", "1");
                // The shared static flag is set while the intent is built, before startActivities
                // runs. Nothing in this class sets it back to false.
                AppFlags.fromExternalJump=true;
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 10093030:

                i = new Intent(context, HeroMeetDetailActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.putExtra("source", "1");
                AppFlags.fromExternalJump=true;
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            // The two explore codes differ only in "type": 10092020 sends "2" and 10092010 sends
            // "1". Both send "source" "2" and set the shared flag.
            case 10092020:
                i = new Intent(context, ExploreDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.putExtra("source", "2");
                AppFlags.fromExternalJump=true;
                i.putExtra("type","2");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 10092010:
                i = new Intent(context, ExploreDetailsActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.putExtra("source", "2");
                AppFlags.fromExternalJump=true;
                i.putExtra("type","1");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            // Unlike the detail routes just above, this route sets no "source" and leaves
            // AppFlags.fromExternalJump unchanged.
            case 10093010:
                i = new Intent(context, PersonalCustomizedActivity.class);
                i.putExtra("id", entity.getJumpData());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            // Returning here skips the launch entirely, so HomeActivity is not started either.
            case 1009:
            case 1011://无跳转
                return;
            // An unlisted code leaves i null, so the null check below starts nothing, not even
            // HomeActivity.
            default:
                break;
        }
        if (i != null) {
            Log.e("TAG", "--------进来了---3");
            context.startActivities(new Intent[]{orig, i});
        }
    }

    /**
     * Opens the screen a news entry points to. The switch runs on the string form of the jump
     * type, so a null jump type throws NullPointerException. Each route that builds an intent adds
     * NEW_TASK and uses getJumpData as "id", and a single startActivity after the switch launches
     * it.
     */
    public void openNews(Context context, NewsEntity entity) {

        Intent intent = null;

        switch (entity.getJumpType()) {
            case "2010": //用户信息
                intent = new Intent(context, HomePageActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "202001": //游记
            case "202002":
            case "202003":
                intent = new Intent(context, TravelRecordDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "1010": //话题
            case "203001":
            case "203002":
            case "203003":
                intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "1005"://游戏详情
                intent = new Intent(context, GamelineDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "1007": //景点
                intent = new Intent(context, ScenicspotDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "1006": // 酒店
                intent = new Intent(context, HotelDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "1008": //美食
                intent = new Intent(context, FoodDetailActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "1001": //url
            case "1002":
                // Here getJumpData is passed as the page address, not as an id. intent stays null,
                // so nothing more is started after the switch.
                WebNavigator.openWebPage(context, entity.getTitle(), entity.getJumpData());
                break;

            case "30100301": //订单探险1
            case "30100302": //订单探险2
                intent = new Intent(context, ExploreOrderDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "302003": //订单门票
                intent = new Intent(context, ScenicOrderDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "301001": //订单微故事
                intent = new Intent(context, CompetitionOrderDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "301002": //游戏订单
                intent = new Intent(context, HeroClubOrderDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "302002": //酒店订单
                intent = new Intent(context, HotelOrderDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "1003"://微超市
                intent = new Intent(context, MicroMarketDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "1004"://优品商城
                intent = new Intent(context, MallActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "100910":
                intent = new Intent(context, CompetitionDetailActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "10093020":
                intent = new Intent(context, HeroMeetDetailActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.putExtra("source", "1");
                AppFlags.fromExternalJump=true;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "10093030":
                intent = new Intent(context, HeroMeetDetailActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.putExtra("source", "1");
                AppFlags.fromExternalJump=true;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            // As in openPushMessage, "10092020" sends "type" "2" and "10092010" sends "1". Both
            // send "source" "2" and set the shared flag.
            case "10092020":
                intent = new Intent(context, ExploreDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.putExtra("source", "2");
                 AppFlags.fromExternalJump=true;
                 intent.putExtra("type","2");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "10092010":
                intent = new Intent(context, ExploreDetailsActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.putExtra("source", "2");
                intent.putExtra("type","1");
                 AppFlags.fromExternalJump=true;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "10093010":
                intent = new Intent(context, PersonalCustomizedActivity.class);
                intent.putExtra("id", entity.getJumpData());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            // "1011" and every unlisted code, including "1009", only write a log line and leave
            // intent null.
            case "1011":
                Log.e("TAG", "---------无绑定内容--------");
                break;
            default:
                Log.e("TAG", "---------无绑定内容--------"+entity.getJumpType());
                break;
        }
        // This is the one launch point for every route that set intent. Unlike openPushMessage, no
        // HomeActivity is started beneath the target.
        if (intent != null) context.startActivity(intent);

    }


    /**
     * Opens the target of a tapped banner. The switch is on the link type string, so a null link
     * type throws NullPointerException. getAdvertisingContent serves as the id, or as the page
     * address for web links. Each case starts its own activity, so intent is never read after the
     * switch. Several targets also receive "banner" "1".
     */
    public void openBanner(Context context, BannerItemEntity entity) {
        Intent intent = null;

        switch (entity.getLinkType()) {
            case "1001": //url
            case "1002":
                WebNavigator.openWebPage(context, entity.getTitle(), entity.getAdvertisingContent());
                break;

            // "1004" and "1009" do nothing here, although push messages and news both map 1004 to
            // MallActivity.
            case "1004": //不跳转
            case "1009":
                break;

            case "1010": //topic
                intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case "1005": //轮播图资讯
                intent = new Intent(context, GamelineDetailsActivity.class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case "1006": //酒店
                intent = new Intent(context, HotelDetailsActivity.class);
                intent.putExtra("id", entity.getAdvertisingContent());
                // This is the only banner route whose "source" is "5". It is also the only hotel
                // route in this class that sets the shared flag.
                AppFlags.fromExternalJump=true;
                intent.putExtra("source", "5");
                intent.putExtra("banner","1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case "1007": //景点
                intent = new Intent(context, ScenicspotDetailsActivity.class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            // "1012" opens a travel record detail. Push messages and news reach the same screen
            // through codes 202001 to 202003 instead.
            case "1012":
                intent = new Intent(context, TravelRecordDetailsActivity.class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.putExtra("banner","1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case "1003":
                intent = new Intent(context, MicroMarketDetailsActivity.class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.putExtra("banner","1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case "1008":
                intent = new Intent(context, FoodDetailActivity.class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            // Only the banner route to CompetitionDetailActivity sends "source" "3" and sets the
            // shared flag; the push and news routes to it send neither.
            case "100910":
                intent = new Intent(context, CompetitionDetailActivity.class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.putExtra("source","3");
                AppFlags.fromExternalJump=true;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "10093020":
                intent = new Intent(context, HeroMeetDetailActivity .class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.putExtra("source","1");
                intent.putExtra("banner","1");
                AppFlags.fromExternalJump=true;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "10093030":
                intent = new Intent(context, HeroMeetDetailActivity .class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.putExtra("source","1");
                intent.putExtra("banner","1");
                AppFlags.fromExternalJump=true;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "10092010":
                intent = new Intent(context, ExploreDetailsActivity .class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.putExtra("source","2");
                intent.putExtra("type","1");
                 AppFlags.fromExternalJump=true;
                intent.putExtra("banner","1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "10092020":
                intent = new Intent(context, ExploreDetailsActivity .class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.putExtra("source","2");
                intent.putExtra("banner","1");
                intent.putExtra("type","2");
                AppFlags.fromExternalJump=true;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "10093010":
                intent = new Intent(context, PersonalCustomizedActivity .class);
                intent.putExtra("id", entity.getAdvertisingContent());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("banner","1");
                context.startActivity(intent);
                break;
            // Unlisted link types show a toast saying the feature is not supported yet, and start
            // nothing.
            default:
                ToastUtils.showOnce(context, "暂不支持此功能");
                break;
        }
    }

    /**
     * Opens the detail screen for one scheduling point. Type 1 goes to the scenic spot screen, 2
     * to the hotel screen and 3 to the food screen, each with entity.getId() as "id" and NEW_TASK
     * added. Any other type does nothing.
     */
    public void openSchedulingDot(Context context, SchedulingDotEntity entity) {
        Intent intent = null;
        switch (entity.getType()) {
            case 1: //景点
                intent = new Intent(context, ScenicspotDetailsActivity.class);
                intent.putExtra("id", entity.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case 2: //酒店
                intent = new Intent(context, HotelDetailsActivity.class);
                intent.putExtra("id", entity.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case 3: //美食
                intent = new Intent(context, FoodDetailActivity.class);
                intent.putExtra("id", entity.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the order-details screen for an order, choosing the class from the business type and
     * passing getOrderNo as "id". Only five business codes are routed, with 103010 and 103020
     * sharing a screen. The default returns before anything starts. No NEW_TASK flag is added, so
     * the context must be able to start an activity without it.
     */
    public void openOrderDetail(Context context, OrderEntity orderEntity) {
        // Every case assigns intent and the default returns, so Java's definite-assignment rule
        // allows its use after the switch. A new case that breaks without assigning intent will
        // not compile.
        Intent intent;
        switch (orderEntity.getBusinessType()) {
            case 2020:
                intent = new Intent(context, HotelOrderDetailsActivity.class);
                break;
            case 2010:
                intent = new Intent(context, ScenicOrderDetailsActivity.class);
                break;
            case 1020: //外部， 助力挑战
                intent = new Intent(context, HeroClubOrderDetailsActivity.class);
                break;
            case 103010:
                //游记， 国内
            case 103020:
                //游记，国际
                intent = new Intent(context, ExploreOrderDetailsActivity.class);
                break;
            case 1010:
                intent = new Intent(context, CompetitionOrderDetailsActivity.class);
                break;
            default:
                return;
        }
        // The "id" extra is added after the switch, so every routed order gets its order number as
        // "id", not an item id.
        intent.putExtra("id", orderEntity.getOrderNo());
        context.startActivity(intent);
    }

    /**
     * Uses the same business codes as openOrderDetail, but each one opens the detail page of the
     * booked item rather than the order, with getsT_LD_BASICINFO_ID as "id". The hero, explore and
     * competition routes get "source" "OrderFragment"; the hotel and scenic routes send no source.
     */
    public void openOrderFragmentDetail(Context context, OrderEntity orderEntity) {
        Intent intent;
        switch (orderEntity.getBusinessType()) {
            case 2020:
                intent = new Intent(context, HotelDetailsActivity.class);
                break;
            case 2010:
                intent = new Intent(context, ScenicspotDetailsActivity.class);
                break;
            case 1020: //外部， 助力挑战
                intent = new Intent(context, HeroMeetDetailActivity.class);
                intent.putExtra("source","OrderFragment");
                break;
            case 103010:
                //游记， 国内
            case 103020:
                //游记，国际
                intent = new Intent(context, ExploreDetailsActivity.class);
                // The business code becomes the screen type: 103010 gives "1" and 103020 gives
                // "2".
                intent.putExtra("type",orderEntity.getBusinessType()==103010?"1":"2");
                intent.putExtra("source","OrderFragment");
                break;
            case 1010:
                intent = new Intent(context, CompetitionDetailActivity.class);
                intent.putExtra("source","OrderFragment");
                break;
            default:
                return;
        }
        // Set after the switch for every routed case. Unknown codes have already returned and
        // never reach this line.
        intent.putExtra("id", orderEntity.getsT_LD_BASICINFO_ID());
        context.startActivity(intent);
    }
}
