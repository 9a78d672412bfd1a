/*
 * Form element for a date, time or date-time field with optional values and bounds, carried
 * through a Parcel. Null values are written as sentinels and turned back into null on read: 0 for
 * the three millisecond fields and -1 for the bounds. The constructor reads fields in exactly the
 * order writeToParcel writes them.
 */
package zenvavik.simpledialogfragment.form;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Date/time field element for form dialog
 */
public class DateTime extends FormElement<DateTime, Object> {

    public enum Type {DATE, TIME, DATETIME}

    public Type type = Type.DATE;
    public Long dateMillis, timeMillis, dateTimeMillis;
    public Integer minValue, maxValue;

    public DateTime(Parcel in) {
        super(in);
        // Type travels by name, so valueOf throws IllegalArgumentException for a name other than
        // DATE, TIME or DATETIME.
        type = Type.valueOf(in.readString());
        dateMillis = in.readLong();
        // A real value of exactly 0 ms also reads back as null, the same as unset.
        if (dateMillis == 0) dateMillis = null;
        timeMillis = in.readLong();
        if (timeMillis == 0) timeMillis = null;
        dateTimeMillis = in.readLong();
        if (dateTimeMillis == 0) dateTimeMillis = null;
        minValue = in.readInt();
        // Likewise a real bound of -1 comes back as null.
        if (minValue == -1) minValue = null;
        maxValue = in.readInt();
        if (maxValue == -1) maxValue = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order here must match the constructor's reads field by field.
        dest.writeString(type.name());
        dest.writeLong(dateMillis == null ? 0 : dateMillis);
        dest.writeLong(timeMillis == null ? 0 : timeMillis);
        dest.writeLong(dateTimeMillis == null ? 0 : dateTimeMillis);
        dest.writeInt(minValue == null ? -1 : minValue);
        dest.writeInt(maxValue == null ? -1 : maxValue);
    }

    public static final Parcelable.Creator<DateTime> CREATOR = new Parcelable.Creator<DateTime>() {
        @Override
        public DateTime createFromParcel(Parcel in) {
            return new DateTime(in);
        }

        @Override
        public DateTime[] newArray(int size) {
            return new DateTime[size];
        }
    };
}
