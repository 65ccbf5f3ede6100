package provider;

import com.fenlarel.kits.api.base.ServerApi;

/** The app's API facade. */
public class ServerApiProvider {
    public ServerApi getServerApi() {
        return ServerApi.INSTANCE;
    }
}
