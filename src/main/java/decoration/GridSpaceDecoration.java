package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a horizontal list so that its first and last item can be scrolled to the middle.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    /**
     * A list set up again on each layout pass gets one of these each time: only the first spaces.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getItemDecorationCount(); i++) {
            if (parent.getItemDecorationAt(i) instanceof GridSpaceDecoration) {
                if (parent.getItemDecorationAt(i) != this) {
                    return;
                }
                break;
            }
        }
        int position = parent.getChildAdapterPosition(view);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int side = Math.max(0, (parent.getMeasuredWidth() - view.getMeasuredWidth()) / 2);
        if (position == 0) {
            outRect.left = side;
        }
        if (position == state.getItemCount() - 1) {
            outRect.right = side;
        }
    }

    /**
     * The display's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
