/*
 * Static request builders that turn the app's actions on catalogue, cart, orders, addresses,
 * wallet, gifts, lading bills, coupons, promotions and the O2O shop into HTTP calls. Except
 * loadCachedGet, which calls xUtils directly, each method does one of two things. It either fills
 * an ApiUrls template with String.format and calls HttpClient.get, or it builds an ApiParams for
 * an ApiUrls path, adds parameters and calls HttpClient.post, passing the caller's typed
 * ResponseCallback through unchanged. Nothing is kept between calls, so requests are independent
 * and can be issued in any order. LoginChecker is the only outside state read, and only three
 * methods read it. Wherever a method skips the request, its callback is never invoked.
 */
package com.fenrora.cellar.api;

import com.fenrora.cellar.bean.ProductDtlBean;
import com.fenrora.cellar.bean.businessbean.AddCartResponBean;
import com.fenrora.cellar.bean.businessbean.AddressItemBean;
import com.fenrora.cellar.bean.businessbean.BeesBean;
import com.fenrora.cellar.bean.businessbean.BuyCartItemBean;
import com.fenrora.cellar.bean.businessbean.CartQtyResultBean;
import com.fenrora.cellar.bean.businessbean.CollectionBean;
import com.fenrora.cellar.bean.businessbean.FullBuyCarResultBean;
import com.fenrora.cellar.bean.businessbean.GiftDtlInfoBean;
import com.fenrora.cellar.bean.businessbean.Gift_GetBean;
import com.fenrora.cellar.bean.businessbean.Gift_OrderDtlBean;
import com.fenrora.cellar.bean.businessbean.Gift_SendBean;
import com.fenrora.cellar.bean.businessbean.Gift_ShowDtlBean;
import com.fenrora.cellar.bean.businessbean.HomeBean;
import com.fenrora.cellar.bean.businessbean.LadingBillsBean;
import com.fenrora.cellar.bean.businessbean.MyCouponItemBean;
import com.fenrora.cellar.bean.businessbean.MyPopBean;
import com.fenrora.cellar.bean.businessbean.NormalResultBean;
import com.fenrora.cellar.bean.businessbean.O2oBean;
import com.fenrora.cellar.bean.businessbean.O2oShopBean;
import com.fenrora.cellar.bean.businessbean.OrderCreateResltBean;
import com.fenrora.cellar.bean.businessbean.OrderDetailBean;
import com.fenrora.cellar.bean.businessbean.OrderNewBean;
import com.fenrora.cellar.bean.businessbean.OrderlistBean;
import com.fenrora.cellar.bean.businessbean.PageItemBean;
import com.fenrora.cellar.bean.businessbean.ProductCatBean;
import com.fenrora.cellar.bean.businessbean.ProductMaigcBean;
import com.fenrora.cellar.bean.businessbean.RegionResultBean;
import com.fenrora.cellar.bean.businessbean.ReturnInfoBean;
import com.fenrora.cellar.bean.businessbean.SeckillBean;
import com.fenrora.cellar.bean.businessbean.ShopIntegralBean;
import com.fenrora.cellar.bean.businessbean.UcTagBean;
import com.fenrora.cellar.bean.businessbean.Userinfo;
import com.fenrora.cellar.bean.businessbean.WalletBean;
import com.fenrora.cellar.bean.businessbean.WigetslistBean;
import com.fenrora.cellar.bean.logicbean.FullListBean;
import com.fenrora.cellar.bean.logicbean.O2oBarCodeResultBean;
import com.fenrora.cellar.bean.logicbean.O2oBillBean;
import com.fenrora.cellar.bean.logicbean.O2oPhotoUploadBean;
import com.fenrora.cellar.bean.logicbean.O2oShopinfoBean;
import com.fenrora.cellar.bean.logicbean.WelcomeBean;
import com.fenrora.cellar.api2.ApiParams;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.api2.HttpClient;
import com.fenrora.cellar.api2.ResponseCallback;
import com.fenrora.cellar.session.LoginChecker;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;

import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Has only static methods and no fields; every request value comes from the arguments or ApiUrls
 * constants. The boolean first argument to HttpClient is true in most calls, false in
 * loadWelcomePages and checkSeckill, and chosen by the caller in loadProductCategories and
 * loadOrderList.
 */
public class ApiRequests {
	
	/**
	 * Posts to ApiUrls.authPath without adding any parameter and hands the response to the
	 * callback as a String.
	 */
	public static void authorizeApp(ResponseCallback<String> callback) {
		ApiParams params = new ApiParams(ApiUrls.authPath);
		HttpClient.post(true, params, callback);		
	}	
	
	/**
	 * The caller's path is joined onto pagePath with no separator or encoding added, so it must
	 * already carry whatever slash or escaping the final URL needs.
	 */
	public static void loadWidgetList(String path, ResponseCallback<WigetslistBean> callback) {
		HttpClient.get(true, ApiUrls.pagePath + path, callback);		
	}
	
	/**
	 * Plain GET on appsPath with HttpClient's first flag set to false, one of only two calls in
	 * this class that fix that flag to false.
	 */
	public static void loadWelcomePages(ResponseCallback<List<WelcomeBean>> callback) {
		HttpClient.get(false, ApiUrls.appsPath, callback);
	}

