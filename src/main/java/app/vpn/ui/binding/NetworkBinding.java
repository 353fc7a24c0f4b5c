/*
 * Gives the network layout's toolbar and five text views as fields. inflate creates the tree, bind
 * finds each child by id, and getRoot returns the view passed to bind. Nothing is filled in here.
 */
package app.vpn.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the network layout.
 */
public final class NetworkBinding implements ViewBinding {

    public final View root;

    public final Toolbar toolbar;

    public final TextView query;

    public final TextView country;

    public final TextView regionName;

    public final TextView city;

    public final TextView coordinates;

    public NetworkBinding(View root, Toolbar toolbar, TextView query, TextView country, TextView regionName, TextView city, TextView coordinates) {
        this.root = root;
        this.toolbar = toolbar;
        this.query = query;
        this.country = country;
        this.regionName = regionName;
        this.city = city;
        this.coordinates = coordinates;
    }

    /**
     * There is no check for missing views. A layout without region_name, for instance, leaves
     * regionName null, and the first text set on it fails instead.
     */
    public static NetworkBinding bind(View view) {
        return new NetworkBinding(view,
                (Toolbar) view.findViewById(R.id.toolbar),
                (TextView) view.findViewById(R.id.query),
                (TextView) view.findViewById(R.id.country),
                (TextView) view.findViewById(R.id.region_name),
                (TextView) view.findViewById(R.id.city),
                (TextView) view.findViewById(R.id.coordinates));
    }

    public static NetworkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static NetworkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only to build layout params. The root is added to it by hand when
        // attachToParent is true, which then needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.network, viewGroup, false);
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
