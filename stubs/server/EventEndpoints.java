package server;

/** Endpoints of the server stand-in for area B1: event home, attend flow, review, enquiry, event search. */
class EventEndpoints {
    static void register(StubServer s) {
    }
}
