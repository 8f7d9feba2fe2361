package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import static server.Store.json;
import static server.Store.s;

/**
 * Endpoints of the server stand-in for area B1: event home, attend flow, review, enquiry, event search.
 * iamattending adds the user to the event's "attendees" (which single_event_new reads as isattend) at
 * once, or, for an event with "attendByCode" "1", keeps a code in "attendCodes" and prints it (the SMS
 * gateway stand-in): status "1" added, "2" code sent, "0" refused. Reviews go to "feedbacks" (one per
 * user and event), enquiries to "enquiries".
 */
class EventEndpoints implements StubServer.Handler {
    private final Store store;
    private final Random random = new Random();

    private EventEndpoints(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        EventEndpoints h = new EventEndpoints(s.store);
        for (String route : new String[]{"bio/iamattending", "userbio/geteventfeedback", "userbio/sendeventfeedback",
                "userbio/sendenquiry", "bio/search_events_api"}) {
            s.on(route, h);
        }
    }

    @Override
    public Object handle(StubServer.Request r) {
        String userId = r.p("user_id"), eventId = r.p("event_id");
        JsonObject user = store.user(userId);
        JsonObject event = store.event(eventId);
        if (r.route.equals("bio/search_events_api")) return search(r.p("keyword").toLowerCase());
        if (user == null || event == null) return json("status", "0", "data", "", "message", "User or event not found");
        switch (r.route) {
            case "bio/iamattending":
                return attend(user, event, r.params.containsKey("otp") ? r.p("otp") : null);
            case "userbio/geteventfeedback":
                List<JsonObject> fb = store.where("feedbacks", "user_id", userId, "event_id", eventId);
                return fb.isEmpty() ? json("status", "0", "message", "How was " + s(event, "eventName") + "?")
                        : json("status", "1", "message", "You rated this event " + s(fb.get(0), "rating_question1")
                        + "/5 and the venue " + s(fb.get(0), "rating_question2") + "/5: " + s(fb.get(0), "com"));
            case "userbio/sendeventfeedback":
                for (JsonObject old : store.where("feedbacks", "user_id", userId, "event_id", eventId)) {
                    store.list("feedbacks").remove(old);
                }
                store.list("feedbacks").add(json("id", store.nextId("feedbacks"), "user_id", userId, "event_id", eventId,
                        "rating_question1", r.p("rating_question1"), "rating_question2", r.p("rating_question2"), "com", r.p("com")));
                return json("status", "1", "data", "", "message", "Thank you for your feedback");
            default: // userbio/sendenquiry
                store.list("enquiries").add(json("id", store.nextId("enquiries"), "user_id", userId, "event_id", eventId,
                        "subject", r.p("subject"), "message", r.p("message")));
                return json("status", "1", "data", "", "message", "Enquiry sent");
        }
    }

    private JsonObject attend(JsonObject user, JsonObject event, String otp) {
        String userId = s(user, "id"), eventId = s(event, "id");
        List<JsonObject> codes = store.where("attendCodes", "user_id", userId, "event_id", eventId);
        if (store.attends(event, userId)) return json("status", "1", "message", "You are already an attendee");
        if (otp == null && s(event, "attendByCode").equals("1")) {
            for (JsonObject old : codes) store.list("attendCodes").remove(old);
            String code = String.valueOf(100000 + random.nextInt(900000));
            store.list("attendCodes").add(json("user_id", userId, "event_id", eventId, "code", code));
            System.out.println("SMS to " + s(user, "country_code") + s(user, "phone") + ": your attend code for "
                    + s(event, "eventName") + " is " + code);
            return json("status", "2", "message", "An attend code has been sent to your phone");
        }
        if (otp != null) {
            if (codes.isEmpty() || !s(codes.get(0), "code").equals(otp)) return json("status", "0", "message", "Wrong attend code");
            store.list("attendCodes").remove(codes.get(0));
        }
        event.getAsJsonArray("attendees").add(json("userId", userId, "type", "Attendee"));
        return json("status", "1", "message", "You are now an attendee");
    }

    // Events that have an event home (a single_event_new payload) whose name holds the keyword.
    private JsonObject search(String keyword) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (ev.has("message") && s(ev, "eventName").toLowerCase().contains(keyword)) {
                rows.add(json("event_id", s(ev, "id"), "event_title", s(ev, "eventName"), "type", s(ev, "type")));
            }
        }
        return json("status", "1", "message", rows);
    }
}
