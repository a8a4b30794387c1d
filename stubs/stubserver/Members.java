// Stand-in for the shop's backend: members (WeChat login, profile, user centre, fees and points,
// followers, wallet, addresses, favourites, coupons, ad "bees") and the O2O shops and union.
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Shop.check;
import static stubserver.Shop.m;
import static stubserver.Shop.yuan;

class Members {
    private final Shop shop;

    Members(Shop shop) { this.shop = shop; }

    void routes(ShopServer s) {
        s.on("*", "login", false, this::login);
        s.on("GET", "user/info", true, r -> userInfo(r.user));
        s.on("*", "user/update", true, this::update);
        s.on("GET", "home", true, this::home);
        s.on("GET", "home/fees", true, r -> ucTag(r.user, r.p("type", "gold"), r.i("year", 0), r.i("month", 0), r.i("page", 1)));
        s.on("GET", "home/integrals", true, this::integrals);
        s.on("GET", "user/qrcode", true, r -> {
            String path = "/qr/u" + r.user.id + ".png";
            shop.image(path);
            return new ShopServer.Text(path);
        });
        s.on("GET", "user/moods", true, this::moods);
        s.on("GET", "wallets", true, r -> m("amount", yuan(r.user.wallet), "frozen_amount", yuan(r.user.frozen),
                "pay_frozen_amount", yuan(r.user.pay_frozen), "bank_transfer_bound", shop.seed.store.bank_transfer_bound));
        s.on("*", "wallets/withdraw", true, this::withdraw);
        s.on("GET", "address", true, this::addresses);
        s.on("POST", "address", true, r -> saveAddress(r, new Shop.Address()));
        s.on("*", "address/*/update", true, r -> saveAddress(r, address(r)));
        s.on("*", "address/*/remove", true, this::removeAddress);
        s.on("*", "user/favorite", true, r -> favorite(r.user, r.all("product_id"), true));
        s.on("*", "user/unfavorite", true, r -> favorite(r.user, r.all("product_id"), false));
        s.on("*", "user/unfavorites", true, r -> favorite(r.user, r.all("product_ids[]"), false));
        s.on("GET", "user/favorites", true, this::favorites);
        s.on("GET", "user/coupons", true, this::coupons);
        s.on("*", "coupon/take", true, this::takeCoupon);
        s.on("*", "coupon/*/shared", true, this::sharedCoupon);
        s.on("*", "bees/plan", true, r -> bees(r, false));
        s.on("*", "bees/read", true, r -> bees(r, true));
        s.on("GET", "o2o/*", false, this::o2oShop);
        s.on("GET", "o2o/union/info", true, r -> unionInfo(myShop(r)));
        s.on("*", "o2o/union/update", true, this::unionUpdate);
        s.on("GET", "o2o/union/qrcode", true, r -> {
            Shop.O2oShop ownShop = myShop(r);
            String path = "/qr/shop-" + ownShop.code + ".png";
            shop.image(path);
            return m("qrcode_url", path, "wifi_url", r.host + "/o2o/" + ownShop.code);
        });
        s.on("GET", "o2o/union/bills", true, this::unionBills);
        s.on("POST", "photos", true, this::photo);
    }

    // ---- login and profile ----
    private Object login(ShopServer.Req r) {
        String openid = r.p("openid"), unionid = r.p("unionid");
        check(!openid.isEmpty() || !unionid.isEmpty(), 400, "微信授权信息不完整");
        Shop.User u = null;
        for (Shop.User x : shop.users.values()) {
            if (!unionid.isEmpty() ? unionid.equals(x.unionid) : openid.equals(x.openid)) u = x;
        }
        if (u == null) u = register(openid, unionid);
        if (!r.p("nickname").isEmpty()) u.nickname = r.p("nickname");
        if (r.has("subscribe")) u.subscribe = r.p("subscribe").equals("1");
        String token = r.token != null && shop.tokens.containsKey(r.token) ? r.token : shop.newToken();
        shop.tokens.put(token, u.id);
        return m("token", token);
    }

