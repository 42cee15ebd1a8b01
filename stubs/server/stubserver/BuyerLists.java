/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): a buyer's lists: watch list, sent hold requests, offers, new arrivals, notifications.
 */
package stubserver;

final class BuyerLists {

    static void register() {
    }
}
