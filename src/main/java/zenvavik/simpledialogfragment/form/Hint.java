/*
 * Form element that only shows text and holds no field data of its own; all parceled state belongs
 * to the superclass.
 */
package zenvavik.simpledialogfragment.form;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Element to display text for the user
 */
public class Hint extends FormElement<Hint, Object> {

    public Hint() {
        // The cast selects the FormElement constructor taking a String, passing null.
        super((String) null);
    }

    public Hint(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only superclass state, which the Parcel constructor reads back through super(in).
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<Hint> CREATOR = new Parcelable.Creator<Hint>() {
        @Override
        public Hint createFromParcel(Parcel in) {
            return new Hint(in);
        }

        @Override
        public Hint[] newArray(int size) {
            return new Hint[size];
        }
    };
}