	/**
	 * 检索产品信息
	 * @param search_key
	 * @param cateId
	 * @param listQueryPage
	 * @param listQuerySort
	 * @param rebate
	 * @param max_price
	 * @param min_price
	 * @param freight_free
	 * @param callback
	 */
	public static void searchProducts(String search_key, String cateId, String listQueryPage, String listQuerySort,
			String rebate, String max_price, String min_price, String freight_free, ResponseCallback<PageItemBean<ProductMaigcBean>> callback) {
		// The page value is the only one formatted into the template. Each filter below is then
		// appended as an &key=value pair, and only when StringUtils.isNotEmpty accepts it, so a
		// search with every filter empty is just the formatted page URL.
		String url = String.format(ApiUrls.productSearch, listQueryPage);
		if(StringUtils.isNotEmpty(search_key)) {
    		// Only search_key is URL-encoded here; for example "red wine" is appended as
    		// "&search_key=red+wine", while the category, prices and flags go in as given.
    		url +="&search_key=" + URLEncoder.encode(search_key);
    	}    	
    	if(StringUtils.isNotEmpty(cateId)) {
    		url +="&cate_id=" + cateId;
    	}    		
    	if(StringUtils.isNotEmpty(listQuerySort)) {
    		// The sort value is sent under the key rebate_price, not under a sort key; changing
    		// this key changes what the server receives.
    		url +="&rebate_price=" + listQuerySort;
    	}    		
    	if(StringUtils.isNotEmpty(rebate)) {
    		url +="&rebate=" + rebate;
    	}    		
    	if(StringUtils.isNotEmpty(min_price)) {
    		// The bracketed filter keys are written raw, without encoding the brackets; min_price
    		// "100" appends "&filter[min_price]=100".
    		url +="&filter[min_price]=" + min_price;
    	}
    	if(StringUtils.isNotEmpty(max_price)) {
    		url +="&filter[max_price]=" + max_price;
    	}
    	if(StringUtils.isNotEmpty(freight_free)) {
    		url +="&filter[service[freight_free]]=" + freight_free;
    	}    		

		HttpClient.get(true, url, callback);
	}

	/**
	 * 读取分类产品
	 * @param safeCacheEnable
	 * @param callback
	 */
	public static void loadProductCategories(boolean safeCacheEnable, ResponseCallback<ProductCatBean> callback) {
		// HttpClient's first flag comes straight from the caller instead of being fixed to true as
		// in most other reads.
		HttpClient.get(safeCacheEnable, ApiUrls.productCategories, callback);		
	}

	/**
	 * 读取产品详细信息
	 * @param id
	 * @param callback
	 */
	public static void loadProductDetail(String id, ResponseCallback<ProductDtlBean> callback) {
    	// Every slash is removed before formatting, so an id such as "12/" or "/12" becomes "12".
    	// The id must not be null, since indexOf is called on it.
    	if(id.indexOf("/") > -1) {
    		id = id.replace("/", "");
		}
		HttpClient.get(true, String.format(ApiUrls.productDetail, id), callback);
	}
    
	/**
	 * 读取分类产品
	 * @param id
	 * @param page
	 * @param callback
	 */
	public static void loadProductsByCategory(String id, String page, ResponseCallback<PageItemBean<ProductMaigcBean>> callback) {
		// The template takes the category id first and the page second; swapping the arguments
		// formats the wrong values into the URL.
		HttpClient.get(true, String.format(ApiUrls.productCategory, id, page), callback);		
	}

	/**
	 * 添加产品到购物车
	 * @param id
	 * @param giftFlg
	 * @param quantity
	 * @param info
	 * @param key
	 * @param stockId
	 * @param buyNowFlg
	 * @param provider_id
	 * @param callback
	 */
	public static void addToCart(String id, String giftFlg, String quantity, String info,
			String key, String stockId, String buyNowFlg, String provider_id, ResponseCallback<AddCartResponBean> callback) {
		// product_id, gift_flag, quantity and info are added unconditionally, while the four
		// trailing arguments are added only when StringUtils.isNotEmpty accepts them. buyNow
		// follows the same pattern without buy_now_flag.
		ApiParams params = new ApiParams(ApiUrls.cartAdd);
    	params.addQueryStringParameter("product_id", id);
    	params.addQueryStringParameter("gift_flag", giftFlg);
    	params.addQueryStringParameter("quantity", quantity);
    	params.addQueryStringParameter("info", info);
    	if(StringUtils.isNotEmpty(key)) {
    		params.addQueryStringParameter("key", key);
    	}
    	if(StringUtils.isNotEmpty(stockId)) {
    		params.addQueryStringParameter("stock_id", stockId);
    	}    		
    	if(StringUtils.isNotEmpty(buyNowFlg)) {
    		params.addQueryStringParameter("buy_now_flag", buyNowFlg);
    	}    		
    	if(StringUtils.isNotEmpty(provider_id)) {
    		params.addQueryStringParameter("provider_id", provider_id);
    	}    		
		HttpClient.post(true, params, callback);
	}
    
	/**
	 * 读取购物车信息
	 * @param giftFlg
	 * @param callback
	 */
	public static void loadCartItems(int giftFlg, ResponseCallback<List<BuyCartItemBean>> callback) {
		// giftFlg is an int formatted into the carts template. loadFullCart uses the same flag
		// with cartsByProvider and gets a FullBuyCarResultBean instead of a flat list of items.
		HttpClient.get(true, String.format(ApiUrls.carts, giftFlg), callback);		
	}

	/**
	 * 读取购物车信息
	 * @param giftFlg
	 * @param callback
	 */
	public static void loadFullCart(int giftFlg, ResponseCallback<FullBuyCarResultBean> callback) {
		HttpClient.get(true, String.format(ApiUrls.cartsByProvider, giftFlg), callback);		
	}

