/* Part of the replacement of the shop's server (ShopServer), which this project does not have. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import server.ShopServer.Answer;
import server.ShopServer.Request;

/**
 * Members: log in and tokens, SMS codes, registration, passwords, addresses, red packets, balance,
 * withdrawal, recharge and VIP-card orders, feedback. Passwords are kept and compared exactly as
 * the app sends them (already encoded by its PasswordEncoder).
 */
final class Accounts {

    private final JsonObject data;
    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    /** Recharge and VIP-card orders by id; neither is paid until markPaid. */
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextMemberId = 1;
    private int nextAddressId = 1;
    private int nextCouponId = 1;
    private int nextPaymentNumber = 1;

    Accounts(JsonObject data) {
        this.data = data;
        for (JsonElement element : Json.array(data, "members")) {
            JsonObject seed = element.getAsJsonObject();
            nextMemberId = Math.max(nextMemberId, Json.integer(seed, "id"));
            JsonObject member = Json.object("id", Json.integer(seed, "id"), "userName", Json.text(seed, "userName"),
                    "tel", Json.text(seed, "tel"), "password", Json.text(seed, "password"), "trueName", Json.text(seed, "trueName"),
                    "balance", Json.decimal(seed, "balance"), "frozen", Json.decimal(seed, "frozen"),
                    "payAccount", Json.text(seed, "payAccount"), "addresses", new JsonArray(), "coupons", new JsonArray(),
                    "cards", new JsonArray());
            for (JsonElement address : Json.array(seed, "addresses")) {
                JsonObject copy = address.getAsJsonObject().deepCopy();
                copy.addProperty("id", nextAddressId++);
                Json.array(member, "addresses").add(copy);
            }
            for (JsonElement coupon : Json.array(seed, "coupons")) {
                giveCoupon(member, coupon.getAsJsonObject());
            }
            members.add(member);
        }
        nextMemberId++;
    }

    // ---- members and sessions

    JsonObject createMember(String userName, String tel, String password) {
        JsonObject member = Json.object("id", nextMemberId++, "userName", userName, "tel", tel, "password", password,
                "trueName", null, "balance", BigDecimal.ZERO, "frozen", BigDecimal.ZERO, "payAccount", null,
                "addresses", new JsonArray(), "coupons", new JsonArray(), "cards", new JsonArray());
        for (JsonElement coupon : Json.array(data, "newMemberCoupons")) {
            giveCoupon(member, coupon.getAsJsonObject());
        }
        members.add(member);
        return member;
    }

    private JsonObject memberWith(String field, String value) {
        for (JsonObject member : members) {
            if (value != null && value.equals(Json.text(member, field))) {
                return member;
            }
        }
        return null;
    }

    /** The member whose token was sent, or null. */
    JsonObject memberOf(Request request) {
        String token = request.text("token");
        return token == null ? null : sessions.get(token);
    }

