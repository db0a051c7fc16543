/*
 * A Parcelable value for one shortcut, so it can travel in an Intent extra. Its four fields are
 * final and set once in the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A grid cell's system shortcut; travels in the cell's click intent. */
public class ShortcutItem implements Parcelable {
    public final String id;
    public final String label;
    public final int iconRes;
    public final String action;

    public ShortcutItem(String id, String label, int iconRes, String action) {
        this.id = id;
        this.label = label;
        this.iconRes = iconRes;
        this.action = action;
    }

    /** The id: keeps the click request code of a cell the same across renders. */
    @Override
    public String toString() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, label, iconRes, action) must match the read order in
        // createFromParcel, or the fields come back shifted.
        dest.writeString(id);
        dest.writeString(label);
        dest.writeInt(iconRes);
        dest.writeString(action);
    }

    public static final Creator<ShortcutItem> CREATOR = new Creator<ShortcutItem>() {
        @Override
        public ShortcutItem createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so these reads follow the write
            // order exactly.
            return new ShortcutItem(in.readString(), in.readString(), in.readInt(), in.readString());
        }

        @Override
        public ShortcutItem[] newArray(int size) {
            return new ShortcutItem[size];
        }
    };
}
