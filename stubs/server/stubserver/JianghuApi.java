// Stand-in for the app's backend (its real hosts cannot be reached): the Jianghu community: topics,
// travel records, the micro-market, their drafts, comments and likes, and personal albums.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Registers HTTP handlers on the given server that read and change the Store's shared collections:
 * topics, travels, markets, their drafts, comments and praises. Most list and detail handlers
 * shape deep copies of stored rows, adding author fields, the viewer's like and delete flags and a
 * comment count. They drop travel records the viewer may not see and sort the rest by comparing
 * publishTime strings in descending order. Write handlers check the caller's ownership, signal bad
 * input by throwing Req.Refuse with a message, and raise or lower pointCount along with each
 * praise row.
 */
final class JianghuApi {
    private final StubServer server;
    private final Store st;

    JianghuApi(StubServer server) {
        this.server = server;
        this.st = server.store();
        registerLake();
        registerTopics();
        registerTravels();
        registerMarket();
        for (String[] c : new String[][]{{"Topic", "topic"}, {"Travel", "travel"}, {"MicroMarket", "market"}}) registerComments(c[0], c[1]);
        registerAlbums();
    }

    // ------------------------------------------------------------------ shaping (shared with the user centre)

    private static void author(Store st, JsonObject o, String userId) {
        JsonObject u = st.find("users", userId);
        o.addProperty("userId", userId);
        o.addProperty("head", Json.str(u, "headUrl"));
        o.addProperty("nickName", Json.str(u, "nickName"));
    }

    static boolean liked(Store st, String viewer, String kind, String id) {
        return viewer != null && !st.where("praises", p -> Json.str(p, "userId").equals(viewer) && Json.str(p, "kind").equals(kind)
                && Json.str(p, "targetId").equals(id)).isEmpty();
    }

    private static int commentCount(Store st, String kind, String id) {
        return st.where("comments", c -> Json.str(c, "targetType").equals(kind) && Json.str(c, "targetId").equals(id)).size();
    }

    static JsonObject topicItem(Store st, JsonObject t, String viewer) {
        JsonObject o = t.deepCopy();
        author(st, o, Json.str(t, "userId"));
        o.addProperty("isThumpUp", liked(st, viewer, "topic", Json.str(t, "id")));
        o.addProperty("isDelete", Json.str(t, "userId").equals(viewer));
        o.addProperty("commentsCount", commentCount(st, "topic", Json.str(t, "id")));
        return o;
    }

    static JsonObject travelItem(Store st, JsonObject t, String viewer) {
        JsonObject o = t.deepCopy();
        author(st, o, Json.str(t, "userId"));
        JsonObject topic = st.find("topics", Json.str(t, "topicId"));
        o.addProperty("topicName", topic == null ? "" : Json.str(topic, "title"));
        o.addProperty("isThumpUp", liked(st, viewer, "travel", Json.str(t, "id")));
        o.addProperty("isDelete", Json.str(t, "userId").equals(viewer));
        o.addProperty("commentsCount", commentCount(st, "travel", Json.str(t, "id")));
        return o;
    }

    static JsonObject marketItem(Store st, JsonObject m, String viewer) {
        JsonObject o = m.deepCopy();
        author(st, o, Json.str(m, "userId"));
        o.addProperty("isDelete", Json.str(m, "userId").equals(viewer));
        return o;
    }

