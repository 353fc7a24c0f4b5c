/*
 * Binds the main screen's app bar: the toolbar, the server icon and name, the connect button, the
 * state text and animation, and the speed test button and label. All lookups happen in the private
 * constructor, and bind simply calls it. MainBinding builds this binding from its included
 * app_bar_main view.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the app_bar_main layout.
 */
public final class AppBarMainBinding implements ViewBinding {

    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ImageView serverIcon;
    public final TextView serverName;
    public final LottieAnimationView connectButton;
    public final TextView stateText;
    public final LottieAnimationView stateAnimation;
    public final TextView stateQuert;
    public final LottieAnimationView speedTest;
    public final TextView speedTestWord;

    private AppBarMainBinding(View view) {
        // The root must be a LinearLayout or this cast throws ClassCastException; a null view
        // passes the cast and fails instead at the first findViewById.
        this.root = (LinearLayout) view;
        // Each assignment infers findViewById's generic return from the field type, so a view of
        // another type under one of these ids throws here.
        this.toolbar = view.findViewById(R.id.toolbar);
        this.serverIcon = view.findViewById(R.id.server_icon);
        this.serverName = view.findViewById(R.id.server_name);
        this.connectButton = view.findViewById(R.id.connect_button);
        this.stateText = view.findViewById(R.id.state_text);
        this.stateAnimation = view.findViewById(R.id.state_animation);
        this.stateQuert = view.findViewById(R.id.state_quert);
        this.speedTest = view.findViewById(R.id.speed_test);
        this.speedTestWord = view.findViewById(R.id.speed_test_word);
    }

    public static AppBarMainBinding bind(View view) {
        return new AppBarMainBinding(view);
    }

    public static AppBarMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AppBarMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.app_bar_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }
}
