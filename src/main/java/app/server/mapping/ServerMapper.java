/*
 * Maps a value to itself: apply casts its argument to Server, which throws ClassCastException for
 * any other non-null type, and returns it unchanged.
 */
package app.server.mapping;

import androidx.arch.core.util.Function;
import com.renlerix.base114.net.api.Server;
import com.renlerix.vpnone.model.MainVModel;

public final class ServerMapper implements Function {

    public static final ServerMapper INSTANCE = new ServerMapper();

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        Server server = (Server) obj;
        MainVModel.Companion companion = MainVModel.Companion;
        return server;
    }
}