    /** A new member, with the seed's welcome wallet, points, coupons and a gift from a friend's pack. */
    private Shop.User register(String openid, String unionid) {
        Shop.User u = new Shop.User();
        u.id = shop.id();
        u.luck_number = 10000 + u.id;
        u.openid = openid;
        u.unionid = unionid;
        shop.users.put(u.id, u);
        shop.avatar(u);
        Shop.NewUser grant = shop.seed.new_user;
        u.wallet = grant.wallet;
        u.bee_wallet = grant.bee_wallet;
        shop.earn(u, grant.integral, "注册赠送", "");
        for (int couponId : grant.coupons) {
            for (Shop.CouponDef d : shop.seed.coupons) if (d.id == couponId) giveCoupon(u, d);
        }
        for (Shop.Pack p : shop.packs) {
            if (p.id != grant.gift_pack) continue;
            for (Shop.Gift g : p.gifts) if (g.receiverId == 0) { g.receiverId = u.id; break; }
        }
        return u;
    }

    private void giveCoupon(Shop.User u, Shop.CouponDef d) {
        Shop.UserCoupon c = new Shop.UserCoupon();
        c.id = shop.id(); c.userId = u.id; c.def = d;
        c.until = Shop.now() + d.valid_days * 86400L;
        shop.userCoupons.add(c);
    }

    private Shop.User parent(Shop.User u) { return u.parent == 0 ? null : shop.users.get(u.parent); }

    private Map<String, Object> userInfo(Shop.User u) {
        Shop.User p = parent(u);
        return m("nickname", u.nickname, "phone", u.phone, "luck_number", u.luck_number, "can_edit_parent", p == null,
                "parent", p == null ? null : m("name", p.nickname),
                "bank_account_name", u.bank_account_name, "bank_name", u.bank_name, "bank_branch_name", u.bank_branch_name,
                "bank_account_no", u.bank_account_no, "bank_city", u.bank_city);
    }

    /** Updates only the keys sent; everything is checked before anything changes. */
    private Object update(ShopServer.Req r) {
        Shop.User u = r.user;
        check(r.p("phone").isEmpty() || r.p("phone").matches("1\\d{10}"), 400, "手机号码格式不正确");
        check(r.p("bank_account_no").trim().isEmpty() || r.p("bank_account_no").trim().matches("\\d{12,19}"), 400, "银行卡号格式不正确");
        Shop.User parent = null;
        if (r.has("parent_lucky_number")) {
            String lucky = r.p("parent_lucky_number").trim();
            check(!lucky.isEmpty(), 400, "请输入幸运号");
            check(u.parent == 0, 400, "已绑定上级,不能修改");
            for (Shop.User x : shop.users.values()) if (String.valueOf(x.luck_number).equals(lucky)) parent = x;
            check(parent != null, 400, "幸运号不存在");
            check(parent != u, 400, "不能绑定自己的幸运号");
            for (Shop.User up = parent(parent); up != null; up = parent(up)) check(up != u, 400, "不能绑定自己的下级");
            u.parent = parent.id;
        }
        if (r.has("nickname")) u.nickname = r.p("nickname").trim();
        if (r.has("phone")) u.phone = r.p("phone");
        if (r.has("bank_account_name")) u.bank_account_name = r.p("bank_account_name").trim();
        if (r.has("bank_name")) u.bank_name = r.p("bank_name").trim();
        if (r.has("bank_branch_name")) u.bank_branch_name = r.p("bank_branch_name").trim();
        if (r.has("bank_account_no")) u.bank_account_no = r.p("bank_account_no").trim();
        if (r.has("bank_city")) u.bank_city = r.p("bank_city").trim();
        return userInfo(u);
    }