	/**
	 * 微信登录
	 * @param openid
	 * @param unionid
	 * @param nickname
	 * @param headimgurl
	 * @param sex
	 * @param province
	 * @param city
	 * @param country
	 * @param privilege
	 * @param callback
	 */
	public static void loginWithWechat(String openid, String unionid, String nickname, String headimgurl,
			String sex, String province, String city, String country, String privilege,
			ResponseCallback<String> callback) {
		// The four identity fields are added unconditionally; the five profile details after them
		// are added only when StringUtils.isNotEmpty accepts them. The raw String response goes to
		// the callback.
		ApiParams params = new ApiParams(ApiUrls.login);
		params.addQueryStringParameter("openid", openid);
		params.addQueryStringParameter("unionid", unionid);
		params.addQueryStringParameter("nickname", nickname);
		params.addQueryStringParameter("headimgurl", headimgurl);
		if(StringUtils.isNotEmpty(sex)) {
			params.addQueryStringParameter("sex", sex);
		}
		if(StringUtils.isNotEmpty(province)) {
			params.addQueryStringParameter("province", province);
		}
		if(StringUtils.isNotEmpty(city)) {
			params.addQueryStringParameter("city", city);
		}
		if(StringUtils.isNotEmpty(country)) {
			params.addQueryStringParameter("country", country);
		}
		if(StringUtils.isNotEmpty(privilege)) {
			params.addQueryStringParameter("privilege", privilege);
		}
		HttpClient.post(true, params, callback);
	}

	/**
	 * 读取用户信息
	 * @param callback
	 */
	public static void loadUserInfo(ResponseCallback<Userinfo> callback) {
		HttpClient.get(true, ApiUrls.userInfo, callback);
	}

	/**
	 * 删除购物车项目
	 * @param cartId
	 * @param giftFlag
	 * @param callback
	 */
	public static void deleteCartItem(int cartId, int giftFlag,
			ResponseCallback<String> callback) {
		// The cart id is placed in the URL template and also sent as the "id" parameter. The
		// gift flag travels as a separate parameter.
		ApiParams params = new ApiParams(String.format(ApiUrls.cartRemove, cartId));
		params.addQueryStringParameter("id", String.valueOf(cartId));
		params.addQueryStringParameter("gift_flag", String.valueOf(giftFlag));
		HttpClient.post(true, params, callback);
	}

	/**
	 * 删除购物车项目
	 * @param ids
	 * @param giftFlg
	 * @param callback
	 */
	public static void deleteCartItems(List<Integer> ids, int giftFlg, ResponseCallback<NormalResultBean> callback){
    	// Each id is added under the same key "ids[]", one entry per element, so [3, 7] sends
    	// ids[]=3 and ids[]=7 followed by gift_flag; an empty list sends gift_flag alone.
    	ApiParams params = new ApiParams(ApiUrls.cartsRemove);
    	// The loop unboxes each Integer to int, so a null element throws NullPointerException
    	// before any request is made.
    	for (int id : ids) {
	    	params.addQueryStringParameter("ids[]", String.valueOf(id));
    	}
    	params.addQueryStringParameter("gift_flag", String.valueOf(giftFlg));
		HttpClient.post(true, params, callback);
	}

	/**
	 * 更改购物车中产品数量
	 * @param id
	 * @param newQty
	 * @param giftFlag
	 * @param callback
	 */
	public static void updateCartQuantity(int id, int newQty, int giftFlag,
			ResponseCallback<CartQtyResultBean> callback) {
		// Unlike deleteCartItem, the cart item id travels only in the URL; the parameters carry
		// just the new quantity and the gift flag.
		ApiParams params = new ApiParams(String.format(ApiUrls.cartUpdate, id));
		params.addQueryStringParameter("quantity", String.valueOf(newQty));
		params.addQueryStringParameter("gift_flag", String.valueOf(giftFlag));
		HttpClient.post(true, params, callback);
	}

	/**
	 * 支付创建预览
	 * @param cartIds
	 * @param giftFlag
	 * @param callback
	 */
	public static void createOrderPreview(List<Integer> cartIds, int giftFlag, ResponseCallback<OrderNewBean> callback) {
		// gift_flag is added before the repeated cart_ids[] entries; with cartIds [5, 9] and
		// giftFlag 0 the parameters are gift_flag=0, cart_ids[]=5, cart_ids[]=9.
		ApiParams params = new ApiParams(ApiUrls.ordersNew);
		params.addQueryStringParameter("gift_flag", String.valueOf(giftFlag));
		for (Integer cartId : cartIds) {
			// String.valueOf on a null Integer yields the text "null", which would then be sent as
			// a cart id.
			params.addQueryStringParameter("cart_ids[]", String.valueOf(cartId));
		}
		HttpClient.post(true, params, callback);
	}

	/**
	 * 读取地址
	 * @param callback
	 */
	public static void loadAddresses(ResponseCallback<List<AddressItemBean>> callback) {
		// Uses the same ApiUrls.address path that addAddress posts to, differing only in HTTP
		// method.
		HttpClient.get(true, ApiUrls.address, callback);		
	}

	/**
	 * 新增地址
	 * @param addressItemBean
	 * @param callback
	 */
	public static void addAddress(AddressItemBean addressItemBean, ResponseCallback<String> callback) {
		// Seven fields are copied from the bean as query-string parameters, and updateAddress
		// sends the same seven to an id-specific path.
		ApiParams params = new ApiParams(ApiUrls.address);
    	params.addQueryStringParameter("user", addressItemBean.getUser());
    	params.addQueryStringParameter("phone", addressItemBean.getPhone());
    	params.addQueryStringParameter("address", addressItemBean.getAddress());
    	// The boolean is sent as text, "true" or "false".
    	params.addQueryStringParameter("default_flag", String.valueOf(addressItemBean.isDefault_flag()));
    	params.addQueryStringParameter("district", addressItemBean.getDistrict());
    	params.addQueryStringParameter("city", addressItemBean.getCity());
    	params.addQueryStringParameter("province", addressItemBean.getProvince());
		HttpClient.post(true, params, callback);
	}

