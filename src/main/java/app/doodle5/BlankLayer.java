/*
 * Draws nothing; its kind field holds 1 while getKind returns 0.
 */
package app.doodle5;

public class BlankLayer extends DoodleLayer {


    public BlankLayer() {
        this.kind = 1;
    }

    @Override
    public short getKind() {
        return 0;
    }
}
