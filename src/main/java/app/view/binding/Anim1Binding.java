package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the anim1 layout.
 */
public final class Anim1Binding implements ViewBinding {

    public final View root;

    public final Toolbar toolbar;

    public final LottieAnimationView animationView;

    public Anim1Binding(View root, Toolbar toolbar, LottieAnimationView animationView) {
        this.root = root;
        this.toolbar = toolbar;
        this.animationView = animationView;
    }

    public static Anim1Binding bind(View view) {
        return new Anim1Binding(view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (LottieAnimationView) view.findViewById(R.id.animation_view));
    }

    public static Anim1Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static Anim1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.anim1, viewGroup, false);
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