	/**
	 * 更新地址
	 * @param addressItemBean
	 * @param callback
	 */
	public static void updateAddress(AddressItemBean addressItemBean, ResponseCallback<String> callback) {
		// The bean's id is formatted into addressUpdate and is not repeated as a parameter; all
		// other fields are resent in full, not only the changed ones.
		ApiParams params = new ApiParams(String.format(ApiUrls.addressUpdate, addressItemBean.getId()));
    	params.addQueryStringParameter("user", addressItemBean.getUser());
    	params.addQueryStringParameter("phone", addressItemBean.getPhone());
    	params.addQueryStringParameter("address", addressItemBean.getAddress());
    	params.addQueryStringParameter("default_flag", String.valueOf(addressItemBean.isDefault_flag()));
    	params.addQueryStringParameter("district", addressItemBean.getDistrict());
    	params.addQueryStringParameter("city", addressItemBean.getCity());
    	params.addQueryStringParameter("province", addressItemBean.getProvince());
		HttpClient.post(true, params, callback);
	}

	/**
	 * 获取钱包
	 * @param callback
	 */
	public static void loadWallet(ResponseCallback<WalletBean> callback) {
		HttpClient.get(true, ApiUrls.wallets, callback);		
	}

	/**
	 * 创建订单
	 * @param callback
	 */
	public static void createOrder(String pay_type, String wallet,
			String bee_wallet , List<String> cart_ids, int gift_flag,
			int enable_coupon, String[] coupon_ids, String address_id,
			String order_buy_note, String comments, boolean isBuyNow,
			ResponseCallback<OrderCreateResltBean> callback) {
		// pay_type, gift_flag, enable_coupon, address_id, both order[...] text fields and
		// buy_now_flag are always added. Payment extras, cart ids and coupon ids are added only
		// when present.
		ApiParams params = new ApiParams(ApiUrls.ordersCreate);
		params.addQueryStringParameter("pay_type", pay_type);
		// wallet and bee_wallet act only as switches: their text is never sent, and each non-empty
		// one adds a fixed entry to addition_pay_types[]. For example, wallet "1" with bee_wallet
		// "" sends only addition_pay_types[]=wallet.
		if (StringUtils.isNotEmpty(wallet))
			params.addQueryStringParameter("addition_pay_types[]", "wallet");
		if (StringUtils.isNotEmpty(bee_wallet))
			params.addQueryStringParameter("addition_pay_types[]", "bee_wallet");
		// A null list is skipped, sending no cart_ids[] at all; otherwise each element becomes its
		// own cart_ids[] entry.
		if (cart_ids != null) {
    		for (String cartId : cart_ids) {
    			params.addQueryStringParameter("cart_ids[]", cartId);
			}
		}
		params.addQueryStringParameter("gift_flag", String.valueOf(gift_flag));
		params.addQueryStringParameter("enable_coupon", String.valueOf(enable_coupon));
		// The same null rule applies to the coupon array; enable_coupon is still sent even when
		// there are no coupon ids.
		if(coupon_ids != null) {
			for (String couponId : coupon_ids) {
				params.addQueryStringParameter("coupon_ids[]", couponId);
			}
		}
		params.addQueryStringParameter("address_id", address_id);
		// The buy note goes under order[require_field] and the free comment under order[comment];
		// both are added whatever their content.
		params.addQueryStringParameter("order[require_field]", order_buy_note);
		params.addQueryStringParameter("order[comment]", comments);
		// The boolean becomes the literal text "true" or "false".
		params.addQueryStringParameter("buy_now_flag", isBuyNow ? "true" : "false" );
		HttpClient.post(true, params, callback);
	}

	/**
	 * 获取订单详情
	 * @param id
	 * @param callback
	 */
	public static void loadOrderDetail(String id, ResponseCallback<OrderDetailBean> callback) {
		HttpClient.get(true, String.format(ApiUrls.orderDetail, id), callback);		
	}
    
	/**
	 * 读取订单列表
	 * @param safeCache
	 * @param callback
	 */
	public static void loadOrderList(boolean safeCache, boolean giftFlag, String status, int page,
			ResponseCallback<PageItemBean<OrderlistBean>> callback) {
		// giftFlag is formatted into the URL text and is separate from safeCache, which goes
		// to HttpClient as its flag. The three values must match the order of the template's
		// placeholders.
		HttpClient.get(safeCache, String.format(ApiUrls.orders, giftFlag, status, page), callback);		
	}

	/**
	 * 首页数据请求
	 * @param callback
	 */
	public static void loadHome(ResponseCallback<HomeBean> callback) {
		HttpClient.get(true, ApiUrls.home, callback);
	}

	/**
	 * 加入收藏
	 * @param product_id
	 * @param callback
	 */
	public static void addFavorite(String product_id,
			ResponseCallback<String> callback) {
		// addFavorite and removeFavorite each post one product_id to their own path;
		// removeFavorites takes several ids at once.
		ApiParams params = new ApiParams(ApiUrls.favoriteAdd);
    	params.addQueryStringParameter("product_id", product_id);
		HttpClient.post(true, params, callback);
	}

	/**
	 * 删除收藏
	 * @param product_id
	 * @param callback
	 */
	public static void removeFavorite(String product_id,
			ResponseCallback<String> callback) {
		ApiParams params = new ApiParams(ApiUrls.favoriteRemove);
    	params.addQueryStringParameter("product_id", product_id);
		HttpClient.post(true, params, callback);
	}

