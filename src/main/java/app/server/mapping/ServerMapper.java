package app.server.mapping;

import com.renlerix.base114.net.api.Server;
import com.renlerix.vpnone.model.MainVModel;

public final class ServerMapper implements e.c.a.c.a {

    public static final ServerMapper INSTANCE = new ServerMapper();

    /**
     * Returns the same Server it receives. Throws ClassCastException if obj is not a Server.
     */
    @Override // e.c.a.c.a
    public final Object a(Object obj) {
        Server server = (Server) obj;
        MainVModel.Companion companion = MainVModel.Companion;
        return server;
    }
}
