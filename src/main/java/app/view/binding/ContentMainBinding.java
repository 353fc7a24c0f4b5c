/*
 * Binds the main screen's content area, a FrameLayout holding the connect animation and its label.
 * The private constructor does the lookups and bind only calls it; MainBinding reaches it through
 * the content include.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the content_main layout.
 */
public final class ContentMainBinding implements ViewBinding {

    public final FrameLayout root;
    public final LottieAnimationView connectView;
    public final TextView connectViewWord;

    private ContentMainBinding(View view) {
        // A root that is not a FrameLayout throws here, so the content include must keep that
        // type; an absent include arrives as null and fails at the lookup below.
        this.root = (FrameLayout) view;
        this.connectView = view.findViewById(R.id.connect_view);
        this.connectViewWord = view.findViewById(R.id.connect_view_word);
    }

    public static ContentMainBinding bind(View view) {
        return new ContentMainBinding(view);
    }

    public static ContentMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ContentMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.content_main, viewGroup, false);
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
