package g.n.a.j0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of spacing px between the items of a grid of spanCount columns, none on its outer edges.
 * The first headerCount items (an adapter's headers) get no gaps and don't count as grid cells.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final int headerCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this(spacing, spanCount, 0);
    }

    public GridSpacingDecoration(int spacing, int spanCount, int headerCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position < spanCount ? 0 : spacing;
        outRect.bottom = 0;
    }
}
