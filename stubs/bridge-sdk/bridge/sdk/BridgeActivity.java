// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * An activity whose content is one bridge web view. onCreate only loads the config; the web view
 * is made by the first {@link #loadUrl}, which then calls setContentView(appView.getView()) and
 * {@link #initViewFinished()}.
 */
public class BridgeActivity extends AppCompatActivity {

    public static final String TAG = "BridgeActivity";

    public BridgeWebView appView;
    public BridgePreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected ActivityInterfaceImpl activityInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
        activityInterface = makeActivityInterface();
        if (savedInstanceState != null) {
            activityInterface.restoreInstanceState(savedInstanceState);
        }
    }

    /** Sets preferences and pluginEntries; subclasses add to the preferences after super. */
    public void loadConfig() {
        preferences = new BridgePreferences();
        pluginEntries = new ArrayList<>(getPluginEntries());
    }

    /** The plugins of this activity's web view; by default the list set on BridgeSdkGlobal. */
    protected List<PluginEntry> getPluginEntries() {
        return BridgeSdkGlobal.getPluginEntries();
    }

    protected ActivityInterfaceImpl makeActivityInterface() {
        return new ActivityInterfaceImpl(this) {
            @Override
            public Object onMessage(String id, Object data) {
                return BridgeActivity.this.onMessage(id, data);
            }
        };
    }

    protected BridgeWebView makeWebView() {
        return new BridgeWebViewImpl(BridgeWebViewImpl.createEngine(this, preferences));
    }

    /** Creates and shows the web view on first call, then loads the URL. */
    public void loadUrl(String url) {
        if (appView == null) {
            appView = makeWebView();
            if (!appView.isInitialized()) {
                appView.init(activityInterface, pluginEntries, preferences);
            }
            activityInterface.onInit(appView.getPluginManager());
            setContentView(appView.getView());
            initViewFinished();
        }
        appView.loadUrlIntoView(url, true);
    }

    /** Called once the web view is the content view and ready, before the first URL loads. */
    public void initViewFinished() {
    }

    /** Messages from the web view and plugins that no plugin handled; non-null means handled. */
    public Object onMessage(String id, Object data) {
        return null;
    }

    public void log(String msg) {
        LOG.d(TAG, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (activityInterface != null) {
            activityInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (activityInterface == null) {
            return;
        }
        try {
            activityInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            LOG.e(TAG, "onRequestPermissionResult failed", e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activityInterface != null) {
            activityInterface.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appView != null) {
            appView.handleDestroy();
        }
    }
}
