/*
 * Binds one row of the filter list, with its icon, name and check mark under the row's root. Every
 * inflate path ends in bind, so the row's views are looked up once and then reached by field.
 */
package app.proxy.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the item_filter layout.
 */
public final class ItemFilterBinding implements ViewBinding {

    public final View root;

    public final ImageView icon;

    public final TextView name;

    public final ImageView check;

    public ItemFilterBinding(View root, ImageView icon, TextView name, ImageView check) {
        this.root = root;
        this.icon = icon;
        this.name = name;
        this.check = check;
    }

    public static ItemFilterBinding bind(View view) {
        return new ItemFilterBinding(view,
                (ImageView) view.findViewById(R.id.icon),
                (TextView) view.findViewById(R.id.name),
                (ImageView) view.findViewById(R.id.check));
    }

    public static ItemFilterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With a parent and attachToParent false, the inflater still builds layout parameters from
        // that parent but does not add the row. The one-argument overload passes null, so the root
        // layout parameters written in the XML are dropped.
        View inflate = layoutInflater.inflate(R.layout.item_filter, viewGroup, false);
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
