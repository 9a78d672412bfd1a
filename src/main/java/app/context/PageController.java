/*
 * Page contract to set a title, refresh, and attach reward-ad content.
 */
package app.context;

public interface PageController {
    void setTitle(String title);

    void refresh();

    void setContent(RewardAdCallback client);
}
