package provider;

import com.lzy.okgo.OkGo;

/** The OkGo transport that the app's API calls go through. */
public class OkGoProvider {
    public OkGo getOkGo() {
        return OkGo.getInstance();
    }
}
