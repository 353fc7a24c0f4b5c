package app.core.main.state

import androidx.lifecycle.MutableLiveData
import com.renlerix.base114.net.api.LocData

/**
 * What InfoFactory.getIp found: the location, and whether the lookup has finished.
 */
object NetState {
    val locData = MutableLiveData<LocData>()
    val ipLoaded = MutableLiveData<Boolean>()
}
