/*
 * Square view for one cell of the pattern grid, created and positioned by PatternLockView. The
 * cell sizes itself to an equal share of the parent's width. On each draw it picks the drawable,
 * color and radius ratio of its current state, paints an outer circle or drawable inside its
 * padding, then an inner dot. setState and reset change the state and trigger a redraw. getCenter
 * and getRadius give the parent the geometry it needs to draw the connecting path.
 */
package com.lornevo.android.presentation.widgets.patternLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PatternCell extends View {
    /**
     * Grid position, fixed at construction; PatternLockView uses row and column to find the cell
     * lying between two selected cells.
     */
    private final int column;

    /**
     * Each state has a drawable for the outer area, a color for the inner dot and a value that
     * onDraw passes to drawLayer as the inner dot's fraction of the radius, not as opacity.
     */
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
    private int pathColor;
    private int errorPathColor;
    /**
     * Number of grid columns, used to split the parent's width in onMeasure; it must be nonzero or
     * the division throws.
     */
    private int columnCount;
    private float drawScale;
    private CellState state;
    private Paint paint;
    /**
     * Set by PatternLockView to the angle of the outgoing path segment; reset sets it back to -1.
     */
    private float degree;
    private Path path;
    /**
     * Row-major position in the grid, reported to the listener as this cell's id.
     */
    private int index;

    public final int getColumn() {
        return this.column;
    }

    public final void setDegree(float degree) {
        this.degree = degree;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex( int index) {
        this.index = index;
    }

    /**
     * Invalidates so the new state is drawn on the next frame.
     */
    public final void setState(CellState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        this.state = state;
        this.invalidate();
    }

    /**
     * Radius of the largest circle inside the horizontal padding. For example, a 300 px cell with
     * 12 px padding on each side gives (300 - 24) / 2 = 138.
     */
    public final int getRadius() {
        return (Math.min(this.getWidth(), this.getHeight()) - (this.getPaddingLeft() + this.getPaddingRight())) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable;
        int color;
        float alpha;
        // Picks the look values of the current state and draws them as one layer.
        switch(state) {
            case REGULAR:
                drawable = regularDrawable;
                color = this.regularColor;
                alpha = this.regularAlpha;
                break;
            case SELECTED:
                drawable = selectedDrawable;
                color = selectedColor;
                alpha = selectedAlpha;
                break;
            case ERROR:
                drawable = errorDrawable;
                color = errorColor;
                alpha = errorAlpha;
                break;
            default:
                return;
        }
        drawLayer(canvas, drawable, color, alpha);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every cell gets a square of the parent width divided by the column count, e.g. 900 px
        // over 3 columns gives 300 x 300; the height spec is ignored.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = parentWidth / columnCount;
        this.setMeasuredDimension(cellWidth, cellWidth);
    }

    /**
     * Back to REGULAR with no path angle, as PatternLockView does for each selected cell when a
     * pattern is cleared.
     */
    public final void reset() {
        this.setState(CellState.REGULAR);
        this.degree = -1.0F;
    }

    private final void drawLayer(Canvas canvas, Drawable drawable, int color, float ratio) {
            int radius = this.getRadius();
            int centerX = this.getWidth() / 2;
            int centerY = this.getHeight() / 2;
            // A plain color drawable becomes a filled circle of the full radius; any other
            // drawable is stretched over the padded area.
            if(drawable instanceof ColorDrawable) {
                paint.setColor(((ColorDrawable)drawable).getColor());
                paint.setStyle(Paint.Style.FILL);
                if (canvas != null) { canvas.drawCircle(centerX, centerY, radius, paint);  }
            } else {
                if (drawable != null) {
                    drawable.setBounds(this.getPaddingLeft(), this.getPaddingTop(), this.getWidth() - this.getPaddingRight(), this.getHeight() - this.getPaddingBottom());
                }
                if (drawable != null) { drawable.draw(canvas);}
            }
            // Inner dot scaled by the state's ratio
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            if (canvas != null) {
               // For example, with radius 138 and ratio 0.3 the dot has radius 41.4.
               canvas.drawCircle((float) centerX, (float) centerY, (float)radius * ratio, paint);
            }

            if(pathStyle == 2 && state != CellState.SELECTED && state != CellState.ERROR) {
            }

    }

    public final int getRow() {
        return this.row;
    }

    private final int row;

    public PatternCell(Context context,
                       int index,
                       Drawable regularDrawable,
                       int regularColor,
                       float regularAlpha,
                       Drawable selectedDrawable,
                       int selectedColor,
                       float selectedAlpha,
                       Drawable errorDrawable,
                       int errorColor,
                       float errorAlpha,
                       int pathStyle,
                       int pathColor,
                       int errorPathColor,
                       int columnCount,
                       float drawScale,
                       int row,
                       int column) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.index=index;
        this.regularDrawable=regularDrawable;
        this.regularColor=regularColor;
        this.regularAlpha=regularAlpha;
        this.selectedDrawable=selectedDrawable;
        this.selectedColor=selectedColor;
        this.selectedAlpha=selectedAlpha;
        this.errorDrawable=errorDrawable;
        this.errorColor=errorColor;
        this.errorAlpha=errorAlpha;
        this.pathStyle=pathStyle;
        this.pathColor=pathColor;
        this.errorPathColor=errorPathColor;
        this.columnCount=columnCount;
        this.drawScale=drawScale;
        this.row=row;
        this.column=column;
        this.state = CellState.REGULAR;
        this.paint = new Paint(1);
        this.degree = -1.0F;
        this.path = new Path();
    }

    /**
     * Center in the parent's coordinates, since it is built from getLeft and getTop;
     * PatternLockView uses these points to draw its path on its own canvas.
     */
    public final Point getCenter() {
        Point center = new Point();
        center.x = this.getLeft() + (this.getRight() - this.getLeft()) / 2;
        center.y = this.getTop() + (this.getBottom() - this.getTop()) / 2;
        return center;
    }
}
