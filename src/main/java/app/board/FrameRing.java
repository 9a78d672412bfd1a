/*
 * Keeps four tile frames for a session: reset fills every slot, and advance builds a frame from
 * slot 1, shifts each slot one place up, drops slot 3 and stores the new frame in slot 0.
 */
package app.board;

import android.graphics.Bitmap;

import app.game4.GameSession;
import app.game4.TileSet;
import app.gamescore.RandomUtil;

import app.control.Controller;

public class FrameRing extends GameSession<Controller> {

    public static class Frame {

        public Bitmap bitmap;
        public int tileType;
        public int tileAngle;

    }

    public Frame current;
    public Frame[] frames = new Frame[4];

    /**
     * Slots 2 and 3 are read swapped: getFrame(2) returns frames[3] and getFrame(3) returns
     * frames[2].
     */
    public Frame getFrame(int pos) {
        if (pos == 3) {
            pos = 2;
        } else if (pos == 2) {
            pos = 3;
        }
        return frames[pos];
    }

    public boolean isPairMatched() {
        return frames[1].tileType == frames[3].tileType;
    }

    public void advance() {
        // createFrame runs before the shift, so it reads slot 1 as it was before this advance.
        current = createFrame();
        for (int i = frames.length - 1; i > 0; i--) {
            frames[i] = frames[i - 1];
        }
        frames[0] = current;
    }

    @Override
    public void reset() {
        super.reset();
        for (int i = frames.length - 1; i >= 0; i--) {
            Frame f;
            // Slots are filled from 3 down, so frames[i+2] already exists when slot 1 or 0 reuses
            // it on a coin flip.
            if (i < 2 && RandomUtil.nextBoolean()) {
                f = frames[i + 2];
            } else {
                f = new Frame();
                f.tileType = TileSet.randomIcon();
                f.tileAngle = TileSet.randomColor();
            }
            frames[i] = f;
        }
    }

    public Frame createFrame() {
        Frame f;
        if (RandomUtil.nextBoolean()) {
            f = frames[1];
        } else {
            f = new Frame();
            f.tileType = TileSet.indexOfIcon(frames[1].tileType);
        }
        f.tileAngle = TileSet.randomColor();
        return f;
    }

}
