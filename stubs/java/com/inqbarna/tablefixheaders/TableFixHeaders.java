// Stand-in for the inqbarna TableFixHeaders library's TableFixHeaders, written from the app's calls:
// lays out every cell of the adapter at its widths and heights, keeps the header row and header
// column in place and scrolls the rest by dragging.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

public class TableFixHeaders extends ViewGroup {

    private final int touchSlop;
    private BaseTableAdapter adapter;
    private int[] columnX = new int[1];
    private int[] rowY = new int[1];
    private int offsetX;
    private int offsetY;
    private float lastX;
    private float lastY;

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseTableAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        offsetX = 0;
        offsetY = 0;
        int rows = adapter.getRowCount();
        int columns = adapter.getColumnCount();
        // columnX[c + 1] is where column c starts; the last entry is the full width. Same for rows.
        columnX = new int[columns + 2];
        for (int c = -1; c < columns; c++) {
            columnX[c + 2] = columnX[c + 1] + adapter.getWidth(c);
        }
        rowY = new int[rows + 2];
        for (int r = -1; r < rows; r++) {
            rowY[r + 2] = rowY[r + 1] + adapter.getHeight(r);
        }
        // Body first, then headers and the corner, so the fixed cells are drawn over the body.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                addCell(r, c);
            }
        }
        for (int c = 0; c < columns; c++) {
            addCell(-1, c);
        }
        for (int r = 0; r < rows; r++) {
            addCell(r, -1);
        }
        addCell(-1, -1);
        requestLayout();
    }

    private void addCell(int row, int column) {
        View view = adapter.getView(row, column, null, this);
        addView(view, new Cell(row, column));
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Cell sizes come from the adapter, so the layout attributes of inflated cells are not needed.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Cell cell = (Cell) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(columnX[cell.column + 2] - columnX[cell.column + 1], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowY[cell.row + 2] - rowY[cell.row + 1], MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(columnX[columnX.length - 1], widthMeasureSpec),
                resolveSize(rowY[rowY.length - 1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        clampOffsets();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Cell cell = (Cell) child.getLayoutParams();
            int left = columnX[cell.column + 1] - (cell.column >= 0 ? offsetX : 0);
            int top = rowY[cell.row + 1] - (cell.row >= 0 ? offsetY : 0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private void clampOffsets() {
        offsetX = Math.max(0, Math.min(offsetX, columnX[columnX.length - 1] - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY, rowY[rowY.length - 1] - getHeight()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taps stay with the cells; a drag past the touch slop becomes a scroll.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getX() - lastX, event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX += Math.round(lastX - event.getX());
                offsetY += Math.round(lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                requestLayout();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Where a cell sits in the table. */
    private static class Cell extends LayoutParams {

        final int row;
        final int column;

        Cell(int row, int column) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.row = row;
            this.column = column;
        }
    }
}
