package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.Store.json;
import static server.Store.s;

/**
 * Endpoints of the server stand-in for area B2: agenda favourites (make_fav_agenda, remove_fav_agenda,
 * my_fav_agenda; records in "favs") and the event tab pages: the feed ("feeds": id, event_id,
 * user_id, message, time, likes [user ids], reports [user ids]) and "announcements" (id, event_id,
 * title, message, time).
 */
class AgendaEndpoints implements StubServer.Handler {
    static final String[] FAV_KEYS = {"user_id", "event_id", "fulldate", "name", "about", "agenda_time",
            "agenda_date", "location", "cat"};

    private final Store store;

    private AgendaEndpoints(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        AgendaEndpoints h = new AgendaEndpoints(s.store);
        for (String route : new String[]{"bio/make_fav_agenda", "bio/remove_fav_agenda", "bio/my_fav_agenda",
                "userbio/get_feeds", "userbio/add_feed", "userbio/like_feed", "userbio/unlike_feed",
                "userbio/report_afeed", "userbio/delete_feed", "userbio/get_announcements"}) {
            s.on(route, h);
        }
    }

    @Override
    public Object handle(StubServer.Request r) {
        String userId = r.p("user_id");
        JsonObject post = store.find("feeds", r.p("post_id"));
        switch (r.route) {
            case "bio/make_fav_agenda":
                return makeFav(r);
            case "bio/remove_fav_agenda":
                List<JsonObject> fav = store.where("favs", "id", r.p("id"), "user_id", userId, "event_id", r.p("event_id"));
                if (fav.isEmpty()) return json("status", "0", "data", "", "message", "Not in your favourites");
                store.list("favs").remove(fav.get(0));
                return json("status", "1", "data", "", "message", "Removed from favourites");
            case "bio/my_fav_agenda":
                return myFavs(userId, r.p("event_id"));
            case "userbio/get_feeds":
                return feeds(userId, r.p("event_id"));
            case "userbio/add_feed":
                if (store.user(userId) == null || store.event(r.p("event_id")) == null || r.p("message").trim().isEmpty()) {
                    return json("status", "0", "message", "Nothing to post");
                }
                store.list("feeds").add(json("id", store.nextId("feeds"), "event_id", r.p("event_id"), "user_id", userId,
                        "message", r.p("message"), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                        "likes", new JsonArray(), "reports", new JsonArray()));
                return json("status", "1", "message", "Posted");
            case "userbio/like_feed":
            case "userbio/unlike_feed":
            case "userbio/report_afeed":
                if (post == null || store.user(userId) == null) return json("status", "0", "message", "Post not found");
                JsonArray users = post.getAsJsonArray(r.route.endsWith("report_afeed") ? "reports" : "likes");
                users.remove(new JsonPrimitive(userId));
                if (!r.route.endsWith("unlike_feed")) users.add(userId);
                return json("status", "1", "message", r.route.endsWith("report_afeed") ? "Reported" : "Done");
            case "userbio/delete_feed":
                if (post == null || !s(post, "user_id").equals(userId)) {
                    return json("status", "0", "message", "You can delete only your own posts");
                }
                store.list("feeds").remove(post);
                return json("status", "1", "message", "Deleted");
            default: // userbio/get_announcements
                JsonArray rows = new JsonArray();
                for (JsonObject a : store.where("announcements", "event_id", r.p("event_id"))) {
                    rows.add(json("id", s(a, "id"), "title", s(a, "title"), "message", s(a, "message"), "time", s(a, "time")));
                }
                return rows.size() == 0 ? json("status", "0", "message", "No announcements yet", "data", rows)
                        : json("status", "1", "message", "", "data", rows);
        }
    }

    // Stores the item as the user's favourite (once) and answers its id and the milliseconds until it starts.
    private JsonObject makeFav(StubServer.Request r) {
        if (store.user(r.p("user_id")) == null || store.event(r.p("event_id")) == null) {
            return json("status", "0", "data", "Event or user not found");
        }
        List<JsonObject> same = store.where("favs", "user_id", r.p("user_id"), "event_id", r.p("event_id"),
                "fulldate", r.p("fulldate"), "agenda_time", r.p("agenda_time"), "about", r.p("about"));
        JsonObject fav = same.isEmpty() ? json("id", store.nextId("favs")) : same.get(0);
        if (same.isEmpty()) {
            for (String k : FAV_KEYS) fav.addProperty(k, r.p(k));
            store.list("favs").add(fav);
        }
        long remain = 0;
        try {
            remain = Math.max(0, new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.p("fulldate")).getTime() - System.currentTimeMillis());
        } catch (ParseException e) {
            // no start time: remind at once
        }
        return json("status", "1", "favId", s(fav, "id"), "timeRemain", remain, "data", "Added to favourites");
    }

    private JsonObject myFavs(String userId, String eventId) {
        List<JsonObject> favs = new ArrayList<>(store.where("favs", "user_id", userId, "event_id", eventId));
        favs.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(a, "fulldate").compareTo(s(b, "fulldate"));
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject f : favs) {
            rows.add(json("id", s(f, "id"), "name", s(f, "name"), "about", s(f, "about"),
                    "agendaTime", s(f, "agenda_time"), "agendaDate", s(f, "agenda_date")));
        }
        return rows.size() == 0 ? json("status", "0", "data", rows) : json("status", "1", "data", rows);
    }

    // The event's posts, newest first, with their authors, like counts and whether this user likes them.
    private JsonObject feeds(String userId, String eventId) {
        JsonArray rows = new JsonArray();
        List<JsonObject> posts = store.where("feeds", "event_id", eventId);
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject p = posts.get(i);
            JsonObject u = store.user(s(p, "user_id"));
            JsonArray likes = p.getAsJsonArray("likes");
            rows.add(json("id", s(p, "id"), "userId", s(p, "user_id"), "name", s(u, "firstname") + " " + s(u, "lastname"),
                    "message", s(p, "message"), "time", s(p, "time"), "likeCount", String.valueOf(likes.size()),
                    "isLike", likes.contains(new JsonPrimitive(userId)) ? "1" : "0"));
        }
        return json("status", "1", "message", "", "data", rows);
    }
}
