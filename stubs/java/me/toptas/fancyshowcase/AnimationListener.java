// Stand-in for the fancyshowcase library's AnimationListener, written from the app's calls.
package me.toptas.fancyshowcase;

public interface AnimationListener {

    void onEnterAnimationEnd();

    void onExitAnimationEnd();
}
