/*
 * Holds the shop API's endpoint paths, along with the host and base path that every full URL is
 * built from. Plain constants are relative sub-paths. The build methods join the host, the base
 * path and a sub-path into a full URL, either keeping the host's scheme or forcing https. Because
 * host and basePath are static and can be changed by the setters, a setter call alters every URL
 * built after it, so setters must run before any URL they should affect is built.
 */
package com.fenrora.cellar.api2;

public class ApiUrls {
    /**
     * Scheme plus host, with a port when set through setHostAndPort. buildHttpsUrl and buildApiUrl
     * strip the leading word-and-:// with a regex and put https in front instead.
     */
    private static String host = "http://api.shop.example";
    /**
     * Carries its own leading and trailing slash, so it sits directly between host and sub-path,
     * and the sub-paths here start without a slash.
     */
    private static String basePath = "/api/v1/";

    public static String authPath = "apps/auth";
    public static String pagePath = "page/";

    public static String storeInfo = "stores/info";

    public static String appsPath = "apps";
    /**
     * Entries containing %s are format templates whose arguments are substituted in order;
     * productSearch takes a page, while productCategory takes a category and then a page.
     */
    public static String productSearch = "products/search?page=%s";
    public static String productCategories = "products/categories";
    public static String productDetail = "product/%s";
    public static String productCategory = "products/category/%s?page=%s";

    public static String login = "login";
    public static String userInfo = "user/info";
    public static String userUpdate = "user/update";

    public static String carts = "carts?gift_flag=%s";
    public static String cartsByProvider = "carts/items_by_provider?gift_flag=%s";
    public static String cartAdd = "carts/add";
    public static String cartRemove = "cart/%s/remove";
    public static String cartsRemove = "carts/remove";
    public static String cartUpdate = "cart/%s/update";
    public static String ordersNew = "orders/new";
    public static String address = "address";
    public static String addressUpdate = "address/%s/update";
    public static String addressRemove = "address/%s/remove";
    public static String wallets = "wallets";
    public static String ordersCreate = "orders/create";
    public static String orderDetail = "order/%s";
    /**
     * Takes three arguments in the order gift flag, status, page.
     */
    public static String orders = "orders?gift_flag=%s&status=%s&page=%s";
    public static String home = "home";
    public static String favorites = "user/favorites?search_key=%s";
    public static String coupons = "user/coupons?status=%s";

    public static String walletWithdraw = "wallets/withdraw";
    public static String userQrcode = "user/qrcode";


    //orders接口
    public static String orderRemove = "order/%s/remove";
    public static String orderCancel = "order/%s/cancel";
    public static String orderRefund = "order/%s/refund";

    //home
    public static String homeFees = "home/fees?page=%s&type=%s&year=%s&month=%s";

    public static String buyNow = "carts/buy_now";

    public static String favoriteAdd = "user/favorite";
    public static String favoriteRemove = "user/unfavorite";

    public static String returnInfo = "line/%s/return/info";
    public static String returnRequest = "line/%s/return";
    public static String returnCancel = "line/%s/return/cancel";

    //moods
    public static String moods = "user/moods?page=%s&subscribe=%s";

    //coupon
    public static String couponShared = "coupon/%s/shared";

    //seckill
    public static String seckillCheck = "seckill/check?product_id=%s";
    public static String seckillAdd = "seckill/add?product_id=%s";


    public static String beesPlan = "bees/plan";
    public static String beesRead = "bees/read";

    //check pay
    public static String payCheck = "pay/%s/check";

    //gift
    public static String gifts = "gift/gifts?page=%s";
    public static String giftDetail = "gift/gifts/%s";
    public static String giftPacks = "gift/packs?page=%s";
    public static String giftPackDetail = "gift/packs/%s";
    public static String giftPackShow = "gift/packs/%s/show";

    //自提单
    public static String ladingBills = "lading_bills?tab=%s";
    public static String ladingTake = "lading_bills/%s/take";
    public static String ladingTransfer = "lading_bills/%s/transfer";

    //取消关注
    public static String unfavorites = "user/unfavorites/";

    //o2o
    public static String payO2o = "pay/o2o";

    public static String region = "region";
    public static String giftAddress = "gift/gifts/%s/address";
    public static String o2oDetail = "o2o/%s";
    public static String couponTake = "coupon/take?sn=%s";

    public static String unionInfo = "o2o/union/info";
    public static String unionQrcode = "o2o/union/qrcode";
    public static String unionBills = "o2o/union/bills";
    public static String photos = "photos";
    public static String unionUpdate = "o2o/union/update";
    public static String fullCut= "products/full_cut/%s";
    public static String ordersShip= "orders/ship";
    /**
     * Takes five arguments in the order type, year, month, page, per page.
     */
    public static String homeIntegrals= "home/integrals?type=%s&year=%s&month=%s&page=%s&per_page=%s";


    public static String getHost() {
        return host;
    }

    public static void setHostAndPort(String hostOrIp, String port) {
        host = hostOrIp + ":" + port;
    }

    public static void setHost(String host) {
        ApiUrls.host = host;
    }

    public static String getBasePath() {
        return basePath;
    }

    public static void setBasePath(String basePath) {
        ApiUrls.basePath = basePath;
    }

    public static String buildHttpsUrl(String path) {
        return String.format("https://%s/%s", host.replaceFirst("^\\w+://", ""), path);
    }

    public static String buildApiUrl(String subPath) {
        return String.format("https://%s%s%s", host.replaceFirst("^\\w+://", ""), basePath, subPath);
    }

    public static String buildApiPath(String subPath) {
        return String.format("%s%s%s", host, basePath, subPath);
    }

    public static String resolveUrl(String path) {
        String url ;
        // Null yields an empty string, and absolute http or https URLs pass through unchanged.
        if(path == null) {
            url="";
        } else if (path.startsWith("http://") || path.startsWith("https://")) {
            url = path;
        } else {
            url=String.format(host + "%s", path);
        }
        return url;
    }

    public static String lastPathSegment(String url) {
        String name = "";
        try {
            // Takes the text after the last slash, so "a/b/c.png" gives "c.png". With no slash,
            // lastIndexOf returns -1, the start index becomes 0, and the whole string comes back.
            name = url.substring(url.lastIndexOf("/") + 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return name;
    }



}