	/**
	 * 读取收藏列表
	 * @param searchKey
	 * @param callback
	 */
	public static void loadCollections(String searchKey, ResponseCallback<List<CollectionBean>> callback) {
		// searchKey is passed through ToastUtils.urlEncode before it fills the favorites template.
		HttpClient.get(true, String.format(ApiUrls.favorites, ToastUtils.urlEncode(searchKey)), callback);
	}

	/**
	 * 读取优惠券
	 * @param type
	 * @param callback
	 */
	public static void loadCoupons(String type, ResponseCallback<List<MyCouponItemBean>> callback) {
		HttpClient.get(true, String.format(ApiUrls.coupons, type), callback);
	}

	/**
	 * 提现
	 * @param amount
	 * @param callback
	 */
	public static void withdrawWallet(String amount, ResponseCallback<String> callback) {
		// The amount string is sent as given, with no parsing or range check here.
		ApiParams params = new ApiParams(ApiUrls.walletWithdraw);
		params.addQueryStringParameter("amount", amount);
		HttpClient.post(true, params, callback);
	}

	/**
	 * 删除地址
	 * @param id
	 * @param callback
	 */
	public static void deleteAddress(String id, ResponseCallback<String> callback) {
		// The address id lives only in the formatted URL and nothing else is posted. deleteOrder,
		// cancelOrder, refundOrder, cancelReturn and transferLadingBill follow the same shape with
		// their own templates.
		ApiParams params = new ApiParams(String.format(ApiUrls.addressRemove, id));
		HttpClient.post(true, params, callback);
	}	
    
	/**
	 * 读取用户二维码
	 * @param callback
	 */
	public static void loadUserQrcode(ResponseCallback<String> callback) {
		HttpClient.get(true, ApiUrls.userQrcode, callback);		
	}

	/**
	 * 删除订单
	 * @param id
	 * @param callback
	 */
	public static void deleteOrder(String id,
			ResponseCallback<String> callback) {
		ApiParams params = new ApiParams(String.format(ApiUrls.orderRemove, id));
		HttpClient.post(true, params, callback);
	}	

	/**
	 * 取消订单
	 * @param id
	 * @param callback
	 */
	public static void cancelOrder(String id, ResponseCallback<String> callback) {
		ApiParams params = new ApiParams(String.format(ApiUrls.orderCancel, id));
		HttpClient.post(true, params, callback);
	}

	/**
	 * 取消订单申请退款
	 * @param id
	 * @param callback
	 */
	public static void refundOrder(String id,
			ResponseCallback<String> callback) {
		ApiParams params = new ApiParams(String.format(ApiUrls.orderRefund, id));
		HttpClient.post(true, params, callback);
	}	

	/**
	 * 更新用户信息
	 * @param userinfo
	 * @param callback
	 */
	public static void updateUserInfo(Userinfo userinfo, ResponseCallback<Userinfo> callback) {
		// updateUserInfo, updateBankInfo and bindParentLuckyNumber all post to userUpdate, each
		// with a different field set; this one sends only nickname and phone from the bean.
		ApiParams params = new ApiParams(ApiUrls.userUpdate);
		params.addQueryStringParameter("nickname", userinfo.getNickname());
		params.addQueryStringParameter("phone", userinfo.getPhone());
		HttpClient.post(true, params, callback);
	}

	/**
	 * 读取标签
	 * @param page
	 * @param type
	 * @param year
	 * @param month
	 * @param callback
	 */
	public static void loadUcTag(int page, String type, int year, int month, ResponseCallback<UcTagBean> callback) {
		// The four arguments fill the template's placeholders in order: page, type, year, month.
		HttpClient.get(true, String.format(ApiUrls.homeFees, page, type, year, month), callback);
	}

	/**
	 * 立即购买
	 * @param id
	 * @param giftFlg
	 * @param quantity
	 * @param info
	 * @param key
	 * @param stockId
	 * @param provider_id
	 * @param callback
	 */
	public static void buyNow(String id, String giftFlg, String quantity, String info,
			String key, String stockId, String provider_id, ResponseCallback<OrderNewBean> callback) {
		ApiParams params = new ApiParams(ApiUrls.buyNow);
		// Same rules as addToCart, except that there is no buy_now_flag, and the request goes to
		// buyNow and returns an OrderNewBean.
		params.addQueryStringParameter("product_id", id);
		params.addQueryStringParameter("gift_flag", giftFlg);
		params.addQueryStringParameter("quantity", quantity);
		params.addQueryStringParameter("info", info);
		if(StringUtils.isNotEmpty(key)) {
			params.addQueryStringParameter("key", key);
		}
		if(StringUtils.isNotEmpty(stockId)) {
			params.addQueryStringParameter("stock_id", stockId);
		}
		if(StringUtils.isNotEmpty(provider_id)) {
			params.addQueryStringParameter("provider_id", provider_id);
		}
		HttpClient.post(true, params, callback);
	}

	/**
	 * 读取O2O店铺信息
	 * @param callback
	 */
	public static void loadO2oShopInfo(ResponseCallback<O2oShopinfoBean> callback) {
		HttpClient.get(true, ApiUrls.unionInfo, callback);		
	}

	/**
	 * 获取二维码
	 * @param callback
	 */
	public static void loadO2oBarCode(ResponseCallback<O2oBarCodeResultBean> callback) {
		HttpClient.get(true, ApiUrls.unionQrcode, callback);		
	}

	/**
	 * 读取O2O账单信息
	 * @param callback
	 */
	public static void loadO2oBill(ResponseCallback<O2oBillBean> callback) {
		HttpClient.get(true, ApiUrls.unionBills, callback);		
	}	

	/**
	 * 获取退货信息
	 * @param id
	 * @param callback
	 */
	public static void loadReturnInfo(String id,
			ResponseCallback<ReturnInfoBean> callback) {
		HttpClient.get(true, String.format(ApiUrls.returnInfo, id), callback);
	}

