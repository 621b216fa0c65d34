/*
 * Holds the app's fixed configuration strings: the server base address, the SharedPreferences file
 * name with the keys stored in it, and the address of each remote endpoint. Each ApiUrls entry is
 * the base address joined to a path. All of them sit under /api/member except ORDER_STATE, which
 * sits under /pay, and they stay fixed for the life of the process. PrefKeys only names entries in
 * the preference file; the values are written and read by other code, as MathUtils does for the
 * selected point. The only members that can change at run time are the two image keys, which are
 * not final.
 */
package app.common;

import com.zj.zjyg.AppConfig;

/**
 * A final class with only static members; the nested classes group the constants so callers write
 * ApiConfig.PrefKeys.NAME or ApiConfig.ApiUrls.NAME.
 */
public final class ApiConfig {
	
	/**
	 * Read from AppConfig.apiUrlHttps. Every ApiUrls path begins with a slash, so this base must
	 * not end with one, or every endpoint would contain a doubled slash. SERVER_URL_BACKUP below
	 * is assigned from the same field, and no ApiUrls entry is built from it.
	 */
	public static final  String SERVER_URL = AppConfig.apiUrlHttps;
	/**
	 * 备用域名
	 */
	public static final  String  SERVER_URL_BACKUP = AppConfig.apiUrlHttps;
	
	/***
	 * SharePreference 常量
	 */
	public static final class PrefKeys {
		
		/**
		 * Name of the SharedPreferences file that all the keys below refer to.
		 * MathUtils.distanceFromSavedPoint opens it in MODE_PRIVATE and reads SELECTED_POINT_LAT
		 * and SELECTED_POINT_LAG with getString, parsing them with Double.valueOf. Those two
		 * entries must therefore be stored as decimal strings, not floats. A missing entry falls
		 * back to "0.0".
		 */
		public static final String PREF_NAME = "zjyg_sharePreference";
		/**
		 * 是不是第一次启动
		 */
		public static final String FIRST_START = "first_start";
		/**
		 * 版本号
		 */
		public static final String VERSION_CODE = "version_code";
		
		/**
		 * 当前选择的城市
		 */
		public static final String SELECTED_CITY = "selected_city";
		
		/**
		 * 当前选择的城市code
		 */
		public static final String SELECTED_CITY_CODE = "selected_city_code";
		
		/**
		 * 当前选择的坐标点名称
		 */
		public static final String SELECTED_POINT_NAME = "selected_point_name";
		
		/**
		 * 当前选择的坐标点的纬度
		 */
		public static final String SELECTED_POINT_LAT = "selected_point_lat";
		
		/**
		 * 当前选择的坐标点的经度
		 */
		public static final String SELECTED_POINT_LAG = "selected_point_lag";
		
		/**
		 * 定位得到的纬度
		 */
		public static final String KEY_LAT = "key_lat";
		/**
		 * 定位得到的经度
		 */
		public static final String KEY_LAG = "key_lag";
		
		/**
		 * 定位得到的地址
		 */
		public static final String KEY_LOCATION_CITY = "key_location_city";
		
		/**
		 * 定位得到的地址correve_code
		 */
		public static final String KEY_LOCATION_CITY_CODE = "key_location_city_code";
		
		/**
		 * 定位得到的当时坐标名称
		 */
		public static final String KEY_LOCATION_POINT = "key_location_point";		
		
		/**
		 * 当前地址名称
		 */
		public static final String KEY_ADDRESS_NAME = "key_address_name";
		
		/**
		 * 当前地址电话
		 */
		public static final String KEY_ADDRESS_PHONE = "key_address_phone";
		
		/**
		 * 当前地址
		 */
		public static final String KEY_ADDRESS = "key_address";
		
		/**
		 * 当前地址Id
		 */
		public static final String KEY_ADDRESS_ID = "key_address_id";
		
		/**
		 * 当前地址是否合格
		 */
		public static final String KEY_ADDRESS_IS_CHECK = "key_address_is_check";
		
