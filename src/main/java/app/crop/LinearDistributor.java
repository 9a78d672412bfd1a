/*
 * Lays children out in a row or a column. Fixed-size children keep their width (row) or height
 * (column), and the others share the remaining inner space equally. layoutChildren runs the parent
 * layout and then the pass chosen by layoutMode, and useVerticalLayout switches that to columns.
 */
package app.crop;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

/**
 * 固定大小的子view保持原尺寸，其余子view平分剩余宽度或高度
 */
public class LinearDistributor extends ContainerView {

	public LinearDistributor()
	{}


	@Override
	public void layoutChildren() {
		super.layoutChildren();
		// layoutMode 0, the default, runs layoutRow; useVerticalLayout sets 1, which runs
		// layoutColumn.
		if (layoutMode == 0)
			layoutRow();
		else
			layoutColumn();

	}


	public int weightedShare(int weight, int weightedSize, int index)
	{
		// The share is the whole remaining size when weight is 1 or less; otherwise it is split by
		// integer division.
		if (weight <= 1)
			return weightedSize;
		return weightedSize / weight;
	}

	public int equalShare(int weight, int weightedSize, int index)
	{
		// Unlike weightedShare, only a weight of exactly zero returns the whole size.
		if (weight == 0)
			return weightedSize;
		return weightedSize / weight;
	}


	/**
	 * Children are placed left to right.
	 */
	public void layoutRow()
	{
		int contentWidth = this.getMargin().getInnerWidth(this.width);
		int itemHeight = this.getMargin().getInnerHeight(this.height);
		int childCount = this.children.size();
		int fixedCount = 0, fixedSize = 0;
		for (int i = 0; i < childCount; i++) {
			RenderWidget child = children.get(i);
			if (child.isFixedSize()) {
				fixedCount++;
				fixedSize += child.width;
			}
		}
		int flexibleCount = childCount - fixedCount;
		// For example, a content width of 1000 with fixed children of 200 and 100 leaves 700, so
		// two flexible children get 350 each. With 701 the odd pixel is dropped.
		int remainingSize = contentWidth - fixedSize;
		int l = 0;
		for (int i = 0; i < childCount; i++) {
			RenderWidget child = children.get(i);
			child.setLeft(l);
			int width;
			if (child.isFixedSize()) {
				width = child.width;
				l += width;
				// A fixed child that takes touches is stretched to the row height, and its width
				// is read again afterwards.
				if (!child.isIgnoreTouch())
					child.setHeight(itemHeight);
				width = child.width;
			} else {
				width = this.equalShare(flexibleCount, remainingSize, i);
				l += width;
			}
			child.setSize(width, itemHeight);
		}
	}

	public void layoutColumn()
	{
		int contentWidth = this.getMargin().getInnerWidth(this.width);
		int itemHeight = this.getMargin().getInnerHeight(this.height);
		int childCount = this.children.size();

		int fixedCount = 0, fixedSize = 0;
		for (int i = 0; i < childCount; i++) {
			RenderWidget child = children.get(i);
			if (child.isFixedSize()) {
				fixedCount++;
				// The column pass sums heights rather than widths, and each child gets the full
				// content width in the setSize below.
				fixedSize += child.height;
			}
		}
		int flexibleCount = childCount - fixedCount;
		int remainingSize = itemHeight - fixedSize;
		int t = 0;
		for (int i = 0; i < childCount; i++) {
			RenderWidget child = children.get(i);
			child.setTop(t);
			int height;
			if (child.isFixedSize()) {
				height = child.height;
				t += height;
				if (!child.isIgnoreTouch())
					child.setWidth(contentWidth);
				height = child.height;
			} else {
				height = this.weightedShare(flexibleCount, remainingSize, i);
				t += height;
			}
			child.setSize(contentWidth, height);
		}
	}


	public int layoutMode = 0;

	public LinearDistributor useVerticalLayout()
	{
		this.layoutMode = 1;
		return this;
	}


}
