package app.layout;

import app.render.SceneView;
import app.timeline.Task;
import app.timeline.TimedTask;
import app.ui.node.RenderWidget;

import view.anim.ScaleAnimation;

public class ActionScheduler {
    public static int counter;

    public static int nextSerial(){
        return ++counter;
    }

    /**
     * Shows the widget centered in the parent's viewport, then scales it back down after one
     * second and clears its mode after 1250 ms. A widget whose mode is non-zero is already
     * showing, so it is left alone.
     */
    public static void schedule(SceneView parent,final RenderWidget widget){
        if (widget.mode != 0) {
            return;
        }
        // The serial marks this schedule; both timed tasks compare the widget's mode against
        // it, so they act only while this schedule still owns the widget.
        widget.mode = nextSerial();
        final int serial = widget.mode;
        widget.notifyOwner();
        parent.addChild(widget);

        SizeHelper v = parent.getLayoutParams();

        widget.setPosition(v.centerXOffset(widget.width),v.centerYOffset(widget.height));
        ScaleAnimation.createScale().unit().playNow(widget);

        // only the most recent schedule may animate or hide the widget
        Task task2 = new TimedTask(1000){
            @Override
            public void onComplete() {
                // If the widget's mode no longer carries this schedule's serial, this older
                // schedule must not reverse a newer animation.
                if (widget.mode != serial) {
                    return;
                }
                ScaleAnimation.createScale().inverse().decelerate().playNow(widget);
            }
        };

        Task task3 = new TimedTask(1250){

            @Override
            public void onComplete() {
                if(widget.mode != serial){
                    return;
                }
                // Zero lets a later schedule accept this widget again.
                widget.mode = 0;
                widget.notifyOwner();
            }
        };
        // Both tasks carry the serial of the schedule that created them.
        task2.order =task3.order = widget.mode;

        parent.post2(task2);
        parent.post2(task3);
    }
}
