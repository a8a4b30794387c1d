// Stand-in for the shop's backend: the in-memory state (seeded from seed.json) and the JSON shapes
// that several endpoints share (products, cart lines, full-cut progress, fees).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Shop {

    // ---- catalogue, read from the seed ----
    static class Store {
        String logo, gift_logo, customer_service_phone, customer_service_online_url, default_express;
        String integral_alias, luck_number_alias, bank_transfer_bound;
        int page_id; boolean gift_enabled; double share_reward;
        JsonObject returned_info; Map<String, String> wxpay;
    }
    static class Provider { int id; String name; double ship_fee; List<String> free_provinces, no_ship_provinces; }
    static class Tier { int id; double full, cut; }
    static class FullCut { int id, provider_id; List<Tier> tiers; }
    static class Val { int id; String name; }
    static class Tag { int id; String name; List<Val> values = new ArrayList<>(); }
    static class Stock { int id; List<Integer> values = new ArrayList<>(); double price; int quantity; }
    static class Product {
        int id, cate_id, provider_id, buy_limit, integral, type_id;
        String psn, name, comment, desc, require_field = "";
        double price, origin_price, supply_price;
        boolean full_cut, freight_free, lading, is_online, enable_coupon = true;
        List<String> photos = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Stock> stocks = new ArrayList<>();
        List<String> buy_levels = new ArrayList<>(); // member levels that may buy it; empty = everyone
        long sale_in; transient long sale_at;        // pre-sale: on sale this many seconds after the start
    }
    static class SeckillDef { int product_id, quantity; double price; long starts_in, lasts; transient long start, end; }
    static class CouponDef { int id, valid_days; String sn, title, source; double value, limit_value; boolean is_multiple, cost_flag, takeable; }
    static class BeePlan { String resource_type, resource_id; double reward; }
    static class O2oShop {
        int id, provider_id, owner_id, page_id;
        String code, name, company, address, phone, contact, settle_channel, shop_lucky_number, o2o_fee, o2o_union_lucky_number, o2o_settle_limit;
        List<String> photos = new ArrayList<>();
        transient List<Integer> photoIds = new ArrayList<>();
        transient List<String> luckyNumbers = new ArrayList<>(List.of("", "", ""));
    }
    static class App { String platform, welcome_img, plan_img; long plan_starts_in, plan_lasts; }
    static class NewUser { double wallet, bee_wallet; int integral, gift_pack; List<Integer> coupons = new ArrayList<>(); }
    static class Seed {
        Store store; List<Provider> providers; List<FullCut> full_cuts; JsonArray categories; List<Product> products;
        SeckillDef seckill; List<CouponDef> coupons; List<BeePlan> bees; List<User> members; List<Pack> gift_packs;
        NewUser new_user; List<O2oShop> o2o_shops; JsonObject regions; List<List<String>> return_causes, return_companies;
        List<App> apps; JsonArray pages;
    }

    // ---- state that the endpoints change ----
    static class User {
        int id, parent; long luck_number, created = now();
        String openid = "", unionid = "", nickname = "", phone = "";
        String bank_account_name = "", bank_name = "", bank_branch_name = "", bank_account_no = "", bank_city = "";
        boolean subscribe = true;
        double wallet, frozen, pay_frozen, bee_wallet; int integral;
        List<Integer> favorites = new ArrayList<>();
        Set<String> beesRead = new HashSet<>();
        Map<Integer, Integer> seckill = new HashMap<>(); // product id -> 0 queued, 1 won, 2 ordered
        List<Integer> checkout = new ArrayList<>();     // cart lines of the last order preview
        List<Entry> integrals = new ArrayList<>();
    }
    static class Entry { int id, amount, used_amount; long created_at, end_time; String type, type_cn, flow_id = ""; }
    static class Address {
        int id, userId; String user, phone, address, province, city, district; boolean default_flag;
        String full() { return province + city + district + address; }
    }
    static class CartLine { int id, userId, quantity; Product product; Stock stock; boolean gift, hidden, seckill; }
    static class UserCoupon { int id, userId; CouponDef def; boolean used, shared; long until; }
    static class Line {
        int id, quantity; Order order; Product product; Stock stock; double price; boolean seckill;
        String state = "normal", returned_cause = "", returned_cause_text = "", returned_company = "", returned_code = "", returned_remarks = "";
        List<String> returned_photos = new ArrayList<>(); long required_return_time;
    }
    static class Order {
        int id, userId, integral; String flow_id, state = "unpaid", comment = "";
        String express_company = "", express_code = "", ship_code = "";
        boolean gift, deleted; long time = now(); Address address;
        double amount, ship_fee, coupons, cut, wallet, bee, real;
        List<Line> lines = new ArrayList<>(); List<UserCoupon> usedCoupons = new ArrayList<>();
        Payment payment; Pack pack;
    }
    static class Payment { int id; String prepay_id, state = "unpaid"; double fee; int userId; Order order; O2oPay o2o; }
    static class Pack {
        int id, owner_id, product_id, total; String remark_name, code, state = "paid"; long time = now();
        Order order; List<Gift> gifts = new ArrayList<>();
    }
    static class Gift {
        int id, receiverId; Pack pack; Product product; Stock stock; boolean claimed;
        String deliver_user = "", deliver_phone = "", deliver_address = ""; int addressId;
    }
    static class Bill {
        int id, userId, receiverId; Line line; Order order; String flow_id, state = "ready", share_url = "";
        long start = now(), end = now() + 365 * 86400L, use_date, transfer_date;
        String deliver_user, deliver_phone, deliver_address;
    }
    static class O2oPay { int id, userId; O2oShop shop; double fee; String state = "unpaid"; long time = now(); Payment payment; }
    static class Photo { int id, shopId; String url; }

    final Seed seed;
    final Map<String, Integer> tokens = new HashMap<>();        // token -> user id (0 = anonymous)
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<CartLine> cart = new ArrayList<>();
    final List<UserCoupon> userCoupons = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Pack> packs = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<O2oPay> o2oPays = new ArrayList<>();
    final Map<Integer, Photo> photos = new HashMap<>();
    private int nextId = 100;

    Shop() {
        String text;
        try (InputStream in = Shop.class.getResourceAsStream("/stubserver/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json missing from the class path", e);
        }
        seed = ShopServer.GSON.fromJson(text, Seed.class);
        Matcher img = Pattern.compile("\"(/img/[^\"]+\\.png)\"").matcher(text);
        while (img.find()) image(img.group(1));
        image("/img/coupon.png");
        files.put("/region/region.txt", ("var district_list=[" + ShopServer.GSON.toJson(m("province", seed.regions.get("province"))) + "];")
                .getBytes(StandardCharsets.UTF_8));
        SeckillDef sk = seed.seckill;
        sk.start = now() + sk.starts_in;
        sk.end = sk.start + sk.lasts;
        for (Product p : seed.products) p.sale_at = now() + p.sale_in;
        for (User u : seed.members) { users.put(u.id, u); avatar(u); }
        for (Pack p : seed.gift_packs) {
            p.code = "G" + p.id;
            Product pr = product("" + p.product_id);
            for (int i = 0; i < p.total; i++) addGift(p, pr, pr.stocks.get(0));
            packs.add(p);
        }
        for (O2oShop s : seed.o2o_shops) {
            for (String url : s.photos) {
                Photo ph = new Photo();
                ph.id = id(); ph.shopId = s.id; ph.url = url;
                photos.put(ph.id, ph);
                s.photoIds.add(ph.id);
            }
        }
    }

    int id() { return nextId++; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String date(long seconds, String pattern) { return new SimpleDateFormat(pattern).format(new Date(seconds * 1000)); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String yuan(double v) { return String.format("%.2f", v); }

    /** A JSON number: whole values as integers, others with two decimals. */
    static Object num(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? (Object) (long) r : (Object) r;
    }

    static double money(String s, double def) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return def; }
    }

    static <T> T must(T value, String info) {
        if (value == null) throw new ShopServer.Fail(404, info);
        return value;
    }

    static void check(boolean ok, int status, String info) {
        if (!ok) throw new ShopServer.Fail(status, info);
    }

    // ---- sessions ----
    String newToken() {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, 0);
        return t;
    }

    User session(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    // ---- files ----
    void image(String path) {
        // Every picture served here is a generated 16x16 square of one colour, unlike the real
        // backend, which serves the stored pictures themselves. This includes product photos,
        // coupon art and avatars. The colour comes from the path's hash, masked to 0x7f7f7f and
        // raised by 0x404040, so each channel lies between 0x40 and 0xbf.
        files.computeIfAbsent(path, p -> png((p.hashCode() & 0x7f7f7f) + 0x404040));
    }

    /** The user's avatar, mirrored on this server; callers use it raw, so it is absolute. */
    String avatar(User u) {
        String path = "/avatar/u" + u.id + ".png";
        image(path);
        return path;
    }

    static String abs(ShopServer.Req r, String path) { return path == null || path.startsWith("http") ? path : r.host + path; }

    /** A small PNG of one solid colour. */
    static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- catalogue lookups ----
    Product product(String idOrPsn) {
        for (Product p : seed.products) if (p.psn.equals(idOrPsn) || String.valueOf(p.id).equals(idOrPsn)) return p;
        return null;
    }

    Provider provider(int id) {
        for (Provider p : seed.providers) if (p.id == id) return p;
        return null;
    }

    FullCut fullCutOf(int providerId) {
        for (FullCut f : seed.full_cuts) if (f.provider_id == providerId) return f;
        return null;
    }

    boolean inSeckill(Product p) {
        SeckillDef s = seed.seckill;
        return s != null && s.product_id == p.id && now() < s.end;
    }

    BeePlan bee(String type, String id) {
        for (BeePlan b : seed.bees) if (b.resource_type.equalsIgnoreCase(type) && b.resource_id.equals(id)) return b;
        return null;
    }

    void addGift(Pack p, Product pr, Stock st) {
        Gift g = new Gift();
        g.id = id(); g.pack = p; g.product = pr; g.stock = st;
        p.gifts.add(g);
    }

    // ---- points (integral) ledger ----
    void earn(User u, int amount, String typeCn, String flow) {
        if (amount <= 0) return;
        Entry e = entry(u, amount, "entry", typeCn, flow);
        e.end_time = now() + 365 * 86400L;
        u.integral += amount;
    }

    /** Takes points, oldest entries first. */
    void consume(User u, int amount, String flow) {
        if (amount <= 0) return;
        entry(u, amount, "consume", "兑换商品", flow);
        u.integral -= amount;
        for (Entry x : u.integrals) {
            int take = "entry".equals(x.type) ? Math.min(amount, x.amount - x.used_amount) : 0;
            x.used_amount += take;
            amount -= take;
        }
    }

    private Entry entry(User u, int amount, String type, String typeCn, String flow) {
        Entry e = new Entry();
        e.id = id(); e.amount = amount; e.type = type; e.type_cn = typeCn; e.flow_id = flow; e.created_at = now();
        u.integrals.add(e);
        return e;
    }

    // ---- shared shapes ----
    static String key(Stock s) {
        StringBuilder k = new StringBuilder();
        for (int v : s.values) k.append(k.length() == 0 ? "" : "-").append(v);
        return k.toString();
    }

    static String stockName(Product p, Stock s) {
        StringBuilder name = new StringBuilder();
        for (Tag t : p.tags) for (Val v : t.values) if (s.values.contains(v.id)) name.append(name.length() == 0 ? "" : " ").append(v.name);
        return name.length() == 0 ? "标准装" : name.toString();
    }

    static String rebate(Product p) {
        return p.origin_price <= 0 ? "10" : String.format("%.1f", Math.min(10, p.price * 10 / p.origin_price)).replace(".0", "");
    }

    static int stocksLeft(Product p) {
        int n = 0;
        for (Stock s : p.stocks) n += s.quantity;
        return n;
    }

    static Map<String, Object> stockJson(Product p, Stock s) {
        List<Object> values = new ArrayList<>();
        for (Tag t : p.tags) for (Val v : t.values) if (s.values.contains(v.id)) values.add(m("id", v.id, "name", v.name, "checked", true, "selected", false));
        return m("id", s.id, "key", key(s), "price", yuan(s.price), "quantity", s.quantity, "name", stockName(p, s), "product_id", p.id,
                "supply_price", yuan(p.supply_price), "values", values);
    }

    /** A product in lists and pages (ProductMaigcBean). */
    Map<String, Object> productItem(Product p) {
        List<Object> stocks = new ArrayList<>();
        for (Stock s : p.stocks) stocks.add(stockJson(p, s));
        String photo = p.photos.get(0);
        return m("id", p.id, "psn", p.psn, "name", p.name, "title", p.name, "price", yuan(p.price), "origin_price", yuan(p.origin_price),
                "rebate", rebate(p), "photo", photo, "hcover", photo, "img", photo, "url", "/p/" + p.psn, "icon", "", "comment", p.comment,
                "provider_id", p.provider_id, "is_integral", p.integral > 0, "integral", p.integral, "type_id", p.type_id,
                "full_cut_flag", p.full_cut && fullCutOf(p.provider_id) != null, "seckill_flag", inSeckill(p),
                "bee_flag", bee("PRODUCT", "" + p.id) != null, "bee_text", bee("PRODUCT", "" + p.id) != null ? "看广告得积分" : "",
                "stocks_left", stocksLeft(p), "ship_fee", p.freight_free ? "0.00" : yuan(provider(p.provider_id).ship_fee), "stocks", stocks);
    }

    /** Full-cut progress for an amount; AddCartResponBean and FullListBean need an integer current (and
     *  AddCartResponBean takes next_full/next_cut untyped, so they come as text there). */
    static Map<String, Object> fci(FullCut fc, double current, boolean intCurrent) {
        Tier reached = null, next = null;
        for (Tier t : fc.tiers) {
            if (t.full <= current) reached = t;
            else if (next == null) next = t;
        }
        int nextFull = (int) (next != null ? next.full : reached != null ? reached.full : 0);
        int nextCut = (int) (next != null ? next.cut : reached != null ? reached.cut : 0);
        return m("full_cut_id", fc.id, "current", intCurrent ? (Object) (long) Math.floor(current) : num(current),
                "full", reached == null ? 0 : (int) reached.full, "cut", reached == null ? 0 : (int) reached.cut,
                "next_full", intCurrent ? (Object) String.valueOf(nextFull) : nextFull,
                "next_cut", intCurrent ? (Object) String.valueOf(nextCut) : nextCut,
                "is_max", next == null);
    }

    double linePrice(CartLine c) { return c.seckill ? seed.seckill.price : c.stock.price; }

    /** Amount of full-cut goods of a provider among some cart lines. */
    double fullCutAmount(int providerId, Collection<CartLine> lines) {
        double sum = 0;
        for (CartLine c : lines) if (c.product.provider_id == providerId && c.product.full_cut && !c.seckill) sum += linePrice(c) * c.quantity;
        return sum;
    }

    static List<Object> tiers(FullCut fc) {
        List<Object> out = new ArrayList<>();
        if (fc != null) for (Tier t : fc.tiers) out.add(m("id", t.id, "full", (int) t.full, "cut", (int) t.cut));
        return out;
    }

    /** A cart line (BuyCartItemBean). */
    Map<String, Object> cartLine(CartLine c) {
        Product p = c.product;
        double price = linePrice(c);
        return m("id", c.id, "product_id", p.id, "provider_id", p.provider_id, "psn", p.psn, "name", p.name, "photo", p.photos.get(0),
                "conver", p.photos.get(0), "price", yuan(price), "origin_price", yuan(p.origin_price), "display_price", "¥" + yuan(price),
                "display_counter", yuan(price * c.quantity), "quantity", c.quantity, "extra_info", stockName(p, c.stock), "key", key(c.stock),
                "stock_id", c.stock.id, "stock_quantity", c.stock.quantity, "enabled", c.seckill || c.stock.quantity >= c.quantity,
                "seckill_flag", c.seckill, "full_cut_flag", p.full_cut, "is_integral", p.integral > 0, "integral", p.integral,
                "gift_flag", c.gift, "enable_coupon", p.enable_coupon, "rebate", rebate(p), "product_type", p.type_id, "comment", p.comment,
                "checked", true);
    }

    /** Freight of one provider's lines to a province: 0 when free, -1 when it does not deliver there. */
    double fee(Provider pv, Collection<CartLine> lines, String province) {
        boolean allFree = true;
        for (CartLine c : lines) if (c.product.provider_id == pv.id && !c.product.freight_free) allFree = false;
        if (province != null && pv.no_ship_provinces.contains(province)) return -1;
        if (allFree || province != null && pv.free_provinces.contains(province)) return 0;
        return pv.ship_fee;
    }

    static String displayFee(double fee) { return fee < 0 ? "不配送" : fee == 0 ? "包邮" : "¥" + yuan(fee); }

    /** The user's address of this id, or null. */
    Address address(User u, String id) {
        for (Address a : addresses) if (a.userId == u.id && String.valueOf(a.id).equals(id)) return a;
        return null;
    }

    Address defaultAddress(User u) {
        Address first = null;
        for (Address a : addresses) if (a.userId == u.id) { if (a.default_flag) return a; if (first == null) first = a; }
        return first;
    }
}
