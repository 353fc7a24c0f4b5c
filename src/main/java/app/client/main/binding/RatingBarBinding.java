/*
 * Wraps the rating card layout and exposes its root and its RatingView. ActivityReportBinding
 * reaches it by calling bind on the included view; inflate builds the layout itself and also ends
 * in bind.
 */
package app.client.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;
import com.renlerix.base114.custom.RatingView;

/**
 * View binding for the rating_bar layout, the rating card included in activity_report.
 */
public final class RatingBarBinding implements ViewBinding {

    public final View root;

    public final RatingView rating;

    public RatingBarBinding(View root, RatingView rating) {
        this.root = root;
        this.rating = rating;
    }

    public static RatingBarBinding bind(View view) {
        // A null view throws at this lookup; a layout without a rating id leaves the field null.
        return new RatingBarBinding(view, (RatingView) view.findViewById(R.id.rating));
    }

    public static RatingBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RatingBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.rating_bar, viewGroup, false);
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