    /** Travel records the viewer may see (access 0 all, 1 followers, 2 only the author). */
    static boolean visible(Store st, JsonObject t, String viewer) {
        String owner = Json.str(t, "userId");
        int access = Json.integer(t, "access");
        return access == 0 || owner.equals(viewer) || (access == 1 && viewer != null && CommonApi.follows(st, viewer, owner));
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject o) -> Json.str(o, "publishTime")).reversed();
    }

    private List<JsonObject> topics(Predicate<JsonObject> p, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.where("topics", p)) out.add(topicItem(st, t, viewer));
        out.sort(newestFirst());
        return out;
    }

    private List<JsonObject> travels(Predicate<JsonObject> p, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.where("travels", p)) if (visible(st, t, viewer)) out.add(travelItem(st, t, viewer));
        out.sort(newestFirst());
        return out;
    }

    private List<JsonObject> markets(Predicate<JsonObject> p, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.where("markets", p)) out.add(marketItem(st, m, viewer));
        out.sort(newestFirst());
        return out;
    }

    /** HomePageListVo rows: a user's travel records (lakeType 1) and topics (lakeType 2), newest first. */
    static List<JsonObject> homePageItems(Store st, String userId, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.where("travels", "userId", userId)) {
            if (!visible(st, t, viewer)) continue;
            JsonObject o = travelItem(st, t, viewer);
            o.addProperty("lakeType", 1);
            o.addProperty("travelType", Json.integer(t, "type"));
            JsonArray files = new JsonArray();
            for (JsonObject f : Json.objects(t, "files")) files.add(Json.str(f, "originalUrl"));
            o.add("files", files);
            out.add(o);
        }
        for (JsonObject t : st.where("topics", "userId", userId)) {
            JsonObject o = topicItem(st, t, viewer);
            o.remove("list");
            o.addProperty("lakeType", 2);
            o.addProperty("topicId", Json.str(t, "id"));
            o.addProperty("topicName", Json.str(t, "title"));
            out.add(o);
        }
        out.sort(newestFirst());
        return out;
    }

    /** PhotoEntity rows of a user's album: type "1" travel-record photos, "2" topic pictures. */
    static List<JsonObject> albumPhotos(Store st, String userId, String type, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        if (type.equals("1")) {
            for (JsonObject t : st.where("travels", "userId", userId)) {
                if (!visible(st, t, viewer)) continue;
                for (JsonObject f : Json.objects(t, "files")) {
                    if (!Json.str(f, "videoPath").isEmpty()) continue;
                    out.add(Json.obj("imageUrl", Json.str(f, "originalUrl"), "thumbnailUrl", Json.str(f, "thumbnailUrl"), "aspectRatio", Json.num(f, "aspectRatio"),
                            "travelId", Json.str(t, "id"), "topicId", "", "creationtime", Json.str(t, "publishTime"),
                            "isThumpUp", liked(st, viewer, "travel", Json.str(t, "id"))));
                }
            }
        } else {
            for (JsonObject t : st.where("topics", "userId", userId)) {
                for (JsonObject b : Json.objects(t, "list")) {
                    if (Json.integer(b, "type") == 0) continue;
                    out.add(Json.obj("imageUrl", Json.str(b, "content"), "thumbnailUrl", Json.str(b, "content"), "aspectRatio", Json.num(b, "aspectRatio"),
                            "topicId", Json.str(t, "id"), "travelId", "", "creationtime", Json.str(t, "publishTime"),
                            "isThumpUp", liked(st, viewer, "topic", Json.str(t, "id"))));
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "creationtime")).reversed());
        return out;
    }

    // ------------------------------------------------------------------ the Jianghu home

    private void registerLake() {
        server.on("/api/Lake/GetLakeFirstData", false, r -> Json.obj(
                "topic", first(topics(t -> Json.bool(t, "isEssence"), r.uidOrNull()), 4),
                "travel", first(travels(t -> true, r.uidOrNull()), 4),
                "micromarket", first(markets(m -> true, r.uidOrNull()), 4)));
        server.on("/api/Lake/GetLakeSearchData", false, r -> {
            String key = r.s("key");
            int type = r.i("lakeType", 0);
            return Json.obj(
                    "travel", type == 0 || type == 1 ? travels(t -> Json.matches(t, key, "content", "place"), r.uidOrNull()) : new ArrayList<>(),
                    "topic", type == 0 || type == 2 ? topics(t -> Json.matches(t, key, "title", "introduction", "kindName"), r.uidOrNull()) : new ArrayList<>(),
                    "micromarket", type == 0 || type == 3 ? markets(m -> Json.matches(m, key, "title", "content", "place", "kindName"), r.uidOrNull()) : new ArrayList<>());
        });
    }

    private static List<JsonObject> first(List<JsonObject> l, int n) {
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    // ------------------------------------------------------------------ topics

    private void registerTopics() {
        server.on("/api/Topic/GetTopicKind", false, r -> st.config().get("topicKinds"));
        server.on("/api/Topic/GetAllTopic", false, r -> Json.obj("topic", r.page(topics(t -> (r.s("Code").isEmpty() || Json.str(t, "kindCode").equals(r.s("Code")))
                && Json.matches(t, r.s("key"), "title", "introduction", "kindName"), r.uidOrNull())), "kinds", st.config().get("topicKinds")));
        server.on("/api/Topic/GetNewTopic", false, r -> r.page(topics(t -> true, r.uidOrNull())));
        server.on("/api/Topic/GetEssenceTopic", false, r -> r.page(topics(t -> Json.bool(t, "isEssence"), r.uidOrNull())));
        server.on("/api/Topic/GetPersonalTopic", false, r -> r.page(topics(t -> Json.str(t, "userId").equals(r.s("userid", r.uid())), r.uidOrNull())));
        server.on("/api/Topic/GetRelatedTopic", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : r.page(topics(t -> Json.matches(t, r.s("key"), "title", "introduction"), r.uidOrNull()))) {
                out.add(Json.pick(t, "id", "title", "coverImage", "introduction"));
            }
            return out;
        });
        server.on("/api/Topic/GetTopicDetails", false, r -> {
            JsonObject t = mustFind("topics", r.id(), "话题不存在");
            t.addProperty("browseCount", Json.integer(t, "browseCount") + 1);
            return Json.obj("detail", topicItem(st, t, r.uidOrNull()), "travel", r.page(travels(x -> Json.str(x, "topicId").equals(Json.str(t, "id")), r.uidOrNull())),
                    "comments", comments("topic", Json.str(t, "id"), r.uidOrNull()));
        });
        server.on("/api/Topic/TopicPraise", true, r -> praise(r, "topics", "topic", r.s("topicId"), true));
        server.on("/api/Topic/CancelTopicPraise", true, r -> praise(r, "topics", "topic", r.s("topicId"), false));
        server.on("/api/Topic/DeleteTopic", true, r -> {
            deleteOwn(r, "topics", r.id());
            st.removeWhere("comments", c -> Json.str(c, "targetType").equals("topic") && Json.str(c, "targetId").equals(r.id()));
            return null;
        });
        server.on("/api/Topic/TopicPicUploadForFile", true, r -> CommonApi.upload(server, r));
        server.on("/api/Topic/PublishTopic", true, r -> {
            JsonObject t = r.has("id") ? own(r, "topics", r.s("id")) : null;
            if (t != null) {
                fillTopic(r, t, true);
            } else {
                t = Json.obj("userId", r.uid(), "pointCount", 0, "browseCount", 0, "source", 0, "shareType", "6");
                fillTopic(r, t, true);
                st.insert("topics", t);
                CommonApi.taskDone(st, r.uid(), "FirstPublishTopic");
            }
            if (r.has("draftId")) st.removeWhere("topic_drafts", d -> Json.str(d, "id").equals(r.s("draftId")) && Json.str(d, "userId").equals(r.uid()));
            return Json.str(t, "id");
        });
        server.on("/api/Topic/SaveTopicDraft", true, r -> {
            JsonObject d = r.has("id") ? own(r, "topic_drafts", r.s("id")) : st.insert("topic_drafts", Json.obj("userId", r.uid()));
            fillTopic(r, d, false);
            return Json.str(d, "id");
        });
        server.on("/api/Topic/GetAllTopicDraft", true, r -> {
            List<JsonObject> l = st.where("topic_drafts", "userId", r.uid());
            l.sort(newestFirst());
            return Json.arr(r.page(l));
        });
        server.on("/api/Topic/GetTopicDraftDetails", true, r -> own(r, "topic_drafts", r.id()).deepCopy());
        server.on("/api/Topic/DeleteTopicDraft", true, r -> deleteOwn(r, "topic_drafts", r.id()));
    }

    /** Copies a PublishTopicParam onto a topic or draft: kind, title, the blocks, and the cover and summary taken from them. */
    private void fillTopic(Req r, JsonObject t, boolean publish) {
        String title = r.s("title");
        List<JsonObject> blocks = Json.objects(r.body(), "details");
        boolean empty = blocks.stream().allMatch(b -> Json.str(b, "content").trim().isEmpty());
        if (publish && r.s("kind").isEmpty()) throw new Req.Refuse("请选择话题类型！");
        if (publish && title.isEmpty()) throw new Req.Refuse("请输入话题标题！");
        if (publish && empty) throw new Req.Refuse("请输入话题内容！");
        String kind = r.s("kind");
        t.addProperty("kindCode", kind);
        t.addProperty("kindName", "");
        for (JsonObject k : Json.objects(st.config(), "topicKinds")) if (Json.str(k, "code").equals(kind)) t.addProperty("kindName", Json.str(k, "name"));
        t.addProperty("title", title);
        JsonArray list = new JsonArray();
        String cover = "", intro = "";
        int sort = 0;
        for (JsonObject b : blocks) {
            JsonObject c = Json.pick(b, "type", "content", "imagePath", "aspectRatio");
            c.addProperty("id", st.newId());
            c.addProperty("sort", sort++);
            list.add(c);
            if (Json.integer(b, "type") != 0 && cover.isEmpty()) cover = Json.str(b, "content");
            if (Json.integer(b, "type") == 0 && intro.isEmpty()) intro = Json.str(b, "content");
        }
        t.add("list", list);
        t.addProperty("coverImage", r.s("coverImage", cover));
        t.addProperty("introduction", r.s("introduction", intro.length() > 60 ? intro.substring(0, 60) : intro));
        t.addProperty("publishTime", Json.now());
        t.addProperty("updateTime", Json.now());
    }

    // ------------------------------------------------------------------ travel records

    private void registerTravels() {
        Predicate<JsonObject> all = t -> true;
        server.on("/api/Travel/GetAllTravel", false, r -> r.page(travels(t -> Json.matches(t, r.s("key"), "content", "place"), r.uidOrNull())));
        server.on("/api/Travel/GetNewTravel", false, r -> r.page(travels(all, r.uidOrNull())));
        server.on("/api/Travel/GetEssenceTravel", false, r -> r.page(travels(t -> Json.bool(t, "isEssence"), r.uidOrNull())));
        server.on("/api/Travel/GetPersonalTravel", false, r -> r.page(travels(t -> Json.str(t, "userId").equals(r.s("userid", r.uid())), r.uidOrNull())));
        server.on("/api/Travel/GetTravelDetails", false, r -> {
            JsonObject t = mustFind("travels", r.any("TravelId", "id"), "该微游记不存在");
            if (!visible(st, t, r.uidOrNull())) throw new Req.Refuse("您没有权限查看该微游记");
            t.addProperty("browseCount", Json.integer(t, "browseCount") + 1);
            return travelItem(st, t, r.uidOrNull());
        });
        server.on("/api/Travel/TravelPraise", true, r -> praise(r, "travels", "travel", r.any("TravelId", "travelId"), true));
        server.on("/api/Travel/CancelTravelPraise", true, r -> praise(r, "travels", "travel", r.any("TravelId", "travelId"), false));
        server.on("/api/Travel/DeleteTravel", true, r -> {
            deleteOwn(r, "travels", r.id());
            st.removeWhere("comments", c -> Json.str(c, "targetType").equals("travel") && Json.str(c, "targetId").equals(r.id()));
            return null;
        });
        server.on("/api/Travel/TravelPicUploadForFile", true, r -> CommonApi.upload(server, r));
        server.on("/api/Travel/TravelVideoUpload", true, r -> CommonApi.upload(server, r));
        server.on("/api/Travel/PublishTravel", true, r -> {
            JsonObject t = fillTravel(r, new JsonObject(), true);
            t.addProperty("userId", r.uid());
            t.addProperty("pointCount", 0);
            t.addProperty("browseCount", 0);
            t.addProperty("shareType", "7");
            st.insert("travels", t);
            if (r.has("draftId")) st.removeWhere("travel_drafts", d -> Json.str(d, "id").equals(r.s("draftId")) && Json.str(d, "userId").equals(r.uid()));
            CommonApi.taskDone(st, r.uid(), "FirstPublishTravel");
            return Json.str(t, "id");
        });
        server.on("/api/Travel/SaveTravelDraft", true, r -> {
            JsonObject d = r.has("id") ? own(r, "travel_drafts", r.s("id")) : st.insert("travel_drafts", Json.obj("userId", r.uid()));
            fillTravel(r, d, false);
            return Json.str(d, "id");
        });
        server.on("/api/Travel/GetTravelDraftData", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.where("travel_drafts", "userId", r.uid())) out.add(travelItem(st, d, r.uid()));
            out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "updateTime")).reversed());
            return r.page(out);
        });
        server.on("/api/Travel/GetTravelDraftDetails", true, r -> travelItem(st, own(r, "travel_drafts", r.any("TraveDraftlId", "id")), r.uid()));
        server.on("/api/Travel/DeleteTravelDraft", true, r -> deleteOwn(r, "travel_drafts", r.id()));
    }

    /** Copies a TravelAddParam onto a travel record or draft. */
    private JsonObject fillTravel(Req r, JsonObject t, boolean publish) {
        List<JsonObject> files = Json.objects(r.body(), "files");
        if (publish && r.s("content").isEmpty() && files.isEmpty()) throw new Req.Refuse("请输入内容或添加图片");
        if (r.has("topicId") && st.find("topics", r.s("topicId")) == null) throw new Req.Refuse("关联的话题不存在");
        t.addProperty("content", r.s("content"));
        t.addProperty("topicId", r.s("topicId"));
        t.addProperty("place", r.s("place"));
        t.addProperty("lat", r.s("lat"));
        t.addProperty("long", r.s("long"));
        t.addProperty("access", r.i("access", 0));
        t.addProperty("type", r.i("type", 0));
        JsonArray out = new JsonArray();
        for (JsonObject f : files) {
            String img = Json.str(f, "imagePath");
            out.add(Json.obj("imagePath", img, "videoPath", Json.str(f, "videoPath"), "originalUrl", img, "thumbnailUrl", img,
                    "aspectRatio", Json.str(f, "aspectRatio").isEmpty() ? "1" : Json.str(f, "aspectRatio")));
        }
        t.add("files", out);
        t.addProperty("publishTime", Json.now());
        t.addProperty("updateTime", Json.now());
        return t;
    }

    // ------------------------------------------------------------------ micro-market

    private void registerMarket() {
        server.on("/api/MicroMarket/GetMicroMarketKind", false, r -> st.config().get("marketKinds"));
        server.on("/api/MicroMarket/GetNewMicroMarket", false, r -> Json.obj("advertisings", AwdApi.banners(st, "market"), "kinds", st.config().get("marketKinds"),
                "micro", r.page(markets(m -> true, r.uidOrNull()))));
        server.on("/api/MicroMarket/GetAllMicroMarket", false, r -> Json.obj("advertisings", AwdApi.banners(st, "market"), "kinds", st.config().get("marketKinds"),
                "micro", r.page(markets(m -> Json.matches(m, r.s("Key"), "title", "content", "place", "kindName"), r.uidOrNull()))));
        server.on("/api/MicroMarket/GetKindMicroMarket", false, r -> r.page(markets(m -> Json.str(m, "kindCode").equals(r.s("Code")), r.uidOrNull())));
        server.on("/api/MicroMarket/GetPersonalMicroMarket", false, r -> r.page(markets(m -> Json.str(m, "userId").equals(r.s("userid", r.uid())), r.uidOrNull())));
        server.on("/api/MicroMarket/GetMicroMarketDetails", false, r -> {
            JsonObject m = marketItem(st, mustFind("markets", r.id(), "该商品不存在"), r.uidOrNull());
            JsonArray images = new JsonArray();
            for (String url : Json.strings(m, "files")) images.add(Json.obj("originalUrl", url, "thumbnailUrl", url));
            m.add("images", images);
            return m;
        });
        server.on("/api/MicroMarket/DeleteMicroMarket", true, r -> {
            deleteOwn(r, "markets", r.id());
            st.removeWhere("comments", c -> Json.str(c, "targetType").equals("market") && Json.str(c, "targetId").equals(r.id()));
            return null;
        });
        server.on("/api/MicroMarket/MicroMarketPicUploadForFile", true, r -> CommonApi.upload(server, r));
        server.on("/api/MicroMarket/PublishMicroMarket", true, r -> {
            JsonObject m = r.has("id") ? own(r, "markets", r.s("id")) : Json.obj("userId", r.uid(), "shareType", "8");
            fillMarket(r, m, true);
            if (!m.has("id")) st.insert("markets", m);
            if (r.has("draftId")) st.removeWhere("market_drafts", d -> Json.str(d, "id").equals(r.s("draftId")) && Json.str(d, "userId").equals(r.uid()));
            return Json.str(m, "id");
        });
        server.on("/api/MicroMarket/SaveMicroMarketDraft", true, r -> {
            JsonObject d = r.has("id") ? own(r, "market_drafts", r.s("id")) : st.insert("market_drafts", Json.obj("userId", r.uid()));
            fillMarket(r, d, false);
            return Json.str(d, "id");
        });
        server.on("/api/MicroMarket/GetMicroMarketDraftData", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.where("market_drafts", "userId", r.uid())) out.add(marketItem(st, d, r.uid()));
            out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "updateTime")).reversed());
            return r.page(out);
        });
        server.on("/api/MicroMarket/DeleteMicroMarketDraft", true, r -> deleteOwn(r, "market_drafts", r.id()));
    }

    /** Copies a MarketAddParam onto a market item or draft. */
    private void fillMarket(Req r, JsonObject m, boolean publish) {
        if (publish) {
            if (r.s("title").isEmpty()) throw new Req.Refuse("请输入标题");
            if (r.s("content").isEmpty()) throw new Req.Refuse("请输入描述");
            if (r.s("kind").isEmpty()) throw new Req.Refuse("请选择分类");
            if (r.s("contactUs").isEmpty()) throw new Req.Refuse("请输入联系方式");
        }
        for (String f : new String[]{"title", "content", "price", "place", "contactUs"}) m.addProperty(f, r.s(f));
        m.addProperty("kindCode", r.s("kind"));
        m.addProperty("kindName", "");
        for (JsonObject k : Json.objects(st.config(), "marketKinds")) if (Json.str(k, "code").equals(r.s("kind"))) m.addProperty("kindName", Json.str(k, "name"));
        m.add("files", Json.tree(r.list("files")));
        m.addProperty("publishTime", Json.now());
        m.addProperty("updateTime", Json.now());
    }

    // ------------------------------------------------------------------ comments ("comments": targetType, targetId, parentId for replies)

    private void registerComments(String path, String kind) {
        String idField = kind.equals("topic") ? "topicId" : kind.equals("travel") ? "travelId" : "microMarketId";
        String list = kind.equals("topic") ? "GetTopicComments" : kind.equals("travel") ? "GetTravelComments" : "GetAllMicroMarketComments";
        String comment = kind.equals("topic") ? "CommentsTopic" : kind.equals("travel") ? "CommentsTravel" : "CommentsMicroMarket";
        String reply = kind.equals("topic") ? "ReplyTopicComments" : kind.equals("travel") ? "ReplyComments" : "ReplyMicroMarketComments";
        String collection = kind.equals("topic") ? "topics" : kind.equals("travel") ? "travels" : "markets";
        server.on("/api/" + path + "/" + list, false, r -> comments(kind, r.any(idField, "id"), r.uidOrNull()));
        server.on("/api/" + path + "/" + comment, true, r -> {
            String target = r.any(idField, "id");
            mustFind(collection, target, "评论的内容不存在");
            if (r.s("content").trim().isEmpty()) throw new Req.Refuse("评论内容不能为空！");
            JsonObject parent = r.has("commentsId") ? mustFind("comments", r.s("commentsId"), "评论不存在") : null;
            return addComment(r, kind, target, parent);
        });
        server.on("/api/" + path + "/" + reply, true, r -> {
            JsonObject parent = mustFind("comments", r.s("commentsId"), "评论不存在");
            if (r.s("content").trim().isEmpty()) throw new Req.Refuse("回复内容不能为空！");
            return addComment(r, kind, Json.str(parent, "targetId"), parent);
        });
        server.on("/api/" + path + "/DeleteComments", true, r -> {
            JsonObject c = mustFind("comments", r.s("commentsId"), "评论不存在");
            if (!Json.str(c, "userId").equals(r.uid())) throw new Req.Refuse("只能删除自己的评论");
            String id = Json.str(c, "id");
            st.removeWhere("comments", x -> Json.str(x, "id").equals(id) || Json.str(x, "parentId").equals(id));
            return null;
        });
        if (!kind.equals("market")) {
            String cancel = kind.equals("topic") ? "CancelTopicReplyPraise" : "CancelTravelReplyPraise";
            server.on("/api/" + path + "/ReplyPraise", true, r -> praise(r, "comments", "comment", r.s("commentsId"), true));
            server.on("/api/" + path + "/" + cancel, true, r -> praise(r, "comments", "comment", r.s("commentsId"), false));
        }
    }

    private Object addComment(Req r, String kind, String target, JsonObject parent) {
        String parentId = "", critic = "";
        if (parent != null) {
            // A reply to a reply hangs under the same top-level comment, naming whom it answers.
            parentId = Json.str(parent, "parentId").isEmpty() ? Json.str(parent, "id") : Json.str(parent, "parentId");
            critic = r.s("criticsId", Json.str(parent, "userId"));
        }
        JsonObject c = st.insert("comments", Json.obj("targetType", kind, "targetId", target, "userId", r.uid(), "content", r.s("content").trim(),
                "publishTime", Json.now(), "parentId", parentId, "criticsId", critic, "pointCount", 0));
        return Json.str(c, "id");
    }

    /** JHCommentVo rows of a thing: top-level comments newest first, each with its replies oldest first. */
    private JsonArray comments(String kind, String target, String viewer) {
        List<JsonObject> all = st.where("comments", c -> Json.str(c, "targetType").equals(kind) && Json.str(c, "targetId").equals(target));
        Map<String, JsonObject> top = new LinkedHashMap<>();
        all.sort(Comparator.comparing(c -> Json.str(c, "publishTime")));
        for (JsonObject c : all) if (Json.str(c, "parentId").isEmpty()) top.put(Json.str(c, "id"), comment(c, viewer));
        for (JsonObject c : all) {
            JsonObject p = top.get(Json.str(c, "parentId"));
            if (p == null) continue;
            JsonObject rep = comment(c, viewer);
            JsonObject critic = st.find("users", Json.str(c, "criticsId"));
            rep.addProperty("criticsNickName", Json.str(critic, "nickName"));
            rep.addProperty("criticsHead", Json.str(critic, "headUrl"));
            p.getAsJsonArray("replys").add(rep);
            p.addProperty("commentsCount", p.getAsJsonArray("replys").size());
        }
        List<JsonObject> out = new ArrayList<>(top.values());
        out.sort(newestFirst());
        return Json.arr(out);
    }

    private JsonObject comment(JsonObject c, String viewer) {
        JsonObject o = Json.pick(c, "id", "content", "publishTime", "pointCount", "criticsId", "parentId");
        author(st, o, Json.str(c, "userId"));
        o.addProperty("isThumpUp", liked(st, viewer, "comment", Json.str(c, "id")));
        o.addProperty("isDelete", Json.str(c, "userId").equals(viewer));
        o.addProperty("commentsCount", 0);
        o.add("replys", new JsonArray());
        return o;
    }

    // ------------------------------------------------------------------ personal albums

    private void registerAlbums() {
        server.on("/api/PersonalSystem/GetOtherPersonalAlbumsTotal", false, r -> {
            String uid = r.any("userId", "userid", "id");
            if (uid.isEmpty()) uid = r.uid();
            JsonArray out = new JsonArray();
            String[][] types = {{"1", "微游记相册"}, {"2", "话题相册"}};
            for (String[] t : types) {
                List<JsonObject> photos = albumPhotos(st, uid, t[0], r.uidOrNull());
                out.add(Json.obj("albumType", Integer.parseInt(t[0]), "albumName", t[1], "count", photos.size(),
                        "coverMap", photos.isEmpty() ? "" : Json.str(photos.get(0), "imageUrl")));
            }
            return out;
        });
        server.on("/api/Travel/GetOtherPersonalTravelAlbums", false, r -> albumByDay(r, "1"));
        server.on("/api/Topic/GetOtherPersonalTopicAlbums", false, r -> albumByDay(r, "2"));
    }

    /** AlbumEntity rows: the photos grouped by day, newest day first. */
    private JsonArray albumByDay(Req r, String type) {
        String uid = r.any("userId", "userid", "id");
        if (uid.isEmpty()) uid = r.uid();
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject p : albumPhotos(st, uid, type, r.uidOrNull())) {
            String day = Json.str(p, "creationtime").length() >= 10 ? Json.str(p, "creationtime").substring(0, 10) : Json.str(p, "creationtime");
            days.computeIfAbsent(day, d -> new JsonArray()).add(p);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) out.add(Json.obj("timePoint", e.getKey(), "lists", e.getValue()));
        return out;
    }

    // ------------------------------------------------------------------ helpers

    private Object praise(Req r, String collection, String kind, String id, boolean on) {
        JsonObject t = mustFind(collection, id, "内容不存在");
        boolean has = liked(st, r.uid(), kind, id);
        if (on == has) throw new Req.Refuse(on ? "您已经赞过了" : "您还没有赞过");
        if (on) st.insert("praises", Json.obj("userId", r.uid(), "kind", kind, "targetId", id, "time", Json.now()));
        else st.removeWhere("praises", p -> Json.str(p, "userId").equals(r.uid()) && Json.str(p, "kind").equals(kind) && Json.str(p, "targetId").equals(id));
        t.addProperty("pointCount", Math.max(0, Json.integer(t, "pointCount") + (on ? 1 : -1)));
        return Json.integer(t, "pointCount");
    }

    private JsonObject mustFind(String collection, String id, String msg) {
        JsonObject o = st.find(collection, id);
        if (o == null) throw new Req.Refuse(msg);
        return o;
    }

    /** The user's own item; refuses someone else's. */
    private JsonObject own(Req r, String collection, String id) {
        JsonObject o = mustFind(collection, id, "内容不存在");
        if (!Json.str(o, "userId").equals(r.uid())) throw new Req.Refuse("只能操作自己发布的内容");
        return o;
    }

    private Object deleteOwn(Req r, String collection, String id) {
        st.list(collection).remove(own(r, collection, id));
        return null;
    }

}