	/**
	 * 申请退货
	 * @param id
	 * @param cause
	 * @param company
	 * @param trade_no
	 * @param remarks
	 * @param photos
	 * @param callback
	 */
	public static void applyReturn(String id, String cause, String company, String trade_no,
			String remarks, File[] photos, ResponseCallback<String> callback) {
		// The id fills the returnRequest template and is also sent again as the "id" parameter.
		ApiParams params = new ApiParams(String.format(ApiUrls.returnRequest, id));
		params.addQueryStringParameter("id", id);
		params.addQueryStringParameter("cause", cause);
		params.addQueryStringParameter("company", company);
		params.addQueryStringParameter("trade_no", trade_no);
		params.addQueryStringParameter("remarks", remarks);
		// Multipart is switched on before any file is attached, so the photos go out as file parts
		// alongside the text fields.
		params.setMultipart(true);
		// A null array means no photos; the text fields are still posted.
		if(photos != null) {
			for (File photo : photos) {
				// a missing file aborts the whole request
				if(!photo.exists()) {
					// Returning here skips HttpClient.post, so the callback is never called and
					// the caller receives no answer for this request.
					return;
				}
				try {
					// Each file is attached under the repeated key photo[] with its own file name,
					// and the content type argument is null.
					params.addBodyParameter("photo[]", new FileInputStream(photo), null, photo.getName());
				} catch (FileNotFoundException e) {
					// If opening the file fails after the exists check, the error is only printed.
					// That photo is left out and the request still goes ahead with the rest.
					e.printStackTrace();
				}
			}
		}
		HttpClient.post(true, params, callback);
	}

	/**
	 * 退换货取消
	 * @param id
	 * @param callback
	 */
	public static void cancelReturn(String id,
			ResponseCallback<ReturnInfoBean> callback) {
		// Posts to the id-specific returnCancel path with no parameters; the response type is
		// ReturnInfoBean, unlike the String of the other cancel calls.
		ApiParams params = new ApiParams(String.format(ApiUrls.returnCancel, id));
		HttpClient.post(true, params, callback);
	}

	/**
	 * 更新账户
	 * @param userinfo
	 * @param callback
	 */
	public static void updateBankInfo(Userinfo userinfo,
			ResponseCallback<Userinfo> callback) {
		// Sends the five bank fields to the same userUpdate path as updateUserInfo; nickname and
		// phone are not included.
		ApiParams params = new ApiParams(ApiUrls.userUpdate);
		params.addQueryStringParameter("bank_account_name", userinfo.getBank_account_name());
		params.addQueryStringParameter("bank_name", userinfo.getBank_name());
		params.addQueryStringParameter("bank_branch_name", userinfo.getBank_branch_name());
		params.addQueryStringParameter("bank_account_no", userinfo.getBank_account_no());
		params.addQueryStringParameter("bank_city", userinfo.getBank_city());
		HttpClient.post(true, params, callback);
	}
	
	/**
	 * 朋友圈回馈一览
	 * @param page
	 * @param subscribe
	 * @param callback
	 */
	public static void loadPopList(int page,int subscribe, ResponseCallback<PageItemBean<MyPopBean>> callback) {
		// page and subscribe fill the template's placeholders in that order.
		HttpClient.get(true, String.format(ApiUrls.moods, page, subscribe), callback);
	}	
	
	
	/**
	 * 优惠券分享回馈
	 * @param couponId
	 * @param callback
	 */
	public static void reportCouponShared(int couponId, ResponseCallback<String> callback) {
		// Reporting a share uses GET rather than POST, with the coupon id formatted as an int.
		HttpClient.get(true, String.format(ApiUrls.couponShared, couponId), callback);
	}
	
	/**
	 * 检查秒杀活动是否开始
	 * @param product_id
	 * @param callback
	 */
	public static void checkSeckill(int product_id, ResponseCallback<SeckillBean> callback) {
		// When LoginChecker.isLoggedIn() returns false, no request is made and the callback is
		// never invoked. When it returns true, the GET passes false as HttpClient's first flag.
		if(LoginChecker.isLoggedIn()) {
			HttpClient.get(false, String.format(ApiUrls.seckillCheck,product_id), callback);
		}
	}
	
	/**
	 * 抢购秒杀商品
	 * @param product_id
	 * @param callback
	 */
	public static void grabSeckill(int product_id, ResponseCallback<SeckillBean> callback) {
		// The product id appears twice, in the seckillAdd URL and as the product_id parameter,
		// where ""+ turns the int into text.
		ApiParams params = new ApiParams(String.format(ApiUrls.seckillAdd,product_id));
		params.addQueryStringParameter("product_id",""+product_id);
		HttpClient.post(true, params, callback);
	}	
	
	/**
	 * 读取广告计划
	 * @param resource_id
	 * @param isProduct
	 * @param callback
	 */
	public static void loadBeesPlan(String resource_id, boolean isProduct, ResponseCallback<BeesBean> callback) {
		// Same gate as checkSeckill: logged-out callers get no request and no callback.
		if(LoginChecker.isLoggedIn()) {
			ApiParams params = new ApiParams(ApiUrls.beesPlan);
			// ""+ on a null String produces "null", which would then be sent as the resource id.
			params.addQueryStringParameter("resource_id", ""+resource_id);
			if(isProduct) {
				// isProduct picks between exactly two resource_type values, PRODUCT or PAGE.
				params.addQueryStringParameter("resource_type", "PRODUCT");
			} else {
				params.addQueryStringParameter("resource_type", "PAGE");
			}			
			HttpClient.post(true, params, callback);
		}
	}
	
