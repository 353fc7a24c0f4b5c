/*
 * Finds the four required children of the activity_start layout and fails at once if any is
 * missing. bind checks container, content, progress and splash_content in that order, then returns
 * a binding with the root cast to FrameLayout. inflate builds the tree first and then calls bind.
 */
package app.vpn.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oproxy.intool.R;

/**
 * View binding for the activity_start layout: the privacy container over the splash.
 */
public final class ActivityStartBinding implements ViewBinding {

    public final FrameLayout container;

    public final LinearLayout content;

    public final TextView progress;

    /**
     * This is the same object as the view handed to bind, and it is what getRoot returns.
     */
    public final FrameLayout root;

    public final LinearLayout splashContent;

    public ActivityStartBinding(FrameLayout root, FrameLayout container, LinearLayout content, TextView progress, LinearLayout splashContent) {
        this.root = root;
        this.container = container;
        this.content = content;
        this.progress = progress;
        this.splashContent = splashContent;
    }

    public static ActivityStartBinding bind(View view) {
        // id always holds the id last looked up, so when a check fails the exception names that
        // view. For example, if container is found and content is missing, the message ends in
        // content's resource name and progress is never searched.
        int id = R.id.container;
        FrameLayout container = (FrameLayout) view.findViewById(id);
        if (container != null) {
            id = R.id.content;
            LinearLayout content = (LinearLayout) view.findViewById(id);
            if (content != null) {
                id = R.id.progress;
                TextView progress = (TextView) view.findViewById(id);
                if (progress != null) {
                    id = R.id.splash_content;
                    LinearLayout splashContent = (LinearLayout) view.findViewById(id);
                    if (splashContent != null) {
                        // The view passed to bind must itself be a FrameLayout; otherwise this
                        // cast throws ClassCastException after all four children were found.
                        return new ActivityStartBinding((FrameLayout) view, container, content, progress, splashContent);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityStartBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }

    public static ActivityStartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_start, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
