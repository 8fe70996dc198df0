// Stand-in for the app's backend server: the old version's PHP-style endpoints (api/*.php, interface/*.php, index.php).
package server;

final class OldApi {
    private final LandavioServer server;

    OldApi(LandavioServer server) {
        this.server = server;
    }

    Object handle(LandavioServer.Call c) {
        return LandavioServer.fail(404, "no such endpoint");
    }
}
