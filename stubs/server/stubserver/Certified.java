/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): certified diamonds: search, counts, results, stone detail, compare, offers, watch list, holds, the Rap calculator.
 */
package stubserver;

final class Certified {

    static void register() {
    }
}
