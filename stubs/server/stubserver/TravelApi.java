// Stand-in for the app's backend (its real hosts cannot be reached): the Liuda home and search,
// food, hotels and rooms, scenic spots and tickets, tour lines, and the collectable map cards.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TravelApi {
    private final StubServer server;
    private final Store st;

    TravelApi(StubServer server) {
        this.server = server;
        this.st = server.store();
        registerHomeAndSearch();
        registerFood();
        registerHotels();
        registerScenics();
        registerTourLines();
        registerMaps();
    }

    // ------------------------------------------------------------------ home and search

    private static final String[] LINE_FIELDS = {"id", "title", "pictures", "labels", "throttle", "throttleName", "subtitle", "duration", "isNew",
            "handPlotImgUrl", "picCount", "viewCount", "shareType", "tourLineFeaturesUrl", "createTime"};

    private void registerHomeAndSearch() {
        server.on("/api/TourLine/QueryHome", false, r -> Json.obj("top", AwdApi.banners(st, "home")));
        server.on("/api/TourLine/GetTourLine", false, r -> r.page(lines(l -> Json.matches(l, r.s("key"), "title", "labels", "subtitle"), r)));
        server.on("/api/TourLine/GetHomeTrvlLineList", false, r -> {
            final String k = r.s("keyWord");
            String type = r.s("qryType");
            List<JsonObject> tour = lines(l -> Json.matches(l, k, "title", "labels", "subtitle"), r);
            List<JsonObject> scenic = list("scenics", k, "name", "labels", "location");
            List<JsonObject> hotel = list("hotels", k, "name", "place");
            List<JsonObject> food = list("foods", k, "name", "typeText", "place", "labels");
            JsonObject o = new JsonObject();
            String[] names = {"tourLine", "scenic", "hotel", "food"};
            List<?>[] lists = {tour, scenic, hotel, food};
            for (int i = 0; i < 4; i++) {
                boolean wanted = type.isEmpty() || type.equals("0") || type.equals(String.valueOf(i + 1));
                o.add(names[i], Json.tree(wanted ? lists[i] : new ArrayList<>()));
                o.addProperty(names[i] + "Count", wanted ? lists[i].size() : 0);
                o.addProperty(names[i] + "Type", i + 1);
            }
            return o;
        });
    }

    private List<JsonObject> list(String collection, String key, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.where(collection, x -> Json.matches(x, key, fields))) out.add(o.deepCopy());
        return out;
    }

    private List<JsonObject> lines(java.util.function.Predicate<JsonObject> p, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.where("tourlines", p)) out.add(lineItem(l, r));
        return out;
    }

    private JsonObject lineItem(JsonObject l, Req r) {
        JsonObject o = Json.pick(l, LINE_FIELDS);
        String uid = r.uidOrNull();
        o.addProperty("isCollectionEnum", uid != null && isCollected(uid, Json.str(l, "id")) ? 1 : 0);
        return o;
    }

    // ------------------------------------------------------------------ food

    private void registerFood() {
        server.on("/api/Food/GetFoodList", false, r -> Json.arr(r.page(st.where("foods",
                f -> Json.matches(f, r.s("name"), "name", "typeText", "labels") && Json.matches(f, r.s("locationName"), "place")))));
        server.on("/api/Food/GetFoodIsRecommendList", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : st.where("foods", f -> Json.bool(f, "isRecommend"))) {
                out.add(Json.obj("imgUrl", Json.str(f, "pictures"), "linkType", "1008", "advertisingContent", Json.str(f, "id"), "title", Json.str(f, "name")));
            }
            return out;
        });
        server.on("/api/Food/GetFoodInfo", false, r -> find("foods", r.id(), "暂无此数据~").deepCopy());
        server.on("/api/Food/OrderApply", true, r -> {
            JsonObject f = find("foods", r.id(), "该商家不存在");
            double pre = r.d("preTotalSpending") > 0 ? r.d("preTotalSpending") : r.d("totalSpending");
            if (pre <= 0) throw new Req.Refuse("金额不能为0");
            int coins = r.i("liuDaDeduction", 0);
            JsonObject o = CommonApi.newOrder(st, r.uid(), "food", f, Json.str(f, "name"), Json.str(f, "pictures"), pre, null);
            deduct(r, o, coins, r.s("redPacketId"), pre);
            o.addProperty("realPay", r.has("totalSpending") ? r.d("totalSpending") : Math.max(0, pre - r.d("redPacketDeduction")));
            o.addProperty("redPacketDeduction", r.i("redPacketDeduction", 0));
            return Json.obj("orderId", Json.str(o, "id"));
        });
    }

    /** Spends the user's coins and red packet on an order; refuses when they are not available. */
    private void deduct(Req r, JsonObject order, int coins, String redPacketId, double total) {
        JsonObject u = r.user();
        if (coins > 0) {
            if (Json.integer(u, "currency") < coins) throw new Req.Refuse("暂无足够蹓跶币抵扣");
            CommonApi.coins(st, u, -coins, "订单抵扣：" + Json.str(order, "name"));
            // The order keeps the deduction as money, as the pay screens show it.
            order.addProperty("liuDaDeduction", (int) Math.floor(coins * Json.num(st.config().getAsJsonObject("currency"), "currencyCashRate")));
        }
        if (!redPacketId.isEmpty() && !redPacketId.equals("0")) {
            JsonObject p = st.findBy("redpackets", "pC_REDPACKETBASIC_ID", redPacketId);
            if (p == null || !Json.str(p, "userId").equals(r.uid()) || Json.integer(p, "status") != 0) throw new Req.Refuse("红包不可用");
            if (total < Json.num(p, "minTotal")) throw new Req.Refuse("未达到红包使用金额");
            p.addProperty("status", 1);
            p.addProperty("statusName", "已使用");
            p.addProperty("useOrderId", Json.str(order, "id"));
            order.addProperty("redPacketId", redPacketId);
        }
    }

    private JsonObject find(String collection, String id, String msg) {
        JsonObject o = st.find(collection, id);
        if (o == null) throw new Req.Refuse(msg);
        return o;
    }

    // ------------------------------------------------------------------ hotels

    private void registerHotels() {
        server.on("/api/Hotel/GetHotelQueryCondition", false, r -> st.config().get("hotelFilter"));
        server.on("/api/Hotel/GetHotelList", false, r -> {
            String star = r.any("starTypeId", "startTypeId", "starType", "hmStartType");
            JsonObject price = null;
            String priceId = r.any("priceTypeId", "priceType", "hmPriceType");
            for (JsonObject p : Json.objects(st.config().getAsJsonObject("hotelFilter"), "hmPriceType")) if (Json.str(p, "id").equals(priceId)) price = p;
            final JsonObject range = price;
            List<JsonObject> l = st.where("hotels", h -> (star.isEmpty() || Json.str(h, "starType").equals(star))
                    && (range == null || (Json.num(h, "price") >= Json.num(range, "min") && Json.num(h, "price") < Json.num(range, "max")))
                    && Json.matches(h, r.any("key", "name", "keyWord"), "name", "place"));
            JsonArray out = new JsonArray();
            for (JsonObject h : r.page(l)) out.add(Json.pick(h, "id", "name", "pictures", "place", "price", "starType", "gpsx", "gpsy", "phone"));
            return out;
        });
        server.on("/api/Hotel/GetHotelDetail", false, r -> {
            JsonObject h = find("hotels", r.id(), "酒店不存在").deepCopy();
            LocalDate start = LocalDate.now();
            h.add("roomList", Json.tree(rooms(Json.str(h, "id"), new ArrayList<>(), start, start.plusDays(1))));
            h.remove("albums");
            return h;
        });
        server.on("/api/Hotel/GetRoomList", false, r -> {
            LocalDate start = date(r.any("startDate", "startTime", "start", "starttime"), LocalDate.now());
            LocalDate end = date(r.any("endDate", "endTime", "end", "endtime"), start.plusDays(1));
            if (!end.isAfter(start)) throw new Req.Refuse("离店日期必须晚于入住日期");
            List<String> features = new ArrayList<>();
            for (String f : r.any("featureIds", "featureId", "features", "feature").split(";")) if (!f.isEmpty()) features.add(f);
            return rooms(r.any("hotelId", "id"), features, start, end);
        });
        server.on("/api/Hotel/GetHotelAlbumList", false, r -> {
            JsonObject h = find("hotels", r.id(), "酒店不存在");
            JsonArray types = new JsonArray();
            JsonObject pics = new JsonObject();
            for (JsonObject a : Json.objects(h, "albums")) {
                types.add(Json.obj("id", Json.str(a, "id"), "name", Json.str(a, "name")));
                pics.add(Json.str(a, "id"), Json.array(a, "pics").deepCopy());
            }
            return Json.obj("albumTypeList", types, "picDataList", pics);
        });
        server.on("/api/Hotel/GetRoomDetail", false, r -> {
            JsonObject room = st.find("rooms", r.id());
            return room == null ? null : room.deepCopy();
        });
        server.on("/api/Hotel/OrderApply", true, r -> {
            JsonObject room = find("rooms", r.s("hotelRoomId"), "没有找到这个房间");
            JsonObject h = find("hotels", r.s("hotelId").isEmpty() ? Json.str(room, "hotelId") : r.s("hotelId"), "酒店不存在");
            int count = Math.max(1, r.i("roomCount", 1));
            List<String> names = r.list("travelNames");
            if (names.size() < count || names.stream().anyMatch(String::isEmpty)) throw new Req.Refuse("请输入入住人姓名");
            if (!r.s("phone").matches("1\\d{10}")) throw new Req.Refuse("请输入正确的手机号");
            if (r.s("arrivaltime").isEmpty()) throw new Req.Refuse("请选择到店时间");
            LocalDate start = date(r.s("starttime"), LocalDate.now());
            LocalDate end = date(r.s("endtime"), start.plusDays(1));
            if (!end.isAfter(start)) end = start.plusDays(1);
            if (free(room, start, end) < count) throw new Req.Refuse("房间数量不足");
            JsonArray nights = new JsonArray();
            double total = 0;
            for (LocalDate d = start; d.isBefore(end); d = d.plusDays(1)) {
                double p = nightPrice(room, d);
                total += p * count;
                nights.add(Json.obj("id", Json.str(room, "id"), "date", d.toString(), "name", Json.str(room, "name"), "hotelName", Json.str(h, "name"),
                        "hoomName", Json.str(room, "name"), "price", p, "amount", p * count, "count", count));
            }
            JsonObject o = CommonApi.newOrder(st, r.uid(), "hotel", h, Json.str(h, "name"), Json.str(room, "picture"), total, nights);
            // The hotel order sends its coin deduction as money; it is spent as coins at the cash rate.
            double cashRate = Json.num(st.config().getAsJsonObject("currency"), "currencyCashRate");
            deduct(r, o, (int) Math.ceil(r.d("liuDaDeduction") / cashRate), r.s("redPacketId"), total);
            o.addProperty("redPacketDeduction", r.i("redPacketDeduction", 0));
            o.addProperty("realPay", r.has("realpay") ? r.d("realpay") : Math.max(0, total - r.d("redPacketDeduction")));
            o.addProperty("roomCount", count);
            o.addProperty("roomId", Json.str(room, "id"));
            o.addProperty("startDate", start.toString());
            o.addProperty("endDate", end.toString());
            o.add("travelNames", Json.tree(names));
            o.addProperty("place", Json.str(h, "place"));
            JsonArray featureNames = new JsonArray();
            for (JsonObject f : Json.objects(h, "features")) if (Json.strings(room, "features").contains(Json.str(f, "id"))) featureNames.add(Json.str(f, "name"));
            o.add("room", Json.obj("id", Json.str(room, "id"), "name", Json.str(room, "name"), "roomMemo", Json.str(room, "roomMemo"),
                    "startDate", start.toString(), "endDate", end.toString(), "starttime", start.toString(), "endtime", end.toString(),
                    "days", (int) ChronoUnit.DAYS.between(start, end), "features", featureNames, "isCanReturn", 1,
                    "isCanCurrency", 1, "isCanRedPacket", 1, "eCall", r.s("phone"), "arrivaltime", r.s("arrivaltime")));
            return Json.obj("orderId", Json.str(o, "id"));
        });
    }

    /** RoomListBean rows of a hotel for the nights start..end, keeping rooms that have all the features. */
    private List<JsonObject> rooms(String hotelId, List<String> features, LocalDate start, LocalDate end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : st.where("rooms", "hotelId", hotelId)) {
            if (!Json.strings(room, "features").containsAll(features)) continue;
            JsonObject o = Json.pick(room, "id", "name", "picture", "roomMemo", "amount", "hotelId");
            JsonArray days = new JsonArray();
            double total = 0;
            for (LocalDate d = start; d.isBefore(end); d = d.plusDays(1)) {
                double p = nightPrice(room, d);
                total += p;
                days.add(Json.obj("date", d.toString(), "amount", p));
            }
            o.add("roomAmountDetails", days);
            o.addProperty("totalAmount", total);
            o.addProperty("count", free(room, start, end));
            out.add(o);
        }
        return out;
    }

    private static double nightPrice(JsonObject room, LocalDate d) {
        boolean weekend = d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SATURDAY;
        return weekend && room.has("weekendAmount") ? Json.num(room, "weekendAmount") : Json.num(room, "amount");
    }

    /** Rooms of this type still free on every night of start..end (orders not cancelled take rooms). */
    private int free(JsonObject room, LocalDate start, LocalDate end) {
        int min = Json.integer(room, "count");
        for (LocalDate d = start; d.isBefore(end); d = d.plusDays(1)) {
            int used = 0;
            for (JsonObject o : st.where("orders", "roomId", Json.str(room, "id"))) {
                if (Json.integer(o, "orderStatus") % 10000 == CommonApi.CANCELLED) continue;
                LocalDate s = LocalDate.parse(Json.str(o, "startDate")), e = LocalDate.parse(Json.str(o, "endDate"));
                if (!d.isBefore(s) && d.isBefore(e)) used += Json.integer(o, "roomCount");
            }
            min = Math.min(min, Json.integer(room, "count") - used);
        }
        return Math.max(0, min);
    }

    /** What a spot's tickets cost above their price on this day (the price calendar's rule): its weekendExtra on Saturdays and Sundays. */
    private static int dayExtra(JsonObject scenic, LocalDate d) {
        boolean weekend = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
        return weekend ? Json.integer(scenic, "weekendExtra") : 0;
    }

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    /** Reads the first y-M-d date in the text (the app's date formats vary), or gives the default. */
    static LocalDate date(String text, LocalDate def) {
        Matcher m = DATE.matcher(text == null ? "" : text);
        if (!m.find()) return def;
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ------------------------------------------------------------------ scenic spots

    private void registerScenics() {
        server.on("/api/Scenic/GetScenicList", false, r -> {
            String key = r.any("name", "key");
            JsonArray out = new JsonArray();
            for (JsonObject s : r.page(st.where("scenics", s -> Json.matches(s, key, "name", "labels", "location")))) {
                out.add(Json.pick(s, "id", "name", "pictures", "price", "labels", "source", "location"));
            }
            return out;
        });
        server.on("/api/Scenic/GetScenic", false, r -> find("scenics", r.id(), "景点不存在").deepCopy());
        server.on("/api/Scenic/GetDaysPrice", false, r -> {
            JsonObject s = find("scenics", r.id(), "景点不存在");
            JsonArray out = new JsonArray();
            LocalDate d = LocalDate.now();
            for (int i = 0; i < 60; i++, d = d.plusDays(1)) {
                int price = Json.integer(s, "price") + dayExtra(s, d);
                out.add(Json.obj("date", d.toString(), "price", String.valueOf(price)));
            }
            return out;
        });
        // Guessed: the scenic order-create call (its screen, OrderWriteActivity, is missing); body ScenicCreateOrderEntity.
        server.on("/api/Scenic/OrderApply", true, r -> {
            JsonObject s = find("scenics", r.any("amId", "id", "scenicId"), "景点不存在");
            if (r.s("getTkName").isEmpty()) throw new Req.Refuse("请输入取票人姓名");
            if (!r.s("getTkPhone").matches("1\\d{10}")) throw new Req.Refuse("请输入正确的手机号");
            JsonArray items = new JsonArray();
            double total = 0;
            int extra = dayExtra(s, date(r.s("date"), LocalDate.now()));
            for (JsonObject t : Json.objects(r.body(), "tickets")) {
                int n = Json.integer(t, "count");
                if (n <= 0) continue;
                JsonObject kind = null;
                for (JsonObject k : Json.objects(s, "amTickets")) if (Json.str(k, "type").equals(Json.str(t, "ticketId")) || Json.str(k, "typeName").equals(Json.str(t, "typeText"))) kind = k;
                double price = kind != null ? Json.num(kind, "amount") + extra : Json.num(t, "amount");
                total += price * n;
                items.add(Json.obj("id", Json.str(t, "ticketId"), "name", kind != null ? Json.str(kind, "typeName") : Json.str(t, "typeText"),
                        "price", price, "amount", price * n, "count", n, "date", r.s("date", Json.str(t, "date"))));
            }
            if (items.size() == 0) throw new Req.Refuse("请选择票数");
            JsonObject o = CommonApi.newOrder(st, r.uid(), "scenic", s, Json.str(s, "name"), Json.str(s, "pictures"), total, items);
            deduct(r, o, r.i("currencyCount", 0), r.s("redPacketId"), total);
            o.addProperty("realPay", r.has("realTotalAmt") ? r.d("realTotalAmt") : total);
            o.addProperty("useData", r.s("date"));
            o.add("taker", Json.obj("name", r.s("getTkName"), "phone", r.s("getTkPhone"), "iDcard", r.s("getTkCardId")));
            return Json.obj("orderId", Json.str(o, "id"));
        });
    }

    // ------------------------------------------------------------------ tour lines

    private void registerTourLines() {
        server.on("/api/TourLine/GetHotLocationTourList", false, r -> groups("hot", r.s("KeyWord")));
        server.on("/api/TourLine/GetFeatureTourList", false, r -> groups("feature", r.s("KeyWord")));
        server.on("/api/TourLine/GetTourLineDataByHotLocationId", false, r -> r.page(lines(l -> Json.strings(l, "cityIds").contains(r.id())
                && Json.matches(l, r.s("KeyWord"), "title", "labels"), r)));
        server.on("/api/TourLine/GetTourLineDataByFeatureId", false, r -> r.page(lines(l -> Json.strings(l, "featureIds").contains(r.id())
                && Json.matches(l, r.s("KeyWord"), "title", "labels"), r)));
        server.on("/api/TourLine/GetHotLocationTourListHandPlot", false, r -> lines(l -> !Json.strings(l, "cityIds").isEmpty()
                && Json.matches(l, r.s("KeyWord"), "title", "labels"), r));
        server.on("/api/TourLine/GetFeatureTourListHandPlot", false, r -> lines(l -> !Json.strings(l, "featureIds").isEmpty()
                && Json.matches(l, r.s("KeyWord"), "title", "labels"), r));
        server.on("/api/TourLine/GetTourLineBaseData", false, r -> {
            JsonObject l = find("tourlines", r.id(), "暂无数据~");
            l.addProperty("viewCount", Json.integer(l, "viewCount") + 1);
            return lineItem(l, r);
        });
        server.on("/api/TourLine/SaveTrvlLineCollection", true, r -> {
            String id = r.any("sT_TL_BASICINFO_ID", "id");
            find("tourlines", id, "游线不存在");
            if (isCollected(r.uid(), id)) {
                st.removeWhere("collections", c -> Json.str(c, "userId").equals(r.uid()) && Json.str(c, "tourLineId").equals(id));
                return 0;
            }
            st.insert("collections", Json.obj("userId", r.uid(), "tourLineId", id, "time", Json.now()));
            return 1;
        });
        server.on("/api/TourLine/GetMyTrvlLineCollection", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("collections", "userId", r.uid())) {
                JsonObject l = st.find("tourlines", Json.str(c, "tourLineId"));
                if (l != null) out.add(lineItem(l, r));
            }
            return out;
        });
        server.on("/api/TourLine/GetTravelArrange", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject day : Json.objects(find("tourlines", r.id(), "游线不存在"), "days")) {
                JsonObject o = Json.pick(day, "id", "sortName", "sort", "contextUrl");
                o.addProperty("st_tl_basicinfo_id", r.id());
                JsonArray dots = new JsonArray();
                for (String ref : Json.strings(day, "stops")) {
                    JsonObject t = stop(ref);
                    if (t != null) dots.add(Json.obj("id", Json.str(t, "id"), "type", stopType(ref), "title", Json.str(t, "name")));
                }
                o.add("hotelDelicacyScenicList", dots);
                out.add(o);
            }
            return out;
        });
        server.on("/api/TourLine/GetTravelReminder", false, r -> {
            for (JsonObject l : st.list("tourlines")) {
                for (JsonObject day : Json.objects(l, "days")) {
                    if (!Json.str(day, "id").equals(r.id())) continue;
                    if (!day.has("travelReminder")) return null;
                    return Json.obj("id", r.id(), "travelReminder", Json.str(day, "travelReminder"), "travelReminderUrll", Json.str(day, "contextUrl"));
                }
            }
            throw new Req.Refuse("行程不存在");
        });
        server.on("/api/TourLine/GetHandPlot", false, r -> {
            JsonObject l = find("tourlines", r.id(), "游线不存在");
            int index = r.i("index", r.i("type", 0));
            JsonObject o = Json.obj("imgUrl", Json.str(l, "handPlotImgUrl"));
            String[] names = {"scenics", "foods", "hotels", "actives"};
            for (int i = 0; i < names.length; i++) o.add(names[i], new JsonArray());
            for (JsonObject p : Json.objects(l, "plot")) {
                String ref = Json.str(p, "ref");
                JsonObject t = stop(ref);
                int slot = ref.startsWith("scenic") ? 0 : ref.startsWith("food") ? 1 : ref.startsWith("hotel") ? 2 : 3;
                if (t == null || (index != 0 && index != slot + 1)) continue;
                JsonObject pt = Json.pick(t, "id", "pictures", "price", "labels", "source", "place");
                pt.addProperty("name", Json.str(t, "name") + Json.str(t, "title"));
                if (!pt.has("pictures")) pt.addProperty("pictures", Json.str(t, "firstPhoto"));
                pt.addProperty("type", slot == 1 ? 2 : slot == 2 ? 3 : stopType(ref)); // on the map 2 is food, 3 hotel
                pt.add("x", p.get("x"));
                pt.add("y", p.get("y"));
                pt.addProperty("isClick", false);
                o.getAsJsonArray(names[slot]).add(pt);
            }
            return o;
        });
    }

    /** A schedule or map stop "scenic:301", "hotel:401", "food:601", "event:701", "hero:901", "explore:1001". */
    private JsonObject stop(String ref) {
        String[] p = ref.split(":");
        String c = p[0].equals("hero") ? "heroes" : p[0] + "s";
        return p.length < 2 ? null : st.find(c, p[1]);
    }

    /** The schedule type code: 1 scenic, 2 hotel, 3 food; 410 event; 42010/42020 explore; 43020 hero. */
    private int stopType(String ref) {
        JsonObject t = stop(ref);
        switch (ref.split(":")[0]) {
            case "scenic": return 1;
            case "hotel": return 2;
            case "food": return 3;
            case "event": return 410;
            case "explore": return Json.str(t, "type").equals("1") ? 42010 : 42020;
            default: return 43020;
        }
    }

    private JsonArray groups(String type, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject g : st.where("tourgroups", g -> Json.str(g, "type").equals(type) && Json.matches(g, key, "name"))) {
            JsonObject o = g.deepCopy();
            o.addProperty("isSelect", false);
            out.add(o);
        }
        return out;
    }

    private boolean isCollected(String uid, String lineId) {
        return !st.where("collections", c -> Json.str(c, "userId").equals(uid) && Json.str(c, "tourLineId").equals(lineId)).isEmpty();
    }

    // ------------------------------------------------------------------ collectable map cards (status per user: 0 not lit, 1 lit, 2 gift received)

    private void registerMaps() {
        server.on("/api/Map/GetActivityRules", false, r -> Json.str(st.config(), "mapRulesUrl"));
        server.on("/api/Map/QueryMapInfoListBytlId", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : st.where("maps", "tourLineId", r.s("tlId"))) {
                JsonObject o = m.deepCopy();
                o.addProperty("status", shownStatus(r.uid(), m));
                o.addProperty("sT_TL_BASICINFO_Id", Json.str(m, "tourLineId"));
                out.add(o);
            }
            return out;
        });
        server.on("/api/Map/UploadMapForBase64", true, r -> {
            JsonObject m = find("maps", r.id(), "图鉴不存在");
            if (mapStatus(r.uid(), r.id()) != 0) throw new Req.Refuse("该图鉴已点亮");
            if (r.has("gpsx") && r.has("gpsy") && distance(r.d("gpsx"), r.d("gpsy"), Json.num(m, "gpsx"), Json.num(m, "gpsy")) > Json.num(m, "range")) {
                throw new Req.Refuse("您不在该图鉴的点亮范围内");
            }
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(r.s("fileBase64"));
            } catch (IllegalArgumentException e) {
                throw new Req.Refuse("图片格式错误");
            }
            if (img.length == 0) throw new Req.Refuse("请上传图片");
            String url = server.saveFile("map" + r.s("fileExtension", ".jpg"), img);
            setMapStatus(r.uid(), r.id(), 1).addProperty("imageUrl", url);
            return url;
        });
        server.on("/api/Map/GetMapGift", true, r -> {
            JsonObject m = find("maps", r.id(), "图鉴不存在");
            if (shownStatus(r.uid(), m) == 0) throw new Req.Refuse("请先点亮图鉴");
            return Json.obj("id", Json.str(m, "id"), "type", Json.integer(m, "giftType"), "value", Json.str(m, "giftValue"));
        });
        server.on("/api/Map/GetRightNow", true, r -> {
            JsonObject m = find("maps", r.id(), "图鉴不存在");
            if (shownStatus(r.uid(), m) == 0) throw new Req.Refuse("请先点亮图鉴");
            if (mapStatus(r.uid(), r.id()) == 2) throw new Req.Refuse("奖励已领取");
            JsonObject u = r.user();
            int value = Json.integer(m, "giftValue");
            switch (Json.integer(m, "giftType")) {
                case 0: u.addProperty("integral", Json.integer(u, "integral") + value); break;
                case 1: CommonApi.coins(st, u, value, "图鉴奖励：" + Json.str(m, "name")); break;
                default:
                    String id = st.newId();
                    st.insert("redpackets", Json.obj("id", id, "pC_REDPACKETBASIC_ID", id, "userId", r.uid(), "name", Json.str(m, "name") + "红包",
                            "amount", String.valueOf(value), "minTotal", 0, "status", 0, "statusName", "可使用", "getTime", Json.now(),
                            "rangeTime", Json.today() + "至" + LocalDate.now().plusDays(30)));
            }
            setMapStatus(r.uid(), r.id(), 2);
            return null;
        });
    }

    private int mapStatus(String uid, String mapId) {
        JsonObject p = st.where("map_progress", x -> Json.str(x, "userId").equals(uid) && Json.str(x, "mapId").equals(mapId)).stream().findFirst().orElse(null);
        return p == null ? 0 : Json.integer(p, "status");
    }

    /**
     * The status a card shows. The line's prize (type 2) is never lit itself: the screen shows it
     * "not reached" (0) until the line's other cards are all lit, then its open button (2).
     */
    private int shownStatus(String uid, JsonObject m) {
        int status = mapStatus(uid, Json.str(m, "id"));
        if (Json.integer(m, "type") != 2 || status != 0) return status;
        for (JsonObject o : st.where("maps", "tourLineId", Json.str(m, "tourLineId"))) {
            if (!Json.str(o, "id").equals(Json.str(m, "id")) && mapStatus(uid, Json.str(o, "id")) == 0) return 0;
        }
        return 2;
    }

    private JsonObject setMapStatus(String uid, String mapId, int status) {
        JsonObject p = st.where("map_progress", x -> Json.str(x, "userId").equals(uid) && Json.str(x, "mapId").equals(mapId)).stream().findFirst().orElse(null);
        if (p == null) p = st.insert("map_progress", Json.obj("userId", uid, "mapId", mapId));
        p.addProperty("status", status);
        return p;
    }

    /** Metres between two lat/lng points. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
