package app.sync;

/**
 * Holds the key under which a listener is registered on an ApiConnection.
 */
public final class ListenerHolder {
    public static final class ListenerKey<L> {
        public final L listener;
        public final String type;

        public ListenerKey(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerKey && listener == ((ListenerKey<?>) other).listener
                    && type.equals(((ListenerKey<?>) other).type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }
}
