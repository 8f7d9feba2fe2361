package server;

/** Endpoints of the server stand-in for area D: cards, badges, notifications, calendar, booking history. */
class ToolsEndpoints {
    static void register(StubServer s) {
    }
}
