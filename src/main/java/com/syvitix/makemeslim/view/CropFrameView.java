/*
 * Keeps the crop frame as a RectF in view pixels. onSizeChanged resets it to the full view, onDraw
 * shades the four bands outside it and strokes its border, and onTouchEvent chooses edges on
 * ACTION_DOWN and moves them on ACTION_MOVE. Touch state is dragEdges plus the previous pointer
 * position, which every event updates. getCropRect hands callers a rounded copy of the frame.
 */
package com.syvitix.makemeslim.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop screen's frame over the image. It starts round the whole view; dragging near an edge
 * moves that edge, near a corner both of its edges.
 */
public class CropFrameView extends View {
    /**
     * The values are bit flags, so a corner grab can hold one horizontal and one vertical edge at
     * the same time.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;
    private final Paint border = new Paint(), shade = new Paint();
    private final RectF frame = new RectF();
    /**
     * touchArea is 24 dp and minSize is 48 dp, the smallest width or height the frame can have. At
     * density 1 these are 24 px and 48 px.
     */
    private final float touchArea, minSize;
    private int dragEdges;
    private float lastX, lastY;

    public CropFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchArea = 24 * density;
        minSize = 2 * touchArea;
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * density);
        shade.setColor(0x88000000);
    }

    // The frame in view pixels
    public Rect getCropRect() {
        Rect rect = new Rect();
        frame.round(rect);
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Any frame the user has set is replaced by the full view whenever the size changes.
        frame.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The four bands cover the outside of the frame without overlap: full-width strips above
        // and below, then side strips limited to the rows between top and bottom.
        canvas.drawRect(0, 0, getWidth(), frame.top, shade);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragEdges = 0;
            // Left is tested before right and top before bottom, so the first edge in reach wins.
            // Example: in a 0..320 frame, x 2 picks LEFT, and y 100 in a frame 213 high picks no
            // vertical edge.
            if (Math.abs(x - frame.left) < touchArea) {
                dragEdges |= LEFT;
            } else if (Math.abs(x - frame.right) < touchArea) {
                dragEdges |= RIGHT;
            }
            if (Math.abs(y - frame.top) < touchArea) {
                dragEdges |= TOP;
            } else if (Math.abs(y - frame.bottom) < touchArea) {
                dragEdges |= BOTTOM;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = x - lastX, dy = y - lastY;
            if ((dragEdges & LEFT) != 0) {
                // Left is clamped to the range 0 to right - minSize. Example at density 1: left
                // 50, right 320 and dx +350 give min(400, 272) = 272, and then max(0, 272) = 272.
                frame.left = Math.max(0, Math.min(frame.left + dx, frame.right - minSize));
            }
            if ((dragEdges & RIGHT) != 0) {
                // Right is clamped between left + minSize and the view width, which mirrors the
                // rule for the left edge.
                frame.right = Math.min(getWidth(), Math.max(frame.right + dx, frame.left + minSize));
            }
            if ((dragEdges & TOP) != 0) {
                frame.top = Math.max(0, Math.min(frame.top + dy, frame.bottom - minSize));
            }
            if ((dragEdges & BOTTOM) != 0) {
                frame.bottom = Math.min(getHeight(), Math.max(frame.bottom + dy, frame.top + minSize));
            }
            invalidate();
        }
        // The position is stored on every action, so each MOVE applies only the distance covered
        // since the previous event.
        lastX = x;
        lastY = y;
        // Returning false on a press away from every edge means Android sends no later events of
        // that gesture to this view.
        return dragEdges != 0;
    }
}
