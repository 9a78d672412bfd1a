package app.doodle.panel;

import app.crop.SliderBar;
import app.ui.gesture.SizeChangeListener;
import app.ui.node.LinearLayoutView;
import app.ui.node.TextElement;

/**
 * Titled slider row for the editor panels: a title, a track whose value the user drags between
 * its min and max, and the current value as text. Drags are reported to the listener.
 */
public class SliderView extends LinearLayoutView {
    public TextElement titleNode;
    public ProgressBar progressBar;
    public TextElement valueNode;
    public SizeChangeListener listener;

    public SliderView(String title, SizeChangeListener listener, int trackColor, int activeColor) {
        super(0, false);
        this.listener = listener;
        titleNode = new TextElement(title, activeColor).setLocked();
        progressBar = new ProgressBar(new SizeChangeListener() {
            @Override
            public void onValueChanged(int value) {
                showValue();
                if (SliderView.this.listener != null) {
                    SliderView.this.listener.onValueChanged(value);
                }
            }
        }, trackColor, activeColor);
        valueNode = new TextElement(null, activeColor).setLocked();
        addChild(titleNode);
        addChild(progressBar);
        addChild(valueNode);
        showValue();
    }

    /**
     * The track of the slider; its scale is the value it shows, set by the caller.
     */
    public static class ProgressBar extends SliderBar {
        public ProgressBar(SizeChangeListener listener, int bgColor, int fillColor) {
            super(listener, bgColor, fillColor);
        }

        public void setScale(float value) {
            setValue(value);
            if (owner instanceof SliderView) {
                ((SliderView) owner).showValue();
            }
        }
    }

    public void setRange(float min, float max) {
        progressBar.setMinValue(min).setMaxValue(max);
        // The value is kept inside the new range.
        progressBar.setValue(Math.max(min, Math.min(max, progressBar.getValue())));
        showValue();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextElement getTitleNode() {
        return titleNode;
    }

    public TextElement getValueNode() {
        return valueNode;
    }

    public void setTextSize(float dp) {
        titleNode.setTextSizeDp(dp);
        valueNode.setTextSizeDp(dp);
    }

    public void setProgress(int value) {
        progressBar.setValue(value);
        showValue();
    }

    public int getProgress() {
        return (int) progressBar.getValue();
    }

    public void showValue() {
        valueNode.updateText(String.valueOf(getProgress()));
    }
}