    /** Member, as the app parses it, with a new session token. */
    private JsonObject logIn(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, member);
        return memberAnswer(member, token);
    }

    private static JsonObject memberAnswer(JsonObject member, String token) {
        String password = Json.text(member, "password");
        return Json.object("id", Json.integer(member, "id"), "userName", Json.text(member, "userName"),
                "password", password == null ? "" : password, "token", token, "tel", Json.text(member, "tel"));
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Stands in for the SMS gateway: the code is printed and kept for the phone. */
    private void sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " " + purpose + ": " + code);
    }

    /** True when the code is the last one sent to the phone; a code serves once. */
    private boolean useCode(String phone, String code) {
        if (phone != null && code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---- log in, registration, passwords

    /** userName may be the member's user name or phone. */
    Answer login(Request request) {
        JsonObject member = memberWith("userName", request.text("userName"));
        if (member == null) {
            member = memberWith("tel", request.text("userName"));
        }
        String password = request.text("password");
        if (member == null || password == null || !password.equals(Json.text(member, "password"))) {
            return Answer.refuse("用户名或密码错误");
        }
        return Answer.ok("登录成功", logIn(member));
    }

    Answer sendLoginSms(Request request) {
        if (!isPhone(request.text("tel"))) {
            return Answer.refuse("请输入正确的手机号");
        }
        sendCode(request.text("tel"), "login");
        return Answer.ok("验证码已发送", null);
    }

    /** Logs in by SMS code; a phone not yet known becomes a new member without a password. */
    Answer easyLogin(Request request) {
        String tel = request.text("tel");
        if (!useCode(tel, request.text("code"))) {
            return Answer.refuse("验证码错误");
        }
        JsonObject member = memberWith("tel", tel);
        return Answer.ok("登录成功", logIn(member != null ? member : createMember(tel, tel, null)));
    }

    /** Registration, first screen: sends the code (regStep2). */
    Answer registerSendCode(Request request) {
        String tel = request.text("tel");
        if (!isPhone(tel)) {
            return Answer.refuse("请输入正确的手机号");
        }
        if (memberWith("tel", tel) != null) {
            return Answer.refuse("该手机号已注册");
        }
        sendCode(tel, "register");
        return Answer.ok("验证码已发送", null);
    }

    /** Registration, second screen: checks the code and creates the member, still without a password (regStep3). */
    Answer registerCheckCode(Request request) {
        String tel = request.text("tel");
        if (memberWith("tel", tel) != null) {
            return Answer.refuse("该手机号已注册");
        }
        if (!useCode(tel, request.text("code"))) {
            return Answer.refuse("验证码错误");
        }
        JsonObject member = createMember(tel, tel, null);
        member.addProperty("registering", true);
        return Answer.ok(logIn(member));
    }

    /** Registration, last screen: the password of the member just created (regStep1). */
    Answer registerSetPassword(Request request) {
        JsonObject member = memberWith("id", request.text("id"));
        if (member == null || !Json.flag(member, "registering")) {
            return Answer.refuse("注册信息已失效，请重新注册");
        }
        if (request.text("password") == null) {
            return Answer.refuse("请输入密码");
        }
        member.addProperty("password", request.text("password"));
        member.remove("registering");
        return Answer.ok("注册成功", null);
    }

    Answer sendFindPasswordSms(Request request) {
        String tel = request.text("tel");
        if (memberWith("tel", tel) == null) {
            return Answer.refuse("该手机号未注册");
        }
        sendCode(tel, "find password");
        return Answer.ok("验证码已发送", null);
    }

    /** A right code logs the member in, so the token can set the new password. */
    Answer checkFindPasswordSms(Request request) {
        String tel = request.text("tel");
        JsonObject member = memberWith("tel", tel);
        if (member == null || !useCode(tel, request.text("code"))) {
            return Answer.refuse("验证码错误");
        }
        return Answer.ok(logIn(member));
    }

    Answer changePassword(Request request, JsonObject member) {
        if (request.text("newPass") == null) {
            return Answer.refuse("请输入新密码");
        }
        member.addProperty("password", request.text("newPass"));
        return Answer.ok("密码设置成功", null);
    }

    Answer changeLoginPassword(Request request, JsonObject member) {
        String password = Json.text(member, "password");
        if (password != null && !password.equals(request.text("oldPass"))) {
            return Answer.refuse("原密码错误");
        }
        if (request.text("newPass") == null) {
            return Answer.refuse("请输入新密码");
        }
        member.addProperty("password", request.text("newPass"));
        return Answer.ok("密码修改成功", null);
    }

    Answer changeUserName(Request request, JsonObject member) {
        String userName = request.text("userName");
        if (userName == null) {
            return Answer.refuse("请输入用户名");
        }
        JsonObject holder = memberWith("userName", userName);
        if (holder != null && holder != member) {
            return Answer.refuse("该用户名已被使用");
        }
        member.addProperty("userName", userName);
        return Answer.ok("修改成功", memberAnswer(member, request.text("token")));
    }

    /** Feedback (targetId "0" is the shop itself). */
    Answer addMessage(Request request, JsonObject member) {
        if (request.text("content") == null) {
            return Answer.refuse("请输入反馈内容");
        }
        feedback.add(Json.object("memberId", Json.integer(member, "id"), "targetId", request.text("targetId"),
                "content", request.text("content"), "time", System.currentTimeMillis()));
        return Answer.ok("感谢您的反馈", null);
    }

    // ---- addresses

    JsonObject address(JsonObject member, int addressId) {
        return Catalog.find(Json.array(member, "addresses"), addressId);
    }

    /** AddressModel list, the default first. */
    Answer addressList(Request request, JsonObject member) {
        List<JsonObject> addresses = new ArrayList<>();
        for (JsonElement element : Json.array(member, "addresses")) {
            addresses.add(element.getAsJsonObject());
        }
        addresses.sort(Comparator.comparingInt(address -> -Json.integer(address, "isDefault")));
        JsonArray list = new JsonArray();
        for (JsonObject address : addresses) {
            list.add(Json.object("id", Json.integer(address, "id"), "contacter", Json.text(address, "contacter"),
                    "sex", Json.integer(address, "sex"), "tel", Json.text(address, "tel"), "address", Json.text(address, "address"),
                    "mainAddress", Json.text(address, "mainAddress"), "lat", Json.real(address, "lat"), "lng", Json.real(address, "lng"),
                    "isDefault", Json.integer(address, "isDefault"), "isCheck", Json.integer(address, "isCheck")));
        }
        return Answer.ok(list);
    }

    /**
     * Adds an address (no id) or edits one of the member's; a new phone must be verified again. The
     * first address becomes the default. orderId is sent too, but no screen fills it.
     */
    Answer editAddress(Request request, JsonObject member) {
        if (request.text("contacter") == null || request.text("address") == null || request.text("mainAddress") == null) {
            return Answer.refuse("请填写完整的收货信息");
        }
        if (!isPhone(request.text("tel"))) {
            return Answer.refuse("请输入正确的手机号");
        }
        JsonObject address;
        if (request.text("id") != null) {
            address = address(member, request.integer("id", -1));
            if (address == null) {
                return Answer.refuse("地址不存在");
            }
            if (!request.text("tel").equals(Json.text(address, "tel"))) {
                address.addProperty("isCheck", 0);
            }
        } else {
            address = Json.object("id", nextAddressId++, "isDefault", Json.array(member, "addresses").size() == 0 ? 1 : 0,
                    "isCheck", 0);
            Json.array(member, "addresses").add(address);
        }
        address.addProperty("contacter", request.text("contacter"));
        address.addProperty("sex", request.integer("sex", 1));
        address.addProperty("tel", request.text("tel"));
        address.addProperty("address", request.text("address"));
        address.addProperty("mainAddress", request.text("mainAddress"));
        address.addProperty("lat", request.real("lat") == null ? 0.0 : request.real("lat"));
        address.addProperty("lng", request.real("lng") == null ? 0.0 : request.real("lng"));
        return Answer.ok("保存成功", null);
    }

    Answer deleteAddress(Request request, JsonObject member) {
        JsonObject address = address(member, request.integer("addressId", -1));
        if (address == null) {
            return Answer.refuse("地址不存在");
        }
        JsonArray addresses = Json.array(member, "addresses");
        addresses.remove(address);
        if (Json.integer(address, "isDefault") == 1 && addresses.size() > 0) {
            addresses.get(0).getAsJsonObject().addProperty("isDefault", 1);
        }
        return Answer.ok("删除成功", null);
    }

    Answer defaultAddress(Request request, JsonObject member) {
        JsonObject chosen = address(member, request.integer("addressId", -1));
        if (chosen == null) {
            return Answer.refuse("地址不存在");
        }
        for (JsonElement address : Json.array(member, "addresses")) {
            address.getAsJsonObject().addProperty("isDefault", address == chosen ? 1 : 0);
        }
        return Answer.ok("设置成功", null);
    }

    /** {"isCheck":1} for a verified address; otherwise a code goes to its phone and isCheck is 0. */
    Answer isAddressCheck(Request request, JsonObject member) {
        JsonObject address = address(member, request.integer("addressId", -1));
        if (address == null) {
            return Answer.refuse("地址不存在");
        }
        if (Json.integer(address, "isCheck") == 1) {
            return Answer.ok(Json.object("isCheck", 1));
        }
        sendCode(Json.text(address, "tel"), "address");
        return Answer.ok("验证码已发送", Json.object("isCheck", 0));
    }

    Answer checkAddress(Request request, JsonObject member) {
        JsonObject address = address(member, request.integer("addressId", -1));
        if (address == null) {
            return Answer.refuse("地址不存在");
        }
        if (!useCode(Json.text(address, "tel"), request.text("code"))) {
            return Answer.refuse("验证码错误");
        }
        address.addProperty("isCheck", 1);
        return Answer.ok("验证成功", null);
    }

    // ---- red packets

    private void giveCoupon(JsonObject member, JsonObject template) {
        long now = System.currentTimeMillis();
        long end = now + Json.integer(template, "days") * Catalog.DAY;
        Json.array(member, "coupons").add(Json.object("id", nextCouponId++, "couponItemName", Json.text(template, "name"),
                "price", Json.decimal(template, "price"),
                "useConditions", Json.has(template, "useConditions") ? Json.decimal(template, "useConditions") : null,
                "beginTime", Math.min(now, end - Catalog.DAY), "endTime", end, "isUsed", Json.flag(template, "used"),
                "read", Json.flag(template, "read")));
    }

    private static boolean usable(JsonObject coupon) {
        return !Json.flag(coupon, "isUsed") && Json.whole(coupon, "endTime") > System.currentTimeMillis();
    }

    /** A usable red packet of the member that an order of this goods amount may take, or null. */
    JsonObject usableCoupon(JsonObject member, int couponId, BigDecimal amount) {
        JsonObject coupon = Catalog.find(Json.array(member, "coupons"), couponId);
        return coupon != null && usable(coupon) && fits(coupon, amount) ? coupon : null;
    }

    private static boolean fits(JsonObject coupon, BigDecimal amount) {
        return !Json.has(coupon, "useConditions") || Json.decimal(coupon, "useConditions").compareTo(amount) <= 0;
    }

    /** CouponBean list of the member's red packets that pass the test, soonest to expire first. */
    JsonArray coupons(JsonObject member, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Json.array(member, "coupons")) {
            if (test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong(coupon -> Json.whole(coupon, "endTime")));
        JsonArray list = new JsonArray();
        for (JsonObject coupon : found) {
            list.add(Json.object("id", Json.integer(coupon, "id"), "price", Json.decimal(coupon, "price"),
                    "couponItemName", Json.text(coupon, "couponItemName"), "useConditions", coupon.get("useConditions"),
                    "beginTime", Json.whole(coupon, "beginTime"), "endTime", Json.whole(coupon, "endTime"),
                    "tel", Json.text(member, "tel"), "isExpire", Json.whole(coupon, "endTime") <= System.currentTimeMillis(),
                    "isUsed", Json.flag(coupon, "isUsed")));
        }
        return list;
    }

    /** Red packets an order of this goods amount may use. */
    JsonArray couponsFor(JsonObject member, BigDecimal amount) {
        return coupons(member, coupon -> usable(coupon) && fits(coupon, amount));
    }

    Answer couponList(Request request, JsonObject member) {
        return Answer.ok(coupons(member, Accounts::usable));
    }

    Answer historyCouponList(Request request, JsonObject member) {
        return Answer.ok(coupons(member, coupon -> !usable(coupon)));
    }

    /** The usable red packets not shown before; once listed they count as read. */
    Answer unreadCouponList(Request request, JsonObject member) {
        JsonArray list = coupons(member, coupon -> usable(coupon) && !Json.flag(coupon, "read"));
        for (JsonElement coupon : Json.array(member, "coupons")) {
            if (usable(coupon.getAsJsonObject())) {
                coupon.getAsJsonObject().addProperty("read", true);
            }
        }
        return Answer.ok(list);
    }

    // ---- balance, withdrawal, recharge, VIP cards

    private boolean hasCard(JsonObject member, int cardType) {
        for (JsonElement element : Json.array(member, "cards")) {
            JsonObject card = element.getAsJsonObject();
            if ((cardType == 0 || Json.integer(card, "cardType") == cardType) && Json.whole(card, "endTime") > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    /** MyInfoVO. */
    Answer myInfo(Request request, JsonObject member) {
        return Answer.ok(Json.object("couponsum", coupons(member, Accounts::usable).size(),
                "lastPayAccount", Json.text(member, "payAccount"), "needTruename", Json.text(member, "trueName") == null,
                "haveCard", hasCard(member, 0), "frozenAmount", Json.money(Json.decimal(member, "frozen")),
                "freeAmount", Json.money(Json.decimal(member, "balance"))));
    }

    /** Moves the amount from the free balance to the frozen one until it is paid out; never past the free balance. */
    Answer withdrawCash(Request request, JsonObject member) {
        BigDecimal amount = request.decimal("amount");
        BigDecimal balance = Json.decimal(member, "balance");
        if (amount == null || amount.compareTo(BigDecimal.ONE) < 0) {
            return Answer.refuse("提现金额不小于1元");
        }
        if (amount.compareTo(balance) > 0) {
            return Answer.refuse("提现金额超出可提现余额");
        }
        // The app asks for the real name only when it has a payout account to confirm.
        if (Json.text(member, "trueName") == null && Json.text(member, "payAccount") != null) {
            if (request.text("trueName") == null) {
                return Answer.refuse("请填写真实姓名");
            }
            member.addProperty("trueName", request.text("trueName"));
        }
        member.addProperty("balance", balance.subtract(amount));
        member.addProperty("frozen", Json.decimal(member, "frozen").add(amount));
        return Answer.ok("提现申请已提交", null);
    }

    /** ReChargeConditionBean list: the recharge offers (at least four; the screen shows four). */
    Answer rechargeConditions(Request request, JsonObject member) {
        return Answer.ok(Json.array(data, "rechargeOffers"));
    }

    /** A recharge order, unpaid, of the amount sent (price) or of an offer (discountTypeId = its id). */
    Answer createRechargeOrder(Request request, JsonObject member) {
        JsonObject offer = null;
        BigDecimal price = request.decimal("price");
        if (request.text("discountTypeId") != null) {
            offer = Catalog.find(Json.array(data, "rechargeOffers"), request.integer("discountTypeId", -1));
            if (offer == null) {
                return Answer.refuse("充值方案不存在");
            }
            price = Json.decimal(offer, "price");
        } else if (price == null || price.signum() <= 0) {
            return Answer.refuse("请输入正确的充值金额");
        }
        JsonObject order = Json.object("id", "R" + nextPaymentNumber++, "memberId", Json.integer(member, "id"), "kind", "recharge",
                "price", price, "offer", offer, "payChannel", 0, "paid", false);
        payments.put(Json.text(order, "id"), order);
        return Answer.ok(Json.object("id", Json.text(order, "id"), "price", price, "payChannel", 0));
    }

    /** CardListVO: the member's bought cards, and the cards on sale (canBuy 0 while one of that type is held). */
    Answer vipCardList(Request request, JsonObject member) {
        JsonArray records = new JsonArray();
        for (JsonElement card : Json.array(member, "cards")) {
            records.add(cardRecord(card.getAsJsonObject()));
        }
        JsonArray cards = new JsonArray();
        for (JsonElement element : Json.array(data, "vipCards")) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            card.addProperty("canBuy", hasCard(member, Json.integer(card, "cardType")) ? 0 : 1);
            cards.add(card);
        }
        return Answer.ok(Json.object("buyCardRecords", records, "vipCards", cards));
    }

    /** An unpaid order for a VIP card (BuyCardRecordVO). */
    Answer createBuyCardOrder(Request request, JsonObject member) {
        JsonObject card = Catalog.find(Json.array(data, "vipCards"), request.integer("vipCardId", -1));
        if (card == null) {
            return Answer.refuse("会员卡不存在");
        }
        if (hasCard(member, Json.integer(card, "cardType"))) {
            return Answer.refuse("您已拥有该会员卡");
        }
        JsonObject order = card.deepCopy();
        order.addProperty("cardId", Json.integer(card, "id"));
        order.addProperty("id", "C" + nextPaymentNumber++);
        order.addProperty("memberId", Json.integer(member, "id"));
        order.addProperty("kind", "card");
        order.addProperty("payChannel", 0);
        order.addProperty("paid", false);
        payments.put(Json.text(order, "id"), order);
        return Answer.ok(cardRecord(order));
    }

    /** BuyCardRecordVO of a card order or a bought card; cardStep 1 active, 2 not yet, 3 expired. */
    private static JsonObject cardRecord(JsonObject card) {
        boolean paid = Json.flag(card, "paid");
        int step = !paid ? 2 : Json.whole(card, "endTime") > System.currentTimeMillis() ? 1 : 3;
        return Json.object("id", Json.text(card, "id"), "price", Json.decimal(card, "price"), "payChannel", Json.integer(card, "payChannel"),
                "beginTime", Json.whole(card, "beginTime"), "endTime", Json.whole(card, "endTime"),
                "accountTime", Json.whole(card, "beginTime"), "buyTime", Json.whole(card, "buyTime"),
                "amount", Json.decimal(card, "price"), "discount", Json.decimal(card, "discount"), "cardStep", step,
                "effectiveDay", Json.integer(card, "effectiveDay"), "isAccount", paid ? 1 : 0, "state", paid ? 1 : 0,
                "cardType", Json.integer(card, "cardType"), "canBuy", 0, "mark", Json.text(card, "mark"), "name", Json.text(card, "name"));
    }

    Answer updateRechargeChannel(Request request, JsonObject member) {
        JsonObject order = payments.get(String.valueOf(request.text("orderId")));
        int channel = request.integer("payChannel", 0);
        if (order == null || Json.integer(order, "memberId") != Json.integer(member, "id") || Json.flag(order, "paid")) {
            return Answer.refuse("订单不存在或已支付");
        }
        if (channel != 1 && channel != 2) {
            return Answer.refuse("请选择支付方式");
        }
        order.addProperty("payChannel", channel);
        return Answer.ok(null);
    }

    /** A payment provider's notice (test hook): a recharge adds to the balance (plus the offer's red packet), a card starts. */
    boolean markPaid(String orderId) {
        JsonObject order = payments.get(orderId);
        if (order == null || Json.flag(order, "paid")) {
            return false;
        }
        JsonObject member = memberWith("id", String.valueOf(Json.integer(order, "memberId")));
        long now = System.currentTimeMillis();
        order.addProperty("paid", true);
        if ("recharge".equals(Json.text(order, "kind"))) {
            JsonObject offer = Json.child(order, "offer");
            BigDecimal credit = Json.has(offer, "discountPrice") ? Json.decimal(offer, "discountPrice") : Json.decimal(order, "price");
            member.addProperty("balance", Json.decimal(member, "balance").add(credit));
            if (Json.decimal(offer, "couponPrice").signum() > 0) {
                giveCoupon(member, Json.object("name", "充值赠送红包", "price", Json.decimal(offer, "couponPrice"), "days", 30));
            }
        } else {
            order.addProperty("buyTime", now);
            order.addProperty("beginTime", now);
            order.addProperty("endTime", now + Json.integer(order, "effectiveDay") * Catalog.DAY);
            Json.array(member, "cards").add(order);
        }
        return true;
    }

    BigDecimal balance(JsonObject member) {
        return Json.decimal(member, "balance");
    }

    void addBalance(JsonObject member, BigDecimal amount) {
        member.addProperty("balance", balance(member).add(amount));
    }

    JsonObject memberById(int id) {
        return memberWith("id", String.valueOf(id));
    }
}
