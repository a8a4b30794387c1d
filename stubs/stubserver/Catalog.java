// Stand-in for the shop's backend: the public catalogue (store, welcome pages, magic pages,
// categories, product search and detail, full-cut lists, regions).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.Shop.m;

class Catalog {
    static final int PER_PAGE = 10;
    private final Shop shop;

    Catalog(Shop shop) { this.shop = shop; }

    void routes(ShopServer s) {
        s.on("*", "apps/auth", false, r -> m("token", shop.newToken()));
        s.on("GET", "apps", false, this::apps);
        s.on("GET", "stores/info", false, r -> {
            Shop.Store st = shop.seed.store;
            return m("logo", st.logo, "gift_logo", st.gift_logo, "page_id", st.page_id, "gift_enabled", st.gift_enabled);
        });
        s.on("GET", "page/*", false, this::page);
        s.on("GET", "products/search", false, r -> search(r, r.p("cate_id")));
        s.on("GET", "products/category/*", false, r -> search(r, r.seg(2)));
        s.on("GET", "products/categories", false, r -> m("items", shop.seed.categories));
        s.on("GET", "product/*", false, this::detail);
        s.on("GET", "products/full_cut/*", false, this::fullCut);
        s.on("GET", "region", false, r -> m("version_id", shop.seed.regions.get("version_id").getAsString(), "url", "/region/region.txt"));
    }

