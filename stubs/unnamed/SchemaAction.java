// Stand-in for the app-indexing schema.org Action of a Google service, which is not rebuilt here.
package unnamed;

public class SchemaAction {
    final String type;
    final SchemaThing object;
    final String status;

    SchemaAction(String type, SchemaThing object, String status) {
        this.type = type;
        this.object = object;
        this.status = status;
    }

    @Override
    public String toString() {
        return type + " [" + object + "] " + status;
    }

    public static class ActionBuilder {
        private final String type;
        private SchemaThing object;
        private String status;

        public ActionBuilder(String type) {
            this.type = type;
        }

        public ActionBuilder setObject(SchemaThing object) {
            this.object = object;
            return this;
        }

        public ActionBuilder setActionStatus(String status) {
            this.status = status;
            return this;
        }

        public SchemaAction build() {
            return new SchemaAction(type, object, status);
        }
    }
}