		/***
		 * 会员卡状态
		 */
		public static final String KEY_IS_VIP = "key_is_vip";
		
		/**
		 * 是否关闭购物车手势提示
		 */
		public static final String KEY_IS_CLOSE_SHOP_CART_HINT = "key_is_close_shop_cart_hint";
		/**
		 * 是否关闭立即购买手势提示
		 */
		public static final String KEY_IS_CLOSE_BUY_HINT = "key_is_close_buy_hint";
		
		/**
		 * Preference key for a force-update flag. Like the other keys it only names an entry in
		 * the PREF_NAME file and carries no value of its own.
		 */
		public static final String KEY_IS_FORCE_UPDATE = "key_is_force_update";
		
		/**
		 * IMG_VERSION and IMG_CLICK are declared without final, so they are ordinary mutable
		 * static fields rather than compile-time constants. Any reader gets whatever value was
		 * last assigned to them.
		 */
		public static String IMG_VERSION 	= "img_version";
		public static String IMG_CLICK 		= "img_click";
		 
	}
	
	/**
	 * 接口地址常量
	 */
	public static final class ApiUrls {
		/**
		 * 查询区域内商店排序列表接口
		 */
		public static final String SELLER_SORT_LIST = SERVER_URL + "/api/member/getSellerSortList";
		
		/**
		 * 查询当前区域商店列表
		 */
		public static final String SELLER_LIST = SERVER_URL + "/api/member/getSellerList";
		
		/**
		 * 搜索
		 */
		public static final String SEARCH = SERVER_URL + "/api/member/search";
		
		/**
		 * 查询商品分类列表
		 */
		public static final String GOODS_CLASS_LIST = SERVER_URL + "/api/member/getGoodsClassList";
		
		/**
		 * 查询新的商品列表
		 */
		public static final String GOODS = SERVER_URL + "/api/member/goods";
		
		/**
		 * 查询订单预览数据接口
		 */
		public static final String CREATE_ORDER = SERVER_URL + "/api/member/createOrder";
		
		/**
		 * 商品评论列表
		 */
		public static final String COMMENT_LIST =SERVER_URL + "/api/member/getCommentList";
		
		/**
		 * 商铺详情接口
		 */
		public static final String SELLER_DETAIL = SERVER_URL + "/api/member/getSellerDetail";
		
		/**
		 * 快捷登录接口
		 */
		public static final String SEND_LOGIN_SMS = SERVER_URL + "/api/member/sendLoginSms";
		
		/**
		 * 快捷登录接口 2
		 */
		public static final String EASY_LOGIN = SERVER_URL + "/api/member/easyLogin";
		
		/**
		 * 用户名登录
		 */
		public static final String LOGIN = SERVER_URL + "/api/member/login";
		
		/**
		 * 注册第一步接口
		 */
		public static final String REG_STEP1 = SERVER_URL + "/api/member/regStep1";
		
		/**
		 * 注册第二步接口
		 */
		public static final String REG_STEP2 = SERVER_URL + "/api/member/regStep2";
		
		/**
		 * 注册第三介入
		 */
		public static final String REG_STEP3 = SERVER_URL + "/api/member/regStep3";
		
		/**
		 * 忘记密码发送短信接口
		 */
		public static final String SEND_FIND_PASS_SMS = SERVER_URL + "/api/member/sendFindPassSms";
		
		/**
		 *  check修改密码时的短信验证码
		 */
		public static final String CHECK_FIND_PASS_SMS = SERVER_URL + "/api/member/checkFindPassSms";
		/**
		 * 忘记密码中修改密码
		 */
		public static final String CHANGE_PASS = SERVER_URL + "/api/member/changePass";
		
		/**
		 * 修改用户名接口
		 */
		public static final String CHANGE_USER_NAME = SERVER_URL + "/api/member/changeUserName";
		/**
		 * 修改登录密码接口
		 */
		public static final String CHANGE_LOGIN_PASS = SERVER_URL + "/api/member/changeLoginPass";
		
