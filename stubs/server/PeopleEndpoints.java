package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.Store.json;
import static server.Store.s;

/**
 * Endpoints of the server stand-in for area C: people, profiles, meetings. A record of "meetings"
 * (id, event_id, user_id who asked, friend_id who is asked, message, date_slot, time_slot, point_id,
 * status) is pending ("0") until the friend accepts it ("1"). The lists the app shows in spinners
 * start with a "Select ..." entry, since the app takes position 0 as nothing chosen.
 */
class PeopleEndpoints implements StubServer.Handler {
    private static final String[] PROFILE_KEYS = {"id", "firstname", "lastname", "photo", "business_company",
            "business_designation", "skills", "business_tags", "bio"};

    private final Store store;

    private PeopleEndpoints(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        PeopleEndpoints h = new PeopleEndpoints(s.store);
        for (String route : new String[]{"bio/arounduserinfo", "userbio/get_userbyfriend", "bio/pending_meetings",
                "bio/accept_meeting", "bio/reject_meeting", "bio/reschedule_meeting", "bio/myall_meetings",
                "bio/delete_meeting", "bio/meeting_dates", "bio/meeting_points", "bio/meeting_time_slots",
                "bio/set_meeting"}) {
            s.on(route, h);
        }
    }

    @Override
    public Object handle(StubServer.Request r) {
        String userId = r.p("user_id");
        JsonArray meetings = store.list("meetings");
        JsonObject event = store.event(r.p("event_id"));
        JsonObject meeting = event == null ? null : event.getAsJsonObject("meeting");
        switch (r.route) {
            case "bio/arounduserinfo":
                return profile(r.p("around_id"));
            case "userbio/get_userbyfriend":
                return profile(r.p("friend_id"));
            case "bio/pending_meetings":
                return meetingRows(userId, store.where("meetings", "friend_id", userId, "status", "0"));
            case "bio/myall_meetings":
                List<JsonObject> mine = store.where("meetings", "user_id", userId, "status", "1");
                mine.addAll(store.where("meetings", "friend_id", userId, "status", "1"));
                return meetingRows(userId, mine);
            case "bio/accept_meeting":
                for (JsonObject m : store.where("meetings", "user_id", r.p("friend_id"), "friend_id", userId, "status", "0")) {
                    m.addProperty("status", "1");
                }
                return json("status", "1", "data", "", "message", "Meeting accepted");
            case "bio/reject_meeting":
                for (JsonObject m : store.where("meetings", "user_id", r.p("friend_id"), "friend_id", userId, "status", "0")) {
                    meetings.remove(m);
                }
                return json("status", "1", "data", "", "message", "Meeting rejected");
            case "bio/delete_meeting":
                JsonObject gone = store.find("meetings", r.p("id"));
                if (gone == null) return json("status", "0", "data", "", "message", "Meeting not found");
                meetings.remove(gone);
                return json("status", "1", "data", "", "message", "Meeting deleted");
            case "bio/reschedule_meeting":
                // The new time is now asked of the friend: pending for them.
                JsonObject moved = store.find("meetings", r.p("meeting_id"));
                if (moved == null) return json("status", "0", "data", "", "message", "Meeting not found");
                moved.addProperty("user_id", userId);
                moved.addProperty("friend_id", r.p("friend_id"));
                moved.addProperty("date_slot", r.p("date_slot"));
                moved.addProperty("time_slot", r.p("time_slot"));
                moved.addProperty("point_id", r.p("point_id"));
                moved.addProperty("status", "0");
                return json("status", "1", "data", "", "message", "Meeting rescheduled");
            case "bio/set_meeting":
                meetings.add(json("id", store.nextId("meetings"), "event_id", r.p("event_id"), "user_id", userId,
                        "friend_id", r.p("friend_id"), "message", r.p("message"), "date_slot", r.p("date_slot"),
                        "time_slot", r.p("time_slot"), "point_id", r.p("point_id"), "status", "0"));
                return json("status", "1", "data", "", "message", "Meeting request sent");
            case "bio/meeting_dates":
                if (meeting == null) return json("status", "0", "data", new JsonArray());
                JsonArray dates = new JsonArray();
                dates.add("Select Date");
                dates.addAll(meeting.getAsJsonArray("dates"));
                return json("status", "1", "data", dates);
            case "bio/meeting_points":
                JsonArray points = new JsonArray();
                points.add(json("id", "0", "name", "Select Meeting Point"));
                for (JsonElement e : meeting == null ? new JsonArray() : meeting.getAsJsonArray("points")) {
                    JsonObject p = e.getAsJsonObject();
                    if (s(p, "date").equals(r.p("slot_date"))) points.add(json("id", s(p, "id"), "name", s(p, "name")));
                }
                return points.size() == 1 ? json("status", "0", "data", new JsonArray(), "message", "No meeting points")
                        : json("status", "1", "data", points);
            default: // bio/meeting_time_slots
                return slots(meeting, userId, r.p("friend_id"), r.p("meeting_date"));
        }
    }

    private JsonObject profile(String id) {
        JsonObject u = store.user(id);
        if (u == null) return json("status", "0", "message", "User not found");
        JsonObject o = new JsonObject();
        for (String k : PROFILE_KEYS) o.addProperty(k, s(u, k));
        return json("status", "1", "message", "", "data", o);
    }

    // Rows as the app reads them, each about the other person of the meeting.
    private JsonObject meetingRows(String userId, List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : list) {
            String other = s(m, "user_id").equals(userId) ? s(m, "friend_id") : s(m, "user_id");
            JsonObject u = store.user(other);
            rows.add(json("userId", other, "firstName", s(u, "firstname"), "lastName", s(u, "lastname"),
                    "photo", s(u, "photo"), "meetingDate", s(m, "date_slot") + " " + s(m, "time_slot"),
                    "message", s(m, "message"), "meetingId", s(m, "id"), "meetingPoint", pointName(m)));
        }
        return rows.size() == 0 ? json("status", "0", "message", "No meetings", "data", rows)
                : json("status", "1", "message", "", "data", rows);
    }

    private String pointName(JsonObject m) {
        JsonObject event = store.event(s(m, "event_id"));
        if (event == null || !event.has("meeting")) return "";
        for (JsonElement e : event.getAsJsonObject("meeting").getAsJsonArray("points")) {
            if (s(e.getAsJsonObject(), "id").equals(s(m, "point_id"))) return s(e.getAsJsonObject(), "name");
        }
        return "";
    }

    // A slot is booked ("0") when either person has an accepted meeting at that date and time.
    private JsonObject slots(JsonObject meeting, String userId, String friendId, String date) {
        if (meeting == null) return json("status", "0", "data", new JsonArray(), "message", "No slots");
        JsonArray out = new JsonArray();
        out.add(json("slot", "Select Time", "status", "1"));
        for (JsonElement e : meeting.getAsJsonArray("slots")) {
            boolean booked = false;
            for (JsonObject m : store.where("meetings", "date_slot", date, "time_slot", e.getAsString(), "status", "1")) {
                booked |= s(m, "user_id").equals(userId) || s(m, "friend_id").equals(userId)
                        || s(m, "user_id").equals(friendId) || s(m, "friend_id").equals(friendId);
            }
            out.add(json("slot", e.getAsString(), "status", booked ? "0" : "1"));
        }
        return json("status", "1", "data", out, "message", "");
    }
}
