/*
 * Describes a Parcelable selection of type S. createView builds its view from the given
 * CalendarConstraints and reports changes through the listener. getValue, getIds and getRanges
 * expose the current selection, while getLabel and getColor resolve display text and color from a
 * Context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.Collection;

public interface ItemSpec<S> extends Parcelable {

    View createView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState,
            CalendarConstraints constraints,
            OnSelectionChangedListener<S> listener);

    S getValue();

    String getLabel(Context context);

    Collection<Long> getIds();

    Collection<Pair<Long, Long>> getRanges();

    boolean isEnabled();

    void removeId(long value);

    int getColor(Context context);
}
