package hd;

/**
 * Stand-in for the TCP socket client library SocketService uses (see gd.a_2): the connection
 * listener, called on the main thread.
 */
public interface b_2 {
    void connectFail();

    void connectSuccess();

    void disconnect();
}
