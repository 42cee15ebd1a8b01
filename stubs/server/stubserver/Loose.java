/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): loose parcels: search, inquiries, loose stock, loose offers and deals.
 */
package stubserver;

final class Loose {

    static void register() {
    }
}
