/*
 * Shows a row of selectable text items built from ChipOption entries. With barType 0, items are
 * accent-colored text, and a 2 dp indicator that onDraw moves under the selected item. Other types
 * give each item an accent background, which type 1 rounds into a pill. A click maps the item's
 * option id to an index, updates itemRow's selection, requests layout and notifies
 * selectionListener. Every item is sized to getIndicatorWidth through itemRow's roundSize.
 */
package app.crop;

import android.graphics.Canvas;

import app.ui.fill.AnimUtil;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

public class SegmentedBar extends ContainerView {

	public int textColor, accentColor;
	public int barType;
	public int selectedIndex = 0;
	public ShapeWidget selectedIndicator;

	public interface SelectionListener {
		void onSelected(int id);
	}


	public SelectionListener selectionListener;
	public ChipOption[] options;


	public LinearLayoutView itemRow = new LinearLayoutView() {

		@Override
		public int roundSize(int size) {
			// Every item gets the indicator width, so the indicator exactly spans the item it sits
			// under.
			return getIndicatorWidth();
		}
		@Override
		public void onLayoutChild(RenderWidget child, int w, int h)
		{
			super.onLayoutChild(child, w, h);
			if (barType == 1) {
				// Only type 1 rounds the background, to half the item height, which gives a pill
				// shape.
				child.getBackgroundDrawable().setCornerRadius(h * 0.5f);
			}
		}
	};
	public ActionDispatcher itemClickListener = new ActionDispatcher() {
		@Override
		public void onClick(RenderWidget child) {
			// child.state holds the option id set in createItemView, not the item's position.
			setSelectedId(child.state);
			requestParentLayout();
			if (selectionListener != null)
				selectionListener.onSelected(child.state);
		}
	};


	public SegmentedBar(ChipOption[] items, int accentColor, int textColor)
	{
		this(0, items, accentColor, textColor);
	}

	public SegmentedBar(int type, ChipOption[] items, int accentColor, int textColor)
	{
		this.barType = type;
		this.options = items;
		this.accentColor = accentColor;
		this.textColor = textColor;
		if (barType == 0) {
			this.selectedIndicator = new ShapeWidget(5);
			int height = ViewUtils.dpToPxInt(2);
			this.selectedIndicator.setStrokeWidth(height);
			this.selectedIndicator.setTouchMode(this.accentColor);
			this.selectedIndicator.setFixedSize(getIndicatorWidth(), height);
			this.addChild(this.selectedIndicator);
		}
		this.populateItems();
		this.addChild(this.itemRow);
		// The first option is selected at construction, so an empty options array throws
		// ArrayIndexOutOfBoundsException here.
		this.itemRow.selectChild(this.options[this.selectedIndex].id);
		this.onSelectionChanged();
	}

	public static class ChipOption {
		public int id;
		public String label;

		public ChipOption(int id, String label) {
			this.id = id;
			this.label = label;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The indicator exists only for type 0, and the bounds check keeps the index within the
		// row.
		if (barType == 0 && this.selectedIndex < this.itemRow.getChildCount()) {
			RenderWidget item = this.itemRow.getChild(this.selectedIndex);
			// Its y is the item's height, which puts it at the bottom edge of the items.
			this.selectedIndicator.setPosition(item.left, item.height);
			this.selectedIndicator.relayout();
		}
		super.onDraw(canvas);
	}

	@Override
	public void layoutChildren() {
		super.layoutChildren();
	}

	/**
	 * 子类可以重写这个方法
	 */
	public TextElement createItemView(ChipOption option) {
		TextElement item = new TextElement(option.label, this.textColor).makeBold();
		item.setTextSizeDp(15);
		if (barType != 0) {
			item.setTextStyle(-1);
			// Non-zero types get a background colored with the accent.
			AnimUtil.applyBackground(item, 0).setColor(this.accentColor);
		} else {
			item.setTextStyle(this.accentColor);
		}
		// The id is stored as state so the click listener can report it directly.
		item.setState(option.id).setGestureListener(this.itemClickListener);
		this.styleItem(option, item);
		return item;
	}

	public void populateItems() {
		int length = this.options.length;
		for (int i = 0; i < length; i++) {
			ChipOption option = this.options[i];
			TextElement item = this.createItemView(option);
			this.itemRow.addChild(item);
		}
	}

	public void onSelectionChanged() {

	}

	/**
	 * 根据id查找下标，找不到时返回0
	 */
	public int indexOfId(int id)
	{
		// An unknown id gives index 0, so the indicator falls back to the first item.
		for (int i = 0; i < this.options.length; i++) {
			if (id == this.options[i].id)
				return i;
		}
		return 0;
	}

	/**
	 * An empty hook called for each item after it is built.
	 */
	public void styleItem(ChipOption option, TextElement item) {
	}

	public int getIndicatorWidth() {
		return ViewUtils.dpToPxInt(82);
	}

	public void setSelectedId(int selectedId) {
		this.selectedIndex = indexOfId(selectedId);
		this.itemRow.selectChild(selectedId);
	}

	public SegmentedBar setSelectionListener(SelectionListener listener) {
		this.selectionListener = listener;
		return this;
	}
}
