// Stand-in for the app-indexing schema.org Thing of a Google service, which is not rebuilt here.
package unnamed;

import android.net.Uri;

public class SchemaThing {
    final String name;
    final Uri url;

    SchemaThing(String name, Uri url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return name + " " + url;
    }

    public static class ThingBuilder {
        private String name;
        private Uri url;

        public ThingBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ThingBuilder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public SchemaThing build() {
            return new SchemaThing(name, url);
        }
    }
}
