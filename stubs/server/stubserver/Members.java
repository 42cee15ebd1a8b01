/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): members, connections, groups, messages and the business directory.
 */
package stubserver;

final class Members {

    static void register() {
    }
}
