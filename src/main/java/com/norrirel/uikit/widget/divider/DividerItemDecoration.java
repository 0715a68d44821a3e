/*
 * Reserves gaps between RecyclerView items and paints divider drawables into them, for linear
 * lists in either direction and for grids. getItemOffsets puts a gap before each item (above it,
 * to its left, or both in a grid), plus optional trailing gaps after the last item or row. The
 * method a draws the drawable into those gaps, or defers to the superclass when no drawable is
 * set. Both methods lazily cache the layout kind in orientation through ensureOrientation, and the
 * grid paths share the static span walkers isFirstRow, isLastInRow and isLastRow. The draw fields
 * are scratch state that is reset at the start of each draw pass.
 */
package com.norrirel.uikit.widget.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap size in pixels, used by getItemOffsets only when divider is null.
     */
    private int dividerSize = 0;
    private Drawable divider;
    private boolean skipFirstRow = false;
    private boolean skipFirstColumn = false;
    private boolean drawRightEdge = false;
    private boolean drawBottomEdge = false;
    /**
     * Stays -1 until ensureOrientation runs; it then holds 2 for a grid or the linear manager's
     * value, and it is not recomputed afterwards.
     */
    private int orientation = -1;
    private int drawLeft = 0;
    private int drawRight = 0;
    private int drawTop = 0;
    private int drawBottom = 0;
    private int dividerHeight = 0;
    private int dividerWidth = 0;
    private int spanCount = 1;

    private DividerItemDecoration(int size) {
        dividerSize = size;
    }

    public DividerItemDecoration(Context ctx, AttributeSet attrs) {
        // Reads the theme's listDivider drawable; dividerSize stays 0, so the gap sizes come from
        // the drawable's intrinsic size.
        final TypedArray a = ctx.obtainStyledAttributes(attrs, new int[] { android.R.attr.listDivider });
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(int size, byte skipFlags) {
        this(size);
        skipFirstRow = false;
        skipFirstColumn = false;
        drawRightEdge = false;
        drawBottomEdge = false;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = RecyclerView.c(view);

        // There is no offset for a position of -1, and none for position 0 unless skipFirstRow or
        // skipFirstColumn is set, so by default the first item gets no leading gap.
        if (itemPosition != -1 && (itemPosition != 0 || skipFirstRow || skipFirstColumn)) {
            if (orientation == -1) {
                ensureOrientation(parent);
            }
            if (orientation == 1) {
                // The drawable's intrinsic size wins over dividerSize whenever a drawable exists,
                // which keeps the offsets equal to what a paints.
                outRect.top = divider != null ? divider.getIntrinsicHeight() : dividerSize;
                // The trailing gap goes only on the item whose position is one less than
                // state.a(), and it matches the leading gap.
                if (drawBottomEdge && itemPosition == state.a() - 1) {
                    outRect.bottom = outRect.top;
                }
            } else if (orientation == 0) {
                outRect.left = divider != null ? divider.getIntrinsicWidth() : dividerSize;
                if (drawRightEdge && itemPosition == state.a() - 1) {
                    outRect.right = outRect.left;
                }
            } else if (orientation == 2) {
                spanCount = getSpanCount(parent);
                outRect.top = divider != null ? divider.getIntrinsicHeight() : dividerSize;
                outRect.left = divider != null ? divider.getIntrinsicWidth() : dividerSize;
                // The top gap is cleared for first-row items when skipFirstColumn is false; the
                // left gap below is governed by skipFirstRow instead.
                if (!skipFirstColumn && isFirstRow(parent, itemPosition, spanCount)) {
                    outRect.top = 0;
                }
                if (!skipFirstRow) {
                    // items starting a new row of the grid get no left offset
                    int count = spanCount;
                    RecyclerView.LayoutManager mgr = parent.g;
                    boolean isFirstColumn;
                    if (mgr instanceof GridLayoutManager) {
                        GridLayoutManager layoutMgr = (GridLayoutManager) mgr;
                        if (itemPosition == 0) {
                            isFirstColumn = true;
                        } else {
                            int base = 0;
                            // Replays row wrapping over every earlier item, so the cost grows with
                            // position. An item starts a row when the row is empty or it doesn't fit.
                            for (int i = 0; i < itemPosition; i++) {
                                int span = layoutMgr.g.a(i);
                                // With 3 spans and span sizes 2, 2, 1: item 0 leaves base at 2;
                                // item 1 does not fit (2 + 2 > 3) and restarts base at 2. For item
                                // 2, base is 2 and 2 + 1 fits, so item 2 is not first in its row.
                                base = base + span > count ? span : base + span;
                                if (base == count) {
                                    base = 0;
                                }
                            }
                            isFirstColumn = base == 0 || base + layoutMgr.g.a(itemPosition) > count;
                        }
                    } else {
                        // Managers other than GridLayoutManager, such as the staggered grid, keep
                        // the left gap here.
                        isFirstColumn = false;
                    }
                    if (isFirstColumn) {
                        outRect.left = 0;
                    }
                }
                // Right and bottom edges copy the leading sizes, so the outer gaps match the inner
                // ones.
                if (drawRightEdge && isLastInRow(parent, itemPosition, spanCount)) {
                    outRect.right = outRect.left;
                }
                if (drawBottomEdge && isLastRow(parent, itemPosition, spanCount, state.a())) {
                    outRect.bottom = outRect.top;
                }
            }
        }
    }

    /**
     * Works out bars from each attached child's bounds and margins. The trailing edge of the item
     * at the list's end is drawn after the loop, because the loop excludes that item from its edge
     * cases.
     */
    @Override
    public final void a(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 当divider不存在时，执行默认逻辑.
        if (divider == null) {
            super.a(c, parent, state);
        } else {
            if (orientation == -1) {
                ensureOrientation(parent);
            }
            int itemCount = 0;
            boolean startPosition = true;
            drawLeft = 0;
            drawRight = 0;
            drawTop = 0;
            drawBottom = 0;
            spanCount = 1;
            // Bars are sized from the drawable's intrinsic size, not from dividerSize.
            dividerHeight = divider.getIntrinsicHeight();
            dividerWidth = divider.getIntrinsicWidth();

            // For vertical lists each bar spans the padded width, and the loop never changes
            // drawLeft and drawRight, so the trailing bar after the loop reuses them; horizontal
            // lists do the same with drawTop and drawBottom.
            if (orientation == 1) {
                drawLeft = parent.getPaddingLeft();
                drawRight = parent.getWidth() - parent.getPaddingRight();
            } else if (orientation == 0) {
                drawTop = parent.getPaddingTop();
                drawBottom = parent.getHeight() - parent.getPaddingBottom();
            } else {
                spanCount = getSpanCount(parent);
            }

            itemCount = parent.getChildCount();

            if (skipFirstRow || skipFirstColumn) {
                startPosition = false;
            }

            // Skips the child at adapter position 0 unless a skip flag is set, matching its
            // missing leading gap.
            for (int i = 0; i < itemCount; ++i) {
                View item = parent.getChildAt(i);
                if (startPosition && RecyclerView.c(item) == 0) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
                if (orientation == 1) {
                    // The bar sits just above the child's top margin, in the gap that
                    // getItemOffsets put there.
                    drawTop = item.getTop() - params.topMargin - dividerHeight;
                    drawBottom = drawTop + dividerHeight;
                    drawRect(c, drawLeft, drawTop, drawRight, drawBottom);
                } else if (orientation == 0) {
                    drawLeft = item.getLeft() - params.leftMargin - dividerWidth;
                    drawRight = drawLeft + dividerWidth;
                    drawRect(c, drawLeft, drawTop, drawRight, drawBottom);
                } else {
                    // A grid child gets a top bar that also covers the gap to its left, then a
                    // left bar over its own height, so each corner where the gaps cross is painted
                    // by the top bar.
                    int position = RecyclerView.c(item);
                    drawLeft = item.getLeft() - params.leftMargin - dividerWidth;
                    drawRight = item.getRight() + params.rightMargin;
                    drawTop = item.getTop() - params.topMargin - dividerHeight;
                    drawBottom = drawTop + dividerHeight;
                    drawRect(c, drawLeft, drawTop, drawRight, drawBottom);
                    drawLeft = item.getLeft() - params.leftMargin - dividerWidth;
                    drawRight = drawLeft + dividerWidth;
                    drawTop = item.getTop() - params.topMargin;
                    drawBottom = item.getBottom() + params.bottomMargin;
                    drawRect(c, drawLeft, drawTop, drawRight, drawBottom);

                    // Right-edge bars go on row-ending items except the one at the list's end. The
                    // bar starts at the child's top margin when the child is in the first row with
                    // skipFirstColumn false, since no top gap exists there, and one divider height
                    // higher otherwise.
                    if (drawRightEdge && isLastInRow(parent, position, spanCount)
                            && position != state.a() - 1) {
                        drawLeft = item.getRight() + params.rightMargin;
                        drawRight = drawLeft + dividerWidth;
                        drawTop = item.getTop() - params.topMargin - (!skipFirstColumn
                                && isFirstRow(parent, position, spanCount) ? 0 : dividerHeight);
                        drawBottom = item.getBottom() + params.bottomMargin;
                        drawRect(c, drawLeft, drawTop, drawRight, drawBottom);
                    }

                    // Bottom bars for last-row items follow the same rule, leaving the item at the
                    // list's end to the block after the loop.
                    if (drawBottomEdge && isLastRow(parent, position, spanCount, parent.f_3.a())
                            && position != state.a() - 1) {
                        drawLeft = item.getLeft() - params.leftMargin - dividerWidth;
                        drawRight = item.getRight() + params.rightMargin;
                        drawTop = item.getBottom() + params.bottomMargin;
                        drawBottom = drawTop + dividerHeight;
                        drawRect(c, drawLeft, drawTop, drawRight, drawBottom);
                    }
                }
            }

            // Trailing edges are drawn only when the last attached child's position is one less
            // than state.a().
            itemCount = parent.getChildCount();
            if ((drawRightEdge || drawBottomEdge) && itemCount > 0) {
                View lastTopItem = parent.getChildAt(itemCount - 1);
                int position = RecyclerView.c(lastTopItem);
                if (position == state.a() - 1) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastTopItem.getLayoutParams();

                    if (orientation == 1) {
                        drawTop = lastTopItem.getBottom() + params.bottomMargin;
                        drawBottom = drawTop + dividerHeight;
                        drawRect(c, drawLeft, drawTop, drawRight, drawBottom);
                    } else if (orientation == 0) {
                        drawLeft = lastTopItem.getRight() + params.rightMargin;
                        drawRight = drawLeft + dividerWidth;
                        drawRect(c, drawLeft, drawTop, drawRight, drawBottom);
                    } else {
                        drawLeft = lastTopItem.getRight() + params.rightMargin;
                        drawRight = drawLeft + dividerWidth;
                        drawTop = lastTopItem.getTop() - params.topMargin
                                - (!skipFirstColumn && isFirstRow(parent, position, spanCount) ? 0
                                        : dividerHeight);
                        drawBottom = lastTopItem.getBottom() + params.bottomMargin;
                        drawRect(c, drawLeft, drawTop, drawRight, drawBottom);

                        drawLeft = lastTopItem.getLeft() - params.leftMargin - dividerWidth;
                        // This bottom bar runs one divider width past both sides, so it joins the
                        // left and right bars at the corners.
                        drawRight = lastTopItem.getRight() + params.rightMargin + dividerWidth;
                        drawTop = lastTopItem.getBottom() + params.bottomMargin;
                        drawBottom = drawTop + dividerHeight;
                        drawRect(c, drawLeft, drawTop, drawRight, drawBottom);
                    }
                }
            }
        }
    }

    private void drawRect(Canvas c, int left, int top, int right, int bottom) {
        // Called only from the branch of a where divider is non-null.
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    // 2 stands for grid layouts; otherwise the linear layout manager's orientation is used
    private void ensureOrientation(RecyclerView parent) {
        if (orientation == -1) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so the grid test must come
            // before the linear one, or grids would be treated as lists.
            if (parent.g instanceof GridLayoutManager
                    || parent.g instanceof StaggeredGridLayoutManager) {
                orientation = 2;
            } else if (parent.g instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.g;
                orientation = layoutManager.i;
            } else {
                // Any other layout manager, including none at all, fails here on first use, since
                // instanceof is false for null.
                throw new IllegalStateException(
                        "DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
    }

    private static int getSpanCount(RecyclerView parent) {
        // Stays 1 for any manager other than the two grid types.
        int spanCount = 1;
        if (parent.g instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.g).b;
        } else if (parent.g instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) parent.g).a;
        }
        return spanCount;
    }

    private static boolean isFirstRow(RecyclerView parent, int pos, int spanCount) {
        boolean b = false;
        RecyclerView.LayoutManager mgr = parent.g;
        if (mgr instanceof GridLayoutManager) {
            // Only positions below spanCount can lie in the first row. The loop adds span sizes
            // from item 0 and gives up as soon as the sum exceeds spanCount; for example, with 3
            // spans and sizes 2, 2, position 1 brings the sum to 4, so it starts the second row.
            if (pos < spanCount) {
                GridLayoutManager layoutMgr = (GridLayoutManager) mgr;
                int totalSpanCount = 0;
                int spanSize = 0;
                int i = 0;
                while (i <= pos) {
                    spanSize = layoutMgr.g.a(i);
                    totalSpanCount += spanSize;
                    if (totalSpanCount > spanCount) {
                        return false;
                    }
                    ++i;
                }
                return true;
            }
            b = false;
        }
        return b;
    }

    // walks the span sizes row by row to see whether the item at pos closes its row
    private static boolean isLastInRow(RecyclerView parent, int pos, int spanCount) {
        boolean isLastInRow = false;
        RecyclerView.LayoutManager mgr = parent.g;
        if (mgr instanceof GridLayoutManager) {
            GridLayoutManager layoutMgr = (GridLayoutManager) mgr;
            int totalSpanCount = 0;
            int i = 0;

            while (i <= pos) {
                int spanSize = layoutMgr.g.a(i);
                int rowSpanCount = totalSpanCount + spanSize;
                // The row is filled exactly, so this item ends it; if it is not pos, the next row
                // starts empty. For example, with 3 spans and sizes 1, 2, item 1 makes 1 + 2 = 3,
                // so it is last in its row.
                if (rowSpanCount == spanCount) {
                    if (i == pos) {
                        return true;
                    }
                    rowSpanCount = 0;
                }
                // On overflow the item starts a new row. A full-width item both starts and ends
                // that row; otherwise the item's own span becomes the new running total.
                if (rowSpanCount > spanCount) {
                    if (spanSize == spanCount) {
                        if (i == pos) {
                            return true;
                        }
                        spanSize = 0;
                    }
                } else {
                    spanSize = rowSpanCount;
                }
                ++i;
                totalSpanCount = spanSize;
            }
        }
        // Reached for non-grid managers and for any pos the walk did not match.
        return isLastInRow;
    }

    private static boolean isLastRow(RecyclerView parent, int pos, int spanCount, int itemCount) {
        boolean b = false;
        RecyclerView.LayoutManager mgr = parent.g;
        if (mgr instanceof GridLayoutManager) {
            // Only positions within spanCount of the end are checked, walking the rows forward
            // from item 0.
            if (pos >= itemCount - spanCount) {
                GridLayoutManager layoutMgr = (GridLayoutManager) mgr;
                int totalSpanCount = 0;
                int row = 0;
                int posRow = 0;
                int i = 0;
                while (i < itemCount) {
                    int spanSize = layoutMgr.g.a(i);
                    // An item that would overflow the current row moves to the next row, which
                    // bumps row.
                    if (totalSpanCount + spanSize > spanCount) {
                        ++row;
                        totalSpanCount = 0;
                    }
                    totalSpanCount += spanSize;
                    if (i == pos) {
                        posRow = row;
                    }
                    ++i;
                }
                // row ends as the index of the final row, so pos is in the last row when its row
                // matches. For example, with 3 spans and 5 single-span items, the rows are 0-2 and
                // 3-4: pos 3 gets row 1 == 1 and returns true, while pos 2 gets row 0 and returns
                // false.
                return posRow == row;
            }
            b = false;
        }
        return b;
    }
}