		/**
		 * 删除用户收货地址
		 */
		public static final String DEL_ADDRESS = SERVER_URL + "/api/member/delAddress";
		
		/**
		 * 修改用户地址
		 */
		public static final String UPDATE_ORDER_ADDRESS = SERVER_URL + "/api/member/updateOrderAddress";
		
		/**
		 * 获取用户地址列表
		 */
		public static final String USER_ADDRESS= SERVER_URL + "/api/member/getUserAddress";
		
		/**
		 * 添加编辑用户的收获地址
		 */
		public static final String EDIT_ADDRESS= SERVER_URL + "/api/member/editAddress";
		
		/**
		 * 编辑发票信息
		 */
		public static final String ADD_MESSAGE= SERVER_URL + "/api/member/addMessage";
		
		/**
		 * 编辑订单发票信息
		 */
		public static final String UPDATE_ORDER_RECEIPT= SERVER_URL + "/api/member/updateOrderReceipt";
		
		/**
		 * 订单修改备注
		 */
		public static final String UPDATE_ORDER_MARK = SERVER_URL + "/api/member/updateOrderMark";
		
		/**
		 * 订单修改送货时间
		 */
		public static final String UPDATE_ORDER_SEND_TIME = SERVER_URL + "/api/member/updateOrderSendTime";
		
		/**
		 * 下单短信接口
		 */
		public static final String SEND_ORDER_SMS = SERVER_URL + "/api/member/sendOrderSms";
		
		/**
		 * 订单支付界面得到的通道信息
		 */
		public static final String ORDER_PAY_INFO = SERVER_URL + "/api/member/getOrderPayInfo";
		
		/**
		 * 取消订单接口
		 */
		public static final String CANCEL_MY_ORDER = SERVER_URL + "/api/member/cancelMyOrder";
		/**
		 * 确认收货
		 */
		public static final String SURE_MY_ORDER = SERVER_URL + "/api/member/sureForMyOrder";
		
		/**
		 * 商品评论
		 */
		public static final String COMMENT_TO_ORDER = SERVER_URL + "/api/member/commentToOrder";
		/**
		 * 获取订单详情
		 */
		public static final String ORDER_INFO = SERVER_URL + "/api/member/getOrderInfo";
		/***
		 * 获取用户订单列表
		 */
		public static final String MY_ORDER_LIST = SERVER_URL + "/api/member/getMyOrderList";
		
		/***
		 * 获取首页图片
		 */
		public static final String NEW_INDEX = SERVER_URL + "/api/member/getNewIndex";
		/**
		 * 启动封面广告图
		 */
		public static final String STARTUP_IMG = SERVER_URL + "/api/member/getStartupImg";
		
		/**
		 * 商品详情
		 */
		public static final String GOODS_DETAIL = SERVER_URL + "/api/member/getGoodsDetils";
		
		/**
		 * 专题
		 */
		public static final String SPECIAL = SERVER_URL + "/api/member/getSpecial";
		
		/**
		 * 获取用户默认收件人地址
		 */
		public static final String DEFAULT_ADDRESS = SERVER_URL + "/api/member/defaultAddress";
		
		/**
		 * 检测当前位置是否在配送范围
		 */
		public static final String IS_ADDRESS_CHECK = SERVER_URL+ "/api/member/isAddressCheck";
		
		/**
		 * 检测外面传过来的地址是否配送
		 */
		public static final String CHECK_ADDRESS = SERVER_URL+ "/api/member/checkAddress";
		
		/**
		 * 更新支付通道
		 */
		public static final String UPDATE_PAY_CHANNEL = SERVER_URL+"/api/member/updatePayChannel";
		
		/**
		 * 生成支付参数
		 */
		public static final String PAY_ORDER = SERVER_URL+"/api/member/payOrder";
		
		/**
		 * 检测支付的订单是否成功
		 */
		public static final String ORDER_STATE = SERVER_URL + "/pay/getOrderState";
		
