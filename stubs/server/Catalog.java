/* Part of the replacement of the shop's server (ShopServer), which this project does not have. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ShopServer.Answer;
import server.ShopServer.Request;

/**
 * The shop's public side: the city's home page, shops, goods with their specifications (SKUs),
 * comments, promotions, flash sales, search and the web pages. Prices, stock and delivery ranges
 * are worked out here for the order side too.
 */
final class Catalog {

    static final long DAY = 24L * 60 * 60 * 1000;
    static final int PAGE_SIZE = 10;
    /** The app's own link scheme for web pages (WebViewHelper.URL_PREFIX without its "{"). */
    private static final String WEB_LINK_PREFIX = "http://shop.example/webView=";

    private final ShopServer server;
    private final JsonObject data;
    final Map<Integer, JsonObject> shops = new LinkedHashMap<>();
    final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> skus = new HashMap<>();
    private final Map<Integer, JsonObject> todaySales = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    int minimumVersion;

    Catalog(ShopServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement element : Json.array(data, "shops")) {
            shops.put(Json.integer(element.getAsJsonObject(), "id"), element.getAsJsonObject());
        }
        for (JsonElement element : Json.array(data, "goods")) {
            JsonObject item = element.getAsJsonObject();
            goods.put(Json.integer(item, "id"), item);
            for (JsonElement skuElement : Json.array(item, "skus")) {
                JsonObject sku = skuElement.getAsJsonObject();
                sku.addProperty("goodsId", Json.integer(item, "id"));
                skus.put(Json.integer(sku, "id"), sku);
            }
        }
        for (JsonElement element : Json.array(Json.child(data, "flashSales"), "today")) {
            todaySales.put(Json.integer(element.getAsJsonObject(), "skuId"), element.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : Json.array(data, "comments")) {
            JsonObject comment = element.getAsJsonObject();
            comment.addProperty("commentDate", now - Json.integer(comment, "daysAgo") * DAY);
            comments.add(comment);
        }
        minimumVersion = Json.integer(data, "minimumVersion");
    }

    // ---- lookups, prices, stock and distance

    String image(String name) {
        return server.image(name);
    }

    JsonObject sku(int id) {
        return skus.get(id);
    }

    JsonObject goodsOf(JsonObject sku) {
        return goods.get(Json.integer(sku, "goodsId"));
    }

    JsonObject shopOf(JsonObject item) {
        return shops.get(Json.integer(item, "sellerId"));
    }

    boolean onShelf(JsonObject item) {
        return !Json.has(item, "onShelf") || Json.flag(item, "onShelf");
    }

    private JsonObject firstSku(JsonObject item) {
        return Json.array(item, "skus").get(0).getAsJsonObject();
    }

    /** Today's flash sale of a SKU while its flash stock lasts, else null. */
    JsonObject saleOf(JsonObject sku) {
        JsonObject sale = todaySales.get(Json.integer(sku, "id"));
        return sale != null && Json.integer(sale, "number") > Json.integer(sale, "sold") ? sale : null;
    }

    BigDecimal price(JsonObject sku) {
        JsonObject sale = saleOf(sku);
        return sale != null ? Json.decimal(sale, "price") : Json.decimal(sku, "price");
    }

    /** The most one order may buy, -1 for no limit. */
    int limit(JsonObject sku) {
        JsonObject sale = saleOf(sku);
        return sale != null ? Json.integer(sale, "limit") : Json.has(sku, "limit") ? Json.integer(sku, "limit") : -1;
    }

    String promotion(JsonObject sku) {
        return saleOf(sku) != null ? "限时抢购" : Json.text(sku, "promotionName");
    }

    int stock(JsonObject sku) {
        JsonObject sale = saleOf(sku);
        int inventory = Json.integer(sku, "inventory");
        return sale == null ? inventory : Math.min(inventory, Json.integer(sale, "number") - Json.integer(sale, "sold"));
    }

    /** Takes sold goods out of stock (and out of the flash stock when sold at its price); a negative count puts them back. */
    void take(JsonObject sku, int count, boolean onSale) {
        sku.addProperty("inventory", Json.integer(sku, "inventory") - count);
        sku.addProperty("sold", Json.integer(sku, "sold") + count);
        JsonObject sale = todaySales.get(Json.integer(sku, "id"));
        if (onSale && sale != null) {
            sale.addProperty("sold", Json.integer(sale, "sold") + count);
        }
    }

