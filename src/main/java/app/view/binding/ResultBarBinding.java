/*
 * View binding for the result_bar_main layout. bind looks up the area, country, desc, flag, line
 * and tip views under a root ConstraintLayout and wraps them, and the inflate overloads inflate
 * the layout and pass it to bind. The line Guideline must be present but is not kept as a field.
 */
package app.view.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.oproxy.intool.R;

public final class ResultBarBinding implements ViewBinding {

    public final TextView area;

    public final TextView country;

    public final TextView desc;

    public final AppCompatImageView flag;

    public final ConstraintLayout root;

    public final AppCompatImageView tip;

    public ResultBarBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, AppCompatImageView appCompatImageView, Guideline guideline, AppCompatImageView appCompatImageView2) {
        this.root = constraintLayout;
        this.area = textView;
        this.country = textView2;
        this.desc = textView3;
        this.flag = appCompatImageView;
        this.tip = appCompatImageView2;
    }

    public static ResultBarBinding bind(View view) {
        // id always holds the view currently being looked up, so the exception after the chain
        // names the first missing view.
        int id = R.id.area;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.country;
            TextView textView2 = (TextView) view.findViewById(id);
            if (textView2 != null) {
                id = R.id.desc;
                TextView textView3 = (TextView) view.findViewById(id);
                if (textView3 != null) {
                    id = R.id.flag;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(id);
                    if (appCompatImageView != null) {
                        id = R.id.line;
                        Guideline guideline = (Guideline) view.findViewById(id);
                        if (guideline != null) {
                            id = R.id.tip;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(id);
                            if (appCompatImageView2 != null) {
                                // The root is cast to ConstraintLayout, so bind throws
                                // ClassCastException for any other root type.
                                return new ResultBarBinding((ConstraintLayout) view, textView, textView2, textView3, appCompatImageView, guideline, appCompatImageView2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if desc is missing, id still holds R.id.desc and the message ends with its
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ResultBarBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the layout params declared on the XML root are not applied.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }

    public static ResultBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by hand below. This way bind
        // always receives the layout root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.result_bar_main, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
