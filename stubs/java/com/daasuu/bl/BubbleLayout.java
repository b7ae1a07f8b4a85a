// Stand-in for com.daasuu.bl.BubbleLayout (BubbleLayout library, not served by Maven Central): a frame
// drawn as a rounded bubble with an arrow on one side. Fields named as the app's BubblePopup sets them.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public enum ArrowDirection {
        LEFT, RIGHT, TOP, BOTTOM, LEFT_CENTER, RIGHT_CENTER, TOP_CENTER, BOTTOM_CENTER, TOP_RIGHT, BOTTOM_RIGHT
    }

    private ArrowDirection arrowDirection = ArrowDirection.TOP;
    /** Arrow width (px). */
    public float c;
    /** Corner radius (px). */
    public float d;
    /** Arrow height (px). */
    public float e;
    /** Arrow position along its side (px). */
    public float f;
    /** Stroke width (px). */
    public float h;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        c = 8 * density;
        d = 8 * density;
        e = 8 * density;
        f = 12 * density;
        fill.setColor(Color.WHITE);
        setWillNotDraw(false);
        int pad = (int) (e + 4 * density);
        setPadding(pad, pad, pad, pad);
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        a();
    }

    /** Redraws the bubble after its arrow or sizes changed. */
    public void a() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float hgt = getHeight();
        boolean top = arrowDirection == ArrowDirection.TOP || arrowDirection == ArrowDirection.TOP_CENTER
                || arrowDirection == ArrowDirection.TOP_RIGHT;
        boolean bottom = arrowDirection == ArrowDirection.BOTTOM || arrowDirection == ArrowDirection.BOTTOM_CENTER
                || arrowDirection == ArrowDirection.BOTTOM_RIGHT;
        RectF body = new RectF(0, top ? e : 0, w, bottom ? hgt - e : hgt);
        path.reset();
        path.addRoundRect(body, d, d, Path.Direction.CW);
        if (top) {
            path.moveTo(f - c / 2, e);
            path.lineTo(f, 0);
            path.lineTo(f + c / 2, e);
            path.close();
        } else if (bottom) {
            path.moveTo(f - c / 2, hgt - e);
            path.lineTo(f, hgt);
            path.lineTo(f + c / 2, hgt - e);
            path.close();
        }
        canvas.drawPath(path, fill);
        super.onDraw(canvas);
    }
}
