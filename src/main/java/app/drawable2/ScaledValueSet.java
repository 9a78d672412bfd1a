/*
 * A ValueSet that also carries a float scale, set through a setter that returns this for chaining.
 */
package app.drawable2;

public class ScaledValueSet extends ValueSet
{
	public float scale;

	public ScaledValueSet(ViewState state)
	{
		super(state);
	}


	public ScaledValueSet setScale(float value)
	{
		scale = value;
		return this;
	}

}
