/*
 * Holds the report screen's views so callers reach them by field rather than by id lookup. Both
 * inflate overloads inflate activity_report and pass the view to bind, so every path ends in one
 * bind call. The result bar and the rating card come back as their own nested bindings, each built
 * from its included layout's root.
 */
package app.client.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.view.binding.ResultBarBinding;

import com.oproxy.intool.R;

/**
 * View binding for the activity_report layout: toolbar, the result bar (result_bar_main), the
 * rating card (rating_bar) and the ad container.
 */
public final class ActivityReportBinding implements ViewBinding {

    public final View root;

    public final Toolbar toolbar;

    public final ResultBarBinding resultBar;

    public final RatingBarBinding ratingBar;

    public final FrameLayout adContainer;

    public ActivityReportBinding(View root, Toolbar toolbar, ResultBarBinding resultBar, RatingBarBinding ratingBar, FrameLayout adContainer) {
        this.root = root;
        this.toolbar = toolbar;
        this.resultBar = resultBar;
        this.ratingBar = ratingBar;
        this.adContainer = adContainer;
    }

    public static ActivityReportBinding bind(View view) {
        // If the layout has no rating_bar include, RatingBarBinding.bind gets a null view and
        // throws at its own lookup; it does not return a partly empty binding.
        return new ActivityReportBinding(view, (Toolbar) view.findViewById(R.id.toolbar),
                ResultBarBinding.bind(view.findViewById(R.id.result_bar)),
                RatingBarBinding.bind(view.findViewById(R.id.rating_bar)),
                (FrameLayout) view.findViewById(R.id.ad_container));
    }

    public static ActivityReportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityReportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView lets attachToParent decide
        // whether to attach, but attachToParent true with a null viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.activity_report, viewGroup, false);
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
