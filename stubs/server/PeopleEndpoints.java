package server;

/** Endpoints of the server stand-in for area C: people, profiles, meetings. */
class PeopleEndpoints {
    static void register(StubServer s) {
    }
}
