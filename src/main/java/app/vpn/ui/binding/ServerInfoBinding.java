/*
 * Wraps the server_info layout: a ConstraintLayout root with flag, alias and mask children. Here
 * the private constructor does the lookups itself, and bind only forwards to it.
 */
package app.vpn.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the server_info layout.
 */
public final class ServerInfoBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView flag;
    public final TextView alias;
    public final FrameLayout mask;

    private ServerInfoBinding(View view) {
        // The root must be a ConstraintLayout, or construction throws ClassCastException.
        this.root = (ConstraintLayout) view;
        // findViewById's generic return type fits each field without a cast. A missing id leaves
        // the field null.
        this.flag = view.findViewById(R.id.flag);
        this.alias = view.findViewById(R.id.alias);
        this.mask = view.findViewById(R.id.mask);
    }

    public static ServerInfoBinding bind(View view) {
        return new ServerInfoBinding(view);
    }

    public static ServerInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ServerInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.server_info, viewGroup, false);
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
