/*
 * Pages horizontally by recycling a few children (pageSize * 2 + 1, so three) as the row scrolls.
 * onDraw turns the decorator's scroll offset into a page index. When that index changes, it moves
 * each child to width * (index + i) and hands it to the ChildContainer with its absolute position,
 * so the container can fill it. layoutChildren applies a pending scrollTarget as an offset, and
 * layoutRow scrolls to the padding page.
 */
package app.crop;

import android.graphics.Canvas;

import app.ui.gesture.ChildContainer;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;

/**
 * 横向分页的一个row
 */
public class CarouselStrip extends LinearLayoutView {

	public CarouselStrip(int paddingItemCount, ChildContainer cb)
	{
		this.pageSize = 1;
		this.paddingCount = paddingItemCount;
		this.itemShownListener = cb;
		int itemCount = this.pageSize * 2 + 1;
		for (int i = 0; i < itemCount; i++) {
			this.addChild(cb.getChild());
		}
		this.itemCount = itemCount;
		this.startIndex = 0;
	}


	public int pageSize, paddingCount, startIndex;
	public int itemCount;
	public boolean dirty = true;
	public ChildContainer itemShownListener;

	@Override
	public void onDraw(Canvas canvas) {
		float offset = this.decorator.offset;
		if (offset >= 0) {
			if (startIndex != 0) {
				startIndex = 0;
				dirty = true;
			}
		} else if (offset < 0 && this.width > 0) {
			// For example, offset -2500 with width 1000 gives index 2, so the children move to x
			// 2000, 3000 and 4000.
			int index = (int) (-offset) / width;
			if (index != startIndex) {
				startIndex = index;
				dirty = true;
			}
		}
		if (this.dirty) {
			for (int i = 0; i < itemCount; i++) {
				RenderWidget child = this.getChild(i);
				child.setLeft(width * (i + startIndex));
				child.relayout();
				itemShownListener.addChild(this.getChild(i), startIndex + i);
			}
			this.dirty = false;
		}
		super.onDraw(canvas);
	}

	@Override
	public void layoutChildren() {
		// The target is read and cleared before the parent layout, so it is applied only once; -1
		// means nothing is pending.
		int target = scrollTarget;
		scrollTarget = -1;
		super.layoutChildren();
		if (target != -1) {
			this.decorator.offset = -target * this.width;
		}
	}

	@Override
	public int roundSize(int size) {
		// Every item is rounded to the full strip width, so each child fills exactly one page.
		return this.width;
	}

	@Override
	public void layoutRow() {
		dirty = true;
		super.layoutRow();
		if (this.scrollable)
			decorator.scrollTo(width * this.paddingCount, false);
	}

	@Override
	public void scrollToIndex(int index) {
		super.scrollToIndex(index);
	}

	public void refresh()
	{
		dirty = true;
		requestParentLayout();
	}
}
