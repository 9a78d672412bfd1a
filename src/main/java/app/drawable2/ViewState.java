/*
 * Tracks a view's interaction state as a flag word plus booleans, and lazily owns a StateBitmaps
 * and a ValueSet that resolve bitmaps, filters and sizes from those flags. Both helpers are bound
 * to getRoot(), so a child state with a parent looks up its bitmaps and size by the parent's
 * flags. flagSelected and flagUnselected set or clear bit 2 and can play a shrink or grow
 * ScaleAnimation on the widget. tracker records which widget owns the running touch gesture.
 */
package app.drawable2;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;

import app.ui.node.RenderWidget;
import view.anim.ScaleAnimation;
import app.log.Logger2;

public class ViewState
{
	public StateBitmaps imageSet;

	public final ViewState parent;

	public ValueSet sizeValues;

	public long timestamp;

	/**
	 * Starts with the default bit set, so the default slots are in effect until other bits are
	 * added.
	 */
	public int flags = StateBits.STATE_DEFAULT_BIT;

	public boolean disabled = false;

	public boolean pressed = false;

	public boolean touchable = false;

	public PointF position = new PointF();;

	public boolean selectable = false;

	public boolean focusable = false;

	public boolean inputLocked = false;

	public boolean shrinkOnPress = false;

	
	public ViewState(ViewState parentState)
	{
		parent = parentState;
	}

	/**
	 * Changes the flags of the state returned by the widget's getTouchState.
	 */
	public static void addWidgetFlags(RenderWidget widget, int targetFlag)
	{
		widget.getTouchState().addFlags(targetFlag);
	}

	public Bitmap getBitmap()
	{
		if (imageSet == null)
		{
			return null;
		}

		return imageSet.getBitmap();
	}

	/**
	 * Created on first use and bound to getRoot(), meaning the parent when there is one and this
	 * state otherwise; getRoot looks only one level up.
	 */
	public StateBitmaps getImageSet()
	{
		if (imageSet == null)
		{
			imageSet = new StateBitmaps(getRoot());
		}
		return imageSet;
	}

	public boolean hasColorFilter()
	{
		if (imageSet != null)
		{
			return imageSet.hasFilter;
		}
		return false;
	}

	public ColorFilter getColorFilter()
	{
		if (imageSet == null)
		{
			return null;
		}
		return imageSet.getFilter();
	}

	public void addFlags(int targetFlag)
	{
		this.flags |= targetFlag;
	}

	public void markPressed()
	{
		addFlags(StateBits.STATE_PRESSED_BIT);
	}

	/**
	 * Sets bit 4, the bit hasChecked and isFocused test, not the bit hasFocused tests.
	 */
	public void markFocused()
	{
		addFlags(StateBits.STATE_SHIFT_BIT);
	}

	/**
	 * Animates only with shrinkOnPress; the focused bit is set either way.
	 */
	public void flagSelected(RenderWidget widget)
	{
		if (shrinkOnPress)
		{
			Logger2.logDebug("=======flagSelected==================" + widget);
			// start from the current scale when a scale animation is running
			float s1=1.0f;
			if (widget.getAnimation() instanceof ScaleAnimation)
			{
				ScaleAnimation anim=(ScaleAnimation)widget.getAnimation().self();
				s1=anim.getValue();
			}
			// Shrinks to 0.8, the same scale flagUnselected starts from when no scale animation is
			// running.
			ScaleAnimation.createScale().range(s1, 0.8f)
				.setFast().playNow(widget);
		}
		addFlags(StateBits.STATE_FOCUSED_BIT);

	}

	public void clearPressed()
	{
		clearFlags(StateBits.STATE_PRESSED_BIT);
	}

	public ViewState setInputLocked(boolean value)
	{
		inputLocked = value;
		return this;
	}

	public ViewState setDisabled(boolean value)
	{
		disabled = value;
		return this;
	}

	public ViewState setShrinkOnPress(boolean value)
	{
		shrinkOnPress = value;
		return this;
	}

