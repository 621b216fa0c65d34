/*
 * Sets up the content provider, builds a CartManager wired to both buses, and records what the
 * manager posts on the MainThreadBus. Each request is posted on the ThreadBus from a worker thread
 * that is joined before the recorder waits, so every answer is awaited in order. The tests pin
 * three limits: a goods's purchase limit, 200 per row, and 50 rows.
 */
package cart;

import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.provider.ZjProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.BusRecorder;
import app.common.MainThreadBus;
import app.common.ThreadBus;

import static org.junit.Assert.assertEquals;

/** The cart's rules, through the events a screen posts on its ThreadBus and gets on its MainThreadBus. */
@RunWith(RobolectricTestRunner.class)
public class CartManagerTest {

    private final MainThreadBus eventBus = new MainThreadBus();
    private final ThreadBus requestManager = new ThreadBus();
    private BusRecorder screen;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ZjProvider.class);
        // No reference is kept; the tests reach the manager only through the buses.
        new CartManager(eventBus, requestManager, RuntimeEnvironment.getApplication());
        screen = new BusRecorder(eventBus);
    }

    private static HomeAdBean goods(int id, int buyNum, int limit) {
        HomeAdBean goods = new HomeAdBean();
        goods.setResourceId(id);
        goods.setShopId(1);
        goods.setShopName("shop");
        goods.setPrice("2.50");
        goods.setDeliveryMinAmount("20");
        goods.setBuyNum(buyNum);
        // The tests pass -1 where only the 200-per-row and 50-row caps should apply.
        goods.setUrchaseQuantity(limit);
        return goods;
    }

    /** Posts in order from one worker thread, where the ThreadBus delivers at once: no two overlap. */
    private void post(Object... events) throws InterruptedException {
        Thread worker = new Thread(() -> {
            for (Object event : events) {
                requestManager.post(event);
            }
        });
        worker.start();
        worker.join();
    }

    private CartOperationResult add(HomeAdBean goods) throws InterruptedException {
        post(new InsertGoodsRequest(goods, false));
        return screen.await(CartOperationResult.class);
    }

    private int buyNum(int goodsId) throws InterruptedException {
        post(new GoodsQueryRequest(true));
        return screen.await(GoodsQueryResult.class).map.get(goodsId).getBuyNum();
    }

    @Test
    public void purchaseLimitCapsTheCountAndThenRefuses() throws InterruptedException {
        // Adding 5 against a limit of 3 still succeeds, but the stored count is capped at 3. A
        // further add of 1 is refused with status 1.
        assertEquals(200, add(goods(7, 5, 3)).status);
        assertEquals(3, buyNum(7));
        CartOperationResult refused = add(goods(7, 1, 3));
        assertEquals(1, refused.status);
        assertEquals("已达到购买上限！", refused.message);

        // Setting the count to 10 directly is capped at the limit too, which leaves it at 3.
        post(new UpdateBuyNumRequest(goods(7, 0, 3), 10));
        assertEquals(3, buyNum(7));
    }

    @Test
    public void aRowHoldsAtMost200() throws InterruptedException {
        // 250 in one add is accepted and stored as 200. A direct update to 120 is kept as is, and
        // one to 300 is cut back to 200.
        assertEquals(200, add(goods(8, 250, -1)).status);
        assertEquals(200, buyNum(8));
        post(new UpdateBuyNumRequest(goods(8, 0, -1), 120));
        assertEquals(120, buyNum(8));
        post(new UpdateBuyNumRequest(goods(8, 0, -1), 300));
        assertEquals(200, buyNum(8));
    }

    @Test
    public void theCartHoldsAtMost50Rows() throws InterruptedException {
        for (int id = 1; id <= 50; id++) {
            assertEquals(200, add(goods(id, 1, -1)).status);
        }
        // The 51st distinct goods is refused with status 1.
        CartOperationResult refused = add(goods(51, 1, -1));
        assertEquals(1, refused.status);
        assertEquals("商品太多，请勿添加新商品！", refused.message);
        // A goods already in the cart still grows.
        assertEquals(200, add(goods(50, 1, -1)).status);
        assertEquals(2, buyNum(50));
    }
}
