/*
 * Grid view that records a pattern drawn by dragging a finger across cells and reports it to a
 * PatternListener. The attribute constructor reads the look and grid size, creates one PatternCell
 * per grid position and sets up the path paint. onTouchEvent drives the flow: a down on a cell
 * clears any old pattern and starts a new one. Moves add cells through selectCell, which extends
 * the shared path, and lifting the finger asks the listener to validate. dispatchDraw draws the
 * path and the line to the finger over the cells. A rejected pattern keeps the error look for
 * clearDelay ms before clearPattern resets it.
 */
package com.lornevo.android.presentation.widgets.patternLock;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.intercoinx.android.cn.R;

import java.util.ArrayList;

public final class PatternLockView extends GridLayout {
    public static final Companion Companion = new Companion(null);
    private Drawable regularDrawable;
    private int regularColor;
    private float regularAlpha;
    private Drawable selectedDrawable;
    private int selectedColor;
    private float selectedAlpha;
    private Drawable errorDrawable;
    private int errorColor;
    private float errorAlpha;
    private int pathStyle;
    private int strokeWidth;
    private int pathColor;
    private int errorPathColor;
    private int cellPadding;
    private int rowCount;
    private int columnCount;
    private int clearDelay;
    // The reset that showError posts, taken back when a new pattern starts before it runs.
    private Runnable pendingReset;
    /**
     * Fraction of a cell's width cut from each side of its hit box; see isTouchInCell.
     */
    private float hitRatio;
    private float cellScale;
    /**
     * When true, cells are not marked, no path is drawn, and a rejected pattern clears at once
     * instead of showing the error look.
     */
    private boolean instantMode;
    /**
     * When false, onTouchEvent consumes every touch and does nothing with it.
     */
    private boolean inputEnabled = true;
    private PatternLockView.PatternListener listener;
    /**
     * Stroke paint for the path and the trailing line; its color switches between pathColor and
     * errorPathColor.
     */
    private Paint paint = new Paint();
    /**
     * Segments joining the selected cells, built up in selectCell and emptied by clearPattern.
     */
    private Path path = new Path();
    /**
     * Every cell in row-major order, so a cell's position in this list equals its index;
     * setSelected relies on this.
     */
    private ArrayList<PatternCell> cells = new ArrayList();
    /**
     * Cells of the current pattern in the order they were chosen, each at most once.
     */
    private ArrayList<PatternCell> selectedCells = new ArrayList();
    /**
     * Last finger position, 0 when no gesture is in progress; dispatchDraw draws the trailing line
     * only while both values are above 0.
     */
    private float lastX;
    private float lastY;

