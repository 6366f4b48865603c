// Stand-in for the app-indexing client of a Google service, which is not rebuilt here: it keeps
// whether it is connected and the actions started and ended on it, and logs them.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ApiClient {
    static final String TAG = "ApiClient";
    boolean connected = false;
    final List<SchemaAction> started = new ArrayList<>();
    final List<SchemaAction> ended = new ArrayList<>();

    public void connect() {
        connected = true;
        Log.i(TAG, "connected");
    }

    public void disconnect() {
        connected = false;
        Log.i(TAG, "disconnected");
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(ServiceApi api) {
            return this;
        }

        public ApiClient build() {
            return new ApiClient();
        }
    }
}
