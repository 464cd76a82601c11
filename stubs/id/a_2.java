package id;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the TCP socket client library SocketService uses (see gd.a_2): splits the byte
 * stream into messages. A message is the two bytes 0xAA 0xAA, or text up to and including
 * "&lt;/Function&gt;"; white space between messages is skipped.
 */
public class a_2 {

    private static final byte[] END = "</Function>".getBytes(StandardCharsets.ISO_8859_1);

    /**
     * The framing of the camera's status socket.
     */
    public static a_2 b() {
        return new a_2();
    }

    /**
     * Reads the next message, as ISO-8859-1 text; null when the stream ends.
     */
    public String a(InputStream in) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (message.size() == 0 && Character.isWhitespace(c)) {
                continue;
            }
            message.write(c);
            byte[] bytes = message.toByteArray();
            if (bytes.length == 2 && (bytes[0] & 0xFF) == 0xAA && (bytes[1] & 0xFF) == 0xAA
                    || endsWithEnd(bytes)) {
                return new String(bytes, StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static boolean endsWithEnd(byte[] bytes) {
        if (bytes.length < END.length) {
            return false;
        }
        for (int i = 0; i < END.length; i++) {
            if (bytes[bytes.length - END.length + i] != END[i]) {
                return false;
            }
        }
        return true;
    }
}
