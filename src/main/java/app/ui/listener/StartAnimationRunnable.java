/*
 * Sets up and starts the start screen's progress bar animation. It reads the bar's measured width,
 * shrinks the bar to width 1, and animates an int from 1 to that width over a duration taken from
 * the ONE_START_LIMIT preference. Each update goes to ProgressUpdateListener with the bar's layout
 * params, StartAnimatorListener receives the animator's lifecycle events, and the animator is
 * stored on the activity.
 */
package app.ui.listener;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.ViewGroup;

import app.log.AppLog;

import com.renlerix.base114.extend.SpKt;
import com.renlerix.vpnone.ui114.StartActivity;

public final class StartAnimationRunnable implements Runnable {

    public final StartActivity activity;

    public StartAnimationRunnable(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StartActivity startActivity = this.activity;
        int i = StartActivity.DEFAULT_VALUE;
        int measuredWidth = startActivity.getBinding().progress.getMeasuredWidth();
        AppLog.d("measuredWidth is " + measuredWidth);
        startActivity.getBinding().progress.setWidth(1);
        // The limit, in seconds with a default of 10, is used only when limit - 3 > 3, that is
        // above 6. For example, 10 gives 10000 ms, while 6 or less falls back to 3000 ms.
        if (SpKt.getSp().getInt("ONE_START_LIMIT", 10) - 3 > 3) {
            Log.d("STARTTIME", String.valueOf(SpKt.getSp().getInt("ONE_START_LIMIT", 10) * 1000L));
            startActivity.animator = ValueAnimator.ofInt(1, measuredWidth).setDuration(SpKt.getSp().getInt("ONE_START_LIMIT", 10) * 1000L);
        } else {
            startActivity.animator = ValueAnimator.ofInt(1, measuredWidth).setDuration(3000L);
        }
        ViewGroup.LayoutParams layoutParams = startActivity.getBinding().progress.getLayoutParams();
        ValueAnimator valueAnimator = startActivity.animator;
        if (valueAnimator != null) {
            valueAnimator.addUpdateListener(new ProgressUpdateListener(layoutParams, startActivity));
        }
        ValueAnimator valueAnimator2 = startActivity.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.addListener(new StartAnimatorListener(startActivity));
        }
        ValueAnimator valueAnimator3 = startActivity.animator;
        if (valueAnimator3 != null) {
            valueAnimator3.start();
        }
    }
}
