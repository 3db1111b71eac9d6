/*
 * Maps orders of five business kinds to the URLs, list-query parameters and pay-page or
 * refund-page parameters each kind needs. The three URL arrays and TYPE_PARAMS are all indexed by
 * the category index 0 to 4, and getIndex is the one place that turns a business type or an index
 * into that position. Pay-page parameters are built in two steps: createPayParam sets the fields
 * shared by every existing order, then one fill method per kind sets the type tag, tips, details
 * and line list. Every fill method ends with the same deduction lines. Apart from the lazily
 * created instance, the helper holds only constant tables and no per-order state.
 */
package com.pelvinia.liuda.activity.mine;

import com.google.gson.Gson;
import com.pelvinia.liuda.model.ApplyRefundsEntity;
import com.pelvinia.liuda.model.CompetitionItemVo;
import com.pelvinia.liuda.model.CompetitionOrderEntity;
import com.pelvinia.liuda.model.DiscoverDetailVo;
import com.pelvinia.liuda.model.HeroClubOrderEntity;
import com.pelvinia.liuda.model.HotelOrderEntity;
import com.pelvinia.liuda.model.OrderDetailsEntity;
import com.pelvinia.liuda.model.OrderEntity;
import com.pelvinia.liuda.model.OrderToPayEntity;
import com.pelvinia.liuda.model.PayDetailVo;
import com.pelvinia.liuda.model.ScenicOrderEntity;
import com.pelvinia.liuda.model.ScenicOrderTicketEntity;
import com.pelvinia.liuda.model.ScenicsInfoEntity;
import com.pelvinia.liuda.model.request.PayPageParam;
import com.pelvinia.liuda.model.request.RequestOrderDetailsEntity;
import com.pelvinia.liuda.model.request.RequestOrdersEntity;
import com.pelvinia.liuda.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单帮助类：订单类型、请求参数、各业务的取消/去支付/支付地址，以及支付页和退款页的参数
 * <p>
 * 订单分类下标（我的订单的标签页、OrderRefreshEvent）：0景点，1酒店，2英雄会，3赛事，4探索；
 * 业务类型（OrderEntity.businessType）：2010景点，2020酒店，1020英雄会，1010赛事，103010/103020探索。
 */
public class OrderHelper {

    private static OrderHelper instance;

    /**
     * 标题弹框中的订单类型，"我的订单"显示分类标签页，其余按订单状态查询
     */
    private static final String[] ORDER_TYPES = {"我的订单", "待付款", "已付款"};
    /**
     * 与ORDER_TYPES对应的订单状态（状态码的后四位：x02010待付款，x02020已付款）
     */
    private static final String[] ORDER_STATUS = {"", "2010", "2020"};

    /**
     * 按分类下标的业务类型，探索的1030包括103010和103020
     */
    private static final String[] TYPE_PARAMS = {"2010", "2020", "1020", "1010", "1030"};

    /**
     * All three URL arrays must follow the category order used by getIndex: scenic, hotel, hero,
     * event, explore.
     */
    private static final String[] CANCEL_URLS = {
            "https://app.example/api/Scenic/CancelOrder",
            "http://m.hotelbooking.example/api/Hotel/CancelOrder",
            "http://shop.example/api/Hero/CancelOrder",
            "http://app.example/api/Event/CancelOrder",
            "http://api.server.example/api/Hero/CancelOrder"};

    private static final String[] TO_PAY_URLS = {
            "https://app.example/api/Scenic/OrderToPay",
            "http://m.hotelbooking.example/api/Hotel/OrderToPay",
            "http://shop.example/api/Hero/OrderToPay",
            "http://app.example/api/Event/OrderToPay",
            "http://api.server.example/api/Explore/OrderToPay"};

    private static final String[] CREATE_PAY_URLS = {
            "https://app.example/api/Scenic/RestartOrderApply",
            "http://m.hotelbooking.example/api/Hotel/RestartOrderApply",
            "http://shop.example/api/Hero/RestartOrderApply",
            "http://app.example/api/Event/RestartOrderApply",
            "http://api.server.example/api/Explore/RestartOrderApply"};

    private OrderHelper() {
    }

    public static OrderHelper getInstance() {
        if (instance == null) {
            instance = new OrderHelper();
        }
        return instance;
    }

