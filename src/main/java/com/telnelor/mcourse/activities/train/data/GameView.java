/*
 * Extends the engine view so every tapped node first triggers Feedback.onTap and, when its
 * scaleOnTap flag is set, a brief shrink animation, before the base class decides the tap's
 * result.
 */
package com.telnelor.mcourse.activities.train.data;

import android.content.Context;
import android.util.AttributeSet;

import com.telnelor.engine.anim.TweenAnimation;
import com.telnelor.engine.core.EView;
import com.telnelor.engine.node.Node;
import com.telnelor.util.Feedback;

public class GameView extends EView {
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean onTapTarget(Node t) {
        Feedback.onTap();
        if (t.scaleOnTap) {
            playAnimation(t);
        }
        return super.onTapTarget(t);
    }

    // Queues a short 120 ms tap animation on the node.
    public static void playAnimation(Node target) {
        TweenAnimation animation = TweenAnimation.create(120L, TweenAnimation.DEFAULT);
        // Scale values run from 1.0 down to 0.8, so the node shrinks by a fifth.
        animation.setValues(1.0f, 0.8f);
        animation.setReverse();
        target.getAnimator().add(animation);
    }
}
