/*
 * Binds the confirm dialog's LinearLayout root with its title, message and confirm button.
 * DisconnectDialog inflates it through the one-argument inflate, and its refresh rewrites message
 * and confirmButton.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the dialog_confirm layout.
 */
public final class DialogConfirmBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView title;
    public final TextView message;
    public final Button confirmButton;

    private DialogConfirmBinding(View view) {
        // The root must be a LinearLayout or construction throws; the three child views are found
        // by id under it, and a missing id leaves that field null.
        this.root = (LinearLayout) view;
        this.title = view.findViewById(R.id.title);
        this.message = view.findViewById(R.id.message);
        this.confirmButton = view.findViewById(R.id.confirm_button);
    }

    public static DialogConfirmBinding bind(View view) {
        return new DialogConfirmBinding(view);
    }

    public static DialogConfirmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogConfirmBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_confirm, viewGroup, false);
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
