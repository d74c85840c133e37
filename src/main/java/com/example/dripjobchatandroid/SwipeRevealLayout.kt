/*
 * Makes a row that slides its last child sideways to uncover its first child. The first touch-down
 * is recorded by startDrag. onInterceptTouchEvent takes the gesture from the children once the
 * finger has moved sideways past the touch slop. onTouchEvent then moves the main view with the
 * finger, clamped between -revealWidth and 0. On release the row snaps open if it is past halfway
 * and animates closed otherwise. onMeasure and drawChild keep revealWidth valid, and they hide the
 * secondary view while the row is closed.
 */
package com.example.dripjobchatandroid

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose last child (the main view) slides left to reveal the first child (the secondary
 * view, e.g. a delete action) from the right edge. The secondary view is drawn only while the main
 * view is moved away, so the main view may be transparent.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Only open() calls onOpen, so it fires once per release that ends open; dragging and closing
     * never call it.
     */
    interface SwipeListener {
        fun onOpen()
    }

    private var listener: SwipeListener? = null
    /**
     * While true, onInterceptTouchEvent never takes a gesture, and onTouchEvent hands events to
     * FrameLayout's default handling, so the row stays where it is.
     */
    private var dragLocked = false
    private var dragging = false
    private var downX = 0f
    /**
     * Because the drag starts from the translation at touch-down, dragging an open row continues
     * from -revealWidth instead of jumping back to 0.
     */
    private var downTranslation = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val secondaryView: View get() = getChildAt(0)
    private val mainView: View get() = getChildAt(childCount - 1)

    /** How far the main view moves when open: the secondary view's width, even while it is gone. */
    private val revealWidth: Float get() = secondaryView.measuredWidth.toFloat()

    fun setListener(listener: SwipeListener) {
        this.listener = listener
    }

    fun setDragLocked(locked: Boolean) {
        dragLocked = locked
    }

    fun close(animation: Boolean) {
        if (animation) mainView.animate().translationX(0f) else mainView.translationX = 0f
    }

    private fun open() {
        // The row jumps open without animation, unlike close(true).
        mainView.translationX = -revealWidth
        listener?.onOpen()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // FrameLayout skips GONE children when it measures, which would leave revealWidth at 0;
        // measuring the secondary view here keeps the open distance usable.
        if (secondaryView.visibility == View.GONE) {
            measureChild(secondaryView, widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean =
        if (child === secondaryView && mainView.translationX == 0f) false
        else super.drawChild(canvas, child, drawingTime)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            // This is recomputed on every move. With a slop of 16 px, a move 20 px from the down
            // point returns true, and the children then receive ACTION_CANCEL.
            MotionEvent.ACTION_MOVE -> dragging = !dragLocked && abs(ev.x - downX) > touchSlop
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (dragLocked) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            MotionEvent.ACTION_MOVE ->
                mainView.translationX = (downTranslation + ev.x - downX).coerceIn(-revealWidth, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (mainView.translationX < -revealWidth / 2) open() else close(true)
        }
        // Returning true keeps the rest of the gesture coming here, including a down that no child
        // consumed.
        return true
    }

    private fun startDrag(ev: MotionEvent) {
        downX = ev.x
        downTranslation = mainView.translationX
        dragging = false
    }
}
