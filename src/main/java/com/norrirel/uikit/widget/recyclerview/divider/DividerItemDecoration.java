/*
 * Reserves gaps between RecyclerView items and, when a Drawable is given, paints that Drawable
 * into them, for linear lists and for grids. getItemOffsets reserves space on each item's leading
 * side (left or top), plus trailing sides for end items when the last-line flags are set. onDraw
 * then paints into those same spaces from each attached child's current bounds and margins. Both
 * methods first resolve the layout kind and orientation from the layout manager and cache them in
 * fields. Grid placement is worked out by replaying span sizes through GridLayoutManager's
 * SpanSizeLookup.
 */
package com.norrirel.uikit.widget.recyclerview.divider;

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

/**
 * The gap size comes from the Drawable's intrinsic width or height when a Drawable is set,
 * otherwise from dividerSize; without a Drawable nothing is painted.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /** 分割线尺寸，未设置Drawable时使用。 */
    private int dividerSize = 0;
    /** 是否绘制第一行 */
    private boolean drawFirstLine = false;
    /** 是否绘制第一行，构造时与drawFirstLine取相同的值 */
    private boolean drawFirstLineInit = false;
    /** 是否绘制最后一行 */
    private boolean drawLastLine = false;
    /** 是否绘制最后一行，构造时与drawLastLine取相同的值 */
    private boolean drawLastLineInit = false;

    // 1=Grid, 2=Linear, -1=Uninitialized
    private int layoutType = -1;
    /**
     * Stays -1 until updateLayoutType runs, then holds HORIZONTAL or VERTICAL from the layout
     * manager; updateLayoutType only acts while this is -1, so both fields are fixed after the
     * first call.
     */
    private int mOrientation = -1;

    /**
     * Nothing in the class assigns these, so grid items start with a row gap above and a column
     * gap on the left before the first-line rules zero them.
     */
    private boolean drawRowDividers = true;
    private boolean drawColumnDividers = true;

    /** 开始的偏移量，默认为1，即不绘制第一行 */
    private int startOffset = 1;
    /** 末尾的偏移量，默认为1 */
    private int endOffset = 1;

    // 分割线边界
    private int left = 0;
    private int right = 0;
    private int top = 0;
    private int bottom = 0;

    // 分割线尺寸
    private int dividerHeight = 0;
    private int dividerWidth = 0;
    /**
     * Recomputed from the layout manager in both getItemOffsets and onDraw; 1 for linear layouts.
     */
    private int spanCount = 1;

    /**
     * Null for the size-only constructors or when the theme defines no listDivider; onDraw then
     * paints nothing.
     */
    private Drawable divider;

    public DividerItemDecoration(Drawable drawable) {
        divider = drawable;
    }

    public DividerItemDecoration(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    /**
     * Reads the theme's android:listDivider drawable; the TypedArray is recycled right after
     * reading, as TypedArray requires.
     */
    public DividerItemDecoration(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.listDivider
        });
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    /**
     * Passing true keeps the flag and sets that offset to 0, so the edge item is included; false
     * sets the offset to 1, and setOffsets then clears both copies of the flag.
     */
    public DividerItemDecoration(int dividerSize, boolean drawFirstLine, boolean drawLastLine) {
        this(dividerSize);
        this.drawFirstLine = drawFirstLine;
        this.drawFirstLineInit = drawFirstLine;
        this.drawLastLine = drawLastLine;
        this.drawLastLineInit = drawLastLine;
        setOffsets(drawFirstLine ? 0 : 1, drawLastLine ? 0 : 1);
    }

    /**
     * The byte argument is not read; it only selects this overload. Offsets 1 and 2 skip the first
     * item and also the last: with 8 items, onDraw's childTo becomes 7, and getItemOffsets gives
     * position 7 no gap because 7 > 8 - 2.
     */
    public DividerItemDecoration(int dividerSize, byte empty) {
        this(dividerSize);
        setOffsets(1, 2);
    }

    /**
     * Same flag-to-offset mapping as the size-based constructor above.
     */
    public DividerItemDecoration(Drawable drawable, boolean drawFirstLine, boolean drawLastLine) {
        this(drawable);
        this.drawFirstLine = drawFirstLine;
        this.drawFirstLineInit = drawFirstLine;
        this.drawLastLine = drawLastLine;
        this.drawLastLineInit = drawLastLine;
        setOffsets(drawFirstLine ? 0 : 1, drawLastLine ? 0 : 1);
    }

    /**
     * Any positive offset forces the matching flags to false, so a flag stays true only with an
     * offset of 0; nothing else writes these flags, so each flag and its Init copy end up equal.
     */
    private void setOffsets(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        if (this.startOffset > 0) {
            this.drawFirstLine = false;
            this.drawFirstLineInit = false;
        }
        if (this.endOffset > 0) {
            this.drawLastLine = false;
            this.drawLastLineInit = false;
        }
    }

    /**
     * Early returns leave outRect as the base class set it (all zero); otherwise this fills the
     * sides that onDraw later paints.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no gap.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // 处于开始偏移量内且不绘制第一行时，不设置偏移
        if ((itemPosition == 0 || itemPosition < startOffset) && !drawFirstLine && !drawFirstLineInit) {
            return;
        }
        // With endOffset 0 or 1 this never triggers, since positions only reach count - 1; with
        // endOffset 2 and 5 items, position 4 gets no gap.
        if (itemPosition > state.getItemCount() - endOffset && !drawLastLine && !drawLastLineInit) {
            return;
        }
        // The layout kind is resolved lazily here or in onDraw, whichever runs first.
        if (layoutType == -1) {
            updateLayoutType(parent);
        }
        // Linear: one gap on the leading side of each item; the last item also gets a trailing gap
        // when a last-line flag is set, the horizontal case testing drawLastLine and the vertical
        // case drawLastLineInit, which hold the same value.
        if (layoutType == 2) {
            if (mOrientation == RecyclerView.HORIZONTAL) {
                outRect.left = divider != null ? divider.getIntrinsicWidth() : dividerSize;
                if (drawLastLine && itemPosition == state.getItemCount() - 1) {
                    outRect.right = outRect.left;
                }
            } else if (mOrientation == RecyclerView.VERTICAL) {
                outRect.top = divider != null ? divider.getIntrinsicHeight() : dividerSize;
                if (drawLastLineInit && itemPosition == state.getItemCount() - 1) {
                    outRect.bottom = outRect.top;
                }
            }
        } else if (layoutType == 1) {
            // Grid: in a vertical grid the top row loses its top gap and items starting a row lose
            // their left gap; in a horizontal grid the two tests swap roles.
            spanCount = getSpanCount(parent);
            if (drawRowDividers) {
                outRect.top = divider != null ? divider.getIntrinsicHeight() : dividerSize;
            } else {
                outRect.top = 0;
            }
            if (drawColumnDividers) {
                outRect.left = divider != null ? divider.getIntrinsicWidth() : dividerSize;
            } else {
                outRect.left = 0;
            }
            if (!drawFirstLineInit && isFirstInLine(parent, itemPosition, spanCount)) {
                outRect.top = 0;
            }
            if (!drawFirstLine && (mOrientation == RecyclerView.VERTICAL
                    ? isFirstInRow(parent, itemPosition, spanCount)
                    : isInTopRow(parent, itemPosition, spanCount))) {
                outRect.left = 0;
            }

            // Items ending a line (row end in a vertical grid, last column in a horizontal one)
            // mirror the left gap on the right.
            if (drawLastLine && isLastInLine(parent, itemPosition, spanCount)) {
                outRect.right = outRect.left;
            }
            // 最后一项同时留出下方和右侧的分割线位置
            if (drawLastLineInit && itemPosition == state.getItemCount() - 1) {
                outRect.bottom = outRect.top;
                outRect.right = outRect.left;
            }
        }
    }

    /**
     * Paints only for attached children, placing each stroke from the child's current edges and
     * margins so it lands in the space getItemOffsets reserved.
     */
    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The size-only constructors leave divider null, so those instances produce gaps only.
        if (divider == null) {
            super.onDraw(canvas, parent, state);
            return;
        }
        if (layoutType == -1) {
            updateLayoutType(parent);
        }
        // These bound fields are shared across the whole pass: each branch sets only the
        // coordinates that vary per child, and the fixed ones carry over to every child and to the
        // trailing stroke after the loop.
        left = 0;
        right = 0;
        top = 0;
        bottom = 0;
        spanCount = 1;
        dividerHeight = divider.getIntrinsicHeight();
        dividerWidth = divider.getIntrinsicWidth();
        if (layoutType == 2) {
            if (mOrientation == RecyclerView.HORIZONTAL) {
                // A horizontal list's vertical strokes span the padded height; a vertical list's
                // horizontal strokes span the padded width.
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
            } else if (mOrientation == RecyclerView.VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
            }
        } else if (layoutType == 1) {
            spanCount = getSpanCount(parent);
        }
        // childFrom and childTo bound adapter positions, not attached view indexes.
        final int childCount = parent.getChildCount();
        // 开头的偏移量
        int childFrom = 0;
        // Drawing starts at adapter position 0 only if either first-line flag is set; otherwise it
        // starts at startOffset, 1 by default, so the first item's leading stroke is skipped.
        if (!drawFirstLine) {
            // 绘制第一行时从0开始，否则跳过开始偏移量
            if (!drawFirstLineInit) {
                childFrom = startOffset;
            }
        }
        // 结尾的偏移量，不小于0
        int childTo = state.getItemCount() - Math.max(endOffset - 1, 0);
        // For example, 8 items with endOffset 2 give childTo 7, so the adapter's last item is
        // skipped. With endOffset 0 or 1, every item is drawn.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int adapterPosition = parent.getChildAdapterPosition(child);
            // A view being removed has no adapter position; it keeps its gap and its divider.
            if (adapterPosition != RecyclerView.NO_POSITION
                    && (adapterPosition < childFrom || adapterPosition >= childTo)) {
                continue;
            }
            // Margins are subtracted so strokes sit outside each child's margin box.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (layoutType == 2) {
                // In a horizontal list each stroke fills the dividerWidth strip just left of the
                // child's margin; in a vertical list it fills the dividerHeight strip just above
                // it.
                if (mOrientation == RecyclerView.HORIZONTAL) {
                    // 纵向分割线
                    left = child.getLeft() - params.leftMargin - dividerWidth;
                    // 单边分割线宽度
                    right = left + dividerWidth;
                    drawDivider(canvas, left, top, right, bottom);
                } else if (mOrientation == RecyclerView.VERTICAL) {
                    // 横向分割线
                    top = child.getTop() - params.topMargin - dividerHeight;
                    // 单边分割线高度
                    bottom = top + dividerHeight;
                    drawDivider(canvas, left, top, right, bottom);
                }
            } else if (layoutType == 1) {
                final int itemPosition = parent.getChildAdapterPosition(child);
                // 画横向分割线
                if (drawRowDividers) {
                    // The row stroke starts dividerWidth further left than the child, so it also
                    // covers the corner where it meets the column stroke.
                    left = child.getLeft() - params.leftMargin - dividerWidth;
                    right = child.getRight() + params.rightMargin;
                    top = child.getTop() - params.topMargin - dividerHeight;
                    bottom = top + dividerHeight;
                    drawDivider(canvas, left, top, right, bottom);
                }
                // 画纵向分割线
                if (drawColumnDividers) {
                    // The column stroke spans only the child's own height including margins; the
                    // corner above it is covered by the row stroke.
                    left = child.getLeft() - params.leftMargin - dividerWidth;
                    right = left + dividerWidth;
                    top = child.getTop() - params.topMargin;
                    bottom = child.getBottom() + params.bottomMargin;
                    drawDivider(canvas, left, top, right, bottom);
                }
                // 画最后一列的后分割线
                if (drawLastLine && isLastInLine(parent, itemPosition, spanCount)) {
                    // The adapter's last item is skipped here because the pass after the loop
                    // draws its trailing strokes.
                    if (itemPosition != state.getItemCount() - 1) {
                        left = child.getRight() + params.rightMargin;
                        right = left + dividerWidth;
                        // topPadding lifts the stroke over the row gap above, except for
                        // first-line items with first-line gaps off, where getItemOffsets left no
                        // top gap.
                        int topPadding = drawFirstLineInit || !isFirstInLine(parent, itemPosition, spanCount) ? dividerHeight : 0;
                        top = child.getTop() - params.topMargin - topPadding;
                        bottom = child.getBottom() + params.bottomMargin;
                        drawDivider(canvas, left, top, right, bottom);
                    }
                }
                // 画最后一行的后分割线，最后一项由循环后的代码负责
                if (drawLastLineInit) {
                    boolean isEndOfLine = false;
                    // In a vertical grid the last line is the bottom row, found with
                    // isEndOfColumn; in a horizontal grid it is the end of each row, found with
                    // isEndOfRow; either way the stroke goes under the item.
                    if (mOrientation == RecyclerView.VERTICAL) {
                        isEndOfLine = isEndOfColumn(parent, itemPosition, spanCount);
                    } else {
                        isEndOfLine = isEndOfRow(parent, itemPosition, spanCount);
                    }
                    if (isEndOfLine && itemPosition != state.getItemCount() - 1) {
                        left = child.getLeft() - params.leftMargin - dividerWidth;
                        right = child.getRight() + params.rightMargin;
                        top = child.getBottom() + params.bottomMargin;
                        bottom = top + dividerHeight;
                        drawDivider(canvas, left, top, right, bottom);
                    }
                }
            }
        }
        // Trailing strokes are drawn only when the last attached view holds the adapter's last
        // position.
        int lastIndex = parent.getChildCount();
        if (!drawLastLine && !drawLastLineInit) {
            return;
        }
        // 为最后一项补画末尾的分割线
        if (lastIndex > 0) {
            View lastChild = parent.getChildAt(lastIndex - 1);
            int itemPosition = parent.getChildAdapterPosition(lastChild);
            if (itemPosition == state.getItemCount() - 1) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastChild.getLayoutParams();
                if (layoutType == 2) {
                    if (mOrientation == RecyclerView.HORIZONTAL) {
                        // 纵向分割线
                        left = lastChild.getRight() + params.rightMargin;
                        right = left + dividerWidth;
                        // top and bottom still hold the padded extent set before the loop.
                        drawDivider(canvas, left, top, right, bottom);
                    } else if (mOrientation == RecyclerView.VERTICAL) {
                        // 横向分割线
                        top = lastChild.getBottom() + params.bottomMargin;
                        bottom = top + dividerHeight;
                        // left and right still hold the padded width set before the loop.
                        drawDivider(canvas, left, top, right, bottom);
                    }
                } else if (layoutType == 1) {
                    if (drawRowDividers) {
                        // 画横向分割线
                        left = lastChild.getLeft() - params.leftMargin - dividerWidth;
                        // Extends dividerWidth past both sides, closing the corner on the left and
                        // the one where the right column stroke meets it.
                        right = lastChild.getRight() + params.rightMargin + dividerWidth;
                        top = lastChild.getBottom() + params.bottomMargin;
                        bottom = top + dividerHeight;
                        drawDivider(canvas, left, top, right, bottom);
                    }
                    if (drawColumnDividers) {
                        // 画纵向分割线
                        left = lastChild.getRight() + params.rightMargin;
                        right = left + dividerWidth;
                        // Same topPadding rule as the trailing column strokes in the loop.
                        int topPadding = drawFirstLineInit || !isFirstInLine(parent, itemPosition, spanCount) ? dividerHeight : 0;
                        top = lastChild.getTop() - params.topMargin - topPadding;
                        bottom = lastChild.getBottom() + params.bottomMargin;
                        drawDivider(canvas, left, top, right, bottom);
                    }
                }
            }
        }
    }

    /**
     * The single shared drawable is repositioned for every stroke, so each stroke is painted
     * before the next setBounds.
     */
    private void drawDivider(Canvas c, int left, int top, int right, int bottom) {
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
    }

    /**
     * 通过LayoutManager设置LayoutType, Orientation
     */
    private void updateLayoutType(RecyclerView parent) {
        // Only the first call sets anything, so a later layout manager swap keeps the old kind.
        // GridLayoutManager is tested before LinearLayoutManager because it extends it;
        // StaggeredGridLayoutManager does not, so it needs its own branch.
        if (mOrientation == -1) {
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                layoutType = 1;
                mOrientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
            } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                layoutType = 1;
                mOrientation = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getOrientation();
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                layoutType = 2;
                mOrientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            } else {
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
    }

    /**
     * 返回每行的item数量
     *
     * @param parent recyclerView
     * @return item数量
     */
    private static int getSpanCount(RecyclerView parent) {
        // Linear and other layout managers count as a single span.
        int spanCount = 1;
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) mLayoutManager).getSpanCount();
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) mLayoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 按之前各项的跨度之和判断当前项是否从一行的第一格开始，仅支持GridLayoutManager。
     *
     * @param parent    recyclerView
     * @param pos       从0开始的当前项索引
     * @param spanCount 每行的格数
     * @return 是否每行首个
     */
    private static boolean isFirstInRow(RecyclerView parent, int pos, int spanCount) {
        // This replays row wrapping over all earlier items, so each call is O(pos). It is always
        // false for staggered grids. Example: spanCount 3 with spans 1, 2: at pos 2 the row is
        // full, so true.
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        boolean isFirstInRow = false;
        if (mLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) mLayoutManager;
            if (pos == 0) {
                isFirstInRow = true;
            } else {
                // base counts the cells used in the current row: an item that doesn't fit starts a
                // new row holding only itself, and one that fills the row exactly resets base to
                // 0. Example: spanCount 3 with spans 2, 2, 2: item 1 wraps to base 2, and pos 2
                // also overflows, so it is first in its row.
                int base = 0;
                for (int i = 0; i < pos; i++) {
                    int span = layoutManager.getSpanSizeLookup().getSpanSize(i);
                    base = base + span > spanCount ? span : base + span;
                    if (base == spanCount) {
                        base = 0;
                    }
                }
                // 按行累加跨度，当前行为空或当前项放不下时，当前项从第一格开始排列，即为每行首个
                isFirstInRow = base == 0 || base + layoutManager.getSpanSizeLookup().getSpanSize(pos) > spanCount;
            }
        }
        return isFirstInRow;
    }

    /**
     * 根据方向判断当前项是否处于第一行（竖向）或每行首个（横向）
     *
     * @param parent    parent
     * @param pos       pos
     * @param spanCount spanCount
     * @return 是否处于首行
     */
    private boolean isFirstInLine(RecyclerView parent, int pos, int spanCount) {
        return mOrientation == RecyclerView.VERTICAL ? isInTopRow(parent, pos, spanCount) : isFirstInRow(parent, pos, spanCount);
    }

    /**
     * 判断当前项是否处于最前面的一排
     */
    private static boolean isInTopRow(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            // With spans of at least 1, spanCount items already fill the top row, so any later
            // position cannot be in it.
            if (pos >= spanCount) {
                return false;
            }
            // 至此，当前索引值在前spanCount内，直接按照跨度和累加
            GridLayoutManager layoutManager = (GridLayoutManager) mLayoutManager;
            int base = 0;
            for (int i = 0; i <= pos; i++) {
                base += layoutManager.getSpanSizeLookup().getSpanSize(i);

                // 跨度累加超过一排的格数: the item starts the second row
                if (base > spanCount) {
                    return false;
                }
            }
            // The spans up to and including this item fit into one row: spanCount 3 with spans
            // 1, 1, 1 puts pos 2 in the top row; spans 2, 2 put pos 1 in the second.
            return true;
        } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids are judged by position alone: the first spanCount items.
            return pos < spanCount;
        }
        return false;
    }

    /**
     * 根据方向判断当前项是否每行最后一个（竖向）或处于最后一排（横向）
     */
    private boolean isLastInLine(RecyclerView parent, int pos, int spanCount) {
        return mOrientation == RecyclerView.VERTICAL ? isEndOfRow(parent, pos, spanCount) : isEndOfColumn(parent, pos, spanCount);
    }

    /**
     * 是否按行的方向，第最后一个（每横行），即行的结束
     *
     * @param parent işlenecek olan recyclerview
     * @param pos    当前项的索引
     * @return 是否每行最后一个
     */
    private static boolean isEndOfRow(RecyclerView parent, int pos, int spanCount) {
        int base = 0;
        int i = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Replays row filling from item 0 up to pos. With spanCount 3: spans 1, 2 make pos 1
            // end its row as base hits 3; spans 2, 2 make pos 1 wrap to base 2, so false; spans 1,
            // 3 make the full-width pos 1 overflow and end its own row, so true. An item followed
            // by a wrap that leaves cells empty is not reported as a row end.
            while (i <= pos) {
                int span = gridLayoutManager.getSpanSizeLookup().getSpanSize(i++);
                base += span;
                // 累加跨度恰好满一行，当前项为行尾
                if (base == spanCount) {
                    base = 0;
                    if (i - 1 == pos) {
                        return true;
                    }
                } else if (base > spanCount) {
                    // 放不下时换行，当前项成为新行的开始
                    if (span == spanCount) {
                        base = 0;
                        if (i - 1 == pos) {
                            return true;
                        }
                    } else {
                        // The overflowing item opens the next row, occupying span cells.
                        base = span;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 此方向上，是否一列内最后一个，换种理解，即是否每列末尾项。
     *
     * @param parent    parent
     * @param pos       pos
     * @param spanCount spanCount
     * @return 是否每列的终点（一列内最后一个）
     */
    private static boolean isEndOfColumn(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        // Uses the adapter's item count, so parent must have an adapter set.
        int itemCount = parent.getAdapter().getItemCount();
        if (mLayoutManager instanceof GridLayoutManager) {
            // 如果pos不在最后spanCount项内，直接false
            if (pos < itemCount - spanCount) {
                return false;
            }
            // 从最后一项往前累加跨度
            GridLayoutManager layoutManager = (GridLayoutManager) mLayoutManager;
            int base = 0;
            int span = 0;
            // Walks back from the last item summing spans; the item whose span makes the sum reach
            // spanCount begins the final line, so only that item returns true here. Example:
            // spanCount 3 with 5 items of span 1: pos 2 brings the sum to 3 and returns true.
            for (int i = itemCount - 1; i >= pos; i--) {
                span = layoutManager.getSpanSizeLookup().getSpanSize(i);
                base += span;
                if (base >= spanCount) {
                    return i == pos;
                }
            }
            // 剩余格数不小于最后累加的跨度

            int spanCountDiff = spanCount - base;
            // Reached when the items from pos to the end fill fewer than spanCount cells, with
            // span then being pos's own span. Same example: pos 3 sums to 2, leaving 1 free cell,
            // and 1 >= 1 gives true; pos 4 leaves 2, also true.
            if (spanCountDiff >= span) {
                return true;
            } else {
                return false;
            }
        } else {
            // Non-grid layout managers, including staggered grids, give false.
            return false;
        }
    }
}