    // ---- user centre ----
    private Object home(ShopServer.Req r) {
        Shop.User u = r.user;
        int consumed = 0;
        for (Shop.Entry e : u.integrals) if ("consume".equals(e.type)) consumed += e.amount;
        return m("user", m("nickname", u.nickname, "luck_number", u.luck_number, "luck_number_alias", shop.seed.store.luck_number_alias,
                        "avatar_url", Shop.abs(r, shop.avatar(u))),
                "gold", ucTag(u, "gold", 0, 0, 1), "channel", ucTag(u, "channel", 0, 0, 1),
                "bee_wallet_amount", yuan(u.bee_wallet), "total_consume_integral", consumed);
    }

    private List<Shop.User> followers(Shop.User u) {
        List<Shop.User> out = new ArrayList<>();
        for (Shop.User x : shop.users.values()) if (x.parent == u.id) out.add(x);
        return out;
    }

    /**
     * Fees of one month: "gold" is 5% of the orders of the member's followers, "channel" 2% of the
     * orders of their followers; confirmed once the order's trade has succeeded.
     */
    private Map<String, Object> ucTag(Shop.User u, String type, int year, int month, int page) {
        boolean gold = !type.equals("channel");
        Calendar cal = Calendar.getInstance();
        if (year <= 0) year = cal.get(Calendar.YEAR);
        if (month <= 0) month = cal.get(Calendar.MONTH) + 1;
        List<Shop.User> people = followers(u);
        if (!gold) {
            List<Shop.User> second = new ArrayList<>();
            for (Shop.User f : people) second.addAll(followers(f));
            people = second;
        }
        double rate = gold ? 0.05 : 0.02, sales = 0, confirmed = 0, unconfirmed = 0;
        List<Object> rows = new ArrayList<>();
        String ym = String.format("%04d-%02d", year, month);
        for (Shop.Order o : shop.orders) {
            boolean mine = false;
            for (Shop.User p : people) mine |= p.id == o.userId;
            if (!mine || !List.of("paid", "shipped", "trading_success").contains(o.state) || !Shop.date(o.time, "yyyy-MM").equals(ym)) continue;
            double fee = Math.round(o.real * rate * 100) / 100.0;
            sales += o.real;
            if (o.state.equals("trading_success")) confirmed += fee; else unconfirmed += fee;
            rows.add(m("order_id", o.flow_id, "order_amount", yuan(o.real), "order_state", Trade.stateText(o.state), "fee", yuan(fee),
                    "image", o.lines.get(0).product.photos.get(0)));
        }
        return m("alias", gold ? "金币" : "渠道", "month", month, "fee", yuan(confirmed + unconfirmed), "fee_alias", "佣金",
                "fee_confirm", yuan(confirmed), "fee_unconfirm", yuan(unconfirmed), "orders_count", rows.size(),
                "sales_amount", Shop.num(sales), "popularity", people.size(), "orders", Catalog.page(rows, page));
    }

