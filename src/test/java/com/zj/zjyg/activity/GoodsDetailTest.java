/*
 * Exercises GoodsDetailActivity under Robolectric: opening it from the fruit shop, its pictures
 * and parameter dialog, the second page reached by dragging, the phone, shop and more-menu
 * actions, the spec and count dialogs that add to the local cart, and a goods id the server
 * refuses. openFromShop is public and static, so it can be called from other test classes; it
 * reaches the shop through ShopTest and works the shop's list through ShopSteps. Dialogs are found
 * with ShopSteps' dialog and tapped with tapInDialog, and started activities are read from the
 * application's shadow.
 */
package com.zj.zjyg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zj.zjyg.R;
import com.zj.zjyg.Screens;
import com.zj.zjyg.TestServer;
import com.zj.zjyg.fragment.GoodsImgFragment;
import com.zj.zjyg.fragment.ShopGoodsFragment;
import com.zj.zjyg.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.zj.zjyg.activity.ShopSteps.dialog;
import static com.zj.zjyg.activity.ShopSteps.tapInDialog;
import static com.zj.zjyg.activity.ShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods detail with its pictures, detail pages and shop; a spec and a count into the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /** From the start through the fruit shop: tapping the goods row, or + on it for goods with several specs. */
    public static GoodsDetailActivity openFromShop(String goods, boolean plus) {
        ShopActivity shop = ShopTest.openFruitShop();
        View list = ShopSteps.page(shop, ShopGoodsFragment.class);
        if (plus) {
            // The pull-to-refresh view's first child is taken as the inner ListView; selecting its
            // last row and idling scrolls to the end before + is clicked in the goods row.
            ListView rows = (ListView) ((PullToRefreshListView) list.findViewById(R.id.list_sales_volume_board)).getChildAt(0);
            rows.setSelection(rows.getCount() - 1);
            ShopSteps.idle();
            ShopSteps.clickInRow(list, goods, R.id.add_to_shop_cart);
        } else {
            ShopSteps.tap(list, goods);
        }
        GoodsDetailActivity detail = Screens.next(GoodsDetailActivity.class);
        // The detail loads after creation, so the test waits until the goods name is shown.
        Screens.waitUntil("the goods", () -> Screens.texts(detail).contains(goods));
        return detail;
    }

    @Test
    public void aGoodsDetailShowsPicturesDetailsParametersAndItsShop() {
        GoodsDetailActivity detail = openFromShop("苹果", false);
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("苹果", "￥6.8", "￥8.0", "500g", "鲜果园", "976m", "杭州市下城区武林路1号")));
        // The header pager holds two pictures of the goods.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.headerViewPager)).getAdapter().getCount());

        Screens.click(detail, "商品参数");
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("产地", "山东烟台", "保存方式", "冷藏")));
        tapInDialog("完成");
        // 完成 closes the parameter dialog.
        assertFalse(dialog().isShowing());

        // Dragged up past the end of the first page: the detail pictures and the parameters.
        ScrollView header = (ScrollView) detail.findViewById(R.id.product_scrollview);
        // Scrolling to a huge offset pins the header at its bottom; the drag from 80% to 20% of
        // the container's height then pulls past the end to the second page.
        header.scrollTo(0, 100000);
        ShopSteps.drag(detail.findViewById(R.id.detail_container), 0.8f, 0.2f);
        ShopSteps.idle();
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("商品详情", "产品介绍", "产品参数")));
        // The title text color changes to 0xFF333333 once the second page is shown.
        assertEquals(0xFF333333, ((TextView) detail.findViewById(R.id.title_bar).findViewById(R.id.title_text)).getCurrentTextColor());
        View pictures = ShopSteps.page(detail, GoodsImgFragment.class);
        assertEquals(2, ((ListView) pictures.findViewById(R.id.list_view)).getAdapter().getCount());
        Screens.click(detail, "产品参数");
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("产地：山东烟台", "保存方式：冷藏")));

        Screens.click(detail, "电话");
        Intent call = shadowOf(Screens.app()).getNextStartedActivity();
        // Tapping the phone opens the dialer with the shop's number, it does not place a call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0571-88000001", call.getDataString());
        Screens.click(detail, "进店");
        ShopActivity shop = Screens.next(ShopActivity.class);
        assertEquals("1", shop.getIntent().getStringExtra("id"));
        // The shop id goes as a string extra and listmoney as a float, 20 here; the default 0
        // would reveal a missing extra.
        assertEquals(20f, shop.getIntent().getFloatExtra("listmoney", 0), 0);

        // The more menu: home.
        detail.findViewById(R.id.iv_more_button).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList("分享", "首页", "附近")));
        tapInDialog("首页");
        assertFalse(dialog().isShowing());
        // Home starts MainActivity with tab index 0; the default -1 would reveal a missing extra.
        assertEquals(0, shadowOf(Screens.app()).getNextStartedActivity().getIntExtra(MainActivity.KEY_TAB_INDEX, -1));
    }

    @Test
    public void aSpecAndACountGoIntoTheCart() {
        // Other test classes buy oranges from the same server: its stock as seeded.
        TestServer.server().setInventory(1031, 200);
        // 1032 is the 整箱5kg spec, as the stock of 10 shown after choosing it and the cart entry
        // below both show.
        TestServer.server().setInventory(1032, 10);
        GoodsDetailActivity detail = openFromShop("橙子", true);
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("￥2.5", "单个")));
        Screens.click(detail, "加入购物车");
        Dialog specs = dialog();
        assertTrue(texts(specs.getWindow().getDecorView()).containsAll(Arrays.asList("单个", "整箱5kg", "库存：200")));
        tapInDialog("整箱5kg");
        // Choosing the whole box switches price and stock; the count starts at 1 while the chosen
        // line still says 0 pieces.
        assertTrue(texts(specs.getWindow().getDecorView()).containsAll(Arrays.asList("￥49.0", "￥59.0", "库存：10", "已选：整箱5kg 0件", "1")));
        specs.findViewById(R.id.img_food_add).performClick();
        specs.findViewById(R.id.img_food_add).performClick();
        // Two taps on + from 1 give 3.
        assertTrue(texts(specs.getWindow().getDecorView()).contains("3"));

        // The count typed into the count dialog.
        specs.findViewById(R.id.txt_food_number).performClick();
        Dialog count = dialog();
        ((EditText) count.findViewById(R.id.txt_foodCount_number)).setText("5");
        // The typed 5 replaces 3 once 确定 is tapped, and the count dialog closes.
        tapInDialog("确定");
        assertFalse(count.isShowing());
        assertTrue(texts(specs.getWindow().getDecorView()).contains("5"));

        ShopSteps.tap(specs.getWindow().getDecorView(), "确定");
        Screens.waitUntil("the goods added", () -> "添加商品成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The cart holds the typed 5 for spec 1032, not 3 plus 5.
        assertEquals(Integer.valueOf(5), ShopSteps.cart().get(1032));
        Screens.waitUntil("the badge", () -> "5".equals(ShopSteps.text(detail, R.id.count)));
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("￥49", "整箱5kg 5件")));

        detail.findViewById(R.id.to_shop_cart_layout).performClick();
        // The cart button starts MainActivity on tab index 2, the cart tab.
        assertEquals(2, shadowOf(Screens.app()).getNextStartedActivity().getIntExtra(MainActivity.KEY_TAB_INDEX, -1));
    }

    @Test
    public void goodsTheServerNoLongerSellsShowTheEmptyView() {
        Screens.boot();
        Screens.chooseCity();
        // The detail is built straight from an intent with goods id 205, after boot and the city
        // choice instead of through the shop.
        Intent intent = new Intent(Screens.app(), GoodsDetailActivity.class).putExtra(GoodsDetailActivity.GOODS_ID_KEY, 205);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        Screens.waitUntil("the refusal", () -> Screens.texts(detail).contains("商品不存在或加载失败"));
        // The toast carries the server's message while the page shows its own empty text, and the
        // progress bar is hidden.
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.header_progressbar).getVisibility());
    }
}
