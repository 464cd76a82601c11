package hd;

/**
 * Stand-in for the TCP socket client library SocketService uses (see gd.a_2): where to connect.
 */
public class m_2 {
    public final String host;
    public final int port;
    public final boolean keepAlive;

    private m_2(String host, int port, boolean keepAlive) {
        this.host = host;
        this.port = port;
        this.keepAlive = keepAlive;
    }

    /**
     * Builder: b host, c port, d TCP keep-alive, a build.
     */
    public static class a_2 {
        private String host;
        private int port;
        private boolean keepAlive;

        public a_2 b(String host) {
            this.host = host;
            return this;
        }

        public a_2 c(int port) {
            this.port = port;
            return this;
        }

        public a_2 d(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public m_2 a() {
            return new m_2(host, port, keepAlive);
        }
    }
}
