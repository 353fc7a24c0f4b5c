/*
 * Holds the about screen's toolbar and its version and contact text views. bind finds each view by
 * id under the given root, and both inflate overloads end in bind, so a caller can inflate the
 * about layout or bind one already on screen.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the about layout.
 */
public final class AboutBinding implements ViewBinding {

    public final View root;

    public final Toolbar toolbar;

    public final TextView versionText;

    public final TextView contactText;

    public AboutBinding(View root, Toolbar toolbar, TextView versionText, TextView contactText) {
        this.root = root;
        this.toolbar = toolbar;
        this.versionText = versionText;
        this.contactText = contactText;
    }

    public static AboutBinding bind(View view) {
        return new AboutBinding(view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (TextView) view.findViewById(R.id.version_text),
                (TextView) view.findViewById(R.id.contact_text));
    }

    public static AboutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AboutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching and then calling addView lets attachToParent choose whether
        // to attach; with true, viewGroup must not be null. The one-argument overload gives the
        // layout no parent to size its root against.
        View inflate = layoutInflater.inflate(R.layout.about, viewGroup, false);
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