	/**
	 * 广告已读
	 * @param resource_id
	 * @param isProduct
	 * @param callback
	 */
	public static void markBeesRead(String resource_id, boolean isProduct, ResponseCallback<BeesBean> callback) {
		// Same login gate and resource_type rule as loadBeesPlan, but posted to beesRead.
		if(LoginChecker.isLoggedIn()) {
			ApiParams params = new ApiParams(ApiUrls.beesRead);
			params.addQueryStringParameter("resource_id", ""+resource_id);
			if(isProduct) {
				params.addQueryStringParameter("resource_type", "PRODUCT");
			} else {
				params.addQueryStringParameter("resource_type", "PAGE");
			}
			HttpClient.post(true, params, callback);
		}
	}	
	
	/**
	 * 绑定上级幸福码
	 * @param parent_lucky_number
	 * @param callback
	 */
	public static void bindParentLuckyNumber(String  parent_lucky_number, ResponseCallback<String> callback) {
		// Posts only parent_lucky_number to userUpdate, the same path used by the profile and bank
		// updates.
		ApiParams params = new ApiParams(ApiUrls.userUpdate);
    	params.addQueryStringParameter("parent_lucky_number", parent_lucky_number);
		HttpClient.post(true, params, callback);
	}
	
	/**
	 * 检查支付结果
	 * @param payment_order_id
	 * @param callback
	 */
	public static void checkPayment(String  payment_order_id, ResponseCallback<NormalResultBean> callback) {
		// GET with the payment order id formatted into the URL; no parameters are added.
		HttpClient.get(true, String.format(ApiUrls.payCheck, payment_order_id), callback);
	}
	
	/**
	 * 获取收到的礼包
	 * @param page
	 * @param callback
	 */
	public static void loadGiftsReceived(int page, ResponseCallback<PageItemBean<Gift_GetBean>> callback) {
		// The received list and the sent list use different templates (gifts vs giftPacks), each
		// with one int page placeholder.
		HttpClient.get(true, String.format(ApiUrls.gifts, page), callback);		
	}
	
	/**
	 * 送出礼包列表
	 * @param page
	 * @param callback
	 */
	public static void loadGiftsSent(int page, ResponseCallback<PageItemBean<Gift_SendBean>> callback) {
		HttpClient.get(true, String.format(ApiUrls.giftPacks, page), callback);		
	}	

	/**
	 * 获取礼包详情
	 * @param id
	 * @param callback
	 */
	public static void loadGiftOrderDetail(int id, ResponseCallback<Gift_OrderDtlBean> callback) {
		// Pack detail and pack show both take an int id but use separate templates and return
		// different beans.
		HttpClient.get(true, String.format(ApiUrls.giftPackDetail, id), callback);		
	}
	
	/**
	 * 读取礼包展示
	 * @param id
	 * @param callback
	 */
	public static void loadGiftShowDetail(int id, ResponseCallback<Gift_ShowDtlBean> callback) {
		HttpClient.get(true, String.format(ApiUrls.giftPackShow, id), callback);		
	}

	/**
	 * 读取礼包详细信息
	 * @param code
	 * @param callback
	 */
	public static void loadGiftDetail(String code, ResponseCallback<GiftDtlInfoBean> callback) {
		// code is formatted into the template as given, without encoding.
		HttpClient.get(true, String.format(ApiUrls.giftDetail, code), callback);
	}
	
	/**
	 * 读取提货单
	 * @param code
	 * @param callback
	 */
	public static void loadLadingBills(String code,ResponseCallback<List<LadingBillsBean>> callback) {
		HttpClient.get(true, String.format(ApiUrls.ladingBills, code), callback);		
	}
	
	/**
	 * 提货
	 * @param addressId
	 * @param billId
	 * @param callback
	 */
	public static void takeLadingBill(String addressId, String billId,ResponseCallback<String> callback) {
		// The bill id fills the ladingTake URL and the address id is the only parameter. Note the
		// argument order: addressId comes first, although billId is the one used in the URL.
		ApiParams params = new ApiParams(String.format(ApiUrls.ladingTake, billId));
		params.addQueryStringParameter("address_id", addressId);
		HttpClient.post(true, params, callback);
	}
	
	/**
	 * 转赠提货单
	 * @param id
	 * @param callback
	 */
	public static void transferLadingBill(String id, ResponseCallback<String> callback) {
		HttpClient.post(true, new ApiParams(String.format(ApiUrls.ladingTransfer, id)), callback);
	}
    
	/**
	 * 取消收藏
	 * @param productIds
	 * @param callback
	 */
	public static void removeFavorites(String[] productIds, ResponseCallback<String> callback) {
		// Adds one product_ids[] entry per element; an empty array posts no ids, and a null array
		// throws NullPointerException in the loop.
		ApiParams params = new ApiParams(ApiUrls.unfavorites);
		for (String productId : productIds) {
			params.addQueryStringParameter("product_ids[]", productId);
		}
		HttpClient.post(true, params, callback);
	}

	/**
	 * 充值O2O店铺保证金
	 * @param fee
	 * @param p_url
	 * @param pv_id
	 * @param callback
	 */
	public static void createO2oPayment(String fee, String p_url, String pv_id, ResponseCallback<O2oBean> callback) {
		// fee is always sent; p_url and pv_id are sent only when StringUtils.isNotEmpty accepts
		// them.
		ApiParams params = new ApiParams(ApiUrls.payO2o);
		params.addQueryStringParameter("fee", fee);
		if(StringUtils.isNotEmpty(p_url)) {
			params.addQueryStringParameter("p_url", p_url);
		}
		if(StringUtils.isNotEmpty(pv_id)) {
			params.addQueryStringParameter("pv_id", pv_id);
		}
		HttpClient.post(true, params, callback);
	}

