/*
 * Wraps two ints; the first defaults to -1, and setValue2 returns this so calls can chain.
 */
package com.telnelor.module.games.jsondata;

public class BodyIntValue {
    public int _value = -1;
    public int _value_2;

    public BodyIntValue() {
    }

    public BodyIntValue(int value) {
        _value = value;
    }

    public BodyIntValue setValue2(int _value_2) {
        this._value_2 = _value_2;
        return this;
    }
}
