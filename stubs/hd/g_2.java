package hd;

/**
 * Stand-in for the TCP socket client library SocketService uses (see gd.a_2): gets each received
 * message on the main thread, its bytes as ISO-8859-1 characters (one byte, one char).
 */
public interface g_2 {
    void receive(String msg);
}
