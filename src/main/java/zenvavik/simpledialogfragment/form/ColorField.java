/*
 * Form element for a color field: the chosen color, a selection index, the palette, whether custom
 * colors are allowed and a layout value, carried through a Parcel. writeToParcel writes these
 * after the superclass data in the same order the Parcel constructor reads them back, so the two
 * must change together.
 */
package zenvavik.simpledialogfragment.form;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import zenvavik.simpledialogfragment.color.a_2;

/**
 * Color field element for form dialog
 */
public class ColorField extends FormElement<ColorField, Object> {

    public @ColorInt int color = 0;
    public int selection = -1;
    public int[] colors = a_2.k;
    public boolean allowCustom = true;
    public int layout = 0;

    public ColorField(Parcel in) {
        super(in);
        color = in.readInt();
        selection = in.readInt();
        colors = in.createIntArray();
        // allowCustom travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        allowCustom = in.readByte() != 0;
        layout = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
        dest.writeInt(selection);
        // A null palette is written as such and createIntArray returns null for it on the way
        // back.
        dest.writeIntArray(colors);
        dest.writeByte((byte) (allowCustom ? 1 : 0));
        dest.writeInt(layout);
    }

    public static final Parcelable.Creator<ColorField> CREATOR = new Parcelable.Creator<ColorField>() {
        @Override
        public ColorField createFromParcel(Parcel in) {
            return new ColorField(in);
        }

        @Override
        public ColorField[] newArray(int size) {
            return new ColorField[size];
        }
    };
}
