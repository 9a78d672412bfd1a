/*
 * Stand-in for the app's own back end: published doodle arts (DoodlePublisher, DoodlePreviewFragment,
 * the DoodleListFragment pages, PublishedDoodleFragment, FavoriteDoodleFragment, MDoodlePreviewActivity). A published PNG is
 * served back at /app/data/doodle/<md5>, where DoodleArtLoader fetches it.
 */
package com.telnelor.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import static com.telnelor.server.StandInServer.Fail;

public class Doodles {
    private final StandInServer server;
    /** DoodleArtInfo records as stored (author by _uid). */
    public final List<JSONObject> arts = new ArrayList<>();
    /** Favourites as "userId:artId", newest last. */
    public final List<String> favors = new ArrayList<>();

    Doodles(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, BiFunction<JSONObject, String, Object>> r) {
        r.put("/app/user/publish/art", (q, t) -> publish(q));
        r.put("/app/doodle/artlist", (q, t) -> StandInServer.page(q, artList(q)));
        r.put("/app/user/doodle/getart", (q, t) -> view(art(q.getIntValue("_data_id"))));
        r.put("/app/user/doodle/favor", (q, t) -> favor(q));
        r.put("/app/user/doodle/favorslist", (q, t) -> StandInServer.page(q, favorsOf(server.accounts.current(q))));
        r.put("/app/user/doodle/publishedlist", (q, t) -> StandInServer.page(q, publishedBy(server.accounts.current(q))));
        r.put("/app/user/doodle/deletepublish", (q, t) -> delete(q));
    }

    private JSONObject art(int id) {
        for (JSONObject a : arts) {
            if (a.getIntValue("_id") == id) return a;
        }
        throw new Fail(500);
    }

    /** The stored art with its author's name and logo as they stand now. */
    private JSONObject view(JSONObject art) {
        Accounts.User u = server.accounts.byId(art.getIntValue("_uid"));
        JSONObject o = new JSONObject(art);
        o.put("_user_name", u.nickName);
        String logo = server.accounts.logoUrl(u);
        o.put("_user_logo_url", logo == null ? "" : logo); // no logo: an empty address
        return o;
    }

    private Object publish(JSONObject q) {
        Accounts.User u = server.accounts.current(q);
        byte[] png = StandInServer.bytes(q, "_data");
        String md5 = q.getString("_md5");
        if (png == null || png.length == 0 || md5 == null || !md5.equalsIgnoreCase(StandInServer.md5(png))) throw new Fail(403);
        for (JSONObject a : arts) {
            if (a.getIntValue("_uid") == u.id && md5.equalsIgnoreCase(a.getString("_md5"))) throw new Fail(204);
        }
        JSONObject a = new JSONObject();
        a.put("_id", arts.isEmpty() ? 1 : arts.get(arts.size() - 1).getIntValue("_id") + 1);
        a.put("_uid", u.id);
        a.put("_type", q.getIntValue("_type"));
        a.put("_image_type", q.getIntValue("_image_type"));
        a.put("_pixel_id", q.getIntValue("_pixel_id"));
        a.put("_width", q.getIntValue("_width"));
        a.put("_height", q.getIntValue("_height"));
        a.put("_bg_color", q.getIntValue("_color"));
        a.put("_app_id", q.getIntValue("_app_id"));
        long now = System.currentTimeMillis();
        a.put("_time", now);
        a.put("_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)));
        a.put("_md5", md5.toLowerCase());
        a.put("_status", 1);
        arts.add(a);
        server.files.put("/app/data/doodle/" + md5.toLowerCase(), png);
        return view(a);
    }

    /**
     * Newest first. type 2 with sub_type = an art id: the other arts drawn from the same source
     * (_pixel_id); type 0 the pixel arts, type 1 the doodles of category sub_type (0: all), by _type
     * and _classify; without a type all.
     */
    private List<JSONObject> artList(JSONObject q) {
        int pixelId = -1, self = 0;
        Integer type = q.getInteger("type");
        if (type != null && type == 2) {
            self = q.getIntValue("sub_type");
            pixelId = art(self).getIntValue("_pixel_id");
        }
        int classify = q.getIntValue("sub_type");
        List<JSONObject> out = new ArrayList<>();
        for (int i = arts.size() - 1; i >= 0; i--) {
            JSONObject a = arts.get(i);
            boolean listed = type == null
                    || (type == 2 && a.getIntValue("_pixel_id") == pixelId && a.getIntValue("_id") != self)
                    || (type < 2 && a.getIntValue("_type") == type && (type == 0 || classify == 0 || a.getIntValue("_classify") == classify));
            if (listed) out.add(view(a));
        }
        return out;
    }

    /** With _data_value sets (1) or clears (0) the favourite; without it only asks. data: 1 or 0. */
    private Object favor(JSONObject q) {
        Accounts.User u = server.accounts.current(q);
        JSONObject a = art(q.getIntValue("_data_id"));
        String key = u.id + ":" + a.getIntValue("_id");
        if (q.containsKey("_data_value")) {
            favors.remove(key);
            if (q.getIntValue("_data_value") == 1) favors.add(key);
        }
        return favors.contains(key) ? 1 : 0;
    }

    private List<JSONObject> favorsOf(Accounts.User u) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = favors.size() - 1; i >= 0; i--) {
            String[] k = favors.get(i).split(":");
            if (Integer.parseInt(k[0]) == u.id) out.add(view(art(Integer.parseInt(k[1]))));
        }
        return out;
    }

    private List<JSONObject> publishedBy(Accounts.User u) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = arts.size() - 1; i >= 0; i--) {
            if (arts.get(i).getIntValue("_uid") == u.id) out.add(view(arts.get(i)));
        }
        return out;
    }

    private Object delete(JSONObject q) {
        Accounts.User u = server.accounts.current(q);
        JSONObject a = art(q.getIntValue("_data_id"));
        if (a.getIntValue("_uid") != u.id) throw new Fail(403);
        arts.remove(a);
        favors.removeIf(k -> k.endsWith(":" + a.getIntValue("_id")));
        for (JSONObject o : arts) {
            if (o.getString("_md5").equals(a.getString("_md5"))) return null;
        }
        server.files.remove("/app/data/doodle/" + a.getString("_md5"));
        return null;
    }
}