    /**
     * Builds no cells and configures no paint; only the attribute constructor creates the grid.
     */
    public PatternLockView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Reads styled attributes with defaults of a 3 x 3 grid, 0.3 inner dot ratios, a 2 dp stroke,
     * 24 dp cell padding, a 400 ms clear delay and a 0.2 hit ratio, then builds the cells and the
     * paint. A null attribute set throws.
     */
    public PatternLockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.lornevo.android.R.styleable.PatternLockView);
        regularDrawable = typedArray.getDrawable(11);
        regularColor = typedArray.getColor(12, ContextCompat.getColor(context, R.color.regularColor));
        regularAlpha = typedArray.getFloat(13, 0.3F);
        selectedDrawable = typedArray.getDrawable(16);
        selectedColor = typedArray.getColor(17, ContextCompat.getColor(context, R.color.selectedColor));
        selectedAlpha = typedArray.getFloat(18, 0.3F);
        errorDrawable = typedArray.getDrawable(2);
        errorColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.errorColor));
        errorAlpha = typedArray.getFloat(4, 0.3F);
        pathStyle = typedArray.getInt(9, 1);
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        strokeWidth = typedArray.getDimensionPixelSize(10, (int) TypedValue.applyDimension(1, 2.0F, resources.getDisplayMetrics()));
        pathColor = typedArray.getColor(14, ContextCompat.getColor(context, R.color.selectedColor));
        errorPathColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.errorColor));
        Resources paddingResources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(paddingResources, "context.resources");
        cellPadding = typedArray.getDimensionPixelSize(19, (int) TypedValue.applyDimension(1, 24.0F, paddingResources.getDisplayMetrics()));
        rowCount = typedArray.getInteger(15, 3);
        columnCount = typedArray.getInteger(0, 3);
        clearDelay = typedArray.getInteger(5, 400);
        hitRatio = typedArray.getFloat(7, 0.2F);
        cellScale = typedArray.getFloat(8, 0.2F);
        inputEnabled = typedArray.getBoolean(1, true);
        // Every value is copied into a field first, because the typed array cannot be read after
        // it is recycled.
        typedArray.recycle();
        // Applied to GridLayout before the cells are added, so they are placed in rows of
        // columnCount.
        setRowCount(rowCount);
        setColumnCount(columnCount);
        initCells();
        initPaint();
    }

    /**
     * Returns the first cell whose shrunken hit box contains the point, or null when the touch
     * falls between cells or near a cell's edge.
     */
    private  final PatternCell getCellAt(int x, int y) {
        for(PatternCell cell: cells) {
            if(isTouchInCell(cell, x, y)) return cell;
        }
        return null;
    }
    /**
     * Creates the cells row by row; a cell's index is columnCount * row + column, e.g. row 1,
     * column 2 with 3 columns gives 5.
     */
    private  final void initCells() {
            int r = 0;

            for(int lastRow = rowCount - 1; r <= lastRow; ++r) {
                int col = 0;

                for(int lastCol = columnCount - 1; col <= lastCol; ++col) {
                    Context context = this.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    int index = columnCount * r + col;
                    Drawable regularDrawable = this.regularDrawable;
                    int regularColor = this.regularColor;
                    float regularAlpha = this.regularAlpha;
                    Drawable selectedDrawable = this.selectedDrawable;
                    int selectedColor = this.selectedColor;
                    float selectedAlpha = this.selectedAlpha;
                    Drawable errorDrawable = this.errorDrawable;
                    int errorColor = this.errorColor;
                    float errorAlpha = this.errorAlpha;
                    int pathStyle = this.pathStyle;
                    int pathColor = this.pathColor;
                    int errorPathColor = this.errorPathColor;
                    int columnCount = this.columnCount;
                    float cellScale = this.cellScale;
                    PatternCell cell = new PatternCell(context, index, regularDrawable, regularColor, regularAlpha, selectedDrawable, selectedColor, selectedAlpha, errorDrawable, errorColor, errorAlpha, pathStyle, pathColor, errorPathColor, columnCount, cellScale, r, col);
                    // Half the cell padding on each side, so two neighbouring circles are
                    // separated by the full cellPadding.
                    cell.setPadding(this.cellPadding / 2, this.cellPadding / 2, this.cellPadding / 2, this.cellPadding / 2);
                    View v = (View)cell;
                    this.addView(v);
                    this.cells.add(cell);
                }
            }

    }

    /**
     * Adds the cell under the finger if it is not already in the pattern, then records the
     * position and redraws the trailing line.
     */
    private  final void handleTouchMove(MotionEvent event) {
            PatternCell cell = this.getCellAt((int)event.getX(), (int)event.getY());
            if (cell != null && !this.selectedCells.contains(cell)) {
                this.selectCell(cell);
            }

            this.lastX = event.getX();
            this.lastY = event.getY();
            this.invalidate();
    }

    /**
     * Entry point for the delayed reset posted by showError.
     */
    public static final void resetAfterDelay(PatternLockView view) {
        view.clearPattern();
    }

    /**
     * Appends a cell to the pattern, first inserting a skipped cell between it and the previous
     * one, then notifies the listener and extends the path. minNext counts back from the end of
     * selectedCells to the previous cell: 2 normally, 3 when a cell was inserted in between.
     */
    private  final void selectCell(PatternCell cell) {
            int minNext = 2;
            if(!selectedCells.isEmpty()) {
                // A jump over one cell in a straight line also selects the cell in between
                PatternCell prevCell = selectedCells.get(selectedCells.size() - 1);
                // For example, from (0, 0) to (0, 2), rowDelta 0 and colDelta 2 give the
                // intermediate (0, 1); to (2, 2) it is (1, 1). A move such as (0, 0) to (2, 1)
                // changes neither coordinate, so the intermediate stays on the previous cell,
                // which the contains check skips.
                int rowDelta = cell.getRow() - prevCell.getRow();
                int colDelta = cell.getColumn() - prevCell.getColumn();
                int intermediateRow = prevCell.getRow();
                int intermediateCol = prevCell.getColumn();
                if (Math.abs(rowDelta) == 2 && Math.abs(colDelta) != 1) {
                    intermediateRow = prevCell.getRow() + (rowDelta > 0 ? 1 : -1);
                }
                if (Math.abs(colDelta) == 2 && Math.abs(rowDelta) != 1) {
                    intermediateCol = prevCell.getColumn() + (colDelta > 0 ? 1 : -1);
                }
                for (PatternCell tempCell: cells) {
                    if (tempCell.getRow() == intermediateRow && tempCell.getColumn() == intermediateCol && !selectedCells.contains(tempCell)) {
                        tempCell.setState(CellState.SELECTED);
                        selectedCells.add(tempCell);
                        minNext++;
                    }
                }
            }

            selectedCells.add(cell);
            PatternLockView.PatternListener listener = this.listener;
            if(listener != null) {
                // Called after every added cell, not only at the end, with the ids chosen so far.
                ArrayList ids = this.getSelectedIds();
                listener.onPatternComplete(ids);
            }

            if(!instantMode){
                cell.setState(CellState.SELECTED);
                Point center = cell.getCenter();
                // Path style 1 joins cell centers in one continuous path; style 2 draws separate
                // segments that stop at each circle's edge.
                if (selectedCells.size() == 1) {
                    if (pathStyle == 1) {
                        path.moveTo((float) center.x, (float) center.y);
                    }
                } else if (pathStyle == 1) {
                    path.lineTo((float) center.x, (float) center.y);
                } else if (pathStyle == 2) {
                    // The previous cell of the pattern, skipping any inserted intermediate, so one
                    // segment spans the whole jump.
                    PatternCell previousCell = this.selectedCells.get(this.selectedCells.size() - minNext);
                    Point pp = previousCell.getCenter();
                    int dx = center.x - pp.x;
                    int dy = center.y - pp.y;
                    int r = cell.getRadius();
                    // Each end is moved inward by the radius along the line. For example, centers
                    // (100, 100) and (300, 100) with r = 40 give a segment from (140, 100) to
                    // (260, 100).
                    double pivotX = (double) pp.x + ((double) dx * (double) r) / Math.sqrt((double) (dx * dx + dy * dy));
                    double pivotY = (double) pp.y + ((double) dy * (double) r) / Math.sqrt((double) (dx * dx + dy * dy));
                    path.moveTo((float) pivotX, (float) pivotY);
                    path.lineTo((float) ((double) center.x - (double) dx * (double) r / Math.sqrt((double) (dx * dx + dy * dy))), (float) ((double) center.y - (double) dy * (double) r / Math.sqrt((double) (dx * dx + dy * dy))));
                    // Angle of the segment plus 90, e.g. a segment heading right (atan2 of 0)
                    // gives 90.
                    previousCell.setDegree((float) (Math.toDegrees(Math.atan2((double) dy, (double) dx)) + (double) 90));
                    previousCell.invalidate();
                }
            }
    }

    /**
     * Shrinks the cell's box by width * hitRatio on every side, e.g. a 300 px cell with ratio 0.2
     * only accepts touches in the inner 180 px square; touch and bounds are both in this view's
     * coordinates.
     */
    private  final boolean isTouchInCell(View view, int x, int y) {
        float ratio = (float)view.getWidth() * this.hitRatio;
        return (float)x >= (float)view.getLeft() + ratio && (float)x <= (float)view.getRight() - ratio && (float)y >= (float)view.getTop() + ratio && (float)y <= (float)view.getBottom() - ratio;
    }

    private  final void initPaint() {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth((float)strokeWidth);
            paint.setColor(pathColor);
    }

    /**
     * Resets only the cells in selectedCells, restores the normal path color after an error,
     * empties the path and zeroes the finger position so no trailing line is drawn.
     */
    private  final void clearPattern() {
        for(PatternCell cell: selectedCells) {
            cell.reset();
        }
        selectedCells.clear();
        paint.setColor(pathColor);
        path.reset();
        lastX = 0.0F;
        lastY = 0.0F;
        invalidate();
    }

    private  final void completePattern() {
        // Without a listener, valid stays null, so the pattern is treated as rejected and
        // showError runs.
        Boolean valid=null;
        lastX = (float)0;
        lastY = (float)0;
        PatternLockView.PatternListener listener = this.listener;
        if(listener != null) {
            ArrayList selectedIds = this.getSelectedIds();
            valid = listener.validatePattern(selectedIds);
        }

        // Accepted patterns clear at once; rejected ones go through showError.
        if(valid != null && valid!=false) {
            this.clearPattern();
        } else {
            this.showError();
        }
    }

    private  final ArrayList<Integer> getSelectedIds() {
        ArrayList ids = new ArrayList();
        for(PatternCell cell: selectedCells) {
            ids.add(cell.getIndex());
        }
        return ids;
    }

    /**
     * In instant mode the pattern clears at once. Otherwise the cells stay in ERROR for clearDelay
     * ms before the reset runs, unless a new touch clears them first.
     */
    private  final void showError() {
        if(instantMode) {
            clearPattern();
            return;
        }
        for (PatternCell cell: selectedCells) {
            cell.setState(CellState.ERROR);
        }
        // The path keeps the error color until clearPattern sets pathColor again.
        paint.setColor(errorPathColor);
        invalidate();
        pendingReset = (Runnable) (new Runnable () {
            public final void run() {
                PatternLockView.resetAfterDelay(PatternLockView.this);
            }
        });
        this.postDelayed(pendingReset, (long)clearDelay);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is drawn after the children so it lies over the cells.
        super.dispatchDraw(canvas);
        if(instantMode) return;

        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
        // The trailing line runs from the last cell to the finger; a finger at x or y of exactly 0
        // counts as no position.
        if(selectedCells.size() > 0  && lastX > (float)0 && lastY > (float)0) {
            if (pathStyle == 1) {
                    PatternCell currentCell = selectedCells.get(selectedCells.size() - 1);
                    Point center = currentCell.getCenter();
                    if (canvas != null) {
                        canvas.drawLine((float)center.x, (float)center.y, lastX, lastY, paint);
                    }
            } else if (pathStyle == 2) {
                    PatternCell currentCell = selectedCells.get(selectedCells.size() - 1);
                    Point center = currentCell.getCenter();
                    int r = currentCell.getRadius();
                    // No line is drawn while the finger is inside the square around the current
                    // circle. Outside it the line starts on the circle's edge, e.g. center (150,
                    // 150), r 138 and finger (400, 150) start it at (288, 150).
                    if(!(lastX >= (float)(center.x - r) && lastX <= (float)(center.x + r) && lastY >= (float)(  center.y - r) &&  lastY <= (float)(center.y + r))) {
                        float deltaX = lastX - (float)center.x;
                        float deltaY = lastY - (float)center.y;
                        if (canvas != null) {
                            canvas.drawLine((float)((double)center.x + (double)deltaX * (double)r / Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY))),
                                    (float)(  (double)center.y + (double)deltaY * (double)r / Math.sqrt((double)(deltaX * deltaX + deltaY * deltaY))), lastX, lastY, paint);
                        }
                    }
            }

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action codes are MotionEvent's down (0), up (1), move (2) and cancel (3).
        if (this.inputEnabled) {
            Integer action = event != null ? event.getAction() : null;
            if(action != null && action.intValue() == (byte)0) {
                // A new touch ends a rejected pattern still on show, before its delayed reset.
                removeCallbacks(pendingReset);
                clearPattern();
                // Returning false when the down misses every cell means the rest of that gesture
                // is not delivered to this view.
                PatternCell cell = this.getCellAt((int)event.getX(), (int)event.getY());
                if(cell != null) {
                    PatternLockView.PatternListener patternListener = this.listener;
                    if(patternListener != null) {
                        patternListener.onPatternStart();
                    }
                    this.selectCell(cell);
                    return true;
                } else {
                    return false;
                }
            } else if (action == null || action.intValue() != (byte)2) {
                if (action == null || action.intValue() != (byte)1) {
                    if (action == null) {
                        return false;
                    } else if (action.intValue() == (byte) 3) {
                        this.clearPattern();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // Lifting the finger ends the pattern and asks the listener to validate it.
                    this.completePattern();
                    return true;
                }
            } else {
                this.handleTouchMove(event);
                return true;
            }
        } else {
            // Disabled input still consumes every touch, so the gesture is not passed on.
            return true;
        }
    }

    public final void setOnPatternListener(PatternLockView.PatternListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    /**
     * Marks cells by index as SELECTED without adding them to selectedCells, so clearPattern does
     * not reset them; an id outside the cell list throws.
     */
    public final void setSelected(ArrayList<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        for(int id: ids) {
            ((PatternCell)cells.get(id)).setState(CellState.SELECTED);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * onPatternStart fires on a down that hits a cell, onPatternComplete after each added cell,
     * and validatePattern when the finger lifts; true clears the pattern, false shows the error.
     */
    public interface PatternListener {
        void onPatternStart();
        void onPatternComplete(ArrayList<Integer> selectedIds);
        boolean validatePattern(ArrayList<Integer> selectedIds);

        /**
         * No-op defaults that implementations can forward to, leaving only validatePattern to
         * write.
         */
        public final class PatternListenerDefaults {
            public static void onPatternComplete(PatternListener listener, ArrayList<Integer> ids) {
                Intrinsics.checkParameterIsNotNull(ids, "ids");
            }

            public static void onPatternStart(PatternListener listener) {}
        }
    }
}
