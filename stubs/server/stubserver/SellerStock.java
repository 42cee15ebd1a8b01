/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): a seller's stock and actions: my stock, received holds, under deal, deal requests, sales.
 */
package stubserver;

final class SellerStock {

    static void register() {
    }
}
