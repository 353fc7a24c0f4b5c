/*
 * Binds the account screen, which exposes only its root and toolbar. It follows the same path as
 * the other bindings: inflate the account layout, optionally add it to the parent, then look up
 * the toolbar in bind.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the account layout.
 */
public final class AccountBinding implements ViewBinding {

    public final View root;

    public final Toolbar toolbar;

    public AccountBinding(View root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static AccountBinding bind(View view) {
        // A layout with no toolbar id leaves the field null instead of failing here.
        return new AccountBinding(view,
                (Toolbar) view.findViewById(R.id.toolbar));
    }

    public static AccountBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.account, viewGroup, false);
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
