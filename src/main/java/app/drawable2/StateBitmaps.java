/*
 * Holds one optional bitmap and one optional color filter per view state (pressed, checked,
 * focused, default) and picks which to draw from the flags of the shared ViewState. Setters take a
 * flag word, so one call can fill several slots at once. Lookups follow a fixed priority: pressed
 * first, then focused, then checked, then default.
 */
package app.drawable2;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;

public class StateBitmaps
{
	public ViewState state;

	public Bitmap pressedBitmap;

	public Bitmap checkedBitmap;

	public Bitmap focusedBitmap;

	public Bitmap defaultBitmap = null;

	public ColorFilter pressedFilter = null;

	public ColorFilter checkedFilter = null;

	public ColorFilter focusedFilter = null;

	public ColorFilter defaultFilter = null;

	public boolean hasFilter = false;

	public StateBitmaps(ViewState state)
	{
		this.state = state;

	}

	/**
	 * Each set bit in flags writes the same bitmap into its slot; for example, flags 9 (default
	 * and pressed) fills both defaultBitmap and pressedBitmap.
	 */
	public void setBitmaps(int flags, Bitmap bitmap)
	{
		if (StateBits.hasPressed(flags))
		{
			pressedBitmap = bitmap;
		}
		if (StateBits.hasChecked(flags))
		{
			checkedBitmap = bitmap;
		}
		if (StateBits.hasFocused(flags))
		{
			focusedBitmap = bitmap;
		}
		if (StateBits.hasNormal(flags))
		{
			defaultBitmap = bitmap;
		}
	}

	/**
	 * Returns the first non-null of default, checked and focused, without reading the state flags;
	 * pressedBitmap is not consulted here.
	 */
	public Bitmap getBitmap()
	{
		if (defaultBitmap != null)
		{
			return defaultBitmap;
		}
		if (checkedBitmap != null)
		{
			return checkedBitmap;
		}
		if (focusedBitmap != null)
		{
			return focusedBitmap;
		}
		return null;
	}

	/**
	 * With both pressed and checked set, the pressed branch wins. Under checked alone, a null
	 * checkedFilter falls back to defaultFilter only when the state is not selectable; a
	 * selectable state gets checkedFilter even if it is null.
	 */
	public ColorFilter getFilter()
	{
		if (StateBits.hasPressed(state.flags))
		{
			if (pressedFilter != null)
			{
				return pressedFilter;
			}
			return defaultFilter;
		}
		if (StateBits.hasFocused(state.flags))
		{
			if (focusedFilter != null)
			{
				return focusedFilter;
			}
			return defaultFilter;
		}
		if (StateBits.hasChecked(state.flags))
		{
			if (checkedFilter == null && !state.selectable)
			{
				return defaultFilter;
			}
			return checkedFilter;
		}
		return defaultFilter;
	}

	public void setFilters(int flags, ColorFilter filter)
	{
		// Once set, hasFilter stays true; passing null later does not reset it.
		if (filter != null && !hasFilter)
		{
			hasFilter = true;
		}
		if (StateBits.hasPressed(flags))
		{
			pressedFilter = filter;
		}
		if (StateBits.hasChecked(flags))
		{
			checkedFilter = filter;
		}
		if (StateBits.hasFocused(flags))
		{
			focusedFilter = filter;
		}
		if (StateBits.hasNormal(flags))
		{
			defaultFilter = filter;
		}
	}

	/**
	 * Pressed returns its bitmap or the default. Focused returns only when a focused bitmap
	 * exists, and otherwise falls through to the checked rule, which matches getFilter's
	 * selectable handling.
	 */
	public Bitmap getBitmapForState()
	{
		if (StateBits.hasPressed(state.flags))
		{
			if (pressedBitmap != null)
			{
				return pressedBitmap;
			}
			return defaultBitmap;
		}
		// without a focused bitmap the checked state is still considered
		if (StateBits.hasFocused(state.flags))
		{
			if (focusedBitmap != null)
			{
				return focusedBitmap;
			}
		}
		if (StateBits.hasChecked(state.flags))
		{
			if (checkedBitmap == null && !state.selectable)
			{
				return defaultBitmap;
			}
			return checkedBitmap;
		}
		return defaultBitmap;
	}

}
