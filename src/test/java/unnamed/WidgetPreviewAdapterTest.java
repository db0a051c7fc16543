/*
 * Robolectric test of the discover grid: WidgetPreviewAdapter rows laid out by
 * DiscoverFragment.gridLayout in a 1080-px-wide RecyclerView. It checks, for each row, the title,
 * the outline drawable chosen from the entry's span and the left/right offsets from
 * SpacingDecoration. Entries come from test widget classes whose WidgetInfo3 annotations set the
 * preview span, plus one catalogue entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.discover.DiscoverFragment;
import com.example.raccoon.dialogwidget.app.config.WidgetTypeEnumPlus;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetPreviewAdapterTest {

    /**
     * Base for the test entries: it has no remote views and gives a plain View as preview, so the
     * adapter can render rows without a real widget.
     */
    public abstract static class Thumb extends BaseClockWidget {
        Thumb(Context context, int id) {
            super(context, id);
        }

        @Override
        public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
            return null;
        }

        @Override
        public View createPreview(WidgetRenderArgs args) {
            return new View(args.context);
        }
    }

    /**
     * A preview width of 2, expected below to get the 2×2 outline.
     */
    @WidgetInfo3(widgetId = 9002, searchId = 0, widgetName = "two", widgetDescription = "", previewWidth = 2)
    public static class Two extends Thumb {
        public Two(Context context, int id) {
            super(context, id);
        }
    }

    @WidgetInfo3(widgetId = 9003, searchId = 0, widgetName = "three", widgetDescription = "", previewWidth = 3)
    public static class Three extends Thumb {
        public Three(Context context, int id) {
            super(context, id);
        }
    }

    /**
     * A preview width of 6 with height 2. Per the test's note, this still gets the 4×2 outline
     * because it is not a catalogue constant.
     */
    @WidgetInfo3(widgetId = 9006, searchId = 0, widgetName = "six", widgetDescription = "", previewWidth = 6, previewHeight = 2)
    public static class Six extends Thumb {
        public Six(Context context, int id) {
            super(context, id);
        }
    }

    private static CatalogueEntry entry(Class<?> widgetClass) {
        // Takes the catalogue info for the class, then replaces widgetType with a supplier of that
        // same class, so each entry reports the test class as its widget type.
        CatalogueEntry info = AppWidgetCenter.INSTANCE.getWidgetInfo(widgetClass);
        info.widgetType = () -> widgetClass;
        return info;
    }

    @Test
    public void shapeFollowsSpanWidthAndOffsetsFollowTheSpanOnA26CellGrid() {
        // Every context argument below is this wrapper around the app with a MaterialComponents
        // theme applied.
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar);
        CatalogueEntry four = AppWidgetCenter.INSTANCE.getWidgetInfo(WidgetTypeEnumPlus.BLOCK_CLOCK.widgetClass);
        // a 6-wide entry that is not a catalogue constant has no span height: the 4x2 outline
        List<CatalogueEntry> items = Arrays.asList(entry(Three.class), entry(Three.class), entry(Two.class), four, entry(Six.class));
        WidgetPreviewAdapter adapter = new WidgetPreviewAdapter(ctx, ctx, ctx, items);
        int[] shapes = {R.drawable.drawable_widget_shape_2x2, R.drawable.drawable_widget_shape_2x2,
                R.drawable.drawable_widget_shape_2x2, R.drawable.drawable_widget_shape_4x2, R.drawable.drawable_widget_shape_4x2};

        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(DiscoverFragment.gridLayout(ctx, adapter));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The list is measured and laid out at 1080×4000 so every one of the five positions gets a
        // bound view holder for findViewHolderForAdapterPosition.
        list.layout(0, 0, 1080, 4000);
        WidgetPreviewAdapter.SpacingDecoration decoration = adapter.new SpacingDecoration();
        float density = ctx.getResources().getDisplayMetrics().density;
        // This is the expected outer padding: the list width minus 40 dp, split into 26 cells,
        // halved, minus 8 dp. At density 1 that is (1080 − 40) / 26 / 2 − 8 = 40 / 2 − 8 = 12 px,
        // and split is 3 px.
        int pad = (int) ((1080 - 40 * density) / 26f / 2f - 8 * density);
        int split = (int) (3 * density);
        // The two 3-wide entries are expected as a pair: the first gets pad left and split right,
        // the second split left and pad right. The 2-wide, 4-wide and 6-wide entries each get pad
        // on both sides.
        int[][] offsets = {{pad, split}, {split, pad}, {pad, pad}, {pad, pad}, {pad, pad}};
        List<String> expected = new ArrayList<>();
        List<String> actual = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            WidgetPreviewAdapter.PreviewViewHolder holder = (WidgetPreviewAdapter.PreviewViewHolder) list.findViewHolderForAdapterPosition(i);
            Rect rect = new Rect();
            // The decoration is called directly with a fresh State and a rect that starts at zero,
            // so the rect holds only what getItemOffsets writes.
            decoration.getItemOffsets(rect, holder.itemView, list, new RecyclerView.State());
            expected.add(items.get(i).title + " " + ctx.getDrawable(shapes[i]).getIntrinsicWidth() + " " + offsets[i][0] + "/" + offsets[i][1]);
            actual.add(holder.binding.widgetName.getText() + " " + holder.binding.shape.getDrawable().getIntrinsicWidth() + " " + rect.left + "/" + rect.right);
        }
        // Each row is compared as one string of title, outline width and left/right offsets, so a
        // failure shows every row at once. Outlines are compared by their drawable's intrinsic
        // width.
        assertEquals(expected, actual);
    }
}
