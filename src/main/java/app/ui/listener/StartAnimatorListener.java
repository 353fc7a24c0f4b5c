package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.renlerix.vpnone.ui114.StartActivity;

/**
 * When the splash progress has run its full time, moves on to the next page.
 */
public final class StartAnimatorListener extends AnimatorListenerAdapter {

    public final StartActivity activity;

    public StartAnimatorListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        activity.toNextPage();
    }
}
