/*
 * Draws a text between two ShapeWidget pieces that share one color and stroke width.
 * layoutChildren splits the inner width into thirds. When labelWidth is set, the text gets that
 * width instead and each side gets half of what remains.
 */
package app.crop;

import app.ui.node.ContainerView;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

public class LabelledText extends ContainerView {


	public int labelWidth;
	public ShapeWidget labelView, rightView;
	public TextElement leftView;


	public LabelledText(String text, int color)
	{

		// The line width defaults to 1 dp.
		this(text, color, ViewUtils.dpToPx(1));
	}

	public LabelledText(String text, int color, float lineWidth)
	{
		this.leftView = new TextElement(text, color);
		this.leftView.setTextSizeDp(15);
		this.labelView = new ShapeWidget(5);
		this.rightView = new ShapeWidget(5);
		this.addChild(this.labelView);
		this.addChild(this.leftView);
		this.addChild(this.rightView);
		labelView.setStrokeWidth(lineWidth);
		rightView.setStrokeWidth(lineWidth);
		rightView.setTouchMode(color);
		labelView.setTouchMode(color);
	}

	@Override
	public void layoutChildren() {
		// 文字在整个view的正中间
		int width = this.getInnerWidth();
		int height = this.getInnerHeight();
		// For example, an inner width of 900 with labelWidth 500 gives sides of 200; the text
		// spans 200 to 700 and the right piece starts at 700.
		int ww = width / 3;
		if (labelWidth > 0) {
			ww = (width - labelWidth) >> 1;
			leftView.setFixedSize(labelWidth, height);
		} else
			leftView.setFixedSize(ww, height);

		labelView.setFixedSize(ww, height);
		rightView.setFixedSize(ww, height);

		leftView.setLeft(ww);
		rightView.setLeft(leftView.left + leftView.width);
		super.layoutChildren();
	}

	public LabelledText setColor(int color)
	{
		// Only the two side pieces change color; the text keeps the color it was built with.
		rightView.setTouchMode(color);
		labelView.setTouchMode(color);
		return this;
	}
}
