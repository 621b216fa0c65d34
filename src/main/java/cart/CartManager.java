/*
 * Keeps the shopping cart and the search history in a content provider and answers bus events
 * about them through the ContentResolver. Goods rows are keyed by goods id. A stored row whose
 * price, purchase limit or promotion differs from the incoming goods is deleted and re-inserted
 * rather than merged. Quantities are capped at MAX_BUY_NUM and, when the purchase limit is
 * positive, at that limit. A new goods row is refused once the table holds MAX_CART_SIZE rows.
 * Some handlers post CartOperationResult, GoodsDecreasedEvent, CartCountResult, GoodsQueryResult
 * or SelectedGoodsResult on the main-thread bus; others post nothing.
 */
package cart;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.bean.HomeAdBean;
import com.zj.zjyg.bean.SelectedGoodsBean;
import com.zj.zjyg.provider.ZjContract.GlobalSearchContract;
import com.zj.zjyg.provider.ZjContract.GoodsContract;

import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CartManager extends BaseHandler {

	/**
	 * Returns the ThreadBus given at construction; it is kept in its own field as well as being
	 * passed to BaseHandler.
	 */
	public ThreadBus getClient() {
		return client;
	}

	private MainThreadBus bus;

	private ContentResolver resolver;

	/**
	 * Upper bound on a single row's buy_num, applied on insert, on add and when setting a
	 * quantity.
	 */
	public static final int MAX_BUY_NUM = 200;
	
	/**
	 * Goods-table row count at which insertNewGoods refuses to add another row.
	 */
	private static final int MAX_CART_SIZE = 50;

	private ThreadBus client;

	public CartManager(MainThreadBus bus, ThreadBus client, Context context) {
		super(client, context);
		this.bus = bus;
		this.client = client;
		resolver = context.getContentResolver();
	}

	/**
	 * Compares the row under the cursor with the incoming goods. It checks price by string
	 * equality, the purchase limit stored in text_2, and the promotion name stored in text_3. An
	 * empty or null stored promotion matches only an empty or null incoming one. The cursor must
	 * already be on a row. Example: stored price "9.90" against incoming "9.9" counts as different
	 * goods.
	 */
	private boolean isSameGoods(Cursor cursor, HomeAdBean goods) {
		String oldPrice = cursor.getString(cursor.getColumnIndex("price"));
		String oldPromotionName = cursor.getString(cursor.getColumnIndex("text_3"));
		int oldUrchaseQuantity = cursor.getInt(cursor.getColumnIndex("text_2"));

		boolean isSamePromotionName = false;

		if (TextUtils.isEmpty(oldPromotionName)) {
			isSamePromotionName = TextUtils.isEmpty(goods.getPromotionName()) ? true : false;
		} else {
			isSamePromotionName = oldPromotionName.equals(goods.getPromotionName());
		}

		boolean isSameGoods = goods.getPrice().equals(oldPrice) && oldUrchaseQuantity == goods.getUrchaseQuantity() && isSamePromotionName;

		return isSameGoods;
	}

	/**
	 * Adds goods to the cart. It merges into an existing row for the same goods id, replaces that
	 * row when isSameGoods reports a difference, or inserts a new row when none exists. Every path
	 * posts exactly one CartOperationResult.
	 */
	@Subscribe
	public void insertGoodsRequest(InsertGoodsRequest request) {

		Log.i("CartManager", "getDeliveryFee() = " + request.goods.getDeliveryFee() + "---" + request.goods.getPromotionName() + "=====" + request.goods.getUrchaseQuantity());

		// Lookup URI is the resource id appended to CONTENT_URI_ID; the same URI is reused for the
		// update below.
		Uri uri = Uri.withAppendedPath(GoodsContract.CONTENT_URI_ID, "" + request.goods.getResourceId());

		Cursor cursor = resolver.query(uri, null, null, null, null);

		if (cursor != null) {
			// The result of moveToFirst is ignored; getCount guards the reads below.
			cursor.moveToFirst();
			Log.i("CartManager", "moveToFirst ");
			if (cursor.getCount() > 0) {

				// A stored row that differs is dropped and replaced by a fresh row holding only
				// the incoming buyNum, so the old quantity is discarded.
				if (!isSameGoods(cursor, request.goods)) {
					Uri deleteUri = ContentUris.withAppendedId(GoodsContract.CONTENT_URI_ID, request.goods.getResourceId());
					resolver.delete(deleteUri, null, null);
					// Closed before insertNewGoods, which opens its own cursor over the whole
					// table.
					cursor.close();
					insertNewGoods(request, request.goods.getBuyNum());
					return;
				}

				int oldBuyNum = cursor.getInt(cursor.getColumnIndex("buy_num"));

				ContentValues contentValue = new ContentValues();
				int newBuyNum = 0;

				int limitNum = request.goods.getUrchaseQuantity();

				// If a positive limit is already reached, the add is rejected and the row is left
				// unchanged. A limit of 0 or less means no limit.
				if (limitNum > 0) {
					if (oldBuyNum >= limitNum) {
						cursor.close();
						bus.post(new CartOperationResult(1, "已达到购买上限！", request.goods));
						return;
					}
				}

				// When addOne is true, exactly one unit is added. When it is false, the incoming
				// buyNum is added: for example, 3 stored plus buyNum 2 gives 5.
				if (request.addOne) {
					newBuyNum = oldBuyNum + 1;
				} else {
					newBuyNum = oldBuyNum + request.goods.getBuyNum();
				}

				// Caps apply in order, MAX_BUY_NUM first and then the purchase limit. Example: 4
				// stored plus buyNum 3 gives 7, which a limit of 5 cuts to 5.
				if (newBuyNum > MAX_BUY_NUM) {
					newBuyNum = MAX_BUY_NUM;
				}

				if (limitNum > 0) {
					if (newBuyNum > limitNum) {
						newBuyNum = limitNum;
					}
				}

				contentValue.put("buy_num", newBuyNum);
				// standard_name is refreshed from the goods' unit on every add.
				contentValue.put("standard_name", request.goods.getUnit());
				int count = resolver.update(uri, contentValue, null, null);

				// The row count returned by update decides between the success and failure
				// message.
				if (count > 0) {
					bus.post(new CartOperationResult(200, "添加商品成功！", request.goods));
				} else {
					bus.post(new CartOperationResult(1, "添加商品失败！", request.goods));
				}
				cursor.close();
				return;
			}
			cursor.close();
		}

		// Reached when the query returned null or found no row for this goods id.
		insertNewGoods(request, request.goods.getBuyNum());
	}

	/**
	 * Inserts one cart row for request.goods after checking that the table is below MAX_CART_SIZE.
	 * The quantity is buyNum clipped first to a positive purchase limit and then to MAX_BUY_NUM.
	 * It posts success when insert returns a URI and failure otherwise. Example: buyNum 250 with
	 * limit 0 stores 200.
	 */
	private void insertNewGoods(InsertGoodsRequest request, int buyNum) {
		Cursor c = resolver.query(GoodsContract.CONTENT_URI, null, null, null, null);
		// Counts all goods rows; with 50 already stored the insert is refused. A null cursor skips
		// the check.
		if (c != null && c.getCount() >= MAX_CART_SIZE) {
			c.close();
			bus.post(new CartOperationResult(1, "商品太多，请勿添加新商品！", request.goods));
			return;
		}
		if (c != null) {
			c.close();
		}

		int limitNum = request.goods.getUrchaseQuantity();
		int newBuyNum = buyNum;

		if (limitNum > 0) {
			if (newBuyNum > limitNum) {
				newBuyNum = limitNum;
			}
		}

		ContentValues contentValue = new ContentValues();
		contentValue.put("goods_id", request.goods.getResourceId());
		contentValue.put("shop_id", request.goods.getShopId());
		contentValue.put("shop_name", request.goods.getShopName());
		contentValue.put("price", request.goods.getPrice());
		contentValue.put("min_freight", request.goods.getDeliveryMinAmount());
		contentValue.put("buy_num", newBuyNum > MAX_BUY_NUM ? MAX_BUY_NUM : newBuyNum);
		contentValue.put("goods_name", request.goods.getGoodsName());
		contentValue.put("img_url", request.goods.getImgUrl());
		contentValue.put("standard_name", request.goods.getUnit());
		// The delivery fee is stored as a string; the query methods parse it back with
		// Float.valueOf.
		contentValue.put("freight", String.valueOf(request.goods.getDeliveryFee()));
		// Insert time in epoch milliseconds.
		contentValue.put("last_insert_time", new Date().getTime());
		// text_2 and text_3 hold the purchase limit and promotion name that isSameGoods compares
		// on the next add.
		contentValue.put("text_2", request.goods.getUrchaseQuantity());
		contentValue.put("text_3", request.goods.getPromotionName());
		Uri l = resolver.insert(GoodsContract.CONTENT_URI, contentValue);
		if (l != null) {
			bus.post(new CartOperationResult(200, "添加商品成功！", request.goods));
		} else {
			bus.post(new CartOperationResult(1, "添加商品失败！", request.goods));
		}
		Log.i("CartManager", "l = " + l);
	}

	/**
	 * Removes one unit of the goods. A row with buy_num above 1 is decremented. Otherwise the row
	 * is deleted, which covers buy_num of 1 or less, no row, or a null cursor. Both paths post
	 * GoodsDecreasedEvent with the goods id, even when delete removes nothing.
	 */
	@Subscribe
	public void decreaseGoodsRequest(DecreaseGoodsRequest request) {
		Uri uri = Uri.withAppendedPath(GoodsContract.CONTENT_URI_ID, "" + request.goods.getResourceId());

		Cursor cursor = resolver.query(uri, null, null, null, null);

		if (cursor != null) {
			cursor.moveToFirst();
			Log.i("CartManager", "moveToFirst ");
			if (cursor.getCount() > 0) {
				int oldBuyNum = cursor.getInt(cursor.getColumnIndex("buy_num"));
				if (oldBuyNum > 1) {
					ContentValues contentValue = new ContentValues();
					contentValue.put("buy_num", oldBuyNum - 1);
					// The update count is not checked; the event is posted regardless.
					resolver.update(uri, contentValue, null, null);
					bus.post(new GoodsDecreasedEvent(request.goods.getResourceId()));
					cursor.close();
					return;
				}
			}
			cursor.close();
		}

		int count = resolver.delete(uri, null, null);

		bus.post(new GoodsDecreasedEvent(request.goods.getResourceId()));

		Log.i("CartManager", "deleteGoodsRequest count = " + count);

	}

	/**
	 * Replaces a cart row. It deletes the row at request.goodsId, then runs the normal add path
	 * with addOne false, so the quantity comes from the goods' buyNum and one CartOperationResult
	 * is posted. If goodsId differs from the goods' resource id, the add may merge into an
	 * existing row under that other id.
	 */
	@Subscribe
	public void updataGoodsRequest(UpdateGoodsRequest request) {
		Uri uri = ContentUris.withAppendedId(GoodsContract.CONTENT_URI_ID, request.goodsId);
		resolver.delete(uri, null, null);
		insertGoodsRequest(new InsertGoodsRequest(request.goods, false));
	}

	/**
	 * Sets a row's quantity to request.buyNum, capped at MAX_BUY_NUM and then at a positive
	 * purchase limit; for example, buyNum 300 with limit 120 stores 120. If isSameGoods reports a
	 * difference, the row is replaced through insertNewGoods, which posts a CartOperationResult.
	 * The plain update path posts nothing.
	 */
	@Subscribe
	public void updataGoodsBuyNum(UpdateBuyNumRequest request) {

		Uri uri = Uri.withAppendedPath(GoodsContract.CONTENT_URI_ID, "" + request.goods.getResourceId());

		Cursor cursor = resolver.query(uri, null, null, null, null);

		if (cursor != null) {
			cursor.moveToFirst();
			Log.i("CartManager", "moveToFirst ");
			if (cursor.getCount() > 0) {

				if (!isSameGoods(cursor, request.goods)) {
					Uri deleteUri = ContentUris.withAppendedId(GoodsContract.CONTENT_URI_ID, request.goods.getResourceId());
					resolver.delete(deleteUri, null, null);
					cursor.close();
					// The one-argument request only carries the goods to insertNewGoods; the
					// quantity is passed separately.
					insertNewGoods(new InsertGoodsRequest(request.goods), request.buyNum);
					return;
				}
			}
			cursor.close();
		}

		// Reached when the stored row matches or no row was found. This path only updates and
		// never calls insertNewGoods.
		Uri uripp = ContentUris.withAppendedId(GoodsContract.CONTENT_URI_ID, request.goods.getResourceId());
		ContentValues contentValue = new ContentValues();
		int nbn = request.buyNum > MAX_BUY_NUM ? MAX_BUY_NUM : request.buyNum;

		int limitNum = request.goods.getUrchaseQuantity();

		if (limitNum > 0) {
			if (nbn > limitNum) {
				nbn = limitNum;
			}
		}
		contentValue.put("buy_num", nbn);
		resolver.update(uripp, contentValue, null, null);
	}

	/**
	 * Writes request.text into the row's text_1 column; no result is posted.
	 */
	@Subscribe
	public void updataGoodsInfo(GoodsInfoUpdateRequest request) {
		Uri uripp = ContentUris.withAppendedId(GoodsContract.CONTENT_URI_ID, request.goodsId);
		ContentValues contentValue = new ContentValues();
		contentValue.put("text_1", request.text);
		resolver.update(uripp, contentValue, null, null);
	}

	/**
	 * Deletes the row for goodsId without posting any event.
	 */
	@Subscribe
	public void deleteGoodsRequest(DeleteGoodsRequest request) {
		Uri uri = ContentUris.withAppendedId(GoodsContract.CONTENT_URI_ID, request.goodsId);
		resolver.delete(uri, null, null);
	}

	/**
	 * Deletes every goods row and posts the deleted count. Any exception posts 0 instead, so
	 * listeners always receive a CartCountResult.
	 */
	@Subscribe
	public void clearShopCartRequest(ClearShopCartRequest request) {
		try {
			int count = resolver.delete(GoodsContract.CONTENT_URI, null, null);
			bus.post(new CartCountResult(count));
		} catch (Exception e) {
			bus.post(new CartCountResult(0));
		}
	}

	@Subscribe
	public void clearAfterBuy(ClearAfterBuyRequest request) {
		// Deletes by CONTENT_URI_SHOP_ID with request.orderId appended. Exceptions are swallowed
		// and nothing is posted.
		Uri uri = Uri.withAppendedPath(GoodsContract.CONTENT_URI_SHOP_ID, request.orderId);
		try {
			resolver.delete(uri, null, null);
		} catch (Exception e) {

		}
	}

	/**
	 * Reads all cart rows into a map keyed by goods id and posts it with request.enabled passed
	 * back. A null or empty cursor posts an empty map. An exception while reading, such as a
	 * freight string Float.valueOf cannot parse, posts nothing. The cursor is closed in finally on
	 * every path.
	 */
	@Subscribe
	public void queryGoodsRequest(GoodsQueryRequest request) {
		Cursor cursor = resolver.query(GoodsContract.CONTENT_URI, null, null, null, null);
		Map<Integer, HomeAdBean> map = new HashMap<Integer, HomeAdBean>();
		HomeAdBean bean;
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					bean = new HomeAdBean();
					bean.setBuyNum(cursor.getInt(cursor.getColumnIndex("buy_num")));
					bean.setShopId(cursor.getInt(cursor.getColumnIndex("shop_id")));
					bean.setResourceId(cursor.getInt(cursor.getColumnIndex("goods_id")));
					bean.setPrice(cursor.getString(cursor.getColumnIndex("price")));
					bean.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));
					bean.setUnit(cursor.getString(cursor.getColumnIndex("standard_name")));
					bean.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
					bean.setDeliveryFee(Float.valueOf(cursor.getString(cursor.getColumnIndex("freight"))));
					// Rows sharing a goods id overwrite each other in the map, so the last one
					// read wins.
					map.put(bean.getResourceId(), bean);
				} while (cursor.moveToNext());
			}
			bus.post(new GoodsQueryResult(map, request.enabled));
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Groups cart rows by shop in first-seen order and sums each shop's total as price times
	 * buy_num with BigDecimal. Shop name, minimum freight and fee come from each shop's first row.
	 * It posts the groups, an empty list when the cart is empty, or null if any exception occurs
	 * while reading, such as a non-numeric price. Example: shop 7 with rows 2.50×2 and 1.00×3
	 * totals 8.00.
	 */
	@Subscribe
	public void querySelectedGoodsRequest(SelectedGoodsRequest request) {
		Cursor cursor = resolver.query(GoodsContract.CONTENT_URI, null, null, null, null);
		List<SelectedGoodsBean> groups = new ArrayList<SelectedGoodsBean>();
		SelectedGoodsBean groupTemp;
		try {
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					int shopId = cursor.getInt(cursor.getColumnIndex("shop_id"));
					int productId = cursor.getInt(cursor.getColumnIndex("goods_id"));
					// Null the first time a shop id appears, which starts a new group.
					groupTemp = findShopGroup(groups, shopId);
					List<HomeAdBean> subList;
					if (groupTemp == null) {
						subList = new ArrayList<HomeAdBean>();
						SelectedGoodsBean newGroup = new SelectedGoodsBean();
						newGroup.setShopId(shopId);
						newGroup.setShopName(cursor.getString(cursor.getColumnIndex("shop_name")));
						newGroup.setDeliveryMinAmount(new BigDecimal(cursor.getString(cursor.getColumnIndex("min_freight"))));
						newGroup.setDeliveryFee(Float.valueOf(cursor.getString(cursor.getColumnIndex("freight"))));
						groups.add(newGroup);
						// The list is attached after the group is added to groups, but it is the
						// same object that later rows of this shop append to.
						newGroup.setList(subList);
						groupTemp = newGroup;
					} else {
						subList = groupTemp.getList();
					}
					HomeAdBean subTemp = buildGoods(cursor, productId);
					subList.add(subTemp);
					// The first row of a group sets totalPrice; later rows add to it.
					if (groupTemp.getTotalPrice() == null) {
						groupTemp.setTotalPrice(new BigDecimal(subTemp.getPrice()).multiply(new BigDecimal(subTemp.getBuyNum())));
					} else {
						groupTemp.setTotalPrice(groupTemp.getTotalPrice().add(new BigDecimal(subTemp.getPrice()).multiply(new BigDecimal(subTemp.getBuyNum()))));
					}
				} while (cursor.moveToNext());
			}
			bus.post(new SelectedGoodsResult(groups));
		} catch (Exception e) {
			bus.post(new SelectedGoodsResult(null));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Builds one line item from the cursor's current row. Shop and freight fields are left unset
	 * because the group holds them.
	 */
	private HomeAdBean buildGoods(Cursor cursor, int productId) {
		HomeAdBean subTemp = new HomeAdBean();
		subTemp.setResourceId(productId);
		subTemp.setGoodsName(cursor.getString(cursor.getColumnIndex("goods_name")));
		subTemp.setBuyNum(cursor.getInt(cursor.getColumnIndex("buy_num")));
		subTemp.setPrice(cursor.getString(cursor.getColumnIndex("price")));
		subTemp.setUnit(cursor.getString(cursor.getColumnIndex("standard_name")));
		subTemp.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
		return subTemp;
	}

	/**
	 * Linear search that returns the first group with the given shop id, or null.
	 */
	private SelectedGoodsBean findShopGroup(List<SelectedGoodsBean> groups, int shopId) {
		Iterator<SelectedGoodsBean> iterator = groups.iterator();
		while (iterator.hasNext()) {
			SelectedGoodsBean selectedGoodsBean = iterator.next();
			if (shopId == selectedGoodsBean.getShopId()) {
				return selectedGoodsBean;
			}
		}
		return null;
	}

	public MainThreadBus getBus() {
		return bus;
	}

	/**
	 * Inserts the search text with the current time in epoch milliseconds; nothing is posted.
	 */
	@Subscribe
	public void insertSearchHistory(SearchHistoryRequest request) {
		ContentValues contentValue = new ContentValues();
		contentValue.put("content", request.content);
		contentValue.put("time", new Date().getTime());
		resolver.insert(GlobalSearchContract.CONTENT_URI, contentValue);
	}

	/**
	 * Deletes all search history rows without posting.
	 */
	@Subscribe
	public void clearSearchHistory(ClearSearchHistoryRequest request) {
		resolver.delete(GlobalSearchContract.CONTENT_URI, null, null);
	}
	
}
