package testsupport;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Every device has an ANDROID_ID; Robolectric's settings hold none, which DeviceInfo would read as
 * null. Answer a fixed one, as a device would. Set for every test in robolectric.properties.
 */
@Implements(Settings.Secure.class)
public class ShadowAndroidId extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        if (Settings.Secure.ANDROID_ID.equals(name)) {
            return "0123456789abcdef";
        }
        return ShadowSettings.ShadowSecure.getString(resolver, name);
    }
}
