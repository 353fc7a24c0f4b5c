/*
 * Binds the anim layout's toolbar and Lottie animation view; Anim1Binding is an alias for this
 * class, so code using that name gets the same class. Each inflate call inflates the anim layout
 * and ends in bind, which looks up both views by id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the anim layout.
 */
public final class AnimBinding implements ViewBinding {

    public final View root;

    public final Toolbar toolbar;

    public final LottieAnimationView animationView;

    public AnimBinding(View root, Toolbar toolbar, LottieAnimationView animationView) {
        this.root = root;
        this.toolbar = toolbar;
        this.animationView = animationView;
    }

    public static AnimBinding bind(View view) {
        // Lookups run by id under the given root, so binding the wrong layout gives null fields
        // rather than an error, unless a view of another type holds one of these ids.
        return new AnimBinding(view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (LottieAnimationView) view.findViewById(R.id.animation_view));
    }

    public static AnimBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AnimBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.anim, viewGroup, false);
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
