/*
 * Splits its width into five equal slots and draws one star in each. onDraw colours the stars from
 * the current rating. onTouchEvent turns the lifting finger's x into a star number, stores it,
 * redraws and notifies the listener.
 */
package com.renlerix.base114.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * Five stars; a tap sets the rating to the star under the finger and tells the listener.
 */
class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnRatingChangeListener {
        fun onRatingChanged(rating: Float)
    }

    var rating = 0f
    private var listener: OnRatingChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val size = width / 5f
        // The radius fits the smaller of slot width and view height, with a 10% margin. A 500×80
        // view gives slots of 100 and r = 36.
        val r = minOf(size, height.toFloat()) / 2 * 0.9f
        for (i in 0 until 5) {
            // A star is filled when its index is below rating, so a rating of 2.5 fills stars 0 to
            // 2.
            paint.color = if (i < rating) Color.parseColor("#FFB300") else Color.parseColor("#D6D3DF")
            path.reset()
            for (p in 0 until 10) {
                // Ten points 36° apart, starting at the top and alternating between r and 0.45 of
                // r, trace a five-pointed star.
                val a = Math.PI / 5 * p - Math.PI / 2
                val pr = if (p % 2 == 0) r else r * 0.45f
                val x = size * i + size / 2 + (pr * cos(a)).toFloat()
                val y = height / 2f + (pr * sin(a)).toFloat()
                if (p == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && width > 0) {
            // With width 500, x = 130 gives ceil(1.3) = 2. An x at 0 clamps to 1, and an x past
            // the edge clamps to 5.
            rating = ceil(event.x / (width / 5f)).coerceIn(1f, 5f)
            invalidate()
            listener?.onRatingChanged(rating)
        }
        // Consuming every event, ACTION_DOWN included, keeps the gesture coming so that ACTION_UP
        // arrives.
        return true
    }
}