    private Object integrals(ShopServer.Req r) {
        String type = r.p("type", "entry");
        Calendar cal = Calendar.getInstance();
        int year = r.i("year", cal.get(Calendar.YEAR)), month = r.i("month", cal.get(Calendar.MONTH) + 1);
        int per = Math.max(1, r.i("per_page", 10)), page = Math.max(1, r.i("page", 1)), sum = 0;
        String ym = String.format("%04d-%02d", year, month);
        List<Object> rows = new ArrayList<>();
        for (int i = r.user.integrals.size() - 1; i >= 0; i--) {
            Shop.Entry e = r.user.integrals.get(i);
            if (!e.type.equals(type) || !Shop.date(e.created_at, "yyyy-MM").equals(ym)) continue;
            sum += e.amount;
            rows.add(m("id", e.id, "amount", e.amount, "used_amount", e.used_amount, "type_cn", e.type_cn,
                    "created_at", e.created_at, "end_time", e.end_time, "flow_id", e.flow_id));
        }
        int from = (page - 1) * per;
        return m("integral_alias", shop.seed.store.integral_alias, "sum_amount", sum, "type", type, "year", year, "month", month,
                "integrals", from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + per)));
    }

    private Object moods(ShopServer.Req r) {
        boolean subscribed = !r.p("subscribe").equals("0");
        List<Object> rows = new ArrayList<>();
        for (Shop.User f : followers(r.user)) {
            if (f.subscribe != subscribed) continue;
            rows.add(m("avatar", Shop.abs(r, shop.avatar(f)), "nickname", f.nickname, "join_time", f.created,
                    "moods_number", followers(f).size(), "bind_info", f.phone.isEmpty() ? "未绑定手机" : f.phone));
        }
        return m("items", Catalog.page(rows, r.i("page", 1)), "page_count", Catalog.pageCount(rows.size()));
    }

    private Object withdraw(ShopServer.Req r) {
        Shop.User u = r.user;
        double amount = Shop.money(r.p("amount"), -1);
        check(amount > 0, 400, "请输入正确的提现金额");
        check(amount <= u.wallet + 1e-9, 400, "提现金额不能超过钱包余额" + yuan(u.wallet) + "元");
        double bound = Shop.money(shop.seed.store.bank_transfer_bound, 0);
        check(amount <= bound || !u.bank_account_no.isEmpty(), 400, "提现金额超过" + shop.seed.store.bank_transfer_bound + "元,请先填写银行账户");
        u.wallet -= amount;
        u.frozen += amount;
        return m("info", "您已成功提交申请");
    }

    // ---- addresses ----
    private Map<String, Object> addressJson(Shop.Address a) {
        return m("id", a.id, "user", a.user, "phone", a.phone, "address", a.address, "province", a.province, "city", a.city,
                "district", a.district, "default_flag", a.default_flag);
    }

    private Object addresses(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Shop.Address a : shop.addresses) {
            if (a.userId != r.user.id) continue;
            if (a.default_flag) out.add(0, addressJson(a)); else out.add(addressJson(a));
        }
        return out;
    }

    private Shop.Address address(ShopServer.Req r) {
        return Shop.must(shop.address(r.user, r.seg(1)), "地址不存在");
    }

    private Object saveAddress(ShopServer.Req r, Shop.Address a) {
        String[] need = {"user", "phone", "address", "province", "city"};
        for (String k : need) check(!r.p(k).trim().isEmpty(), 400, "请填写完整的收货信息");
        check(r.p("phone").trim().matches("[\\d-]{7,}"), 400, "手机号码格式不正确");
        a.user = r.p("user").trim(); a.phone = r.p("phone").trim(); a.address = r.p("address").trim();
        a.province = r.p("province"); a.city = r.p("city"); a.district = r.p("district");
        if (a.id == 0) {
            a.id = shop.id();
            a.userId = r.user.id;
            a.default_flag = shop.defaultAddress(r.user) == null;
            shop.addresses.add(a);
        }
        if (r.p("default_flag").equals("true")) {
            for (Shop.Address x : shop.addresses) if (x.userId == r.user.id) x.default_flag = x == a;
        }
        return m("info", "保存成功", "id", a.id);
    }

    private Object removeAddress(ShopServer.Req r) {
        Shop.Address a = address(r);
        shop.addresses.remove(a);
        Shop.Address next = shop.defaultAddress(r.user);
        if (a.default_flag && next != null) next.default_flag = true;
        return m("info", "删除成功");
    }

    // ---- favourites ----
    private Object favorite(Shop.User u, List<String> ids, boolean add) {
        check(!ids.isEmpty(), 400, "请选择商品");
        for (String id : ids) {
            Shop.Product p = Shop.must(shop.product(id), "商品不存在");
            u.favorites.remove((Integer) p.id);
            if (add) u.favorites.add(p.id);
        }
        return m("info", add ? "收藏成功" : "已取消收藏");
    }

    private Object favorites(ShopServer.Req r) {
        String key = r.p("search_key").trim();
        List<Object> out = new ArrayList<>();
        for (int i = r.user.favorites.size() - 1; i >= 0; i--) {
            Shop.Product p = shop.product("" + r.user.favorites.get(i));
            if (!key.isEmpty() && !p.name.contains(key)) continue;
            out.add(m("product_id", p.id, "name", p.name, "photo", p.photos.get(0), "price", yuan(p.price),
                    "origin_price", yuan(p.origin_price), "rebate", Shop.rebate(p)));
        }
        return out;
    }

    // ---- coupons ----
    private Object coupons(ShopServer.Req r) {
        String status = r.p("status", "unused");
        List<Object> out = new ArrayList<>();
        for (Shop.UserCoupon c : shop.userCoupons) {
            if (c.userId != r.user.id) continue;
            boolean expired = c.until < Shop.now();
            String s = c.used ? "used" : expired ? "expired" : "unused";
            if (!s.equals(status)) continue;
            out.add(m("id", c.id, "amount", yuan(c.def.value), "remark", "满" + (int) c.def.limit_value + "元可用," + c.def.title,
                    "valid_date", Shop.date(c.until, "yyyy-MM-dd"), "source", c.def.source,
                    "gift_link", r.host + "/coupons/take/" + c.def.sn, "gift_img", r.host + "/img/coupon.png"));
        }
        return out;
    }

    private Object takeCoupon(ShopServer.Req r) {
        Shop.CouponDef def = null;
        for (Shop.CouponDef d : shop.seed.coupons) if (d.sn.equals(r.p("sn"))) def = d;
        Shop.must(def, "优惠券不存在");
        check(def.takeable, 400, "该优惠券不能领取");
        for (Shop.UserCoupon c : shop.userCoupons) check(c.userId != r.user.id || c.def != def, 400, "您已经领取过该优惠券");
        giveCoupon(r.user, def);
        return m("info", "领取成功,已放入您的优惠券");
    }

    private Object sharedCoupon(ShopServer.Req r) {
        Shop.UserCoupon coupon = null;
        for (Shop.UserCoupon c : shop.userCoupons) if (c.userId == r.user.id && String.valueOf(c.id).equals(r.seg(1))) coupon = c;
        Shop.must(coupon, "优惠券不存在");
        if (coupon.shared) return m("info", "分享成功");
        coupon.shared = true;
        double reward = shop.seed.store.share_reward;
        r.user.bee_wallet += reward;
        return m("info", "分享成功,获得" + yuan(reward) + "积分奖励");
    }

    // ---- ads ("bees"): reading a running ad once credits its reward to the bee wallet ----
    private Object bees(ShopServer.Req r, boolean read) {
        String type = r.p("resource_type"), id = r.p("resource_id"), key = type.toUpperCase() + ":" + id;
        Shop.BeePlan plan = shop.bee(type, id);
        if (read) {
            Shop.must(plan, "没有广告计划");
            if (r.user.beesRead.add(key)) r.user.bee_wallet += plan.reward;
        }
        return m("state", plan == null ? "none" : "running", "clicked", r.user.beesRead.contains(key));
    }

    // ---- O2O shops and the union (the shop owner's side) ----
    Shop.O2oShop o2oShop(String code) {
        for (Shop.O2oShop s : shop.seed.o2o_shops) if (s.code.equals(code)) return s;
        return null;
    }

    private Object o2oShop(ShopServer.Req r) {
        Shop.O2oShop s = Shop.must(o2oShop(r.seg(1)), "商家不存在");
        List<Object> photos = new ArrayList<>(), hot = new ArrayList<>();
        for (int id : s.photoIds) photos.add(m("img_url", shop.photos.get(id).url));
        Map<Integer, Shop.User> payers = new LinkedHashMap<>();
        for (int i = shop.o2oPays.size() - 1; i >= 0; i--) {
            Shop.O2oPay p = shop.o2oPays.get(i);
            if (p.shop == s && p.state.equals("paid")) payers.putIfAbsent(p.userId, shop.users.get(p.userId));
        }
        for (Shop.User u : payers.values()) if (hot.size() < 8) hot.add(m("avatar", Shop.abs(r, shop.avatar(u)), "nickname", u.nickname));
        return m("provider", m("provider_id", s.provider_id, "name", s.name, "address", s.address, "phone", s.phone),
                "shop_url", "/page/" + s.page_id, "o2o_page_id", String.valueOf(s.page_id), "shop_photos", photos, "hot_members", hot);
    }

    private Shop.O2oShop myShop(ShopServer.Req r) {
        for (Shop.O2oShop s : shop.seed.o2o_shops) if (s.owner_id == r.user.id) return s;
        throw new ShopServer.Fail(403, "您还不是O2O联盟商家");
    }

    private Object unionInfo(Shop.O2oShop s) {
        List<Object> photos = new ArrayList<>();
        for (int id : s.photoIds) photos.add(List.of(id, shop.photos.get(id).url));
        return m("id", s.id, "company", s.company, "address", s.address, "contact", s.contact, "phone", s.phone,
                "settle_channel", s.settle_channel, "shop_lucky_number", s.shop_lucky_number, "o2o_fee", s.o2o_fee,
                "o2o_union_lucky_number", s.o2o_union_lucky_number, "o2o_settle_limit", s.o2o_settle_limit,
                "shop_photos", photos, "o2o_bill_lucky_numbers", s.luckyNumbers);
    }

    private Object unionUpdate(ShopServer.Req r) {
        Shop.O2oShop s = myShop(r);
        check(!r.p("contact").trim().isEmpty(), 400, "联系人不能为空");
        check(!r.p("phone").trim().isEmpty(), 400, "联系电话不能为空");
        List<Integer> ids = new ArrayList<>();
        for (String id : r.all("shop_photo_ids[]")) {
            Shop.Photo p = shop.photos.get((int) Shop.money(id, -1));
            check(p != null && p.shopId == s.id, 400, "图片不存在:" + id);
            ids.add(p.id);
        }
        List<String> lucky = r.all("o2o_bill_lucky_numbers[]");
        for (String n : lucky) {
            boolean known = n.isEmpty();
            for (Shop.User u : shop.users.values()) known |= String.valueOf(u.luck_number).equals(n.trim());
            check(known, 400, "幸运号不存在:" + n);
        }
        s.contact = r.p("contact").trim();
        s.phone = r.p("phone").trim();
        if (r.has("shop_photo_ids[]")) s.photoIds = ids;
        if (r.has("o2o_bill_lucky_numbers[]")) s.luckyNumbers = new ArrayList<>(lucky);
        return m("info", "操作成功");
    }

    private Object photo(ShopServer.Req r) {
        Shop.O2oShop s = myShop(r);
        check(r.p("p_id").equals(String.valueOf(s.id)), 403, "不能给别的商家上传图片");
        List<byte[]> files = r.files.get("photo");
        check(files != null && !files.isEmpty() && files.get(0).length > 0, 400, "请选择图片");
        Shop.Photo p = new Shop.Photo();
        p.id = shop.id(); p.shopId = s.id; p.url = "/upload/" + p.id + ".jpg";
        shop.photos.put(p.id, p);
        shop.files.put(p.url, files.get(0));
        return m("photo_id", p.id, "photo_url", p.url);
    }

    private Object unionBills(ShopServer.Req r) {
        Shop.O2oShop s = myShop(r);
        double rate = 1 - Shop.money(s.o2o_fee, 0) / 100, sum = 0;
        int count = 0;
        Map<String, double[]> months = new LinkedHashMap<>();
        for (Shop.O2oPay p : shop.o2oPays) {
            if (p.shop != s || !p.state.equals("paid")) continue;
            count++;
            sum += p.fee;
            months.computeIfAbsent(Shop.date(p.time, "yyyy-MM"), k -> new double[1])[0] += p.fee;
        }
        List<Object> settles = new ArrayList<>();
        String thisMonth = Shop.date(Shop.now(), "yyyy-MM");
        for (Map.Entry<String, double[]> e : months.entrySet()) {
            settles.add(0, m("date", e.getKey(), "amount", yuan(e.getValue()[0]), "real_amount", yuan(e.getValue()[0] * rate),
                    "state", e.getKey().equals(thisMonth) ? "待结算" : "已结算"));
        }
        return m("order_num_sum", count, "amount_sum", Math.round(sum), "real_amount", Math.round(sum * rate), "settles", settles);
    }
}
