/*
 * Adds a text panel to the base scene and places it below the header each time it is sized. The
 * panel's text and colour come from getPanelName and getPanelType. onPanelCreated lets a subclass
 * adjust the panel before it joins the stage.
 */
package app.game;

import app.control.Controller;
import app.game4.GameSession;
import app.gamescore.GameRegistry;
import app.ui.node.TextElement;

public class SimpleGameScene<T extends GameSession, GP extends Controller> extends BaseGameScene<T, GP> {
    public TextElement panel;
    public float topRatio = 0.17f;
    public float sideRatio = 0.05f;

    /**
     * Both the offset and the height scale with the parent height. For height 1000, the top is
     * 170, the panel is 50 px tall and the text size is 18.
     */
    public void layoutPanel(int width, int height) {
        int top = (int) (topRatio * height);
        int side = (int) (sideRatio * height);
        panel.setPosition(0, top);
        panel.setFixedSize(width, side);
        panel.setTextSize(side * 0.36f);
    }

    public String getPanelName() {
        return null;
    }

    /**
     * Needs levelConfig to be non-null.
     */
    public int getPanelType() {
        return GameRegistry.ThemeHelper.getLightThemeColor(levelConfig.category);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        panel = new TextElement(getPanelName(), getPanelType()) {
            @Override
            public void setSize(int width, int height) {
                layoutPanel(width, height);
                super.setSize(width, height);
            }
        };
        onPanelCreated(panel);
        addChild(panel);
    }

    public void onPanelCreated(TextElement panel) {}
}
