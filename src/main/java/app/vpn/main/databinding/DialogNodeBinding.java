/*
 * Gives typed access to the dialog_node layout: its root plus the content and confirm text views.
 * Either inflate call builds the tree and passes it to bind, which finds both children by id.
 */
package app.vpn.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the dialog_node layout.
 */
public final class DialogNodeBinding implements ViewBinding {

    public final View root;

    public final TextView content;

    public final TextView confirm;

    public DialogNodeBinding(View root, TextView content, TextView confirm) {
        this.root = root;
        this.content = content;
        this.confirm = confirm;
    }

    /**
     * The lookups are not checked, so a layout lacking content or confirm leaves a null field
     * rather than throwing.
     */
    public static DialogNodeBinding bind(View view) {
        return new DialogNodeBinding(view,
                (TextView) view.findViewById(R.id.content),
                (TextView) view.findViewById(R.id.confirm));
    }

    public static DialogNodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogNodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_node, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, because addView is called on it.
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
