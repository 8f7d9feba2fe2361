package server;

/** Endpoints of the server stand-in for area B2: agenda favourites and the event tab pages (feeds, announcements). */
class AgendaEndpoints {
    static void register(StubServer s) {
    }
}
