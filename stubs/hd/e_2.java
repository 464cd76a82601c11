package hd;

/**
 * Stand-in for the TCP socket client library SocketService uses (see gd.a_2): told on the main
 * thread when the heartbeat payload comes back from the server.
 */
public interface e_2 {
    void heartBack();
}
