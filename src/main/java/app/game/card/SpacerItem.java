/*
 * Empty item that only reserves vertical space. It builds no views, and getHeightFor returns the
 * fixed height given to the constructor.
 */
package app.game.card;

import app.render.SceneView;

public class SpacerItem extends GameItemBase {

    public int height;

    public SpacerItem(SceneView scene, int height) {
        super(scene);
        this.height = height;
    }

    @Override
    public void buildViews() {
    }

    @Override
    public int getHeightFor(int width) {
        return height;
    }

    @Override
    public void layoutViews(int w, int h) {
    }
}
