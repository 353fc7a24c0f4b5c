/*
 * Wraps the activity_server layout's root and its toolbar, list and Lottie view so callers reach
 * them as fields. Either inflate call builds the view tree and hands it to bind, which looks each
 * child up by id once. getRoot returns the view that bind was given.
 */
package app.vpn.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the activity_server layout.
 */
public final class ActivityServerBinding implements ViewBinding {

    public final View root;

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    public final LottieAnimationView loadView;

    public ActivityServerBinding(View root, Toolbar toolbar, RecyclerView recyclerView, LottieAnimationView loadView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.loadView = loadView;
    }

    /**
     * Nothing is checked here. A view without one of the ids leaves that field null, and a cast
     * fails only if a view of another class carries the id.
     */
    public static ActivityServerBinding bind(View view) {
        return new ActivityServerBinding(view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (RecyclerView) view.findViewById(R.id.recycler_view),
                (LottieAnimationView) view.findViewById(R.id.load_view));
    }

    public static ActivityServerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityServerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed even when not attaching, so the inflater gives the root layout
        // params from it. Attaching is then done by hand below.
        View inflate = layoutInflater.inflate(R.layout.activity_server, viewGroup, false);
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
