/*
 * Callbacks the solvelix screen sends to each layer: scroll steps, taps and releases, with the tap
 * count.
 */
package app.solvelix;

public interface Scrollable {

    void scrollUp(float delta);

    void onTap(int interval, SolveLixScreen.ClickType click);

    void scrollDown(float delta);

    void onRelease(int interval, SolveLixScreen.ClickType click);
}
