/* Part of the replacement of the shop's server (ShopServer), which this project does not have. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import server.ShopServer.Answer;
import server.ShopServer.Request;

/**
 * Goods orders: the check before checkout, creation from the goods, address, time, red packet and
 * remark sent, the member's list and detail, and the changes of state. orderState 1 runs through
 * orderStep 1 unpaid, 2 awaiting the shop, 3 accepted, 4 delivering; state 2 is done (step 5
 * awaiting a rating, 6 rated), 0 cancelled, 4 closed unpaid.
 */
final class Orders {

    private static final long PAY_WINDOW = 15 * 60 * 1000L;
    private static final long ACCEPT_WINDOW = 120 * 1000L;

    private final Catalog catalog;
    private final Accounts accounts;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextOrderNumber = 1;

    Orders(Catalog catalog, Accounts accounts, JsonObject data) {
        this.catalog = catalog;
        this.accounts = accounts;
        for (JsonElement element : Json.array(data, "orders")) {
            seed(element.getAsJsonObject());
        }
    }

    /** An order of the data, placed and taken to its "progress" (paid, received, cancelled) "daysAgo". */
    private void seed(JsonObject seed) {
        JsonObject member = accounts.memberById(Json.integer(seed, "memberId"));
        JsonObject shop = catalog.shops.get(Json.integer(seed, "sellerId"));
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement item : Json.array(seed, "items")) {
            lines.add(Json.object("skuId", item.getAsJsonArray().get(0).getAsInt(), "buyNum", item.getAsJsonArray().get(1).getAsInt()));
        }
        JsonObject address = Json.array(member, "addresses").get(Json.integer(seed, "addressIndex")).getAsJsonObject();
        JsonObject order = place(member, shop, lines, address, Json.text(seed, "sendTime"), Json.text(seed, "mark"), null, 1);
        String progress = Json.text(seed, "progress");
        if ("cancelled".equals(progress)) {
            cancel(order, "不想要了");
        } else {
            order.addProperty("payChannel", 1);
            markPaid(Json.text(order, "orderId"));
            if ("received".equals(progress)) {
                advance(Json.text(order, "orderId"));
                advance(Json.text(order, "orderId"));
                confirm(order);
            }
        }
        long shift = Json.integer(seed, "daysAgo") * Catalog.DAY;
        for (String time : new String[]{"createTime", "paidTime", "confirmTime"}) {
            order.addProperty(time, Json.whole(order, time) - shift);
        }
        for (JsonElement step : Json.array(order, "steps")) {
            step.getAsJsonObject().addProperty("updateTime", Json.whole(step.getAsJsonObject(), "updateTime") - shift);
        }
    }

    // ---- goods, checks and amounts

    /** buyInfo "skuId,buyNum,price|..." as lines; null when it can't be read. */
    private static List<JsonObject> parseBuyInfo(String buyInfo) {
        if (buyInfo == null) {
            return null;
        }
        List<JsonObject> lines = new ArrayList<>();
        try {
            for (String part : buyInfo.split("\\|")) {
                String[] fields = part.split(",");
                int count = Integer.parseInt(fields[1].trim());
                if (count <= 0) {
                    return null;
                }
                lines.add(Json.object("skuId", Integer.parseInt(fields[0].trim()), "buyNum", count,
                        "price", fields.length > 2 ? new BigDecimal(fields[2].trim()) : null));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return lines;
    }

    /** goodsMap of the goods refused: "1" short of stock, "2" off the shelf or not this shop's, "3" price changed, "4" over the limit. */
    private JsonObject refusals(JsonObject shop, List<JsonObject> lines) {
        JsonObject refused = new JsonObject();
        for (JsonObject line : lines) {
            JsonObject sku = catalog.sku(Json.integer(line, "skuId"));
            int count = Json.integer(line, "buyNum");
            String reason = null;
            if (sku == null || !catalog.onShelf(catalog.goodsOf(sku)) || Json.integer(catalog.goodsOf(sku), "sellerId") != Json.integer(shop, "id")) {
                reason = "2";
            } else if (count > catalog.stock(sku)) {
                reason = "1";
            } else if (Json.has(line, "price") && Json.decimal(line, "price").compareTo(catalog.price(sku)) != 0) {
                reason = "3";
            } else if (catalog.limit(sku) > 0 && count > catalog.limit(sku)) {
                reason = "4";
            }
            if (reason != null) {
                refused.addProperty(String.valueOf(Json.integer(line, "skuId")), reason);
            }
        }
        return refused;
    }

    private BigDecimal goodsAmount(List<JsonObject> lines) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            amount = amount.add(catalog.price(catalog.sku(Json.integer(line, "skuId"))).multiply(BigDecimal.valueOf(Json.integer(line, "buyNum"))));
        }
        return amount;
    }

    /** The shop's largest deduction (a promotion with site 0) whose minAmount the goods amount reaches, or null. */
    private static JsonObject deduction(JsonObject shop, BigDecimal amount) {
        JsonObject best = null;
        for (JsonElement element : Json.array(shop, "promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (Json.integer(promotion, "site") == 0 && Json.decimal(promotion, "minAmount").compareTo(amount) <= 0
                    && (best == null || Json.decimal(promotion, "actMoney").compareTo(Json.decimal(best, "actMoney")) > 0)) {
                best = promotion;
            }
        }
        return best;
    }

    /** OrderCheck: refused goods in goodsMap, else the red packets that fit, the fee, the deduction and totalFee "1" (to pay before a red packet). */
    Answer createOrderCheck(Request request, JsonObject member) {
        JsonObject shop = catalog.shops.get(request.integer("sellerId", -1));
        List<JsonObject> lines = parseBuyInfo(request.text("buyInfo"));
        if (shop == null || lines == null) {
            return Answer.refuse("购买信息有误");
        }
        JsonObject refused = refusals(shop, lines);
        BigDecimal fee = Json.decimal(shop, "deliveryFee");
        JsonObject check = Json.object("flag", 1, "id", Json.integer(shop, "id"), "goodsMap", refused, "couponItemList", new JsonArray(),
                "deliveryFee", fee, "discountList", new JsonObject(), "totalFee", Json.object("1", BigDecimal.ZERO));
        if (refused.size() > 0) {
            return Answer.ok("部分商品信息有变动", check);
        }
        BigDecimal amount = goodsAmount(lines);
        if (amount.compareTo(Json.decimal(shop, "deliveryMinAmount")) < 0) {
            return Answer.refuse("未达到起送价￥" + Json.money(Json.decimal(shop, "deliveryMinAmount")).toPlainString());
        }
        JsonObject deduction = deduction(shop, amount);
        BigDecimal discount = deduction == null ? BigDecimal.ZERO : Json.decimal(deduction, "actMoney");
        check.add("couponItemList", accounts.couponsFor(member, amount));
        check.add("discountList", deduction == null ? new JsonObject() : Json.object(Json.text(deduction, "mark"), discount));
        check.add("totalFee", Json.object("1", Json.money(amount.subtract(discount).add(fee))));
        return Answer.ok(check);
    }

    /**
     * With buyInfo: creates an order (params token, sellerId, buyInfo as for the check, addressId of
     * a verified address the shop delivers to, sendTime, optional couponId, mark, payType 1 online
     * or 2 on delivery). Without: the detail of the member's order orderId (PayActivity). Answers
     * OrderDetail.
     */
    Answer createOrder(Request request, JsonObject member) {
        if (request.text("buyInfo") == null) {
            return orderInfo(request);
        }
        JsonObject shop = catalog.shops.get(request.integer("sellerId", -1));
        List<JsonObject> lines = parseBuyInfo(request.text("buyInfo"));
        if (shop == null || lines == null) {
            return Answer.refuse("购买信息有误");
        }
        if (refusals(shop, lines).size() > 0) {
            return Answer.refuse("商品信息有变动，请返回购物车重新结算");
        }
        BigDecimal amount = goodsAmount(lines);
        if (amount.compareTo(Json.decimal(shop, "deliveryMinAmount")) < 0) {
            return Answer.refuse("未达到起送价￥" + Json.money(Json.decimal(shop, "deliveryMinAmount")).toPlainString());
        }
        JsonObject address = accounts.address(member, request.integer("addressId", -1));
        if (address == null) {
            return Answer.refuse("请选择收货地址");
        }
        if (Json.integer(address, "isCheck") != 1) {
            return Answer.refuse("收货地址未验证");
        }
        if (!Catalog.delivers(shop, Catalog.distance(shop, Json.real(address, "lat"), Json.real(address, "lng")))) {
            return Answer.refuse("收货地址不在商家配送范围内");
        }
        if (request.text("sendTime") == null) {
            return Answer.refuse("请选择送达时间");
        }
        JsonObject coupon = null;
        if (request.integer("couponId", 0) > 0) {
            coupon = accounts.usableCoupon(member, request.integer("couponId", 0), amount);
            if (coupon == null) {
                return Answer.refuse("该红包不可用");
            }
        }
        int payType = request.integer("payType", 1);
        if (payType != 1 && payType != 2) {
            return Answer.refuse("请选择支付方式");
        }
        JsonObject order = place(member, shop, lines, address, request.text("sendTime"), request.text("mark"), coupon, payType);
        return Answer.ok("下单成功", detail(order));
    }

    private JsonObject place(JsonObject member, JsonObject shop, List<JsonObject> lines, JsonObject address, String sendTime,
                             String mark, JsonObject coupon, int payType) {
        BigDecimal amount = goodsAmount(lines);
        JsonObject deduction = deduction(shop, amount);
        BigDecimal discount = deduction == null ? BigDecimal.ZERO : Json.decimal(deduction, "actMoney");
        BigDecimal couponPrice = coupon == null ? BigDecimal.ZERO : Json.decimal(coupon, "price");
        BigDecimal fee = Json.decimal(shop, "deliveryFee");
        JsonArray goodsList = new JsonArray();
        boolean dayPromotion = false;
        for (JsonObject line : lines) {
            JsonObject sku = catalog.sku(Json.integer(line, "skuId"));
            JsonObject item = catalog.goodsOf(sku);
            boolean onSale = catalog.saleOf(sku) != null;
            goodsList.add(Json.object("goodsId", Json.integer(sku, "id"), "goodsName", Json.text(item, "goodsName"),
                    "image", Json.array(item, "images").get(0).getAsString(), "price", catalog.price(sku),
                    "buyNum", Json.integer(line, "buyNum"), "sellerId", Json.integer(shop, "id"), "unit", Json.text(sku, "name"),
                    "onSale", onSale));
            catalog.take(sku, Json.integer(line, "buyNum"), onSale);
            dayPromotion |= onSale;
        }
        if (coupon != null) {
            coupon.addProperty("isUsed", true);
        }
        long now = System.currentTimeMillis();
        String orderId = new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", nextOrderNumber++);
        JsonObject order = Json.object("orderId", orderId, "memberId", Json.integer(member, "id"), "sellerId", Json.integer(shop, "id"),
                "goodslist", goodsList, "discount", discount, "discountMark", deduction == null ? null : Json.text(deduction, "mark"),
                "couponId", coupon == null ? null : Json.integer(coupon, "id"), "couponPrice", couponPrice, "deliveryFee", fee,
                "payMoney", amount.subtract(discount).add(fee).subtract(couponPrice).max(BigDecimal.ZERO),
                "contacter", Json.text(address, "contacter"), "tel", Json.text(address, "tel"),
                "address", Json.text(address, "mainAddress") + " " + Json.text(address, "address"), "sendTime", sendTime,
                "mark", mark == null ? "" : mark, "payType", payType, "payChannel", 0, "paid", false, "paidByBalance", BigDecimal.ZERO,
                "createTime", now, "paidTime", 0L, "confirmTime", 0L, "state", 1, "step", 1, "steps", new JsonArray(),
                "dayPromotion", dayPromotion ? 1 : 0, "isPraise", 0, "comment", "", "rank", 0);
        addStep(order, 1, "订单已提交", payType == 1 ? "请在15分钟内完成支付" : "货到付款");
        orders.put(orderId, order);
        return order;
    }

    // ---- state

    private static void addStep(JsonObject order, int type, String title, String mark) {
        Json.array(order, "steps").add(Json.object("type", type, "title", title, "mark", mark, "updateTime", System.currentTimeMillis()));
    }

    private static void setState(JsonObject order, int state, int step) {
        order.addProperty("state", state);
        order.addProperty("step", step);
    }

    private static boolean unpaid(JsonObject order) {
        return Json.integer(order, "state") == 1 && Json.integer(order, "step") == 1;
    }

    /** Puts the goods back in stock and the red packet back, and refunds what the balance paid. */
    private void release(JsonObject order) {
        for (JsonElement element : Json.array(order, "goodslist")) {
            JsonObject line = element.getAsJsonObject();
            catalog.take(catalog.sku(Json.integer(line, "goodsId")), -Json.integer(line, "buyNum"), Json.flag(line, "onSale"));
        }
        JsonObject member = accounts.memberById(Json.integer(order, "memberId"));
        if (Json.has(order, "couponId")) {
            Catalog.find(Json.array(member, "coupons"), Json.integer(order, "couponId")).addProperty("isUsed", false);
        }
        accounts.addBalance(member, Json.decimal(order, "paidByBalance"));
        order.addProperty("paidByBalance", BigDecimal.ZERO);
    }

    /** Closes an unpaid order once its time to pay is over. */
    private void expire(JsonObject order) {
        if (unpaid(order) && System.currentTimeMillis() >= Json.whole(order, "createTime") + PAY_WINDOW) {
            release(order);
            setState(order, 4, 11);
            addStep(order, 11, "订单已关闭", "超时未支付");
        }
    }

    private void pay(JsonObject order, String how) {
        order.addProperty("paid", true);
        order.addProperty("paidTime", System.currentTimeMillis());
        setState(order, 1, 2);
        addStep(order, 2, "支付成功", how + "，等待商家接单");
    }

    private void cancel(JsonObject order, String reason) {
        release(order);
        setState(order, 0, 10);
        addStep(order, 10, "订单已取消", reason);
    }

    private void confirm(JsonObject order) {
        order.addProperty("confirmTime", System.currentTimeMillis());
        setState(order, 2, 5);
        addStep(order, 5, "订单已完成", "已确认收货");
    }

    /** Test hook, the shop's side: awaiting acceptance → accepted → delivering. */
    boolean advance(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || Json.integer(order, "state") != 1) {
            return false;
        }
        if (Json.integer(order, "step") == 2) {
            setState(order, 1, 3);
            addStep(order, 3, "商家已接单", "商家正在备货");
            return true;
        }
        if (Json.integer(order, "step") == 3) {
            setState(order, 1, 4);
            addStep(order, 4, "配送中", "骑手正在配送");
            return true;
        }
        return false;
    }

    /** Test hook, a payment provider's notice: the unpaid order is paid through its channel. */
    boolean markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            return false;
        }
        expire(order);
        if (!unpaid(order)) {
            return false;
        }
        int channel = Json.integer(order, "payChannel");
        pay(order, channel == 1 ? "支付宝支付" : channel == 2 ? "微信支付" : "在线支付");
        return true;
    }

    // ---- the shapes the app parses

    private JsonObject detail(JsonObject order) {
        JsonObject shop = catalog.shops.get(Json.integer(order, "sellerId"));
        long now = System.currentTimeMillis();
        long remain = 0;
        if (unpaid(order)) {
            remain = Json.whole(order, "createTime") + PAY_WINDOW - now;
        } else if (Json.integer(order, "state") == 1 && Json.integer(order, "step") == 2) {
            remain = Json.whole(order, "paidTime") + ACCEPT_WINDOW - now;
        }
        JsonArray offers = new JsonArray();
        if (Json.decimal(order, "discount").signum() > 0) {
            offers.add(Json.object("icon", null, "mark", Json.text(order, "discountMark"), "site", 0, "actMoney", Json.decimal(order, "discount")));
        }
        JsonArray goodsList = new JsonArray();
        for (JsonElement element : Json.array(order, "goodslist")) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            line.addProperty("imageUrl", catalog.image(Json.text(line, "image")));
            line.remove("image");
            line.remove("onSale");
            goodsList.add(line);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return Json.object("orderId", Json.text(order, "orderId"), "sellerName", Json.text(shop, "name"), "sellerTel", Json.text(shop, "tel"),
                "sellerModel", catalog.seller(shop), "goodslist", goodsList, "actlist", offers,
                "orderStepList", Json.array(order, "steps"), "orderState", Json.integer(order, "state"),
                "orderStep", Json.integer(order, "step"), "payType", Json.integer(order, "payType"),
                "payChannel", Json.integer(order, "payChannel"), "payMoney", Json.money(Json.decimal(order, "payMoney")),
                "amount", accounts.balance(accounts.memberById(Json.integer(order, "memberId"))),
                "couponItemPrice", Json.decimal(order, "couponPrice"), "deliveryFee", Json.decimal(order, "deliveryFee"),
                "disMoney", Json.decimal(order, "discount"), "createTime", format.format(new Date(Json.whole(order, "createTime"))),
                "remainTime", Math.max(0, remain), "contacter", Json.text(order, "contacter"), "tel", Json.text(order, "tel"),
                "address", Json.text(order, "address"), "mark", Json.text(order, "mark"),
                "startSendTime", Json.text(order, "sendTime"), "showTime", Json.text(order, "sendTime"),
                "durat", Json.integer(shop, "avgSpeed") * 60, "isPraise", Json.integer(order, "isPraise"),
                "comment", Json.text(order, "comment"), "rank", Json.integer(order, "rank"), "reply", "",
                "signTime", Json.whole(order, "confirmTime") == 0 ? "" : format.format(new Date(Json.whole(order, "confirmTime"))),
                "dayPromotion", Json.integer(order, "dayPromotion"), "isReceipt", 0, "receiptInfo", "", "platformFirst", "");
    }

    /** OrderModel: a row of the order list. */
    private JsonObject row(JsonObject order) {
        JsonObject shop = catalog.shops.get(Json.integer(order, "sellerId"));
        return Json.object("orderId", Json.text(order, "orderId"), "sellerName", Json.text(shop, "name"),
                "headImg", catalog.image(Json.text(shop, "logo")), "amount", Json.money(Json.decimal(order, "payMoney")),
                "createTime", Json.whole(order, "createTime"), "orderState", Json.integer(order, "state"),
                "orderStep", Json.integer(order, "step"), "payType", Json.integer(order, "payType"),
                "dayPromotion", Json.integer(order, "dayPromotion"));
    }

    // ---- endpoints on one order of the member

    /** The member's order named by orderId (brought up to date), or null. */
    private JsonObject ownOrder(JsonObject member, Request request) {
        JsonObject order = orders.get(String.valueOf(request.text("orderId")));
        if (order == null || Json.integer(order, "memberId") != Json.integer(member, "id")) {
            return null;
        }
        expire(order);
        return order;
    }

    /** Runs an action on the member's order; refuses for a missing token or order. */
    private Answer onOrder(Request request, BiFunction<JsonObject, JsonObject, Answer> action) {
        JsonObject member = accounts.memberOf(request);
        if (member == null) {
            return Answer.notLoggedIn();
        }
        JsonObject order = ownOrder(member, request);
        return order == null ? Answer.refuse("订单不存在") : action.apply(member, order);
    }

    /** OrderDetail (imei is sent too; the shop doesn't need it). */
    Answer orderInfo(Request request) {
        return onOrder(request, (member, order) -> Answer.ok(detail(order)));
    }

    Answer refreshOrder(Request request) {
        return onOrder(request, (member, order) -> Answer.ok(row(order)));
    }

    /** A page (toPageNo from 1) of the member's orders, newest first. */
    Answer myOrderList(Request request, JsonObject member) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (Json.integer(order, "memberId") == Json.integer(member, "id")) {
                expire(order);
                own.add(order);
            }
        }
        own.sort(Comparator.comparingLong(order -> -Json.whole(order, "createTime")));
        int first = (Math.max(request.integer("toPageNo", 1), 1) - 1) * Catalog.PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (JsonObject order : own.subList(Math.min(first, own.size()), Math.min(first + Catalog.PAGE_SIZE, own.size()))) {
            page.add(row(order));
        }
        return Answer.ok(page);
    }

    /** Cancels an order not yet delivered, with the reason sent as mark; goods, red packet and balance go back. */
    Answer cancelOrder(Request request) {
        return onOrder(request, (member, order) -> {
            if (Json.integer(order, "state") != 1 || Json.integer(order, "step") > 4) {
                return Answer.refuse("订单当前状态不能取消");
            }
            cancel(order, request.text("mark") == null ? "用户取消订单" : request.text("mark"));
            return Answer.ok("订单已取消", null);
        });
    }

    /** Confirms receipt of an accepted or delivering order. */
    Answer confirmOrder(Request request) {
        return onOrder(request, (member, order) -> {
            int step = Json.integer(order, "step");
            if (Json.integer(order, "state") != 1 || (step != 3 && step != 4)) {
                return Answer.refuse("订单当前状态不能确认收货");
            }
            confirm(order);
            return Answer.ok("已确认收货", null);
        });
    }

    /** Rates a received order (grade 1 to 5); the rating joins the shop's comments. */
    Answer commentOrder(Request request) {
        return onOrder(request, (member, order) -> {
            if (Json.integer(order, "state") != 2 || Json.integer(order, "step") != 5) {
                return Answer.refuse("该订单不能评价");
            }
            int grade = request.integer("grade", 0);
            if (grade < 1 || grade > 5) {
                return Answer.refuse("请为订单评分");
            }
            String comment = request.text("comment") == null ? "" : request.text("comment");
            StringBuilder goodsNames = new StringBuilder();
            for (JsonElement line : Json.array(order, "goodslist")) {
                goodsNames.append(goodsNames.length() > 0 ? "、" : "").append(Json.text(line.getAsJsonObject(), "goodsName"));
            }
            String tel = Json.text(member, "tel");
            catalog.comments.add(Json.object("sellerId", Json.integer(order, "sellerId"),
                    "name", tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4), "rank", grade,
                    "devTime", (Json.whole(order, "confirmTime") - Json.whole(order, "paidTime")) / 60000,
                    "commentDate", System.currentTimeMillis(), "comment", comment, "relate", goodsNames.toString(), "replay", "",
                    "comType", request.text("comType") == null ? "0" : request.text("comType")));
            order.addProperty("isPraise", 1);
            order.addProperty("comment", comment);
            order.addProperty("rank", grade);
            setState(order, 2, 6);
            addStep(order, 6, "已评价", "感谢您的评价");
            return Answer.ok("评价成功", null);
        });
    }

    Answer updatePayChannel(Request request) {
        return onOrder(request, (member, order) -> {
            int channel = request.integer("payChannel", 0);
            if (!unpaid(order)) {
                return Answer.refuse("订单已支付或已关闭");
            }
            if (channel != 1 && channel != 2) {
                return Answer.refuse("请选择支付方式");
            }
            order.addProperty("payChannel", channel);
            return Answer.ok(null);
        });
    }

    /** What is left to pay once the balance is used: {"needPay":"..."}. */
    Answer useBalance(Request request) {
        return onOrder(request, (member, order) -> {
            if (!unpaid(order)) {
                return Answer.refuse("订单已支付或已关闭");
            }
            BigDecimal balance = accounts.balance(member);
            if (balance.signum() <= 0) {
                return Answer.refuse("余额不足");
            }
            BigDecimal needPay = Json.decimal(order, "payMoney").subtract(balance).max(BigDecimal.ZERO);
            return Answer.ok(Json.object("needPay", Json.money(needPay).toPlainString()));
        });
    }

    Answer cancelBalance(Request request) {
        return onOrder(request, (member, order) -> unpaid(order) ? Answer.ok(null) : Answer.refuse("订单已支付或已关闭"));
    }

    /** Pays the whole order from the balance when it covers the amount, else refuses. */
    Answer payWithBalance(Request request) {
        return onOrder(request, (member, order) -> {
            if (!unpaid(order)) {
                return Answer.refuse("订单已支付或已关闭");
            }
            BigDecimal payMoney = Json.decimal(order, "payMoney");
            if (accounts.balance(member).compareTo(payMoney) < 0) {
                return Answer.refuse("余额不足，请选择其他支付方式");
            }
            accounts.addBalance(member, payMoney.negate());
            order.addProperty("paidByBalance", payMoney);
            pay(order, "余额支付");
            return Answer.ok("支付成功", null);
        });
    }

    /** payType 2: the order goes to the shop unpaid, to be paid on delivery. */
    Answer payOnDelivery(Request request) {
        return onOrder(request, (member, order) -> {
            if (!unpaid(order) || Json.integer(order, "payType") != 2) {
                return Answer.refuse("该订单不能货到付款");
            }
            order.addProperty("paidTime", System.currentTimeMillis());
            setState(order, 1, 2);
            addStep(order, 2, "订单已确认", "货到付款，等待商家接单");
            return Answer.ok("下单成功", null);
        });
    }

    /** Whether the order is paid (after an Alipay or WeChat attempt, which can't pay here). */
    Answer orderState(Request request) {
        return onOrder(request, (member, order) -> Json.flag(order, "paid") ? Answer.ok("支付成功", null) : Answer.refuse("订单未支付"));
    }
}
