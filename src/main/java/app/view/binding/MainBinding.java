/*
 * Binds the main screen's drawer layout and builds nested bindings for its included app bar,
 * content area and server info panel, along with the guide overlays and the four drawer entries.
 * All lookups run in the private constructor, so a missing app bar or content include fails at
 * construction rather than later.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import app.vpn.ui.binding.ServerInfoBinding;

import androidx.viewbinding.ViewBinding;

import com.oproxy.intool.R;

/**
 * View binding for the activity_main layout.
 */
public final class MainBinding implements ViewBinding {

    public final DrawerLayout root;
    public final AppBarMainBinding appBarMain;
    public final ContentMainBinding content;
    public final ServerInfoBinding serverInfo;
    public final DrawerLayout drawerLayout;
    public final FrameLayout guide;
    public final FrameLayout guideConnect;
    public final TextView navServers;
    public final TextView navFilter;
    public final TextView navAccount;
    public final TextView navAbout;

    private MainBinding(View view) {
        this.root = (DrawerLayout) view;
        // Each nested binding must be created from the include's own root, because its lookups and
        // root cast run against that view; AppBarMainBinding needs a LinearLayout and
        // ContentMainBinding a FrameLayout.
        this.appBarMain = AppBarMainBinding.bind(view.findViewById(R.id.app_bar_main));
        this.content = ContentMainBinding.bind(view.findViewById(R.id.content));
        this.serverInfo = ServerInfoBinding.bind(view.findViewById(R.id.server_info));
        // drawerLayout is looked up by id separately from root, so the two fields point at the
        // same view only if the root itself has that id.
        this.drawerLayout = view.findViewById(R.id.drawer_layout);
        this.guide = view.findViewById(R.id.guide);
        this.guideConnect = view.findViewById(R.id.guide_connect);
        this.navServers = view.findViewById(R.id.nav_servers);
        this.navFilter = view.findViewById(R.id.nav_filter);
        this.navAccount = view.findViewById(R.id.nav_account);
        this.navAbout = view.findViewById(R.id.nav_about);
    }

    public static MainBinding bind(View view) {
        return new MainBinding(view);
    }

    public static MainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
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