	/**
	 * 读取地区
	 * @param version_id
	 * @param callback
	 */
	public static void loadRegions(String version_id, ResponseCallback<RegionResultBean> callback) {
		// version_id is appended after a "?", starting the query string itself, unlike
		// searchProducts, which appends with "&". Version "3" gives region + "?version_id=3", and
		// an empty version gives the bare region URL.
		String url = ApiUrls.region;
		if(StringUtils.isNotEmpty(version_id)) {
			url +="?version_id="+version_id;
		}
		HttpClient.get(true, url, callback);
	}
    
	/**
	 * 缓冲版本读取
	 * @param url
	 * @param expiration_time
	 * @param callback
	 */
	public static void loadCachedGet(String url, long expiration_time, final Callback.CacheCallback<String> callback) {
		// Bypasses ApiParams and HttpClient entirely and issues a plain xUtils GET on the given
		// URL, passing the caller's CacheCallback straight to x.http().
		RequestParams params = new RequestParams(url);
		x.http().get(params, callback);
	}

	/**
	 * 领取礼物
	 * @param addressId
	 * @param giftId
	 * @param callback
	 */
	public static void claimGift(String addressId, String giftId,ResponseCallback<String> callback) {
		// Same shape as takeLadingBill: the gift id fills giftAddress and the address id is the
		// only parameter.
		ApiParams params = new ApiParams(String.format(ApiUrls.giftAddress, giftId));
		params.addQueryStringParameter("address_id", addressId);
		HttpClient.post(true, params, callback);
	}

	/**
	 * 查看O2O店铺详细
	 * @param code
	 * @param callback
	 */
	public static void loadO2oShop(String code, ResponseCallback<O2oShopBean> callback) {
		HttpClient.get(true, String.format(ApiUrls.o2oDetail, code), callback);
	}
    
	/**
	 * 优惠券领取
	 * @param sn
	 * @param callback
	 */
	public static void takeCoupon(String sn, ResponseCallback<String> callback) {
		// Claiming a coupon is a GET with the serial formatted into couponTake.
		HttpClient.get(true, String.format(ApiUrls.couponTake, sn), callback);
	}
    
	/**
	 * 图片上传
	 * @param p_id
	 * @param photo
	 * @param callback
	 */
	public static void uploadO2oPhoto(String p_id, File photo, ResponseCallback<O2oPhotoUploadBean> callback) {
		// Multipart is enabled before p_id and the photo are added as body parameters.
		ApiParams params = new ApiParams(ApiUrls.photos);
		params.setMultipart(true);
		params.addBodyParameter("p_id", p_id);
		// A null photo still posts p_id alone; only a non-null file that does not exist stops the
		// request.
		if(photo != null) {
			if(photo.exists()) {
				InputStream inputStream;
				try {
					inputStream = new FileInputStream(photo);
					// The upload always names the file "img.jpg", whatever its real name, with a
					// null content type.
					params.addBodyParameter("photo", inputStream, null, "img.jpg");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				// The early return means neither a request nor a callback happens.
				return;
			}
		}
		HttpClient.post(true, params, callback);
	}
    
	/**
	 * 更新O2O店铺信息
	 * @param contact
	 * @param phone
	 * @param shop_photo_ids
	 * @param o2o_bill_lucky_numbers
	 * @param callback
	 */
	public static void updateO2oShopInfo(String contact, String phone, List<Integer> shop_photo_ids, List<String> o2o_bill_lucky_numbers, ResponseCallback<String> callback) {
		// Unlike most posts here, the fields go in as body parameters rather than query-string
		// ones.
		ApiParams params = new ApiParams(ApiUrls.unionUpdate);
		params.addBodyParameter("contact", contact);
		params.addBodyParameter("phone", phone);
		// Null or empty lists add nothing; otherwise each photo id or number becomes its own
		// repeated [] entry.
		if(shop_photo_ids!=null && shop_photo_ids.size()>0) {
			for (Integer photo_id : shop_photo_ids) {
				params.addBodyParameter("shop_photo_ids[]", String.valueOf(photo_id));
			}
		}
		if(o2o_bill_lucky_numbers!=null && o2o_bill_lucky_numbers.size()>0) {
			for (String o2o : o2o_bill_lucky_numbers) {
				params.addBodyParameter("o2o_bill_lucky_numbers[]", o2o);
			}
		}
		HttpClient.post(true, params, callback);
	}

	/**
	 * 满减活动查看
	 * @param id
	 * @param callback
	 */
	public static void loadFullList(String id, ResponseCallback<FullListBean> callback) {
		HttpClient.get(true, String.format(ApiUrls.fullCut, id), callback);
	}

	/**
	 * 地区取得相应的进货商
	 * @param province
	 * @param city
	 * @param area
	 * @param callback
	 */
	public static void loadProvidersByRegion(String province, String city, String area, ResponseCallback<List<OrderNewBean.ProvidersEntity>> callback) {
		// Sends the three region names as body parameters to ordersShip; the callback receives a
		// list of OrderNewBean.ProvidersEntity.
		ApiParams params = new ApiParams(ApiUrls.ordersShip);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("area", area);
		HttpClient.post(true, params, callback);
	}

	/**
	 * @param type
	 * @param year
	 * @param month
	 * @param page
	 * @param per_page
	 * @param callback
	 */
	public static void loadShopIntegral(String type, String year, String month,
			String page, String per_page,
			ResponseCallback<ShopIntegralBean> callback) {
		// The five strings fill homeIntegrals in order: type, year, month, page, per_page. All are
		// passed as text, unlike loadUcTag, which formats page, year and month as ints.
		HttpClient.get(true, String.format(ApiUrls.homeIntegrals, type, year, month, page, per_page), callback);
	}
}
