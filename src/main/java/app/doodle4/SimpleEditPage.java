/*
 * Adds canvas material to the canvas view once base initialisation completes.
 */
package app.doodle4;

public class SimpleEditPage extends DoodleEditor {

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        canvasView.addCanvasMaterial();
    }

}
