/*
 * Drives ZjProvider through the application's ContentResolver, as other callers reach it, after
 * registering it with Robolectric before each test. The cart test inserts goods rows for two
 * shops, then updates one row through a goods-id URI, reads it back, and deletes by shop. The
 * search test inserts texts into the history and counts the rows. Row counts come from a query
 * with no projection, selection or sort.
 */
package com.zj.zjyg.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The local cart and search history, reached through a ContentResolver as the manifest registers the provider. */
@RunWith(RobolectricTestRunner.class)
public class ZjProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void registerProvider() {
        // The host installs the manifest's providers; Robolectric does it on request.
        Robolectric.setupContentProvider(ZjProvider.class);
    }

    /**
     * Inserts one cart row; the insert's returned URI is not checked.
     */
    private void addGoods(int goodsId, int shopId, int buyNum) {
        ContentValues values = new ContentValues();
        values.put(ZjContract.GoodsContract.COLUMN_GOODS_ID, goodsId);
        values.put(ZjContract.GoodsContract.COLUMN_SHOP_ID, shopId);
        values.put(ZjContract.GoodsContract.COLUMN_BUY_NUM, buyNum);
        resolver.insert(ZjContract.GoodsContract.CONTENT_URI, values);
    }

    private int count(Uri uri) {
        Cursor cursor = resolver.query(uri, null, null, null, null);
        // The count is read before close, because a closed cursor can no longer be asked.
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void goodsRowsAreFoundUpdatedAndDeletedByShop() {
        addGoods(7, 1, 2);
        addGoods(8, 1, 1);
        addGoods(9, 2, 1);
        // The appended segment selects the row of goods 7, so the update must report exactly one
        // row changed and the read-back must show buy_num 5.
        Uri goods7 = Uri.withAppendedPath(ZjContract.GoodsContract.CONTENT_URI_ID, "7");

        ContentValues values = new ContentValues();
        values.put(ZjContract.GoodsContract.COLUMN_BUY_NUM, 5);
        assertEquals(1, resolver.update(goods7, values, null, null));
        Cursor cursor = resolver.query(goods7, new String[]{ZjContract.GoodsContract.COLUMN_BUY_NUM}, null, null, null);
        cursor.moveToFirst();
        assertEquals(5, cursor.getInt(0));
        cursor.close();

        // Shop 1 holds goods 7 and 8, so deleting by shop 1 removes 2 rows and leaves only goods 9
        // of shop 2, which the count of 1 confirms.
        assertEquals(2, resolver.delete(Uri.withAppendedPath(ZjContract.GoodsContract.CONTENT_URI_SHOP_ID, "1"), null, null));
        assertEquals(1, count(ZjContract.GoodsContract.CONTENT_URI));
    }

    @Test
    public void searchHistoryKeepsEachTextOnce() {
        // milk goes in twice, each time with its own timestamp; a count of 2 shows the second milk
        // adds no row.
        for (String text : new String[]{"milk", "milk", "rice"}) {
            ContentValues values = new ContentValues();
            values.put(ZjContract.GlobalSearchContract.COLUMN_CONTENT, text);
            values.put(ZjContract.GlobalSearchContract.COLUMN_TIME, System.currentTimeMillis());
            resolver.insert(ZjContract.GlobalSearchContract.CONTENT_URI, values);
        }
        assertEquals(2, count(ZjContract.GlobalSearchContract.CONTENT_URI));
    }
}