    /**
     * 业务类型转为分类下标；已是下标(0-4)的原样返回，未知类型返回-1
     */
    private int getIndex(int type) {
        // Values 0 to 4 pass through unchanged, so callers may give either a tab index or a
        // business type; the two ranges do not overlap. For example, 103020 returns 4, 2020
        // returns 1, and 5 returns -1.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return type;
            case 2010:
                return 0;
            case 2020:
                return 1;
            case 1020:
                return 2;
            case 1010:
                return 3;
            case 103010:
            case 103020:
                return 4;
            default:
                return -1;
        }
    }

    private String getUrl(String[] urls, int type) {
        int index = getIndex(type);
        // An unknown type gives an empty string instead of an out-of-range array access.
        return index < 0 ? "" : urls[index];
    }

    /**
     * 标题弹框的订单类型（不含当前类型）
     */
    public ArrayList<String> getTopOrderType(String currentType) {
        ArrayList<String> types = new ArrayList<>();
        // For example, with "待付款" as the current type the result is "我的订单" and "已付款". A value not
        // in the table returns all three.
        for (String type : ORDER_TYPES) {
            if (!type.equals(currentType)) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * 按订单类型（弹框选择）查询订单列表的参数
     */
    public RequestOrdersEntity getReuqestParam(String orderType, int page) {
        String status = "";
        // The loop does not break, but the names are distinct, so at most one of them matches. An
        // unknown name keeps the status empty. The page size is always 10.
        for (int i = 0; i < ORDER_TYPES.length; i++) {
            if (ORDER_TYPES[i].equals(orderType)) {
                status = ORDER_STATUS[i];
            }
        }
        return new RequestOrdersEntity(status, page, 10);
    }

    /**
     * 分类标签页的业务类型参数
     */
    public String getTypeParam(int index) {
        // There is no range check, so the index must be 0 to 4.
        return TYPE_PARAMS[index];
    }

    /**
     * 取消订单地址，按业务类型
     */
    public String getCancelOrderUrl(int businessType) {
        return getUrl(CANCEL_URLS, businessType);
    }

    /**
     * 去支付地址，按业务类型或分类下标
     */
    public String getToPayUrl(int type) {
        return getUrl(TO_PAY_URLS, type);
    }

    /**
     * 发起支付地址（支付页使用），按业务类型
     */
    public String getCreatePayUrl(int businessType) {
        return getUrl(CREATE_PAY_URLS, businessType);
    }

    /**
     * 去支付参数：订单Id和业务Id
     */
    public RequestOrderDetailsEntity getToPayParams(OrderEntity entity) {
        return new RequestOrderDetailsEntity(entity.getOrderId(), entity.getsT_LD_BASICINFO_ID());
    }

    /**
     * 酒店房间设施
     */
    public String getGrundausstattung(List<String> features) {
        // Joins the features with the Chinese enumeration comma. A null or empty list gives an
        // empty string, and a null element is appended as "null".
        StringBuilder builder = new StringBuilder();
        if (features != null) {
            for (String feature : features) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(feature);
            }
        }
        return builder.toString();
    }

    /**
     * 订单列表去支付：按业务类型组装支付页参数
     */
    public PayPageParam getPayParam(OrderEntity entity, OrderToPayEntity toPay, String url) {
        PayPageParam param = createPayParam(entity.getOrderId(), entity.getName(), entity.getImgUrl(), toPay, url);
        // An unknown business type matches no case, so only the common fields from createPayParam
        // are set.
        switch (getIndex(entity.getBusinessType())) {
            case 0:
                fillScenic(param, toPay);
                break;
            case 1:
                fillHotel(param, toPay);
                break;
            case 2:
                fillHero(param, toPay, entity.getsT_LD_BASICINFO_ID());
                break;
            case 3:
                fillEvent(param, toPay, entity.getsT_LD_BASICINFO_ID());
                break;
            case 4:
                // An explore order carries its subtype as "1" for 103010 and "2" otherwise, and
                // fillExplore writes that value into the details JSON.
                fillExplore(param, toPay, entity.getsT_LD_BASICINFO_ID(), entity.getBusinessType() == 103010 ? "1" : "2");
                break;
        }
        return param;
    }

    public PayPageParam getScenicPayParam(ScenicOrderEntity entity, OrderToPayEntity toPay, String url) {
        ScenicsInfoEntity info = entity.getScenicInfo();
        // getScenicInfo must not be null here. The order id comes from the nested order entity.
        PayPageParam param = createPayParam(entity.getOrder().getOrderId(), info.getName(), info.getFirstPhoto(), toPay, url);
        fillScenic(param, toPay);
        return param;
    }

    public PayPageParam getHotelPayParam(HotelOrderEntity entity, OrderToPayEntity toPay, String url) {
        PayPageParam param = createPayParam(entity.getOrder().getOrderId(), entity.getHotelInfo().getName(), entity.getHotelInfo().getPictures(), toPay, url);
        fillHotel(param, toPay);
        return param;
    }

    public PayPageParam getHeroPayParam(HeroClubOrderEntity entity, OrderToPayEntity toPay, String url) {
        OrderDetailsEntity order = entity.getOrder();
        PayPageParam param = createPayParam(order.getOrderId(), order.getHeroName(), order.getImgUrl(), toPay, url);
        fillHero(param, toPay, order.getHeroId());
        return param;
    }

    public PayPageParam getEventPayParam(CompetitionOrderEntity entity, OrderToPayEntity toPay, String url) {
        OrderDetailsEntity order = entity.getOrder();
        PayPageParam param = createPayParam(order.getOrderId(), order.getEventName(), order.getImgUrl(), toPay, url);
        fillEvent(param, toPay, order.getEventId());
        return param;
    }

    public PayPageParam getExplorePayParam(HeroClubOrderEntity entity, OrderToPayEntity toPay, String url) {
        OrderDetailsEntity order = entity.getOrder();
        PayPageParam param = createPayParam(order.getOrderId(), order.getTitle(), order.getFirstPhoto(), toPay, url);
        // 与详情页"再次购买"相同：103010为"1"，其余为"2"
        fillExplore(param, toPay, order.getContextId(), order.getOrderStatus() == 103010 ? "1" : "2");
        return param;
    }

    /**
     * 已有订单的支付参数：总价为实付金额，返回时只关闭支付页
     */
    private PayPageParam createPayParam(String orderId, String title, String img, OrderToPayEntity toPay, String url) {
        PayPageParam param = new PayPageParam();
        param.setOrderId(orderId);
        param.setTitle(title);
        param.setImg(img);
        param.setNumber(1);
        // For example, a realPay of 88.0 becomes "88". Price and total amount get the same value
        // because the number is always 1.
        String realPay = StringUtils2.stripTrailingZeros("" + toPay.getRealPay());
        param.setPrice(realPay);
        param.setTotalAmount(realPay);
        param.setUrl(url);
        param.setOrder(true);
        return param;
    }

    private void fillScenic(PayPageParam param, OrderToPayEntity toPay) {
        // The scenic type tag is the string "OrderWriteActivity", while the other kinds use
        // numeric tags.
        param.setType("OrderWriteActivity");
        List<PayDetailVo> list = new ArrayList<>();
        if (toPay.getTicketAmountInfos() != null) {
            for (ScenicOrderTicketEntity ticket : toPay.getTicketAmountInfos()) {
                // Adds one line per ticket kind with its unit price and count. The price is
                // concatenated as it is, so trailing zeros are not stripped.
                list.add(new PayDetailVo(ticket.getTicketName(), "¥" + ticket.getPrice(), ticket.getCount()));
            }
        }
        addDeductions(list, toPay);
        param.setList(list);
    }

    private void fillHotel(PayPageParam param, OrderToPayEntity toPay) {
        param.setType("5");
        // For example, 3 days gives the tip "3晚总价".
        param.setDetailsTips(toPay.getDays() + "晚总价");
        List<PayDetailVo> list = new ArrayList<>();
        if (toPay.getRoomAmountInfos() != null) {
            for (ScenicOrderTicketEntity room : toPay.getRoomAmountInfos()) {
                // Hotel lines are one per date, and each uses the order-wide room count rather
                // than a count of its own.
                list.add(new PayDetailVo(room.getDate(), "¥" + room.getAmount(), toPay.getRoomCount()));
            }
        }
        addDeductions(list, toPay);
        param.setList(list);
    }

    private void fillHero(PayPageParam param, OrderToPayEntity toPay, String heroId) {
        param.setType("1");
        param.setDetailsTips("报名费");
        // A hero order stores its bare id as the details value, whereas fillExplore stores a JSON
        // object there.
        param.setDetailsVo(heroId);
        param.setList(getNameList(toPay.getHeroOrdertravelDetails(), false, toPay));
    }

    private void fillEvent(PayPageParam param, OrderToPayEntity toPay, String eventId) {
        param.setType("3");
        param.setDetailsTips("报名费");
        CompetitionItemVo itemVo = new CompetitionItemVo();
        itemVo.id = eventId;
        // An event carries its id in a CompetitionItemVo that has only the id set.
        param.setCompetitionItemVo(itemVo);
        param.setList(getNameList(toPay.getEventdriverDetails(), true, toPay));
    }

    private void fillExplore(PayPageParam param, OrderToPayEntity toPay, String exploreId, String exploreType) {
        param.setType("2");
        param.setDetailsTips("报名费");
        DiscoverDetailVo detailVo = new DiscoverDetailVo();
        detailVo.id = exploreId;
        detailVo.type = exploreType;
        // Only id and type are set, so the other fields of DiscoverDetailVo keep their defaults in
        // the JSON.
        param.setDetailsVo(new Gson().toJson(detailVo));
        param.setList(getNameList(toPay.getExploreTravelDetails(), false, toPay));
    }

    /**
     * 报名类订单的明细：每位出行人/车手一行
     */
    private List<PayDetailVo> getNameList(List<ScenicOrderTicketEntity> details, boolean driver, OrderToPayEntity toPay) {
        List<PayDetailVo> list = new ArrayList<>();
        if (details != null) {
            for (ScenicOrderTicketEntity detail : details) {
                // Event lines show the driver's name; hero and explore lines show the traveller's
                // name. These lines carry no count.
                list.add(new PayDetailVo(driver ? detail.getDriverName() : detail.getName(), "¥" + detail.getPrice()));
            }
        }
        addDeductions(list, toPay);
        return list;
    }

    private void addDeductions(List<PayDetailVo> list, OrderToPayEntity toPay) {
        // A zero deduction adds no line. Non-zero deductions appear as negative amounts, with
        // coins before the red packet.
        if (toPay.getLiuDaDeduction() != 0) {
            list.add(new PayDetailVo("蹓跶币", "- ¥" + toPay.getLiuDaDeduction()));
        }
        if (toPay.getRedPacketDeduction() != 0) {
            list.add(new PayDetailVo("红包", "- ¥" + toPay.getRedPacketDeduction()));
        }
    }

    /**
     * 景点订单退款参数
     */
    public ApplyRefundsEntity getScenicRefundsParam(ScenicOrderEntity entity, int source) {
        ScenicsInfoEntity info = entity.getScenicInfo();
        ArrayList<String> labels = new ArrayList<>();
        // Copies the labels into a new list, so a null label list becomes an empty one.
        if (info.getLabels() != null) {
            labels.addAll(info.getLabels());
        }
        return new ApplyRefundsEntity.Builder()
                .setAmount(entity.getOrder().getRealPay())
                .setCover(info.getFirstPhoto())
                .setTitle(info.getName())
                .setLabels(labels)
                .setType("")
                .setId(info.getId())
                .setOrderId(entity.getOrder().getOrderId())
                .setSource(source)
                .build();
    }

    /**
     * 酒店订单退款参数
     */
    public ApplyRefundsEntity getHotelRefundsParam(HotelOrderEntity entity, int source) {
        // A hotel refund always sends an empty label list. Like the scenic refund, it sends an
        // empty type.
        return new ApplyRefundsEntity.Builder()
                .setAmount(entity.getOrder().getRealPay())
                .setCover(entity.getHotelInfo().getPictures())
                .setTitle(entity.getHotelInfo().getName())
                .setLabels(new ArrayList<String>())
                .setType("")
                .setId(entity.getHotelInfo().getId())
                .setOrderId(entity.getOrder().getOrderId())
                .setSource(source)
                .build();
    }
}
