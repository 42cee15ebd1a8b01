/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): demands: post, list, browse, details, close, chat requests, saved demands.
 */
package stubserver;

final class Demands {

    static void register() {
    }
}