    static int distance(double latitude, double longitude, double otherLatitude, double otherLongitude) {
        // Haversine distance on a sphere of the earth's mean radius.
        double latitudeDelta = Math.toRadians(otherLatitude - latitude);
        double longitudeDelta = Math.toRadians(otherLongitude - longitude);
        double haversine = Math.pow(Math.sin(latitudeDelta / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(otherLatitude)) * Math.pow(Math.sin(longitudeDelta / 2), 2);
        return (int) Math.round(6371000.0 * 2 * Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)));
    }

    /** Metres from a point to a shop; -1 when there is no point. */
    static int distance(JsonObject shop, Double latitude, Double longitude) {
        if (latitude == null || longitude == null) {
            return -1;
        }
        return distance(latitude, longitude, Json.real(shop, "lat"), Json.real(shop, "lng"));
    }

    static boolean delivers(JsonObject shop, int distance) {
        return distance <= Json.integer(shop, "deliveryRadius");
    }

    /** Shops of a type (0 = any) that deliver to the point sent, nearest first; without a point, all of them. */
    private List<JsonObject> shopsNear(Double latitude, Double longitude, int shopType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : shops.values()) {
            if ((shopType == 0 || Json.integer(shop, "type") == shopType) && delivers(shop, distance(shop, latitude, longitude))) {
                found.add(shop);
            }
        }
        found.sort(Comparator.comparingInt(shop -> distance(shop, latitude, longitude)));
        return found;
    }

    // ---- the shapes the app parses

    JsonArray promotions(JsonObject shop) {
        JsonArray list = new JsonArray();
        for (JsonElement element : Json.array(shop, "promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            list.add(Json.object("icon", image(Json.text(promotion, "icon")), "mark", Json.text(promotion, "mark"),
                    "site", Json.integer(promotion, "site"), "actMoney", Json.decimal(promotion, "actMoney")));
        }
        return list;
    }

    private String mapCode(JsonObject shop) {
        return Json.real(shop, "lng") + "," + Json.real(shop, "lat");
    }

    /** Seller: the shop detail, also inside an order. */
    JsonObject seller(JsonObject shop) {
        return Json.object("id", Json.integer(shop, "id"), "businessName", Json.text(shop, "name"),
                "tel", Json.text(shop, "tel"), "mark", Json.text(shop, "mark"), "grade", Json.decimal(shop, "grade"),
                "avgSpeed", Json.integer(shop, "avgSpeed"), "deliveryMinAmount", Json.decimal(shop, "deliveryMinAmount"),
                "deliveryFee", Json.decimal(shop, "deliveryFee"), "deliveryTime", Json.text(shop, "deliveryTime"),
                "deliveryRadius", Json.integer(shop, "deliveryRadius"), "address", Json.text(shop, "address"),
                "mapCode", mapCode(shop), "headImg", image(Json.text(shop, "logo")),
                "shopBg", image(Json.text(shop, "background")), "msales", Json.integer(shop, "monthSales"),
                "isBusiness", Json.flag(shop, "business") ? 1 : 0, "isBrand", Json.flag(shop, "brand") ? 1 : 0,
                "invsList", promotions(shop));
    }

    /** SellerModel: a row of a shop list. */
    private JsonObject sellerRow(JsonObject shop, int distance) {
        return Json.object("id", Json.integer(shop, "id"), "name", Json.text(shop, "name"),
                "logo", image(Json.text(shop, "logo")), "grade", Json.decimal(shop, "grade"),
                "deliveryMinAmount", Json.decimal(shop, "deliveryMinAmount"), "avgSpeed", Json.integer(shop, "avgSpeed"),
                "msales", Json.integer(shop, "monthSales"), "deliveryFee", Json.decimal(shop, "deliveryFee"),
                "isBusiness", Json.flag(shop, "business"), "isNew", Json.flag(shop, "new"), "isBrand", Json.flag(shop, "brand"),
                "invsList", promotions(shop), "isExpand", false, "distance", Math.max(distance, 0),
                "workTime", Json.text(shop, "deliveryTime"));
    }

    /** HomeAdBean of a goods specification, as home rows and web buy links carry it. */
    private JsonObject goodsItem(JsonObject sku, int resourceType) {
        JsonObject item = goodsOf(sku);
        JsonObject shop = shopOf(item);
        return Json.object("resourceId", Json.integer(sku, "id"), "resourceType", resourceType,
                "title", Json.text(item, "goodsName"), "imgUrl", image(Json.array(item, "images").get(0).getAsString()),
                "goodsName", Json.text(item, "goodsName"), "price", Json.money(price(sku)).toPlainString(),
                "unit", Json.text(sku, "name"), "buyNum", 0, "urchaseQuantity", limit(sku), "promotionName", promotion(sku),
                "shopId", Json.integer(shop, "id"), "shopName", Json.text(shop, "name"),
                "deliveryFee", Json.decimal(shop, "deliveryFee"),
                "deliveryMinAmount", Json.money(Json.decimal(shop, "deliveryMinAmount")).toPlainString(),
                "deliveryRadius", Json.integer(shop, "deliveryRadius"), "sellerLat", Json.real(shop, "lat"),
                "sellerLag", Json.real(shop, "lng"));
    }

    /** HomeAdBean of a shop (click target 8, to the shop). */
    private JsonObject shopItem(JsonObject shop, int distance) {
        return Json.object("resourceId", Json.integer(shop, "id"), "resourceType", 8, "title", Json.text(shop, "name"),
                "imgUrl", image(Json.text(shop, "logo")), "shopId", Json.integer(shop, "id"),
                "shopName", Json.text(shop, "name"), "grade", Json.decimal(shop, "grade"), "distance", Math.max(distance, 0),
                "workTime", Json.text(shop, "deliveryTime"), "mSales", Json.integer(shop, "monthSales"),
                "isBusiness", Json.flag(shop, "business"), "deliveryFee", Json.decimal(shop, "deliveryFee"),
                "deliveryMinAmount", Json.money(Json.decimal(shop, "deliveryMinAmount")).toPlainString(),
                "deliveryRadius", Json.integer(shop, "deliveryRadius"), "sellerLat", Json.real(shop, "lat"),
                "sellerLag", Json.real(shop, "lng"));
    }

    // ---- endpoints

    Answer startupImage(Request request) {
        JsonObject image = Json.child(data, "startupImage");
        return Answer.ok(Json.object("version", Json.whole(image, "version"), "imgUrl", image(Json.text(image, "imgUrl")),
                "targetId", Json.integer(image, "targetId")));
    }

    Answer forcedUpgrade(Request request) {
        return Answer.ok(Json.object("forcedUpgrade", request.integer("version", 0) < minimumVersion));
    }

    /**
     * The home sections of the city sent (none for a city the shop doesn't serve), then one shop row
     * for each shop that delivers to the point sent. Goods items name a SKU by "skuId", shop items a
     * shop by "sellerId"; other items are banners and tiles as written in the data.
     */
    Answer newIndex(Request request) {
        JsonArray sections = new JsonArray();
        if (!Json.text(Json.child(data, "city"), "cityCode").equals(request.text("cityCode"))) {
            return Answer.ok(sections);
        }
        Double latitude = request.real("lat");
        Double longitude = request.real("lng");
        for (JsonElement element : Json.array(data, "home")) {
            JsonObject section = element.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement itemElement : Json.array(section, "list")) {
                JsonObject item = itemElement.getAsJsonObject();
                if (Json.has(item, "skuId")) {
                    list.add(goodsItem(sku(Json.integer(item, "skuId")), 0));
                } else if (Json.has(item, "sellerId")) {
                    JsonObject shop = shops.get(Json.integer(item, "sellerId"));
                    list.add(shopItem(shop, distance(shop, latitude, longitude)));
                } else {
                    JsonObject banner = item.deepCopy();
                    banner.addProperty("imgUrl", image(Json.text(item, "imgUrl")));
                    list.add(banner);
                }
            }
            sections.add(Json.object("type", Json.integer(section, "type"), "typeName", Json.text(section, "typeName"), "list", list));
        }
        for (JsonObject shop : shopsNear(latitude, longitude, 0)) {
            JsonArray list = new JsonArray();
            list.add(shopItem(shop, distance(shop, latitude, longitude)));
            sections.add(Json.object("type", 8, "typeName", "附近商家", "list", list));
        }
        return Answer.ok(sections);
    }

    Answer special(Request request) {
        JsonObject special = find(Json.array(data, "specials"), request.integer("specialId", -1));
        if (special == null) {
            return Answer.refuse("专题不存在");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement element : Json.array(special, "groups")) {
            JsonObject group = element.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement skuId : Json.array(group, "skuIds")) {
                JsonObject sku = sku(skuId.getAsInt());
                JsonObject item = goodsOf(sku);
                JsonObject shop = shopOf(item);
                list.add(Json.object("goodsId", Json.integer(sku, "id"), "sellerId", Json.integer(shop, "id"),
                        "businessName", Json.text(shop, "name"), "goodsName", Json.text(item, "goodsName"),
                        "goodsImg", image(Json.array(item, "images").get(0).getAsString()),
                        "price", Json.money(price(sku)).toPlainString(), "unit", Json.text(sku, "name"), "buyNum", 0,
                        "deliveryFee", Json.decimal(shop, "deliveryFee"), "deliveryMinAmount", Json.decimal(shop, "deliveryMinAmount"),
                        "deliveryRadius", Json.integer(shop, "deliveryRadius"), "mapCode", mapCode(shop),
                        "promotionName", promotion(sku), "urchaseQuantity", limit(sku)));
            }
            groups.add(Json.object("specialGroupId", Json.text(group, "id"), "groupName", Json.text(group, "name"),
                    "specialGroupGoods", list));
        }
        return Answer.ok(Json.object("title", Json.text(special, "title"), "imgUrl", image(Json.text(special, "imgUrl")),
                "specialGroups", groups));
    }

    /** categoryId "0": the sort choices (their index is sent back as sort); else the shop types (index = shopType). */
    Answer sellerSortList(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : Json.array(data, "0".equals(request.text("categoryId")) ? "sortChoices" : "shopTypes")) {
            JsonObject choice = element.getAsJsonObject();
            list.add(Json.object("name", Json.text(choice, "name"), "img_r", image(Json.text(choice, "image"))));
        }
        return Answer.ok(list);
    }

    /** Shops delivering to lat/lng, of shopType (0 = any), sorted by sort: 0 distance, 1 sales, 2 grade, 3 delivery fee. */
    Answer sellerList(Request request) {
        Double latitude = request.real("lat");
        Double longitude = request.real("lng");
        List<JsonObject> found = shopsNear(latitude, longitude, request.integer("shopType", 0));
        switch (request.integer("sort", 0)) {
            case 1:
                found.sort(Comparator.comparingInt(shop -> -Json.integer(shop, "monthSales")));
                break;
            case 2:
                found.sort((shop, other) -> Json.decimal(other, "grade").compareTo(Json.decimal(shop, "grade")));
                break;
            case 3:
                found.sort((shop, other) -> Json.decimal(shop, "deliveryFee").compareTo(Json.decimal(other, "deliveryFee")));
                break;
            default:
                break;
        }
        JsonArray list = new JsonArray();
        for (JsonObject shop : found) {
            list.add(sellerRow(shop, distance(shop, latitude, longitude)));
        }
        return Answer.ok(list);
    }

    Answer sellerDetail(Request request) {
        JsonObject shop = shops.get(request.integer("sellerId", -1));
        return shop == null ? Answer.refuse("商家不存在") : Answer.ok(seller(shop));
    }

    Answer goodsClassList(Request request) {
        JsonObject shop = shops.get(request.integer("sellerId", -1));
        if (shop == null) {
            return Answer.refuse("商家不存在");
        }
        return Answer.ok(Json.array(shop, "classes"));
    }

    /** The shop's goods on the shelf in one class (all of them without a class). */
    Answer goods(Request request) {
        int sellerId = request.integer("sellerId", -1);
        int classId = request.integer("classId", -1);
        if (!shops.containsKey(sellerId)) {
            return Answer.refuse("商家不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : goods.values()) {
            if (Json.integer(item, "sellerId") == sellerId && onShelf(item) && (classId == -1 || Json.integer(item, "classId") == classId)) {
                JsonObject sku = firstSku(item);
                list.add(Json.object("id", Json.integer(item, "id"), "sellerId", sellerId, "goodsName", Json.text(item, "goodsName"),
                        "goodsImg", image(Json.array(item, "images").get(0).getAsString()), "price", price(sku),
                        "unit", Json.text(sku, "name"), "saledInMonth", Json.integer(item, "monthSales"),
                        "promotionName", promotion(sku), "urchaseQuantity", limit(sku),
                        "isMultiSpec", Json.array(item, "skus").size() > 1));
            }
        }
        return Answer.ok(list);
    }

    /** A page (pageNo from 1) of a shop's comments, newest first; comType "" or absent for all. */
    Answer commentList(Request request) {
        int sellerId = request.integer("sellerId", -1);
        if (!shops.containsKey(sellerId)) {
            return Answer.refuse("商家不存在");
        }
        String type = request.text("comType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (Json.integer(comment, "sellerId") == sellerId && (type == null || type.equals(Json.text(comment, "comType")))) {
                found.add(comment);
            }
        }
        found.sort(Comparator.comparingLong(comment -> -Json.whole(comment, "commentDate")));
        JsonArray page = new JsonArray();
        int first = (Math.max(request.integer("pageNo", 1), 1) - 1) * PAGE_SIZE;
        for (JsonObject comment : found.subList(Math.min(first, found.size()), Math.min(first + PAGE_SIZE, found.size()))) {
            page.add(Json.object("name", Json.text(comment, "name"), "rank", Json.integer(comment, "rank"),
                    "devTime", Json.integer(comment, "devTime"), "commentDate", Json.whole(comment, "commentDate"),
                    "comment", Json.text(comment, "comment"), "relate", Json.text(comment, "relate"),
                    "replay", Json.text(comment, "replay")));
        }
        return Answer.ok(page);
    }

    /**
     * SellerGoodsDetail of a goods, asked by its own id or by one of its SKUs' ids (that SKU is then the selected one).
     * Its details are the pictures of the goods detail page.
     */
    Answer goodsDetail(Request request) {
        int id = request.integer("goodsId", -1);
        JsonObject item = goods.containsKey(id) ? goods.get(id) : skus.containsKey(id) ? goodsOf(skus.get(id)) : null;
        if (item == null || !onShelf(item)) {
            return Answer.refuse("商品不存在或已下架");
        }
        JsonObject shop = shopOf(item);
        JsonObject selected = skus.containsKey(id) && Json.integer(skus.get(id), "goodsId") == Json.integer(item, "id") ? skus.get(id) : firstSku(item);
        String endOfToday = new SimpleDateFormat("yyyyMMdd").format(new Date()) + " 23:59:59";
        JsonArray skuItems = new JsonArray();
        for (JsonElement element : Json.array(item, "skus")) {
            JsonObject sku = element.getAsJsonObject();
            boolean onSale = saleOf(sku) != null;
            skuItems.add(Json.object("id", Json.integer(sku, "id"), "specificationId", String.valueOf(Json.integer(sku, "id")),
                    "specificationName", Json.text(sku, "name"), "skuCode", "SKU" + Json.integer(sku, "id"), "price", price(sku),
                    "oldPrice", onSale ? Json.decimal(sku, "price") : Json.has(sku, "oldPrice") ? Json.decimal(sku, "oldPrice") : null,
                    "allInventory", Json.integer(sku, "inventory") + Json.integer(sku, "sold"), "reInventory", stock(sku),
                    "allSaled", Json.integer(sku, "sold"), "saledInMonth", Json.integer(item, "monthSales"), "fresh", true,
                    "buyNum", 0, "panicEndTime", onSale ? parseTime(endOfToday) : 0L, "defaultSeleted", sku == selected ? 1 : 0,
                    "promotionName", promotion(sku), "urchaseQuantity", limit(sku)));
        }
        JsonArray images = new JsonArray();
        for (JsonElement name : Json.array(item, "images")) {
            images.add(image(name.getAsString()));
        }
        JsonArray details = new JsonArray();
        for (JsonElement name : Json.array(item, "details")) {
            details.add(image(name.getAsString()));
        }
        return Answer.ok(Json.object("goodsName", Json.text(item, "goodsName"), "goodsImgs", images,
                "goodsDetails", details, "goodsPropertys", Json.array(item, "properties"), "skuItems", skuItems,
                "sellerId", Json.integer(shop, "id"), "sellerName", Json.text(shop, "name"),
                "sellerImg", image(Json.text(shop, "logo")), "sellerAddr", Json.text(shop, "address"),
                "sellerTel", Json.text(shop, "tel"), "mapCode", mapCode(shop), "deliveryFee", Json.decimal(shop, "deliveryFee"),
                "deliveryMinAmount", Json.money(Json.decimal(shop, "deliveryMinAmount")).toPlainString()));
    }

    /** Shops whose name or goods hold the key: "lists" those delivering to lat/lng, "beyondLists" the others. */
    Answer search(Request request) {
        String key = request.text("key");
        if (key == null) {
            return Answer.refuse("请输入搜索内容");
        }
        Double latitude = request.real("lat");
        Double longitude = request.real("lng");
        JsonArray within = new JsonArray();
        JsonArray beyond = new JsonArray();
        for (JsonObject shop : shops.values()) {
            JsonArray matches = new JsonArray();
            for (JsonObject item : goods.values()) {
                if (Json.integer(item, "sellerId") == Json.integer(shop, "id") && onShelf(item) && Json.text(item, "goodsName").contains(key)) {
                    matches.add(Json.object("goodsId", Json.integer(item, "id"), "name", Json.text(item, "goodsName")));
                }
            }
            if (matches.size() > 0 || Json.text(shop, "name").contains(key)) {
                boolean outside = !delivers(shop, distance(shop, latitude, longitude));
                (outside ? beyond : within).add(Json.object("sellerId", Json.integer(shop, "id"), "name", Json.text(shop, "name"),
                        "logo", image(Json.text(shop, "logo")), "mark", Json.text(shop, "mark"),
                        "deliveryTime", Json.text(shop, "deliveryTime"), "deliveryFee", Json.decimal(shop, "deliveryFee"),
                        "deliveryMinAmount", Json.decimal(shop, "deliveryMinAmount"), "isBeyond", outside, "searchModels", matches));
            }
        }
        return Answer.ok(Json.object("lists", within, "beyondLists", beyond));
    }

    /** Every specification of the shop's goods whose name holds goodsName (all of them without one). */
    Answer searchGoodsInSeller(Request request) {
        JsonObject shop = shops.get(request.integer("sellerId", -1));
        if (shop == null) {
            return Answer.refuse("商家不存在");
        }
        String name = request.text("goodsName");
        JsonArray list = new JsonArray();
        for (JsonObject item : goods.values()) {
            if (Json.integer(item, "sellerId") == Json.integer(shop, "id") && onShelf(item)
                    && (name == null || Json.text(item, "goodsName").contains(name))) {
                for (JsonElement element : Json.array(item, "skus")) {
                    JsonObject sku = element.getAsJsonObject();
                    list.add(Json.object("id", Json.integer(sku, "id"), "goodsName", Json.text(item, "goodsName"),
                            "goodsImg", image(Json.array(item, "images").get(0).getAsString()), "price", price(sku),
                            "allSaled", Json.integer(sku, "sold"), "specificationName", Json.text(sku, "name"),
                            "sellerId", Json.integer(shop, "id"), "sellerName", Json.text(shop, "name"),
                            "promotionName", promotion(sku), "urchaseQuantity", limit(sku)));
                }
            }
        }
        return Answer.ok(list);
    }

    Answer hotSearch(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement word : Json.array(data, "hotWords")) {
            list.add(Json.object("keyWord", word.getAsString()));
        }
        return Answer.ok(list);
    }

    /** The flash sales of a day ("today", "tomorrow") from shops delivering to lat/lng. */
    Answer flashSales(Request request, String day) {
        Double latitude = request.real("lat");
        Double longitude = request.real("lng");
        Date date = new Date(System.currentTimeMillis() + ("today".equals(day) ? 0 : DAY));
        String endTime = new SimpleDateFormat("yyyyMMdd").format(date) + " 23:59:59";
        JsonArray list = new JsonArray();
        for (JsonElement element : Json.array(Json.child(data, "flashSales"), day)) {
            JsonObject sale = element.getAsJsonObject();
            JsonObject sku = sku(Json.integer(sale, "skuId"));
            JsonObject item = goodsOf(sku);
            if (delivers(shopOf(item), distance(shopOf(item), latitude, longitude))) {
                list.add(Json.object("sellerGoodsId", Json.integer(sku, "id"), "goodsName", Json.text(item, "goodsName"),
                        "goodsImg", image(Json.array(item, "images").get(0).getAsString()),
                        "price", Json.decimal(sale, "price"), "beforePrice", Json.decimal(sku, "price"), "endTime", endTime,
                        "goodsNumber", Math.max(0, Json.integer(sale, "number") - Json.integer(sale, "sold")),
                        "urchaseQuantity", Json.integer(sale, "limit")));
            }
        }
        return Answer.ok(list);
    }

    private static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyyMMdd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject find(JsonArray list, int id) {
        for (JsonElement element : list) {
            if (Json.integer(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- web pages

    /**
     * The pages the WebViews open. Their links use the app's own scheme: the link prefix, then a
     * HomeAdBean in JSON whose resourceType says what to do (3 buy, 0 goods detail, 4 share,
     * 6 VIP cards, 10 recharge).
     */
    String page(String path, Request request) {
        StringBuilder body = new StringBuilder();
        String title;
        if (path.equals("/admin/couponDirections")) {
            title = "红包使用说明";
            appendParagraphs(body, Json.array(data, "couponRules"));
        } else if (path.equals("/assets/memberrights/viprights.html")) {
            title = "会员特权";
            appendParagraphs(body, Json.array(data, "vipRights"));
            appendLink(body, Json.object("resourceType", 6, "title", "购买会员卡"), "购买会员卡");
        } else {
            JsonObject special = find(Json.array(data, "webSpecials"), request.integer("specialId", -1));
            if (special == null) {
                return "<html><head><meta charset=\"utf-8\"><title>专题不存在</title></head><body><p>专题不存在</p></body></html>";
            }
            title = Json.text(special, "title");
            appendParagraphs(body, Json.array(special, "text"));
            // mapCode is "lng,lat" of the point the app has chosen.
            String[] mapCode = String.valueOf(request.text("mapCode")).split(",");
            Double longitude = mapCode.length == 2 ? number(mapCode[0]) : null;
            Double latitude = mapCode.length == 2 ? number(mapCode[1]) : null;
            for (JsonElement skuId : Json.array(special, "skuIds")) {
                JsonObject sku = sku(skuId.getAsInt());
                JsonObject shop = shopOf(goodsOf(sku));
                String name = Json.text(goodsOf(sku), "goodsName") + " " + Json.text(sku, "name") + " ￥" + Json.money(price(sku)).toPlainString();
                body.append("<div class=\"goods\"><p>").append(name).append(" · ").append(Json.text(shop, "name")).append("</p>");
                appendLink(body, goodsItem(sku, 0), "查看详情");
                if (delivers(shop, distance(shop, latitude, longitude))) {
                    appendLink(body, goodsItem(sku, 3), "立即购买");
                } else {
                    body.append("<p>不在配送范围</p>");
                }
                body.append("</div>");
            }
            if (Json.flag(special, "recharge")) {
                appendLink(body, Json.object("resourceType", 10, "title", "去充值"), "去充值");
            }
            if (Json.flag(special, "vip")) {
                appendLink(body, Json.object("resourceType", 6, "title", "购买会员卡"), "购买会员卡");
            }
            appendLink(body, Json.object("resourceType", 4, "title", title, "shareContent", Json.text(special, "shareContent"),
                    "resourceUrl", server.getUrl() + "/admin/dispatchTemplate?specialId=" + Json.integer(special, "id")), "分享");
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }

    private static void appendParagraphs(StringBuilder body, JsonArray lines) {
        for (JsonElement line : lines) {
            body.append("<p>").append(line.getAsString()).append("</p>");
        }
    }

    private static void appendLink(StringBuilder body, JsonObject item, String text) {
        body.append("<p><a href=\"").append(WEB_LINK_PREFIX).append(URLEncoder.encode(item.toString(), StandardCharsets.UTF_8))
                .append("\">").append(text).append("</a></p>");
    }
}
