/*
 * Supplies a RecyclerView grid with preview cards for widget catalogue entries. Binding a card
 * picks a shape drawable from the entry's span width (and, for width 6, its span height), sets the
 * title from AppWidgetCenter, sizes the text and margins from dp, and starts a live preview.
 * SpacingDecoration reads the parent's GridLayoutManager to pad each card sideways by its span
 * size and span index. Three contexts are kept apart: one for dp metrics, one for inflation and
 * decoration sizes, and one handed only to the preview.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.config.WidgetTypeEnumPlus;
import com.example.raccoon.dialogwidget.databinding.FragmentMainDiscoverItemPreviewBinding;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.List;

public class WidgetPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * getItemCount and onBindViewHolder both index into this list, so positions refer to it.
	 */
	public final List<CatalogueEntry> items = new ArrayList<>();

	public WidgetPreviewAdapter(final Context metricsContext, final Context inflateContext, final Context hostContext, final List<CatalogueEntry> items) {
		this.metricsContext = metricsContext;
		this.inflateContext = inflateContext;
		this.hostContext = hostContext;
		// addAll copies the entries into the adapter's own list, so later adds or removals on the
		// caller's list are not seen here.
		this.items.addAll(items);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		final LayoutInflater layoutInflater = LayoutInflater.from(inflateContext);
		return new PreviewViewHolder(FragmentMainDiscoverItemPreviewBinding.inflate(layoutInflater));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
		final CatalogueEntry item = items.get(position);
		final int spanWidth = item.getSpanWidth();
		// spanHeight stays 0 unless the type is a WidgetTypeEnumPlus, and only width 6 consults
		// it.
		int spanHeight = 0;
		{
			final WidgetType widgetType = item.widgetType;
			if (widgetType instanceof WidgetTypeEnumPlus) {
				final WidgetTypeEnumPlus plusType = ((WidgetTypeEnumPlus) widgetType);
				spanHeight = plusType.spanHeight;
			}
		}
		// 设置大小
		if (spanWidth == 2) {
			// A width other than 2, 3, 4 or 6 sets no image, so a recycled holder keeps whatever
			// shape it showed before.
			previewViewHolder.binding.shape.setImageResource(R.drawable.drawable_widget_shape_2x2);
		} else if (spanWidth == 3) {
			previewViewHolder.binding.shape.setImageResource(R.drawable.drawable_widget_shape_2x2);
		} else if (spanWidth == 4) {
			previewViewHolder.binding.shape.setImageResource(R.drawable.drawable_widget_shape_4x2);
		} else if (spanWidth == 6) {
			// For example, width 6 with height 2 gets the 6x2 shape, while width 6 with height 0
			// or 4 falls back to the 4x2 shape.
			if (spanHeight == 2) {
				previewViewHolder.binding.shape.setImageResource(R.drawable.drawable_widget_shape_6x2);
			} else {
				previewViewHolder.binding.shape.setImageResource(R.drawable.drawable_widget_shape_4x2);
			}
		}
		// 设置名字
		previewViewHolder.binding.widgetName.setText(AppWidgetCenter.INSTANCE.getWidgetInfo(item.widgetType.getWidgetClass()).title);
		// The size is given in raw pixels converted from 13dp through metricsContext, so it
		// follows that context's density rather than the user's font scale.
		previewViewHolder.binding.widgetName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(metricsContext, 13.0f));
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewViewHolder.binding.widgetName.getLayoutParams();
		// The 11dp top and 17dp bottom margins are truncated to whole pixels.
		layoutParams.setMargins(0, (int) DensityUtil.dp2px(metricsContext, 11.0f), 0, (int) DensityUtil.dp2px(metricsContext, 17.0f));
		previewViewHolder.binding.widgetName.setLayoutParams(layoutParams);
		// 初始化预览
		previewViewHolder.binding.widgetViewer.initPreview(inflateContext, hostContext, item.widgetType);
		// A fresh listener holding this adapter and the bound entry replaces any listener left on
		// the recycled holder.
		previewViewHolder.binding.clickLayout.setOnClickListener(new ItemClickListener(this, item));
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public class SpacingDecoration extends RecyclerView.ItemDecoration {
		/**
		 * 通过该方法给每个Item设置偏移量，这个偏移量被用作每个Item的Decoration，偏移量体现在Item的旁边会多一块空白
		 *
		 * @param outRect 边界
		 * @param view    Item的View
		 * @param parent  RecyclerView
		 * @param state   RecyclerView的状态
		 */
		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// All three sizes are converted with the outer adapter's inflateContext, which is why
			// this decoration is an inner class.
			final float rightRemain = DensityUtil.dp2px(inflateContext, 40.0f);
			final float splitSpacingSize = DensityUtil.dp2px(inflateContext, 3.0f);
			// The cell is the measured width less the 40dp reserve, split into 26; at density 2
			// and 1080px that gives 1000 / 26 ≈ 38.46, and half of it minus 16px truncates to 3px
			// of padding.
			final float widgetPadding = DensityUtil.dp2px(inflateContext, 8.0f);
			// 预览单元格
			final float cellSize = (parent.getMeasuredWidth() - rightRemain) / 26F;
			// 预览剩余内边距
			final int cellPaddingSize = (int) (cellSize / 2F - widgetPadding);
			final GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
			// Without a layout manager the offsets stay as super left them.
			if (lm == null) {
				return;
			}
			final GridLayoutManager.SpanSizeLookup lookup = lm.getSpanSizeLookup();
			final int spanCount = lm.getSpanCount();
			final int childAdapterPosition = parent.getChildAdapterPosition(view);
			final int spanSize = lookup.getSpanSize(childAdapterPosition);
			final int spanIndex = lookup.getSpanIndex(childAdapterPosition, spanCount);
			// Two-span items at index 0, 2 or 4 get equal padding on both sides; any other index
			// gets none.
			if (spanSize == 2) {
				if (spanIndex == 0) {
					outRect.left = cellPaddingSize;
					outRect.right = cellPaddingSize;
				} else if (spanIndex == 2) {
					outRect.left = cellPaddingSize;
					outRect.right = cellPaddingSize;
				} else if (spanIndex == 4) {
					outRect.left = cellPaddingSize;
					outRect.right = cellPaddingSize;
				}
			} else if (spanSize == 3) {
				// The outer side of each half gets the cell padding and the inner side 3dp, so the
				// two cards sit 6dp apart.
				if (spanIndex == 0) {
					outRect.left = cellPaddingSize;
					outRect.right = (int) splitSpacingSize;
				} else if (spanIndex == 3) {
					outRect.left = (int) splitSpacingSize;
					outRect.right = cellPaddingSize;
				}
			} else if (spanSize == 4) {
				if (spanIndex == 0) {
					outRect.left = cellPaddingSize;
					outRect.right = cellPaddingSize;
				} else if (spanIndex == 2) {
					outRect.left = cellPaddingSize;
					outRect.right = cellPaddingSize;
				}
			} else if (spanSize == 6) {
				// 直接给整行
				outRect.left = cellPaddingSize;
				outRect.right = cellPaddingSize;
			}
		}
	}

	/**
	 * Keeps the view binding so binding code reaches child views without lookups.
	 */
	public static class PreviewViewHolder extends RecyclerView.ViewHolder {

		public FragmentMainDiscoverItemPreviewBinding binding;

		public PreviewViewHolder(FragmentMainDiscoverItemPreviewBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public interface OnItemSelectedListener {

		void onItemSelected(WidgetType type);
	}

	/**
	 * Starts null and is public for outside code to set.
	 */
	public OnItemSelectedListener listener;
	/**
	 * Read only in onBindViewHolder, for the dp-to-pixel conversions.
	 */
	public final Context metricsContext;
	public final Context inflateContext;
	public final Context hostContext;

}
