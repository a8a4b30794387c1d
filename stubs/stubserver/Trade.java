// Stand-in for the shop's backend: carts, checkout, orders, payments (with the WeChat pay notify
// hook), returns, seckill, gift packs and lading bills (with the share page's claim hook), and the
// merchant's ship/finish hooks.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Shop.check;
import static stubserver.Shop.m;
import static stubserver.Shop.num;
import static stubserver.Shop.yuan;

/**
 * Answers the shop's trade routes from the in-memory lists held by the shared Shop, so every
 * request reads and changes the same carts, orders, payments, packs and bills. A failed rule ends
 * the request with a Shop.check or Fail status instead of a result. Orders, payments, packs and
 * bills move between plain state strings. Nothing reaches a real payment service: a payment
 * becomes paid only through paid(), which the notify hook calls or which create calls when wallet
 * and points cover the whole sum.
 */
class Trade {
    private final Shop shop;

    Trade(Shop shop) { this.shop = shop; }

    void routes(ShopServer s) {
        s.on("GET", "carts", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Shop.CartLine c : lines(r.user, r.giftFlag())) out.add(shop.cartLine(c));
            return out;
        });
        s.on("GET", "carts/items_by_provider", true, this::cartByProvider);
        s.on("*", "carts/add", true, r -> add(r, false));
        s.on("*", "carts/buy_now", true, r -> add(r, true));
        s.on("*", "cart/*/update", true, this::updateLine);
        s.on("*", "cart/*/remove", true, r -> remove(r, List.of(r.seg(1))));
        s.on("*", "carts/remove", true, r -> remove(r, r.all("ids[]")));
        s.on("*", "orders/new", true, r -> {
            List<Shop.CartLine> lines = chosen(r.user, r.all("cart_ids[]"), r.giftFlag());
            check(!lines.isEmpty(), 400, "请选择商品");
            return preview(r.user, lines, false);
        });
        s.on("*", "orders/ship", true, this::ship);
        s.on("*", "orders/create", true, this::create);
        s.on("GET", "orders", true, this::orderList);
        s.on("GET", "order/*", true, r -> orderDetail(order(r)));
        s.on("*", "order/*/cancel", true, this::cancel);
        s.on("*", "order/*/refund", true, r -> {
            Shop.Order o = order(r);
            check(o.state.equals("paid"), 400, "订单当前状态不能申请退款");
            o.state = "required_refund";
            return m("info", "您已成功申请退款");
        });
        s.on("*", "order/*/remove", true, r -> {
            Shop.Order o = order(r);
            check(o.state.equals("canceled") || o.state.equals("trading_success"), 400, "只能删除已取消或已完成的订单");
            o.deleted = true;
            return m("info", "订单已删除");
        });
        s.on("GET", "line/*/return/info", true, this::returnInfo);
        s.on("*", "line/*/return", true, this::applyReturn);
        s.on("*", "line/*/return/cancel", true, r -> {
            Shop.Line l = line(r);
            check(l.state.equals("waiting_return"), 400, "该商品没有待处理的退货");
            l.state = "normal";
            return returnInfo(r);
        });
        s.on("GET", "pay/*/check", true, r -> {
            for (Shop.Payment p : shop.payments) if (String.valueOf(p.id).equals(r.seg(1)) && p.userId == r.user.id) return m("state", p.state);
            throw new ShopServer.Fail(404, "支付单不存在");
        });
        s.on("*", "pay/o2o", true, this::payO2o);
        s.on("*", "seckill/check", true, r -> seckill(r, false));
        s.on("*", "seckill/add", true, r -> seckill(r, true));
        s.on("GET", "gift/gifts", true, this::giftsReceived);
        s.on("GET", "gift/gifts/*", true, r -> giftDetail(r, gift(r)));
        s.on("*", "gift/gifts/*/address", true, this::claimGift);
        s.on("GET", "gift/packs", true, this::packs);
        s.on("GET", "gift/packs/*", true, r -> packDetail(pack(r)));
        s.on("GET", "gift/packs/*/show", true, this::packShow);
        s.on("GET", "lading_bills", true, this::bills);
        s.on("*", "lading_bills/*/take", true, this::takeBill);
        s.on("*", "lading_bills/*/transfer", true, this::transferBill);
        s.hook("POST", "lading/*", this::claimBill);
        // The stub finds the payment from a single prepay_id request parameter and checks nothing
        // else before marking it paid. This differs from WeChat Pay's own payment notify, which
        // posts signed XML naming the order by out_trade_no and transaction_id rather than by
        // prepay_id.
        s.hook("*", "wxpay/notify", r -> {
            for (Shop.Payment p : shop.payments) {
                if (p.prepay_id.equals(r.p("prepay_id"))) { paid(p); return m("return_code", "SUCCESS"); }
            }
            throw new ShopServer.Fail(404, "支付单不存在");
        });
        s.hook("*", "merchant/orders/*/ship", r -> merchant(r, "paid", "shipped"));
        s.hook("*", "merchant/orders/*/finish", r -> merchant(r, "shipped", "trading_success"));
    }

    static String stateText(String state) {
        switch (state) {
            case "unpaid": return "待付款";
            case "paid": return "待发货";
            case "shipped": return "已发货";
            case "trading_success": return "交易成功";
            case "canceled": return "已取消";
            case "required_refund": return "退款中";
            case "refunded": return "已退款";
            default: return state;
        }
    }

    // ---- cart ----
    private List<Shop.CartLine> lines(Shop.User u, boolean gift) {
        List<Shop.CartLine> out = new ArrayList<>();
        for (Shop.CartLine c : shop.cart) if (c.userId == u.id && c.gift == gift && !c.hidden) out.add(c);
        return out;
    }

    private int count(Shop.User u, boolean gift) {
        int n = 0;
        for (Shop.CartLine c : lines(u, gift)) n += c.quantity;
        return n;
    }

    private List<Object> inspections(Shop.User u, boolean gift, boolean intCurrent) {
        List<Object> out = new ArrayList<>();
        for (Shop.FullCut fc : shop.seed.full_cuts) {
            double current = shop.fullCutAmount(fc.provider_id, lines(u, gift));
            out.add(m("provider_id", fc.provider_id, "full_cut_inspect", Shop.fci(fc, current, intCurrent)));
        }
        return out;
    }

    private Object cartByProvider(ShopServer.Req r) {
        Map<Integer, List<Shop.CartLine>> groups = byProvider(lines(r.user, r.giftFlag()));
        if (groups.isEmpty()) return m();
        Shop.Address a = shop.defaultAddress(r.user);
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Integer, List<Shop.CartLine>> g : groups.entrySet()) {
            Shop.Provider pv = shop.provider(g.getKey());
            Shop.FullCut fc = fullCut(pv, g.getValue());
            List<Object> rows = new ArrayList<>();
            for (Shop.CartLine c : g.getValue()) rows.add(shop.cartLine(c));
            items.add(m("provider_id", pv.id, "provider_name", pv.name, "provider_full_cut_flag", fc != null,
                    "provider_full_cut_inspect", fc == null ? null : Shop.fci(fc, shop.fullCutAmount(pv.id, g.getValue()), false),
                    "provider_full_cut_config", Shop.tiers(fc),
                    "display_fee", Shop.displayFee(shop.fee(pv, g.getValue(), a == null ? null : a.province)), "items", rows));
        }
        return m("items", items);
    }

    private static Map<Integer, List<Shop.CartLine>> byProvider(List<Shop.CartLine> lines) {
        Map<Integer, List<Shop.CartLine>> groups = new LinkedHashMap<>();
        for (Shop.CartLine c : lines) groups.computeIfAbsent(c.product.provider_id, k -> new ArrayList<>()).add(c);
        return groups;
    }

    /** The provider's full-cut when some of these lines take part in it. */
    private Shop.FullCut fullCut(Shop.Provider pv, List<Shop.CartLine> lines) {
        for (Shop.CartLine c : lines) if (c.product.full_cut && !c.seckill) return shop.fullCutOf(pv.id);
        return null;
    }

    private Shop.Stock stock(Shop.Product p, ShopServer.Req r) {
        for (Shop.Stock s : p.stocks) if (String.valueOf(s.id).equals(r.p("stock_id"))) return s;
        if (r.has("key") || p.stocks.size() > 1) {
            for (Shop.Stock s : p.stocks) if (Shop.key(s).equals(r.p("key"))) return s;
            throw new ShopServer.Fail(400, "请选择商品规格");
        }
        return p.stocks.get(0);
    }

    /** Adds to the cart (same product and stock raise the quantity), or makes a hidden buy-now line. */
    private Object add(ShopServer.Req r, boolean buyNow) {
        Shop.User u = r.user;
        Shop.Product p = Shop.must(shop.product(r.p("product_id")), "商品不存在");
        boolean gift = r.giftFlag();
        check(!gift || p.type_id == 1, 400, "该商品不能加入礼包");
        check(p.sale_at <= Shop.now(), 400, "该商品尚未开售");
        check(p.buy_levels.isEmpty(), 403, "本商品仅限" + String.join("、", p.buy_levels) + "购买");
        Shop.Stock st = stock(p, r);
        int qty = r.i("quantity", 1);
        check(qty >= 1, 400, "购买数量不正确");
        Shop.CartLine line = null;
        if (buyNow) shop.cart.removeIf(c -> c.userId == u.id && c.hidden && !c.seckill);
        else for (Shop.CartLine c : lines(u, gift)) if (c.product == p && c.stock == st) line = c;
        int total = qty + (line == null ? 0 : line.quantity);
        check(st.quantity > 0, 400, "该规格已售罄");
        check(total <= st.quantity, 400, "库存不足,仅剩" + st.quantity + "件");
        check(p.buy_limit <= 0 || total <= p.buy_limit, 400, "该商品限购" + p.buy_limit + "件");
        if (line == null) {
            line = new Shop.CartLine();
            line.id = shop.id(); line.userId = u.id; line.product = p; line.stock = st; line.gift = gift; line.hidden = buyNow;
            shop.cart.add(line);
        }
        line.quantity = total;
        if (buyNow) return preview(u, List.of(line), true);
        return m("state", "ok", "count", count(u, gift), "full_cut_inspect", inspections(u, gift, true));
    }

    private Object updateLine(ShopServer.Req r) {
        Shop.CartLine c = null;
        for (Shop.CartLine x : lines(r.user, r.giftFlag())) if (String.valueOf(x.id).equals(r.seg(1))) c = x;
        Shop.must(c, "购物车中没有该商品");
        int qty = r.i("quantity", 0);
        check(qty >= 1, 400, "购买数量不正确");
        check(qty <= c.stock.quantity, 400, "库存不足,仅剩" + c.stock.quantity + "件");
        check(c.product.buy_limit <= 0 || qty <= c.product.buy_limit, 400, "该商品限购" + c.product.buy_limit + "件");
        c.quantity = qty;
        return m("state", "ok", "count", count(r.user, c.gift), "full_cut_inspect", inspections(r.user, c.gift, false));
    }

    private Object remove(ShopServer.Req r, List<String> ids) {
        check(!ids.isEmpty(), 400, "请选择商品");
        int removed = 0;
        for (String id : ids) {
            if (shop.cart.removeIf(c -> c.userId == r.user.id && String.valueOf(c.id).equals(id))) removed++;
        }
        check(removed > 0, 404, "购物车中没有该商品");
        return m("state", "ok", "count", count(r.user, r.giftFlag()));
    }

    /** The user's lines among these ids: cart lines of that cart, or hidden buy-now/seckill lines. */
    private List<Shop.CartLine> chosen(Shop.User u, List<String> ids, boolean gift) {
        List<Shop.CartLine> out = new ArrayList<>();
        for (Shop.CartLine c : shop.cart) {
            if (c.userId == u.id && ids.contains(String.valueOf(c.id)) && (c.hidden || c.gift == gift)) out.add(c);
        }
        return out;
    }

    // ---- checkout ----
    /** The order preview (OrderNewBean); it also remembers the lines for orders/ship. */
    private Map<String, Object> preview(Shop.User u, List<Shop.CartLine> lines, boolean buyNow) {
        u.checkout = new ArrayList<>();
        Shop.Address a = shop.defaultAddress(u);
        double amount = 0, eligible = 0, gross = 0;
        int integral = 0;
        String require = "";
        for (Shop.CartLine c : lines) {
            if (!c.product.require_field.isEmpty()) require = c.product.require_field;
            u.checkout.add(c.id);
            double sub = shop.linePrice(c) * c.quantity;
            amount += sub;
            integral += c.product.integral * c.quantity;
            if (c.product.enable_coupon && !c.seckill) {
                eligible += sub;
                gross += (shop.linePrice(c) - c.product.supply_price) * c.quantity;
            }
        }
        List<Object> providers = new ArrayList<>();
        for (Map.Entry<Integer, List<Shop.CartLine>> g : byProvider(lines).entrySet()) {
            Shop.Provider pv = shop.provider(g.getKey());
            Shop.FullCut fc = fullCut(pv, g.getValue());
            double fee = shop.fee(pv, g.getValue(), a == null ? null : a.province), sub = 0;
            List<Object> rows = new ArrayList<>();
            for (Shop.CartLine c : g.getValue()) { rows.add(shop.cartLine(c)); sub += shop.linePrice(c) * c.quantity; }
            providers.add(m("id", pv.id, "provider_id", pv.id, "name", pv.name, "fee", fee < 0 ? "-1" : yuan(fee),
                    "display_fee", Shop.displayFee(fee), "amount", yuan(sub), "full_cut_flag", fc != null,
                    "full_cut_inspect", fc == null ? null : Shop.fci(fc, shop.fullCutAmount(pv.id, g.getValue()), false),
                    "full_cut_config", Shop.tiers(fc), "cart_items", rows));
        }
        List<Object> coupons = new ArrayList<>();
        for (Shop.UserCoupon c : shop.userCoupons) {
            if (c.userId != u.id || c.used || c.until < Shop.now()) continue;
            Shop.CouponDef d = c.def;
            coupons.add(m("id", c.id, "coupon_id", d.id, "title", d.title, "display_name", d.title,
                    "display_values", "满" + (int) d.limit_value + "减" + (int) d.value, "format_value", "¥" + yuan(d.value),
                    "date_valid", Shop.date(c.until, "yyyy-MM-dd"), "valid_at", Shop.date(c.until, "yyyy-MM-dd"),
                    "valid_days", (int) ((c.until - Shop.now()) / 86400), "value", num(d.value), "limit_value", num(d.limit_value),
                    "is_multiple", d.is_multiple, "cost_flag", d.cost_flag));
        }
        return m("amount", num(amount), "cart_integral", integral, "member_integral", u.integral,
                "bee_pay_enable", u.bee_wallet > 0, "bee_wallet_amount", yuan(u.bee_wallet),
                "field_require_enable", !require.isEmpty(), "field_require_name", require,
                "coupons", m("enable_coupon_amount", num(eligible), "min_gross_profit", num(gross), "coupons", coupons),
                "wallet_pay_enable", true, "wallet_wallet_amount", yuan(u.wallet),
                "payments", List.of(m("id", 1, "key", "wxpay_v2", "order_id", 0)), "providers", providers, "buy_now_flag", buyNow);
    }

    /** Freight of the previewed lines for another region (the address picked at checkout). */
    private Object ship(ShopServer.Req r) {
        List<Shop.CartLine> lines = new ArrayList<>();
        for (Shop.CartLine c : shop.cart) if (r.user.checkout.contains(c.id)) lines.add(c);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Shop.CartLine>> g : byProvider(lines).entrySet()) {
            double fee = shop.fee(shop.provider(g.getKey()), g.getValue(), r.p("province")), sub = 0;
            for (Shop.CartLine c : g.getValue()) sub += shop.linePrice(c) * c.quantity;
            out.add(m("provider_id", g.getKey(), "fee", fee < 0 ? "-1" : yuan(fee), "display_fee", Shop.displayFee(fee), "amount", yuan(sub)));
        }
        return out;
    }

    private Object create(ShopServer.Req r) {
        Shop.User u = r.user;
        boolean gift = r.giftFlag();
        List<Shop.CartLine> lines = chosen(u, r.all("cart_ids[]"), gift);
        check(!lines.isEmpty(), 407, "购物车商品已失效,请重新选择");
        Shop.Address addr = shop.address(u, r.p("address_id"));
        check(gift || addr != null, 407, "请选择收货地址");
        double amount = 0, eligible = 0, gross = 0, fees = 0, cut = 0;
        int integral = 0;
        for (Shop.CartLine c : lines) {
            check(c.seckill || c.quantity <= c.stock.quantity, 407, c.product.name + "库存不足");
            check(c.product.require_field.isEmpty() || !r.p("order[require_field]").isEmpty(), 407, c.product.require_field + "必须填写");
            double sub = shop.linePrice(c) * c.quantity;
            amount += sub;
            integral += c.product.integral * c.quantity;
            if (c.product.enable_coupon && !c.seckill) { eligible += sub; gross += (shop.linePrice(c) - c.product.supply_price) * c.quantity; }
        }
        check(integral <= u.integral, 407, "积分不足,本单需要积分" + integral);
        for (Map.Entry<Integer, List<Shop.CartLine>> g : byProvider(lines).entrySet()) {
            Shop.Provider pv = shop.provider(g.getKey());
            double fee = gift ? 0 : shop.fee(pv, g.getValue(), addr.province);
            check(fee >= 0, 407, pv.name + "不配送到" + (addr == null ? "" : addr.province));
            fees += fee;
            Shop.FullCut fc = fullCut(pv, g.getValue());
            if (fc != null) cut += ((Number) Shop.fci(fc, shop.fullCutAmount(pv.id, g.getValue()), false).get("cut")).doubleValue();
        }
        List<Shop.UserCoupon> used = new ArrayList<>();
        double discount = 0, limits = 0, costLimits = 0;
        if (r.p("enable_coupon").equals("1")) {
            for (String id : r.all("coupon_ids[]")) {
                Shop.UserCoupon coupon = null;
                for (Shop.UserCoupon c : shop.userCoupons) if (c.userId == u.id && String.valueOf(c.id).equals(id)) coupon = c;
                check(coupon != null && !coupon.used && coupon.until >= Shop.now(), 407, "优惠券不可用");
                used.add(coupon);
                discount += coupon.def.value;
                limits += coupon.def.limit_value;
                if (coupon.def.cost_flag) costLimits += coupon.def.limit_value;
            }
            for (Shop.UserCoupon c : used) check(c.def.is_multiple || used.size() == 1, 407, c.def.title + "不能与其他优惠券同时使用");
            check(limits <= eligible + 1e-9, 407, "订单金额未满足优惠券的使用条件");
            check(costLimits <= gross + 1e-9, 407, "订单不满足优惠券的使用条件");
        }
        double total = Math.max(0, amount + fees - discount - cut), due = total;
        List<String> extra = r.all("addition_pay_types[]");
        double wallet = extra.contains("wallet") ? Math.min(u.wallet, due) : 0;
        due -= wallet;
        double bee = extra.contains("bee_wallet") ? Math.min(u.bee_wallet, due) : 0;
        due -= bee;

        Shop.Order o = new Shop.Order();
        o.id = shop.id(); o.userId = u.id; o.gift = gift; o.address = addr;
        o.flow_id = "S" + Shop.date(Shop.now(), "yyyyMMdd") + o.id;
        o.amount = amount; o.ship_fee = fees; o.coupons = discount; o.cut = cut; o.real = total; o.wallet = wallet; o.bee = bee;
        o.integral = integral; o.usedCoupons = used;
        o.comment = r.p("order[comment]");
        boolean bills = false;
        for (Shop.CartLine c : lines) {
            Shop.Line l = new Shop.Line();
            l.id = shop.id(); l.order = o; l.product = c.product; l.stock = c.stock; l.quantity = c.quantity;
            l.price = shop.linePrice(c); l.seckill = c.seckill;
            o.lines.add(l);
            if (c.seckill) u.seckill.put(c.product.id, 2); else c.stock.quantity -= c.quantity;
            bills |= c.product.lading && !gift;
        }
        shop.cart.removeAll(lines);
        for (Shop.UserCoupon c : used) c.used = true;
        u.wallet -= wallet;
        u.pay_frozen += wallet;
        u.bee_wallet -= bee;
        shop.consume(u, integral, o.flow_id);
        shop.orders.add(o);
        Shop.Payment pay = payment(u, due);
        pay.order = o;
        o.payment = pay;
        Shop.Pack pack = null;
        if (gift) {
            pack = new Shop.Pack();
            pack.id = shop.id(); pack.owner_id = u.id; pack.code = "G" + pack.id; pack.order = o; pack.state = "unpaid";
            pack.remark_name = u.nickname;
            for (Shop.Line l : o.lines) for (int i = 0; i < l.quantity; i++) shop.addGift(pack, l.product, l.stock);
            pack.total = pack.gifts.size();
            shop.packs.add(pack);
            o.pack = pack;
        }
        if (due <= 0) paid(pay);
        Map<String, String> wx = shop.seed.store.wxpay;
        return m("payment_order_id", pay.id, "flow_id", o.flow_id, "state", o.state, "prepay_id", pay.prepay_id,
                "mch_id", wx.get("mch_id"), "api_key", wx.get("api_key"),
                "share_url", pack == null ? "" : r.host + "/gift/" + pack.code, "total_gift_num", pack == null ? "0" : String.valueOf(pack.total),
                "is_gift_or_bills", m("gift", gift, "bills", bills));
    }

    private Shop.Payment payment(Shop.User u, double fee) {
        Shop.Payment p = new Shop.Payment();
        p.id = shop.id(); p.userId = u.id; p.fee = fee;
        p.prepay_id = "wx" + Shop.date(Shop.now(), "yyyyMMddHHmmss") + p.id;
        shop.payments.add(p);
        return p;
    }

    /** A payment reported by WeChat pay (or covered by wallet and points): its order or O2O payment is paid. */
    private void paid(Shop.Payment p) {
        if (!p.state.equals("unpaid")) return;
        p.state = "paid";
        if (p.o2o != null) p.o2o.state = "paid";
        Shop.Order o = p.order;
        if (o == null) return;
        Shop.User u = shop.users.get(o.userId);
        o.state = "paid";
        u.pay_frozen -= o.wallet;
        shop.earn(u, (int) Math.floor(o.real), "购物赠送", o.flow_id);
        if (o.pack != null) o.pack.state = "paid";
        for (Shop.Line l : o.lines) {
            for (int i = 0; l.product.lading && !o.gift && i < l.quantity; i++) {
                Shop.Bill b = new Shop.Bill();
                b.id = shop.id(); b.userId = u.id; b.line = l; b.order = o; b.flow_id = "LB" + b.id;
                shop.bills.add(b);
            }
        }
    }

    private Object payO2o(ShopServer.Req r) {
        double fee = Shop.money(r.p("fee"), -1);
        check(fee > 0, 400, "请输入正确的支付金额");
        String url = r.p("p_url"), code = url.substring(url.lastIndexOf('/') + 1);
        Shop.O2oShop target = null;
        for (Shop.O2oShop s : shop.seed.o2o_shops) {
            if (String.valueOf(s.provider_id).equals(r.p("pv_id")) || !url.isEmpty() && (s.code.equals(code) || url.endsWith("/page/" + s.page_id))) {
                target = s;
            }
        }
        Shop.must(target, "商家不存在");
        Shop.O2oPay o = new Shop.O2oPay();
        o.id = shop.id(); o.userId = r.user.id; o.shop = target; o.fee = fee;
        shop.o2oPays.add(o);
        o.payment = payment(r.user, fee);
        o.payment.o2o = o;
        Map<String, String> wx = shop.seed.store.wxpay;
        return m("result", true, "prepay_id", o.payment.prepay_id, "mch_id", wx.get("mch_id"), "api_key", wx.get("api_key"));
    }

    // ---- orders ----
    private Shop.Order order(ShopServer.Req r) {
        for (Shop.Order o : shop.orders) {
            if (o.userId == r.user.id && !o.deleted && (o.flow_id.equals(r.seg(1)) || String.valueOf(o.id).equals(r.seg(1)))) return o;
        }
        throw new ShopServer.Fail(404, "订单不存在");
    }

    private Map<String, Object> payInfo(Shop.Payment p) {
        Map<String, String> wx = shop.seed.store.wxpay;
        return m("prepay_id", p.prepay_id, "mch_id", wx.get("mch_id"), "api_key", wx.get("api_key"));
    }

    private Object orderList(ShopServer.Req r) {
        String status = r.p("status", "all");
        boolean gift = r.giftFlag();
        List<Object> rows = new ArrayList<>();
        for (int i = shop.orders.size() - 1; i >= 0; i--) {
            Shop.Order o = shop.orders.get(i);
            if (o.userId != r.user.id || o.deleted || o.gift != gift || !status.equals("all") && !status.equals(o.state)) continue;
            int n = 0;
            for (Shop.Line l : o.lines) n += l.quantity;
            rows.add(m("flow_id", o.flow_id, "order_cover", o.lines.get(0).product.photos.get(0), "order_time", o.time,
                    "amount", yuan(o.real), "item_count", n, "state", o.state, "state_text", stateText(o.state),
                    "express_code", o.express_code, "express_company", o.express_company, "ship_code", o.ship_code,
                    "payment_order_id", String.valueOf(o.payment.id), "pay_info", payInfo(o.payment)));
        }
        return m("items", Catalog.page(rows, r.i("page", 1)), "page_count", Catalog.pageCount(rows.size()));
    }

    private Object orderDetail(Shop.Order o) {
        List<Object> items = new ArrayList<>();
        for (Shop.Line l : o.lines) {
            items.add(m("line_id", l.id, "flow_id", o.flow_id, "psn", l.product.psn, "name", l.product.name, "cover", l.product.photos.get(0),
                    "extra_info", Shop.stockName(l.product, l.stock), "product_id", l.product.id, "price", num(l.price), "quantity", l.quantity,
                    "integral", l.product.integral, "is_integral", l.product.integral > 0, "state", l.state,
                    "state_text", l.state.equals("waiting_return") ? "退货审核中" : "", "rebate", Double.parseDouble(Shop.rebate(l.product)),
                    "stock_id", l.stock.id, "required_return_time", l.required_return_time,
                    "supply_price", num(l.product.supply_price), "express_code", o.express_code, "express_company", o.express_company,
                    "returned_code", l.returned_code, "returned_company", l.returned_company, "returned_cause", l.returned_cause,
                    "returned_cause_text", l.returned_cause_text, "returned_photo", l.returned_photos.isEmpty() ? "" : l.returned_photos.get(0),
                    "returned_remarks", l.returned_remarks, "returned_quantity", l.state.equals("waiting_return") ? l.quantity : 0,
                    "returned_photos", l.returned_photos, "type_id", l.product.type_id));
        }
        List<Object> payment = new ArrayList<>();
        payment.add(List.of("支付方式", "微信支付"));
        if (o.wallet > 0) payment.add(List.of("钱包支付", "¥" + yuan(o.wallet)));
        if (o.bee > 0) payment.add(List.of("积分支付", "¥" + yuan(o.bee)));
        payment.add(List.of("微信支付", "¥" + yuan(o.payment.fee)));
        if (o.integral > 0) payment.add(List.of("使用积分", String.valueOf(o.integral)));
        if (!o.comment.isEmpty()) payment.add(List.of("备注", o.comment));
        Shop.Address a = o.address;
        return m("order_info", m("id", o.id, "flow_id", o.flow_id, "payment_id", String.valueOf(o.payment.id), "payment_name", "微信支付",
                        "payment_key", "wxpay_v2", "payment_order_id", String.valueOf(o.payment.id), "order_time", o.time, "state", o.state,
                        "state_text", stateText(o.state), "amount", num(o.amount), "ship_fee", num(o.ship_fee),
                        "coupons_deduction", num(o.coupons + o.cut), "real_amount", num(o.real)),
                "pay_info", payInfo(o.payment),
                "receiving_info", m("deliver_user", a == null ? "" : a.user, "deliver_phone", a == null ? "" : a.phone,
                        "deliver_address", a == null ? "" : a.full(),
                        "express_company", o.express_company, "express_code", o.express_code, "ship_code", o.ship_code),
                "payment_info", payment, "item_info", items);
    }

    private Object cancel(ShopServer.Req r) {
        Shop.Order o = order(r);
        check(List.of("unpaid", "third_party_paying", "cash_on_delivery").contains(o.state), 400, "订单当前状态不能取消");
        Shop.User u = r.user;
        o.state = "canceled";
        o.payment.state = "canceled";
        if (o.pack != null) o.pack.state = "canceled";
        for (Shop.Line l : o.lines) {
            if (l.seckill) shop.seed.seckill.quantity++; else l.stock.quantity += l.quantity;
        }
        for (Shop.UserCoupon c : o.usedCoupons) c.used = false;
        u.wallet += o.wallet;
        u.pay_frozen -= o.wallet;
        u.bee_wallet += o.bee;
        shop.earn(u, o.integral, "订单取消退还", o.flow_id);
        return m("info", "订单取消成功");
    }

    private Object merchant(ShopServer.Req r, String from, String to) {
        for (Shop.Order o : shop.orders) {
            if (!o.flow_id.equals(r.seg(2))) continue;
            check(o.state.equals(from), 400, "订单状态为" + stateText(o.state) + ",不能" + stateText(to));
            o.state = to;
            if (to.equals("shipped")) { o.express_company = "顺丰速运"; o.express_code = "shunfeng"; o.ship_code = "SF" + (1000000 + o.id); }
            return m("info", stateText(to));
        }
        throw new ShopServer.Fail(404, "订单不存在");
    }

    // ---- returns ----
    private Shop.Line line(ShopServer.Req r) {
        for (Shop.Order o : shop.orders) {
            if (o.userId != r.user.id || o.deleted) continue;
            for (Shop.Line l : o.lines) if (String.valueOf(l.id).equals(r.seg(1))) return l;
        }
        throw new ShopServer.Fail(404, "订单商品不存在");
    }

    private Object returnInfo(ShopServer.Req r) {
        line(r);
        return m("causes", shop.seed.return_causes, "companies", shop.seed.return_companies);
    }

    private Object applyReturn(ShopServer.Req r) {
        Shop.Line l = line(r);
        check(List.of("shipped", "trading_success").contains(l.order.state), 400, "订单发货后才能申请退货");
        check(l.state.equals("normal") || l.state.equals("waiting_return"), 400, "该商品不能申请退货");
        String causeText = null, company = r.p("company");
        for (List<String> c : shop.seed.return_causes) if (c.get(1).equals(r.p("cause"))) causeText = c.get(0);
        check(causeText != null, 400, "请选择退货原因");
        boolean known = company.isEmpty();
        for (List<String> c : shop.seed.return_companies) known |= c.get(0).equals(company);
        check(known, 400, "请选择退货物流");
        List<byte[]> photos = r.files.getOrDefault("photo[]", new ArrayList<>());
        if (!photos.isEmpty()) {
            l.returned_photos = new ArrayList<>();
            for (byte[] data : photos) {
                String path = "/returns/" + shop.id() + ".jpg";
                shop.files.put(path, data);
                l.returned_photos.add(path);
            }
        }
        l.state = "waiting_return";
        l.returned_cause = r.p("cause");
        l.returned_cause_text = causeText;
        l.returned_company = company;
        l.returned_code = r.p("trade_no");
        l.returned_remarks = r.p("remarks");
        l.required_return_time = Shop.now();
        return m("info", "申请退货成功");
    }

    // ---- seckill: a grab queues the member; the next check gives a unit (a hidden buy-now line) while any is left ----
    private Object seckill(ShopServer.Req r, boolean grab) {
        Shop.SeckillDef sk = shop.seed.seckill;
        Shop.Product p = shop.product(r.p("product_id"));
        check(p != null && sk.product_id == p.id, 404, "该商品没有秒杀活动");
        Shop.User u = r.user;
        Integer status = u.seckill.get(p.id);
        long now = Shop.now();
        if (grab && status == null) {
            check(now >= sk.start, 400, "秒杀尚未开始");
            check(now < sk.end, 400, "秒杀已结束");
            check(sk.quantity > 0, 400, "已经抢光了");
            u.seckill.put(p.id, 0);
            return m("status", 0);
        }
        check(!grab || status != 2, 400, "您已经抢过了");
        if (status == null) return m("status", now < sk.end && sk.quantity > 0 ? -2 : -1);
        if (status == 0) {
            if (sk.quantity <= 0) {
                u.seckill.remove(p.id);
                return m("status", -1);
            }
            sk.quantity--;
            Shop.CartLine c = new Shop.CartLine();
            c.id = shop.id(); c.userId = u.id; c.product = p; c.stock = p.stocks.get(0); c.quantity = 1; c.hidden = true; c.seckill = true;
            shop.cart.add(c);
            u.seckill.put(p.id, status = 1);
        }
        if (status == 1) {
            for (Shop.CartLine c : shop.cart) {
                if (c.userId == u.id && c.seckill && c.product == p) {
                    Map<String, Object> out = preview(u, List.of(c), true);
                    out.put("status", 1);
                    return out;
                }
            }
        }
        return m("status", status);
    }

    // ---- gift packs (bought from the gift cart) and the gifts in them ----
    private Shop.Pack pack(ShopServer.Req r) {
        for (Shop.Pack p : shop.packs) if (p.owner_id == r.user.id && String.valueOf(p.id).equals(r.seg(2))) return p;
        throw new ShopServer.Fail(404, "礼包不存在");
    }

    private static int used(Shop.Pack p) {
        int n = 0;
        for (Shop.Gift g : p.gifts) if (g.claimed) n++;
        return n;
    }

    private Object packs(ShopServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (int i = shop.packs.size() - 1; i >= 0; i--) {
            Shop.Pack p = shop.packs.get(i);
            if (p.owner_id != r.user.id || p.state.equals("canceled")) continue;
            Shop.Product first = p.gifts.get(0).product;
            rows.add(m("id", p.id, "cover", first.photos.get(0), "name", first.name, "order_time", p.time,
                    "used_gift_num", used(p), "total_gift_num", p.gifts.size(), "unpaid", p.state.equals("unpaid")));
        }
        return m("items", Catalog.page(rows, r.i("page", 1)), "page_count", Catalog.pageCount(rows.size()));
    }

    private Object packDetail(Shop.Pack p) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, Shop.Gift> sample = new LinkedHashMap<>();
        for (Shop.Gift g : p.gifts) {
            String k = g.product.id + ":" + g.stock.id;
            counts.computeIfAbsent(k, x -> new int[1])[0]++;
            sample.putIfAbsent(k, g);
        }
        List<Object> products = new ArrayList<>();
        double goods = 0;
        for (String k : counts.keySet()) {
            Shop.Gift g = sample.get(k);
            double price = g.stock.price;
            goods += price * counts.get(k)[0];
            products.add(m("cover", g.product.photos.get(0), "name", g.product.name, "extra_info", Shop.stockName(g.product, g.stock),
                    "quantity", counts.get(k)[0], "price", num(price)));
        }
        Shop.Order o = p.order;
        double amount = o == null ? goods : o.real;
        return m("gift_order", m("state", p.state, "state_text", stateText(p.state), "payment_flow_id", o == null ? "" : o.flow_id,
                        "payment_type", "微信支付", "order_time", p.time, "amount", num(amount),
                        "payment_order_id", o == null ? 0 : o.payment.id),
                "count", m("number", p.gifts.size(), "ship_fee", num(o == null ? 0 : o.ship_fee), "amount", num(amount)),
                "product_info", products, "pay_info", o == null ? m() : payInfo(o.payment));
    }

    private Object packShow(ShopServer.Req r) {
        Shop.Pack p = pack(r);
        List<Object> items = new ArrayList<>();
        for (Shop.Gift g : p.gifts) {
            if (!g.claimed) continue;
            Shop.User who = shop.users.get(g.receiverId);
            items.add(m("avatar", Shop.abs(r, shop.avatar(who)), "user_name", who.nickname, "name", g.product.name, "cover", g.product.photos.get(0)));
        }
        return m("avatar", Shop.abs(r, shop.avatar(r.user)), "remark_name", p.remark_name, "share_url", r.host + "/gift/" + p.code, "items", items);
    }

    private Object giftsReceived(ShopServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (Shop.Pack p : shop.packs) {
            for (Shop.Gift g : p.gifts) {
                if (g.receiverId != r.user.id) continue;
                Shop.User from = shop.users.get(p.owner_id);
                rows.add(m("id", g.id, "avatar", Shop.abs(r, shop.avatar(from)), "nickname", from.nickname, "name", g.product.name,
                        "cover", g.product.photos.get(0)));
            }
        }
        return m("items", Catalog.page(rows, r.i("page", 1)), "page_count", Catalog.pageCount(rows.size()));
    }

    /** One of the member's gifts by id; a pack code instead takes the next gift of that (paid) pack. */
    private Shop.Gift gift(ShopServer.Req r) {
        String id = r.seg(2);
        for (Shop.Pack p : shop.packs) {
            for (Shop.Gift g : p.gifts) if (g.receiverId == r.user.id && String.valueOf(g.id).equals(id)) return g;
            if (!p.code.equals(id)) continue;
            check(p.state.equals("paid"), 400, "礼包尚未支付");
            check(p.owner_id != r.user.id, 400, "不能领取自己的礼包");
            for (Shop.Gift g : p.gifts) if (g.receiverId == r.user.id) return g;
            for (Shop.Gift g : p.gifts) if (g.receiverId == 0) { g.receiverId = r.user.id; return g; }
            throw new ShopServer.Fail(400, "礼包已被领完");
        }
        throw new ShopServer.Fail(404, "礼物不存在");
    }

    private Object giftDetail(ShopServer.Req r, Shop.Gift g) {
        Shop.Address a = shop.defaultAddress(r.user);
        Map<String, Object> deliver = g.claimed
                ? m("id", g.addressId, "deliver_user", g.deliver_user, "deliver_phone", g.deliver_phone, "deliver_address", g.deliver_address)
                : a == null ? m("deliver_user", "", "deliver_phone", "", "deliver_address", "")
                : m("id", a.id, "deliver_user", a.user, "deliver_phone", a.phone, "deliver_address", a.full());
        return m("product_info", m("cover", g.product.photos.get(0), "name", g.product.name, "stock", m("name", Shop.stockName(g.product, g.stock))),
                "deliver_info", deliver);
    }

    private Object claimGift(ShopServer.Req r) {
        Shop.Gift g = gift(r);
        check(!g.claimed, 400, "礼物已领取");
        Shop.Address a = shop.address(r.user, r.p("address_id"));
        check(a != null, 400, "请选择收货地址");
        g.claimed = true;
        g.addressId = a.id;
        g.deliver_user = a.user;
        g.deliver_phone = a.phone;
        g.deliver_address = a.full();
        return m("info", "领取成功");
    }

    // ---- lading bills (vouchers bought as goods) ----
    private Object bills(ShopServer.Req r) {
        String tab = r.p("tab", "ready");
        List<Object> out = new ArrayList<>();
        long now = Shop.now();
        for (Shop.Bill b : shop.bills) {
            if (b.userId != r.user.id) continue;
            String state = b.state.equals("ready") && b.end < now ? "expired" : b.state;
            if (!state.equals(tab)) continue;
            Shop.User buyer = shop.users.get(b.order.userId);
            Shop.Product p = b.line.product;
            out.add(m("id", b.id, "lading_bill_id", b.id, "line_item_id", b.line.id, "is_online", p.is_online, "name", p.name,
                    "flow_id", b.flow_id, "cover", p.photos.get(0), "product_cover", p.photos.get(0), "state", state,
                    "start_date", b.start, "end_date", b.end, "use_date", b.use_date, "share_url", b.share_url,
                    "member_id", b.receiverId, "member_nickname", b.receiverId == 0 ? "" : shop.users.get(b.receiverId).nickname, "source_nickname", buyer.nickname, "source_member_id", buyer.id,
                    "source_transfer_date", b.transfer_date > 0 ? b.transfer_date : b.order.time, "buy_member_id", buyer.id, "buy_nickname", buyer.nickname,
                    "deliver_user", b.deliver_user, "deliver_phone", b.deliver_phone, "deliver_address", b.deliver_address,
                    "o2o_text", p.is_online ? "" : "请到门店出示提货码"));
        }
        return out;
    }

    private Shop.Bill bill(ShopServer.Req r) {
        for (Shop.Bill b : shop.bills) {
            if (b.userId == r.user.id && String.valueOf(b.id).equals(r.seg(1))) {
                check(b.state.equals("ready") && b.end >= Shop.now(), 400, "提货券不可用");
                return b;
            }
        }
        throw new ShopServer.Fail(404, "提货券不存在");
    }

    private Object takeBill(ShopServer.Req r) {
        Shop.Bill b = bill(r);
        Shop.Address a = shop.address(r.user, r.p("address_id"));
        check(a != null, 400, "请选择收货地址");
        b.state = "used";
        b.use_date = Shop.now();
        b.deliver_user = a.user;
        b.deliver_phone = a.phone;
        b.deliver_address = a.full();
        return m("info", "操作成功");
    }

    /** Shares the bill: it stays the member's until a friend claims it on the share page. */
    private Object transferBill(ShopServer.Req r) {
        Shop.Bill b = bill(r);
        b.share_url = r.host + "/lading/" + b.flow_id;
        return new ShopServer.Text(b.share_url);
    }

    /** The share page's claim (a test's own call, as the signed-in friend on that page): the bill passes to the friend. */
    private Object claimBill(ShopServer.Req r) {
        check(r.user != null, 401, "请先登录");
        for (Shop.Bill b : shop.bills) {
            if (!b.flow_id.equals(r.seg(1)) || b.share_url.isEmpty()) continue;
            check(b.state.equals("ready") && b.end >= Shop.now(), 400, "提货券不可用");
            check(b.userId != r.user.id, 400, "不能领取自己的提货券");
            b.state = "transferred";
            b.transfer_date = Shop.now();
            b.receiverId = r.user.id;
            Shop.Bill c = new Shop.Bill();
            c.id = shop.id(); c.userId = r.user.id; c.line = b.line; c.order = b.order; c.flow_id = "LB" + c.id;
            c.end = b.end; c.transfer_date = b.transfer_date;
            shop.bills.add(c);
            return m("info", "领取成功");
        }
        throw new ShopServer.Fail(404, "提货券不存在");
    }
}
