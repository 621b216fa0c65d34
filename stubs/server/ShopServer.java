/*
 * Stands in for the shop's own server, which this project does not have: the "/api/member/..."
 * endpoints the app calls, "/pay/getOrderState", the web pages its WebViews open
 * ("/admin/dispatchTemplate", "/admin/couponDirections", "/assets/memberrights/viprights.html")
 * and the images its data names ("/img/NAME.png", plain placeholders of one solid shape).
 * It listens on loopback only and keeps everything in memory, seeded at start from data.json
 * beside this file (the system property zjyg.data names another file). Every answer is the
 * envelope {"resultCode":200,"msg":"...","data":...}, HTTP 200 also for refusals; parameters are
 * read from the query string and from a form body alike.
 *
 * Stand-ins inside the stand-in:
 * - the SMS gateway is the log: each code is random, printed, and kept for getSmsCode(phone);
 * - Alipay and WeChat can't be reached, so an order paid that way stays unpaid; balance payment
 *   takes the balance when it covers the amount, else refuses.
 *
 * Test hooks (the parts of the shop no app screen drives):
 * - getSmsCode(phone): the last code sent to that phone;
 * - addMember(userName, tel, password): a member whose password is already in the encoded form
 *   the app sends (PasswordEncoder), returns its id;
 * - advanceOrder(orderId): the shop's side, an order awaiting acceptance is accepted, an accepted
 *   one goes out for delivery;
 * - markPaid(orderId): a payment provider's notice for a goods, recharge or VIP-card order;
 * - setMinimumVersion(versionCode): app versions below it get the forced-upgrade answer;
 * - setInventory(skuId, count): the stock of one goods specification.
 *
 * Start alone from the project root (port 0 = a free one):
 *   mvn -q compile exec:java -Dexec.mainClass=server.ShopServer -Dzjyg.port=8080
 * or, with Gson's jar: javac -cp GSON -d OUT stubs/server/*.java; java -cp OUT:GSON -Dzjyg.port=8080 server.ShopServer
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {

    /** Colours of the placeholder images; the image name picks one, so different names differ. */
    private static final int[] PLACEHOLDER_COLOURS = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047,
            0x00897B, 0x1E88E5, 0x3949AB, 0x8E24AA, 0xD81B60, 0x6D4C41};

    private final HttpServer httpServer;
    private final ExecutorService executor;
    private final Map<String, Function<Request, Answer>> endpoints = new HashMap<>();
    private final Catalog catalog;
    private final Accounts accounts;
    private final Orders orders;

    private ShopServer(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        JsonObject data = loadData();
        catalog = new Catalog(this, data);
        accounts = new Accounts(data);
        orders = new Orders(catalog, accounts, data);
        addEndpoints();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "shop-server");
            thread.setDaemon(true);
            return thread;
        });
        httpServer.setExecutor(executor);
        httpServer.createContext("/", this::handle);
    }

    /**
     * Starts a server on loopback; port 0 takes a free port.
     */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.httpServer.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = start(Integer.parseInt(System.getProperty("zjyg.port", "8080")));
        System.out.println("shop server at " + server.getUrl());
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String getUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    public void stop() {
        httpServer.stop(0);
        executor.shutdownNow();
    }

    public synchronized String getSmsCode(String phone) {
        return accounts.smsCodes.get(phone);
    }

    public synchronized int addMember(String userName, String tel, String password) {
        return Json.integer(accounts.createMember(userName, tel, password), "id");
    }

    public synchronized boolean advanceOrder(String orderId) {
        return orders.advance(orderId);
    }

    public synchronized boolean markPaid(String orderId) {
        return orders.markPaid(orderId) || accounts.markPaid(orderId);
    }

    public synchronized void setMinimumVersion(int versionCode) {
        catalog.minimumVersion = versionCode;
    }

    public synchronized void setInventory(int skuId, int count) {
        catalog.sku(skuId).addProperty("inventory", count);
    }

    /** The URL of an image named in the data; the server serves it as a placeholder. */
    String image(String name) {
        return name == null ? null : getUrl() + "/img/" + name;
    }

    private void addEndpoints() {
        api("getStartupImg", catalog::startupImage);
        api("forcedUpgrade", catalog::forcedUpgrade);
        api("getNewIndex", catalog::newIndex);
        api("getSpecial", catalog::special);
        api("getSellerSortList", catalog::sellerSortList);
        api("getSellerList", catalog::sellerList);
        api("getSellerDetail", catalog::sellerDetail);
        api("getGoodsClassList", catalog::goodsClassList);
        api("goods", catalog::goods);
        api("getCommentList", catalog::commentList);
        api("getGoodsDetils", catalog::goodsDetail);
        api("search", catalog::search);
        api("searchGoodsInSeller", catalog::searchGoodsInSeller);
        api("getHotSearch", catalog::hotSearch);
        api("todayPrice", request -> catalog.flashSales(request, "today"));
        api("tomorrowPrice", request -> catalog.flashSales(request, "tomorrow"));

        api("login", accounts::login);
        api("sendLoginSms", accounts::sendLoginSms);
        api("easyLogin", accounts::easyLogin);
        api("regStep2", accounts::registerSendCode);
        api("regStep3", accounts::registerCheckCode);
        api("regStep1", accounts::registerSetPassword);
        api("sendFindPassSms", accounts::sendFindPasswordSms);
        api("checkFindPassSms", accounts::checkFindPasswordSms);
        memberApi("changePass", accounts::changePassword);
        memberApi("changeLoginPass", accounts::changeLoginPassword);
        memberApi("changeUserName", accounts::changeUserName);
        memberApi("addMessage", accounts::addMessage);
        memberApi("getUserAddress", accounts::addressList);
        memberApi("editAddress", accounts::editAddress);
        memberApi("delAddress", accounts::deleteAddress);
        memberApi("defaultAddress", accounts::defaultAddress);
        memberApi("isAddressCheck", accounts::isAddressCheck);
        memberApi("checkAddress", accounts::checkAddress);
        memberApi("myInfo", accounts::myInfo);
        memberApi("apllyWithdrawCash", accounts::withdrawCash);
        memberApi("getMyCouponList", accounts::couponList);
        memberApi("getMyHistoryCouponList", accounts::historyCouponList);
        memberApi("getMyUnReadCouponList", accounts::unreadCouponList);
        memberApi("createRechargeCondition", accounts::rechargeConditions);
        memberApi("createRechargeOrder", accounts::createRechargeOrder);
        memberApi("vipCardList", accounts::vipCardList);
        memberApi("createBuyCardOrder", accounts::createBuyCardOrder);
        memberApi("updateRechargeChannel", accounts::updateRechargeChannel);

        memberApi("createOrderCheck", orders::createOrderCheck);
        memberApi("createOrder", orders::createOrder);
        memberApi("createPromotionOrder", orders::createOrder);
        api("getOrderInfo", orders::orderInfo);
        memberApi("getMyOrderList", orders::myOrderList);
        api("refreshOrder", orders::refreshOrder);
        api("cancelMyOrder", orders::cancelOrder);
        api("sureForMyOrder", orders::confirmOrder);
        api("commentToOrder", orders::commentOrder);
        api("updatePayChannel", orders::updatePayChannel);
        api("useAmount4Order", orders::useBalance);
        api("cancelAmount4Order", orders::cancelBalance);
        api("payOrderUseAmount", orders::payWithBalance);
        api("payOrder", orders::payOnDelivery);
        endpoints.put("/pay/getOrderState", orders::orderState);
    }

    private void api(String name, Function<Request, Answer> endpoint) {
        endpoints.put("/api/member/" + name, endpoint);
    }

    /** An endpoint for the signed-in member; without a member's token the answer is "not logged in". */
    private void memberApi(String name, BiFunction<Request, JsonObject, Answer> endpoint) {
        api(name, request -> {
            JsonObject member = accounts.memberOf(request);
            return member == null ? Answer.notLoggedIn() : endpoint.apply(request, member);
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(readParameters(exchange));
            Function<Request, Answer> endpoint = endpoints.get(path);
            if (endpoint != null) {
                Answer answer;
                synchronized (this) {
                    answer = endpoint.apply(request);
                }
                JsonObject envelope = Json.object("resultCode", answer.code, "msg", answer.message, "data", answer.data);
                send(exchange, 200, "application/json; charset=UTF-8", Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholderImage(path.substring("/img/".length())));
            } else if (path.equals("/admin/dispatchTemplate") || path.equals("/admin/couponDirections")
                    || path.equals("/assets/memberrights/viprights.html")) {
                String page;
                synchronized (this) {
                    page = catalog.page(path, request);
                }
                send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }

    private static Map<String, String> readParameters(HttpExchange exchange) throws IOException {
        Map<String, String> parameters = new HashMap<>();
        addParameters(parameters, exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            addParameters(parameters, new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
        return parameters;
    }

    private static void addParameters(Map<String, String> parameters, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            parameters.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject loadData() throws IOException {
        String file = System.getProperty("zjyg.data");
        InputStream input = file != null ? null : ShopServer.class.getResourceAsStream("data.json");
        if (input == null) {
            input = Files.newInputStream(new File(file != null ? file : "stubs/server/data.json").toPath());
        }
        try (Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            return Json.GSON.fromJson(reader, JsonObject.class);
        }
    }

    /**
     * A PNG of one solid shape: a circle for names holding "logo", else a filled rectangle; "_small"
     * names (the app's thumbnail form) are half the size.
     */
    private static byte[] placeholderImage(String name) throws IOException {
        boolean small = name.contains("_small");
        boolean circle = name.contains("logo");
        int width = (circle ? 120 : 240) / (small ? 2 : 1);
        int height = (circle ? 120 : 160) / (small ? 2 : 1);
        int colour = PLACEHOLDER_COLOURS[Math.floorMod(name.replace("_small", "").hashCode(), PLACEHOLDER_COLOURS.length)];
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        double radius = width / 2.0;
        for (int y = 0; y < height; y++) {
            pixels.write(0);
            for (int x = 0; x < width; x++) {
                double offsetX = x + 0.5 - width / 2.0;
                double offsetY = y + 0.5 - height / 2.0;
                boolean inside = !circle || offsetX * offsetX + offsetY * offsetY <= radius * radius;
                pixels.write(colour >> 16 & 0xFF);
                pixels.write(colour >> 8 & 0xFF);
                pixels.write(colour & 0xFF);
                pixels.write(inside ? 0xFF : 0);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            deflater.write(pixels.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // 8 bits a sample, colour type 6 (RGBA), default compression, filter and interlace.
        writeChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 6).array());
        writeChunk(png, "IDAT", compressed.toByteArray());
        writeChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        png.write(ByteBuffer.allocate(4).putInt(content.length).array());
        png.write(typeBytes);
        png.write(content);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The parameters of one call, from its query string and form body. */
    static final class Request {
        private final Map<String, String> parameters;

        Request(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        /** The value sent, or null when it is absent or blank. */
        String text(String name) {
            String value = parameters.get(name);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        int integer(String name, int fallback) {
            try {
                return Integer.parseInt(text(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The number sent, or null when it is absent or not a number. */
        Double real(String name) {
            try {
                return Double.valueOf(text(name));
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The amount sent, or null when it is absent or not a number. */
        BigDecimal decimal(String name) {
            try {
                return new BigDecimal(text(name));
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** What an endpoint answers: code 200 with its data, or another code with the reason. */
    static final class Answer {
        static final int REFUSED = 400;
        static final int NOT_LOGGED_IN = 401;

        final int code;
        final String message;
        final Object data;

        private Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Answer ok(Object data) {
            return new Answer(200, "成功", data);
        }

        static Answer ok(String message, Object data) {
            return new Answer(200, message, data);
        }

        static Answer refuse(String message) {
            return new Answer(REFUSED, message, null);
        }

        static Answer notLoggedIn() {
            return new Answer(NOT_LOGGED_IN, "请先登录", null);
        }
    }
}
