/*
 * Holds the shared constants that tie the provider's content URIs and MIME type strings to the
 * column names that DatabaseHelper uses in its CREATE TABLE statements. Each nested interface
 * describes one table. Extending BaseColumns supplies _ID, which the schema makes the
 * autoincrement key. The URIs are built from ZjProvider.authority when this interface is first
 * initialised, so they capture whatever value that static field holds at that moment.
 */
package com.zj.zjyg.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public interface ZjContract {

    /**
     * This is read once, during interface initialisation. ZjProvider.onCreate must set the
     * authority before anything touches ZjContract, or the root URI is built without it.
     */
    public static Uri CONTENT_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(ZjProvider.authority).build();

    interface GoodsContract extends BaseColumns {

        String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.zj.zjyg.goods";
        String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.zj.zjyg.goods";
        /**
         * Resolves to the root plus "/goods", which the provider matches as the whole goods table.
         */
        Uri CONTENT_URI = Uri.withAppendedPath(ZjContract.CONTENT_URI,"goods");
        /**
         * The provider expects a numeric goods_id appended to this base, as in goods/id/42.
         */
        Uri CONTENT_URI_ID = Uri.withAppendedPath(CONTENT_URI,"id");
        /**
         * Per-shop form goods/shopId/<n>. The provider acts on it only in delete, where it removes
         * rows by shop_id.
         */
        Uri CONTENT_URI_SHOP_ID = Uri.withAppendedPath(CONTENT_URI,"shopId");

        static final String COLUMN_GOODS_ID = "goods_id";
        static final String COLUMN_GOODS_NAME = "goods_name";
        static final String COLUMN_SHOP_ID = "shop_id";
        static final String COLUMN_SHOP_NAME = "shop_name";
        static final String COLUMN_MIN_FREIGHT = "min_freight";
        static final String COLUMN_BUY_NUM = "buy_num";
        static final String COLUMN_PRICE = "price";
        static final String COLUMN_IMG_URL = "img_url";
        static final String COLUMN_STANDARD_NAME = "standard_name";
        static final String COLUMN_FREIGHT = "freight";

        /**
         * Spare columns. The schema declares text_2 as INTEGER and the other four as TEXT.
         */
        static final String COLUMN_TEXT_1 = "text_1";
        static final String COLUMN_TEXT_2 = "text_2";
        static final String COLUMN_TEXT_3 = "text_3";
        static final String COLUMN_TEXT_4 = "text_4";
        static final String COLUMN_TEXT_5 = "text_5";

        /**
         * Declared INTEGER in the goods table.
         */
        static final String COLUMN_LAST_INSERT_TIME = "last_insert_time";

    }

    interface GlobalSearchContract extends BaseColumns {

        String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.zj.zjyg.global_search";
        String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.zjbl.global_search";
        /**
         * Resolves to the root plus "/global_search", the only pattern the provider registers for
         * this table.
         */
        Uri CONTENT_URI = Uri.withAppendedPath(ZjContract.CONTENT_URI,"global_search");

        static final String COLUMN_CONTENT = "content";
        static final String COLUMN_TIME = "time";
    }

}
