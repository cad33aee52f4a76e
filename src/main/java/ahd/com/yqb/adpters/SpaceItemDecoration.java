/*
 * Adds gaps sized in dp around each RecyclerView item, turning them into pixels with the screen
 * density on every call.
 */
package ahd.com.yqb.adpters;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目之间的间距，单位 dp：左右各留 horizontalSpace，每行下方留 verticalSpace
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        outRect.left = (int) (horizontalSpace * density);
        outRect.right = (int) (horizontalSpace * density);
        // Top stays 0, so the gap between rows comes only from each item's bottom. For example,
        // verticalSpace 8 at density 2.75 gives 22 px, and horizontalSpace 5 gives (int) 13.75 =
        // 13 px, because the cast truncates.
        outRect.bottom = (int) (verticalSpace * density);
    }
}
