// Stand-in for the app-indexing service API of a Google service, which is not rebuilt here: the
// client keeps the actions started and ended on it, and both are logged.
package unnamed;

import android.util.Log;

public class ServiceApi {
    public static final ServiceApi API = new ServiceApi();
    public static final Actions actions = new Actions();

    public static class Actions {
        public void start(ApiClient client, SchemaAction action) {
            client.started.add(action);
            Log.i(ApiClient.TAG, "start " + action + (client.connected ? "" : " (not connected)"));
        }

        public void end(ApiClient client, SchemaAction action) {
            client.ended.add(action);
            Log.i(ApiClient.TAG, "end " + action + (client.connected ? "" : " (not connected)"));
        }
    }
}