    private Object apps(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Shop.App a : shop.seed.apps) {
            long start = Shop.now() + a.plan_starts_in;
            out.add(m("platform", a.platform, "welcome_img", Shop.abs(r, a.welcome_img),
                    "plan_img", a.plan_img.isEmpty() ? "" : Shop.abs(r, a.plan_img),
                    "plan_start_time", String.valueOf(start), "plan_end_time", String.valueOf(start + a.plan_lasts)));
        }
        return out;
    }

    private Object page(ShopServer.Req r) {
        for (JsonElement e : shop.seed.pages) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("id").getAsString().equals(r.seg(1))) {
                return m("widgets", widgets(page.getAsJsonArray("widgets")));
            }
        }
        throw new ShopServer.Fail(404, "页面不存在");
    }

    /** Fills the seed's widgets: product lists get their products, countdowns their end time. */
    private JsonArray widgets(JsonArray seedWidgets) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seedWidgets) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            if (w.has("product_ids")) {
                JsonArray items = new JsonArray();
                for (JsonElement id : w.remove("product_ids").getAsJsonArray()) {
                    items.add(ShopServer.GSON.toJsonTree(shop.productItem(shop.product(id.getAsString()))));
                }
                w.add("items", items);
            }
            if (w.has("countdown_in")) {
                w.addProperty("countdown_time", Shop.date(Shop.now() + w.remove("countdown_in").getAsLong(), "yyyy-MM-dd HH:mm"));
            }
            out.add(w);
        }
        return out;
    }

    private Object search(ShopServer.Req r, String cateId) {
        Set<Integer> cates = new TreeSet<>();
        if (!cateId.isEmpty()) collect(shop.seed.categories, cateId, false, cates);
        String key = r.p("search_key").trim().toLowerCase();
        double min = Shop.money(r.p("filter[min_price]"), 0), max = Shop.money(r.p("filter[max_price]"), Double.MAX_VALUE);
        String free = r.p("filter[service[freight_free]]");
        List<Shop.Product> found = new ArrayList<>();
        for (Shop.Product p : shop.seed.products) {
            if (!cateId.isEmpty() && !cates.contains(p.cate_id)) continue;
            if (!key.isEmpty() && !(p.name + " " + p.comment + " " + p.psn).toLowerCase().contains(key)) continue;
            if (p.price < min || p.price > max) continue;
            if ((free.equals("1") || free.equals("true")) && !p.freight_free) continue;
            found.add(p);
        }
        Comparator<Shop.Product> order = null;
        if (!r.p("rebate_price").isEmpty()) order = Comparator.comparingDouble(p -> p.price);
        else if (!r.p("rebate").isEmpty()) order = Comparator.comparingDouble(p -> Double.parseDouble(Shop.rebate(p)));
        if (order != null) found.sort(r.p("rebate_price", r.p("rebate")).equals("desc") ? order.reversed() : order);
        List<Object> items = new ArrayList<>();
        for (Shop.Product p : page(found, r.i("page", 1))) items.add(shop.productItem(p));
        return m("items", items, "page_count", pageCount(found.size()));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PER_PAGE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PER_PAGE));
    }

    static int pageCount(int n) { return Math.max(1, (n + PER_PAGE - 1) / PER_PAGE); }

    /** Adds the category's id and its descendants' ids. */
    private static void collect(JsonArray tree, String id, boolean inside, Set<Integer> into) {
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            boolean in = inside || c.get("id").getAsString().equals(id);
            if (in) into.add(c.get("id").getAsInt());
            if (c.has("children")) collect(c.getAsJsonArray("children"), id, in, into);
        }
    }

    private Object detail(ShopServer.Req r) {
        Shop.Product p = Shop.must(shop.product(r.seg(1)), "商品不存在");
        Shop.User u = r.user;
        Map<String, Object> d = shop.productItem(p);
        List<Object> tags = new ArrayList<>();
        for (Shop.Tag t : p.tags) {
            List<Object> values = new ArrayList<>();
            for (Shop.Val v : t.values) {
                boolean used = false;
                for (Shop.Stock s : p.stocks) used |= s.values.contains(v.id);
                values.add(m("id", v.id, "name", v.name, "checked", used, "selected", false));
            }
            tags.add(m("id", t.id, "name", t.name, "value", "", "values", values));
        }
        List<Object> stocks = new ArrayList<>();
        for (Shop.Stock s : p.stocks) stocks.add(Shop.stockJson(p, s));
        d.put("stocks", m("rebate", Shop.rebate(p), "price", Shop.yuan(p.price), "tags", tags, "stocks", stocks));
        int inCart = 0;
        List<Shop.CartLine> lines = new ArrayList<>();
        for (Shop.CartLine c : shop.cart) {
            if (u != null && c.userId == u.id && !c.hidden && !c.gift) { inCart += c.quantity; lines.add(c); }
        }
        Shop.FullCut fc = p.full_cut ? shop.fullCutOf(p.provider_id) : null;
        StringBuilder content = new StringBuilder();
        List<Object> config = new ArrayList<>();
        if (fc != null) for (Shop.Tier t : fc.tiers) {
            content.append(content.length() == 0 ? "" : ",").append("满").append((int) t.full).append("减").append((int) t.cut);
            config.add(m("full", (int) t.full, "cut", (int) t.cut));
        }
        Shop.Store st = shop.seed.store;
        Shop.SeckillDef sk = shop.seed.seckill;
        d.putAll(m("desc", p.desc, "photos", p.photos, "default_express", st.default_express, "buy_limit", p.buy_limit,
                "is_favorite", u != null && u.favorites.contains(p.id), "cart_quantity", inCart,
                "distance_time", shop.inSeckill(p) ? String.valueOf(Math.max(0, sk.start - Shop.now())) : "0",
                "saled_at_flag", p.sale_at > Shop.now(), "saled_at_distance", Math.max(0, p.sale_at - Shop.now()),
                "share_url", r.host + "/p/" + p.psn,
                "is_buy_authorized", p.buy_levels.isEmpty(), "buy_authorized_list", p.buy_levels,
                "full_cut_content", content.toString(), "full_cut_config", config,
                "full_cut_inspect", fc == null ? null : Shop.fci(fc, shop.fullCutAmount(p.provider_id, lines), false),
                "customer_service_phone", st.customer_service_phone, "customer_service_online_url", st.customer_service_online_url,
                "returned_info", st.returned_info, "enabled", true, "gift_available", p.type_id == 1));
        return d;
    }

    private Object fullCut(ShopServer.Req r) {
        Shop.FullCut fc = null;
        for (Shop.FullCut f : shop.seed.full_cuts) if (String.valueOf(f.id).equals(r.seg(2))) fc = f;
        Shop.must(fc, "满减活动不存在");
        List<Object> items = new ArrayList<>();
        for (Shop.Product p : shop.seed.products) if (p.full_cut && p.provider_id == fc.provider_id) items.add(shop.productItem(p));
        List<Object> config = new ArrayList<>();
        for (Shop.Tier t : fc.tiers) {
            config.add(m("id", t.id, "full", String.valueOf((int) t.full), "cut", String.valueOf((int) t.cut), "$$hashKey", "object:" + t.id));
        }
        List<Shop.CartLine> lines = new ArrayList<>();
        for (Shop.CartLine c : shop.cart) if (r.user != null && c.userId == r.user.id && !c.hidden && !c.gift) lines.add(c);
        return m("items", items, "full_cut_config", config, "full_cut_inspect", Shop.fci(fc, shop.fullCutAmount(fc.provider_id, lines), true),
                "provider_id", fc.provider_id);
    }
}
