/*
 * On each update, fires the optional effect when the scene reports a click and queues a shrinking
 * scale tween when it reports a press, then returns whatever the base update returns.
 */
package com.telnelor.engine.widgets;

import common.app.engine.anim.Tween;
import common.app.engine.render.effect.Effect;
import common.app.engine.scene.Scene;

import com.telnelor.engine.core.EView;

public class EGameView extends EView
{
    public Effect effect;

    protected EGameView()
    {
        super(null, null);
    }

    @Override
    public boolean update(Scene scene)
    {
        if (effect != null && scene.clicked)
        {
            effect.trigger(1);
        }

        if (scene.pressed)
        {
            playPressAnimation(scene);
        }

        return super.update(scene);
    }

    public static void playPressAnimation(Scene scene)
    {
        Tween tween = Tween.create(120L, Tween.SCALE);
        tween.setValues(1.0f, 0.8f);
        tween.prepare();

        scene.getTweens().add(tween);
        scene.invalidate();
    }
}
