/*
 * An answer option: the only kind of item TiAnswerView marks right or wrong.
 */
package com.telnelor.tilib.item;

public class OptionItem extends TextItem {
    public OptionItem(String label) {
        super(label);
    }
}