	public void flagUnselected(RenderWidget node)
	{

		if (shrinkOnPress)
		{
			Logger2.logDebug("=======flagUnselected==================" + node);
			// start from the current scale when a scale animation is running
			float s1=0.8f;
			if (node.getAnimation() instanceof ScaleAnimation)
			{
				ScaleAnimation anim=(ScaleAnimation)node.getAnimation().self();
				s1=anim.getValue();
			}
			ScaleAnimation.createScale().range(s1, 1)
				.decelerate()
				.playNow(node);
		}
		clearFlags(StateBits.STATE_FOCUSED_BIT);

	}

	public void setPressed(boolean value)
	{
		pressed = value;
	}

	/**
	 * The widget that took the running touch gesture on its down event, until it lets it go.
	 */
	public RenderWidget tracker;

	/**
	 * A later register replaces the earlier widget without notice.
	 */
	public void register(RenderWidget widget)
	{
		tracker = widget;
	}

	/**
	 * Clears the tracker only when the same widget unregisters, so a stale widget cannot release
	 * another widget's gesture.
	 */
	public void unregister(RenderWidget widget)
	{
		if (tracker == widget)
		{
			tracker = null;
		}
	}

	public boolean isTracking()
	{
		return tracker != null;
	}

	public ViewState setSelectable(boolean b)
	{
		selectable = b;
		return this;
	}

	public void setTouchable(boolean value)
	{
		touchable = value;
	}

	public ViewState setBitmap(int flags, Bitmap b)
	{
		getImageSet().setBitmaps(flags, b);
		return this;
	}

	public void clearFlags(int targetFlag)
	{
		// Clears only the given bits; for example, flags 11 with target 8 gives 3.
		flags = flags & ~targetFlag;
	}

	public void clearFocused()
	{
		clearFlags(StateBits.STATE_SHIFT_BIT);
	}

	public Bitmap getBitmapOrDefault()
	{
		if (imageSet == null)
		{
			return null;
		}
		return imageSet.getBitmapForState();
	}


	/**
	 * Returns 0 when no size was ever set.
	 */
	public int getSize()
	{
		if (sizeValues == null)
		{
			return 0;
		}
		return sizeValues.getValue();
	}

	public ViewState getRoot()
	{
		if (parent != null)
		{
			return parent;
		}
		return this;
	}

	public boolean isPressed()
	{
		return (flags & StateBits.STATE_PRESSED_BIT) == StateBits.STATE_PRESSED_BIT;
	}

	public boolean isSelected()
	{
		return (flags & StateBits.STATE_FOCUSED_BIT) == StateBits.STATE_FOCUSED_BIT;
	}

	public boolean isFocused()
	{
		return (flags & StateBits.STATE_SHIFT_BIT) == StateBits.STATE_SHIFT_BIT;

	}

	/**
	 * Only the touchable field counts; pressed and the flags are ignored.
	 */
	public boolean isActive(){
	
		if(disabled)
			return false;
		return touchable;
		
	}
	
    public ViewState setSize(int flags, int value)
	{
		if (sizeValues == null)
		{
			// Bound to the root state like the image set, so sizes resolve by the root's flags.
			sizeValues = new ValueSet(getRoot());
		}
		sizeValues.setValues(flags, value);

		return this;

	}

	public ViewState setWidth(int value)
	{
		return setSize(StateBits.STATE_DEFAULT_BIT, value);
	}

	public ViewState setHeight(int value)
	{
		// Stored in the bit 4 slot, so getSize returns the height while that bit is set and the
		// width (default slot) otherwise.
		return setSize(StateBits.STATE_SHIFT_BIT, value);
	}

	public ViewState setFocusable(boolean b)
	{
		focusable = b;
		return this;
	}

	public ViewState setCheckedBitmap(Bitmap b)
	{
		// Uses bit 4, the slot chosen while hasChecked is true.
		return setBitmap(StateBits.STATE_SHIFT_BIT, b);
	}
	
	


	
	public ViewState setDefaultBitmap(Bitmap b)
	{
		return setBitmap(StateBits.STATE_DEFAULT_BIT, b);
	}
	
	
}
