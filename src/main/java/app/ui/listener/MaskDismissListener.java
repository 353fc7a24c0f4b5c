/*
 * Dismisses a first-run overlay on the main screen. A click hides the given frame layout, shows
 * the server info mask, and records isFirstMask as false through PrefsHelper.
 */
package app.ui.listener;

import android.view.View;
import android.widget.FrameLayout;

import app.data.prefs.PrefsHelper;
import app.view.binding.MainBinding;

import com.renlerix.base114.binding.BaseBindingActivity;
import com.renlerix.vpnone.ui114.MainActivity;

public final class MaskDismissListener implements View.OnClickListener {

    public final MainActivity activity;

    public final FrameLayout frameLayout;

    public MaskDismissListener(FrameLayout frameLayout, MainActivity mainActivity) {
        this.frameLayout = frameLayout;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrameLayout frameLayout = this.frameLayout;
        BaseBindingActivity baseBindingActivity = this.activity;
        int i = MainActivity.START_CODE;
        // The values 8 and 0 are View.GONE and View.VISIBLE, so the frame is removed from layout
        // and the mask is shown.
        frameLayout.setVisibility(8);
        ((MainBinding) baseBindingActivity.getBinding()).serverInfo.mask.setVisibility(0);
        PrefsHelper.saveBoolean("isFirstMask", false);
    }
}
