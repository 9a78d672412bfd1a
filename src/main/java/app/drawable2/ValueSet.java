/*
 * Stores one int per view state and resolves the value for the current flags of the shared
 * ViewState, treating 0 as unset.
 */
package app.drawable2;

public class ValueSet
{

	public ViewState state;

	public int pressedValue = 0;
	public int checkedValue = 0;
	public int focusedValue = 0;

	public int defaultValue = 0;

	public ValueSet(ViewState state)
	{
		this.state = state;
	}

	public void setValues(int flags, int targetValue)
	{
		if (StateBits.hasPressed(flags))
		{
			pressedValue = targetValue;
		}
		if (StateBits.hasChecked(flags))
		{
			checkedValue = targetValue;
		}
		if (StateBits.hasFocused(flags))
		{
			focusedValue = targetValue;
		}
		if (StateBits.hasNormal(flags))
		{
			defaultValue = targetValue;
		}
	}

	/**
	 * The checked bit takes precedence over pressed and focused. Otherwise the pressed or focused
	 * value is used, falling back to the default when it is 0. Example: flags 9 (default and
	 * pressed), pressedValue 0 and defaultValue 40 give 40.
	 */
	public int getValue()
	{
		if (StateBits.hasChecked(state.flags))
		{
			if (state.selectable)
			{
				return checkedValue;
			}
			if (checkedValue == 0)
			{
				return defaultValue;
			}

			return checkedValue;

		}
		int targetValue=getStateValue();
		if (targetValue == 0)
			return defaultValue;
		return  targetValue;
	}

	/**
	 * Pressed wins over focused; 0 means neither bit is set or the matching slot was never set.
	 */
	public int getStateValue()
	{
		if (StateBits.hasPressed(state.flags))
		{
			return pressedValue;
		}
		if (StateBits.hasFocused(state.flags))
		{
			return focusedValue;
		}
		return 0;
	}

	public void setDefaultValue(int value)
	{
		defaultValue = value;

	}

}
