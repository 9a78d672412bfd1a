/*
 * Selection bounds that ImagePicker.launchPicker hands to the Matisse picker.
 */
package app.doodle.export;

import java.io.Serializable;

public class PickLimits implements Serializable {
    /** 最少选择数 */
    public int minSelectable = 0;
    /** 最多选择数 */
    public int maxSelectable;
    public int selectedCount;
}
