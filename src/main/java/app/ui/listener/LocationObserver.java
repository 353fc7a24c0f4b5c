/*
 * Shows a new location reading on the network status screen. Each LocData fills the country,
 * region, city and query text views, and the coordinates view gets the latitude followed by a
 * comma and the longitude.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import app.vpn.ui.binding.NetworkBinding;

import com.renlerix.base114.net.api.LocData;
import com.renlerix.vpnone.ui114.NetworkStatus;

public final class LocationObserver implements Observer {
    public final NetworkStatus activity;

    public LocationObserver(NetworkStatus networkStatus) {
        this.activity = networkStatus;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LocData locData = (LocData) obj;
        int i = NetworkStatus.DEFAULT_STATE;
        ((NetworkBinding) this.activity.getBinding()).country.setText(locData.getCountry());
        ((NetworkBinding) this.activity.getBinding()).regionName.setText(locData.getRegionName());
        ((NetworkBinding) this.activity.getBinding()).city.setText(locData.getCity());
        ((NetworkBinding) this.activity.getBinding()).coordinates.setText(String.valueOf(locData.getLat()));
        ((NetworkBinding) this.activity.getBinding()).coordinates.append(", " + locData.getLon());
        ((NetworkBinding) this.activity.getBinding()).query.setText(locData.getQuery());
    }
}
