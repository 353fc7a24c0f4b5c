/*
 * Drives the splash screen's progress bar by resizing it on every animation frame.
 */
package app.ui.listener;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.renlerix.vpnone.ui114.StartActivity;

/**
 * Sets the splash progress bar's width to the animated value.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ViewGroup.LayoutParams layoutParams;

    public final StartActivity activity;

    public ProgressUpdateListener(ViewGroup.LayoutParams layoutParams, StartActivity startActivity) {
        this.layoutParams = layoutParams;
        this.activity = startActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator. For an animated value of 240 the bar becomes 240
        // pixels wide, and setting the params again makes the view lay itself out anew.
        layoutParams.width = (Integer) animation.getAnimatedValue();
        activity.getBinding().progress.setLayoutParams(layoutParams);
    }
}
