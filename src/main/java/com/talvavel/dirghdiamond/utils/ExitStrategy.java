/*
 * canExit returns true from a startExitDelay call until delay milliseconds later, when the posted
 * runnable clears the flag, or until shutDown clears the flag and removes that runnable.
 */
package com.talvavel.dirghdiamond.utils;

import android.os.Handler;

public class ExitStrategy {
    private static boolean isAbletoExit;
    /**
     * Uses the Looper of whichever thread first loads this class, and the reset runs on that
     * thread.
     */
    private static Handler handler = new Handler();
    static Runnable runnable = new Runnable() {

        @Override
        public void run() {
            isAbletoExit = false;
        }
    };

    public static boolean canExit() {
        return isAbletoExit;
    }

    public static void startExitDelay(long delay) {
        isAbletoExit = true;
        handler.postDelayed(runnable, delay);
    }

    public static void shutDown() {
        isAbletoExit = false;
        handler.removeCallbacks(runnable);
    }

}
