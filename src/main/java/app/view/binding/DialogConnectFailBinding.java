/*
 * Binds the connect-failure dialog, a LinearLayout with a retry button and a change-server button.
 * Both inflate overloads inflate dialog_connect_fail and call bind, which hands the view to the
 * private constructor for the lookups.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the dialog_connect_fail layout.
 */
public final class DialogConnectFailBinding implements ViewBinding {

    public final LinearLayout root;
    public final Button retry;
    public final Button changeServer;

    private DialogConnectFailBinding(View view) {
        this.root = (LinearLayout) view;
        this.retry = view.findViewById(R.id.retry);
        this.changeServer = view.findViewById(R.id.change_server);
    }

    public static DialogConnectFailBinding bind(View view) {
        return new DialogConnectFailBinding(view);
    }

    public static DialogConnectFailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogConnectFailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true the view is added to viewGroup after inflation, so a null
        // viewGroup throws; with false the view stays detached for the caller to place.
        View inflate = layoutInflater.inflate(R.layout.dialog_connect_fail, viewGroup, false);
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