		/**
		 * 创建购买vip并支付的订单
		 */
		public static final String CREATE_BUY_CARD_ORDER = SERVER_URL + "/api/member/createBuyCardOrder";
		
		/***
		 * 获取用户会员可购买的会员列表
		 */
		public static final String VIP_CARD_LIST = SERVER_URL + "/api/member/vipCardList";
		
		/**
		 * 获取用户信息
		 */
		public static final String MY_INFO = SERVER_URL + "/api/member/myInfo";
		
		/**
		 * 申请提现
		 */
		public static final String APPLY_WITHDRAW_CASH = SERVER_URL + "/api/member/apllyWithdrawCash";
		
		/**
		 * 更新会员卡支付通道
		 */
		public static final String UPDATE_VIP_CARD_PAY_CHANNEL = SERVER_URL +  "/api/member/updateVipCardPayChannel";
		
		/**
		 * 会员购买卡成功
		 */
		public static final String BUY_CARD_ORDER_STATE = SERVER_URL + "/api/member/getBuyCardOrderState";
		
		
		/**
		 * 创建充值订单
		 */
		public static final String CREATE_RECHARGE_ORDER = SERVER_URL + "/api/member/createRechargeOrder";
		
		/**
		 * 抵扣金额明细表
		 */
		public static final String USE_AMOUNT_4_ORDER = SERVER_URL + "/api/member/useAmount4Order";
		/***
		 * 取消抵扣
		 */
		public static final String CANCEL_AMOUNT_4_ORDER = SERVER_URL + "/api/member/cancelAmount4Order";
		
		/**
		 * 余额支付接口
		 */
		public static final String PAY_ORDER_USE_AMOUNT = SERVER_URL + "/api/member/payOrderUseAmount";
		
		/**
		 * 更新充值支付通道
		 */
		public static final String UPDATE_RECHARGE_CHANNEL = SERVER_URL + "/api/member/updateRechargeChannel";
		
		/**
		 * 强制更新
		 */
		public static final String FORCED_UPGRADE = SERVER_URL + "/api/member/forcedUpgrade";
		
		/***
		 * 创建订单前检测要结算的数据是否正确
		 */
		public static final String CREATE_ORDER_CHECK = SERVER_URL + "/api/member/createOrderCheck";
		/***
		 * 获取可以使用的优惠券列表
		 */
		public static final String MY_COUPON_LIST = SERVER_URL + "/api/member/getMyCouponList";
		
		/**
		 * 获取历史优惠券列表
		 */
		public static final String MY_HISTORY_COUPON_LIST = SERVER_URL + "/api/member/getMyHistoryCouponList";
		
		/**
		 * 获取未读优惠券
		 */
		public static final String MY_UNREAD_COUPON_LIST = SERVER_URL + "/api/member/getMyUnReadCouponList";
		
		/***
		 * 充值入口
		 */
		public static final String CREATE_RECHARGE_CONDITION = SERVER_URL + "/api/member/createRechargeCondition";
		/**
		 * 商铺内搜索
		 */
		public static final String SEARCH_GOODS_IN_SELLER = SERVER_URL + "/api/member/searchGoodsInSeller";
		
		/**
		 * 热搜词
		 */
		public static final String HOT_SEARCH = SERVER_URL + "/api/member/getHotSearch";
		/***
		 * 今天价格
		 */
		public static final String TODAY_PRICE = SERVER_URL + "/api/member/todayPrice";
		
		/***
		 * 明天价格
		 */
		public static final String TOMORROW_PRICE = SERVER_URL + "/api/member/tomorrowPrice";
		
		/***
		 * 创建优惠券订单
		 */
		public static final String CREATE_PROMOTION_ORDER = SERVER_URL  + "/api/member/createPromotionOrder";
		
		/**
		 * 刷新订单
		 */
		public static final String REFRESH_ORDER = SERVER_URL + "/api/member/refreshOrder";
	}
}
