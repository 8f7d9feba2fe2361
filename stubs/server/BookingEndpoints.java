package server;

/** Endpoints of the server stand-in for area E: ticket booking and payment. */
class BookingEndpoints {
    static void register(StubServer s) {
    }
}
