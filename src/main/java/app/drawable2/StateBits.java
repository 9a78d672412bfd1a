/*
 * Bit masks for the view states kept in ViewState.flags, plus tests that report whether one bit is
 * set in a flag word.
 */
package app.drawable2;

public class StateBits
{
	static int STATE_DEFAULT_BIT = 1;

	static int STATE_FOCUSED_BIT = 2;

	/**
	 * Bit 4 is what hasChecked tests, and ViewState.markFocused and setHeight use it.
	 */
	static int STATE_SHIFT_BIT = 4;

	static int STATE_PRESSED_BIT = 8;
	
	public static boolean hasFocused(int flags){
		return STATE_FOCUSED_BIT == (flags & STATE_FOCUSED_BIT);
		
	}
	public static boolean hasChecked(int flags){
		return  STATE_SHIFT_BIT == (flags & STATE_SHIFT_BIT);
			
	}	
	public static boolean hasNormal(int flags){
		return STATE_DEFAULT_BIT == (flags & STATE_DEFAULT_BIT);
	}
	
	public static boolean hasPressed(int flags){
		return STATE_PRESSED_BIT == (flags & STATE_PRESSED_BIT);
	}
}
