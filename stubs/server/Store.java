package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server stand-in: its state, a Gson JsonObject tree read from the seed file
 * (system property "belnonor.seed", else stubs/server/seed.json under the working directory).
 * Top-level keys hold arrays of records with a String "id"; list(key) gives one (created empty if
 * the seed has none), find/where look records up, nextId numbers new ones. Values are Strings.
 * Seed: "orgs"; "users" (the get_userinfo keys: firstname, lastname, business_company,
 * business_designation, skills, business_tags, photo, phone, country_code, fbid...); "events"
 * (org_events fields, colours, appStatus/blockTitle/blockMessage, "scanners" [user ids],
 * "attendees" [{userId, type}], "meeting", "coupons", and "message": the single_event_new payload,
 * ticketData included); "favs" (make_fav_agenda's query keys + id; single_event_new marks an agenda
 * item whose sort/agendaTime/aboutAgenda equal fulldate/agenda_time/about); "meetings"; "chats".
 */
public class Store {
    public JsonObject root;

    void load() {
        try (Reader in = new InputStreamReader(Files.newInputStream(
                Paths.get(System.getProperty("belnonor.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonArray list(String key) {
        if (!root.has(key)) root.add(key, new JsonArray());
        return root.getAsJsonArray(key);
    }

    public JsonObject find(String key, String id) {
        List<JsonObject> l = where(key, "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    // Records of list(key) whose fields equal the given values: where("favs", "user_id", "1", "event_id", "101").
    public List<JsonObject> where(String key, String... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                ok &= s(o, fieldValues[i]).equals(fieldValues[i + 1]);
            }
            if (ok) out.add(o);
        }
        return out;
    }

    public String nextId(String key) {
        long max = 0;
        for (JsonElement e : list(key)) {
            max = Math.max(max, Long.parseLong(s(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    public JsonObject user(String id) {
        return find("users", id);
    }

    public JsonObject event(String id) {
        return find("events", id);
    }

    // Whether the user is among the event's attendees ([{"userId", "type"}]).
    public boolean attends(JsonObject event, String userId) {
        for (JsonElement a : event.getAsJsonArray("attendees")) {
            if (s(a.getAsJsonObject(), "userId").equals(userId)) return true;
        }
        return false;
    }

    // The badge code of a user at an event (user_badge_id); collect_badge looks users up by it.
    public static String badgeCode(String userId, String eventId) {
        return String.format("BN%s-%s-%04X", eventId, userId, ((eventId + ":" + userId).hashCode() * 0x9E3779B1) >>> 16);
    }

    // Field as a String, "" when missing or null.
    public static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // A reply object from key/value pairs: json("status", "1", "data", list).
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }
}
