package app.sync;

/**
 * No client is connected; connect() starts connecting them.
 */
public final class DisconnectedState extends ConnectionState {
    public DisconnectedState(ConnectionManager owner) {
        super(owner);
    }

    @Override
    public boolean connect() {
        owner.moveTo(new ConnectingState(owner));
        return true;
    }

    @Override
    public void disconnect() {
    }
}
