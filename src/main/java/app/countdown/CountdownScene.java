/*
 * Shows a bold, centered countdown number in a scene whose timing runs on a SequenceTask. A core
 * timed task updates the label and reports the finish, then a 250 ms pause task calls notifyOwner.
 * onAttach builds the label before calling clearLabel, which posts the sequence to the parent, so
 * the label exists before any tick reads it. setSize also uses the label and so needs onAttach to
 * have run first.
 */
package app.countdown;

import android.graphics.Color;
import app.ui.fill.AnimUtil;
import app.ui.fill.BackgroundNode;
import app.layout.SizeHelper;
import app.timeline.SequenceTask;
import app.timeline.Task;
import app.timeline.TaskListener;
import app.timeline.TaskListenerAdapter;
import app.timeline.TimedTask;
import app.ui.node.ContainerView;
import app.ui.node.TextElement;

public class CountdownScene extends ContainerView {
    public FinishListener finishListener;

    public SequenceTask fader;

    public String text;
    public TextElement label;
    public long durationMillis;
    public int repeatCount = -1;


    public CountdownScene(long duration) {
        renderType = 10000;
        this.durationMillis = duration;
        this.state = 112;
        // The core task is shortened by the 250 ms pause so that both together last the given
        // duration.
        TimedTask coreTask = new TimedTask(duration - 250);
        coreTask.withListener(new TaskListener<TimedTask>() {
            @Override
            public void onTicked(TimedTask src) {
                // The shown value is one above the task's remaining count.
                String txt = String.valueOf(coreTask.getRemaining() + 1);
                // Redraws the label only when the shown number changes, not on every tick.
                if (txt.equals(label.getText())) {
                    return;
                }
                label.updateText(txt);
                label.relayout();
            }

            @Override
            public void onCompleted(TimedTask src) {
                // Runs when the core task completes; notifyOwner waits for the pause task.
                label.relayout();
                if (finishListener != null) {
                    finishListener.onFinished();
                }
            }
        });

        TimedTask pauseTask = new TimedTask(250);
        pauseTask.withListener(new TaskListenerAdapter() {
            @Override
            public void onCompleted(Task src) {
                notifyOwner();
            }
        });

        fader = new SequenceTask();
        if (durationMillis <= 0) {
            // nothing to count down: keep the closing pause minimal
            pauseTask.duration = 1;
        }
        fader.addChild(coreTask).addChild(pauseTask);
        setTouchable(true);
    }

    public interface FinishListener {
        void onFinished();
    }

    @Override
    public void setSize(int w, int h) {
        SizeHelper sh = getLayoutParams();
        // A 92-unit square, scaled by the layout helper and centered in the scene.
        int doubleSize = sh.scaledWidth(92);
        label.setTextSizeDp(32);
        label.setFixedSize(doubleSize, doubleSize);
        label.setPosition(sh.centerXOffset(doubleSize), sh.centerYOffset(doubleSize));
        super.setSize(w, h);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // getTopOffset returns 0 here, so a background color is set only when a subclass returns a
        // nonzero value.
        if (getTopOffset() != 0) {
            setBackgroundColor(getTopOffset());
        }
        label = new TextElement(text).setBoldEnabled(true);
        label.setColor(Color.BLACK);
        BackgroundNode animUtil = new AnimUtil(label, 3);
        animUtil.getAnimation().setRepeatCount(repeatCount);
        label.setBackground(animUtil);
        // With no duration, the label lets touches pass through.
        if (durationMillis <= 0) {
            label.setPassThrough(true);
        }
        addChild(label);
        clearLabel();
        highlightOnPress = true;
    }

    public int getTopOffset() {
        return 0;
    }

    public CountdownScene setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public void clearLabel() {
        // Before attach there is no label or parent, so nothing is posted.
        if (!attached) {
            return;
        }
        label.setTextValue("");
        // The task is detached and posted again, so the count starts from the cleared label.
        getParent().removeSprite(fader);
        getParent().post2(fader);
    }
}
