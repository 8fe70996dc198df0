package app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
    public GzipUtil() {
    }

    /**
     * Inflates the whole stream into memory and decodes it with the platform default charset.
     * Streams are closed once the end is reached or reading fails.
     */
    public static String decompress(InputStream in) throws Exception {
        try (InputStream source = in; GZIPInputStream gzipInputStream = new GZIPInputStream(source)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[400];

            while (true) {
                int offset;
                if ((offset = gzipInputStream.read(buffer, 0, 400)) == -1) {
                    out.close();
                    return new String(out.toByteArray());
                }

                out.write(buffer, 0, offset);
            }
        }
    }
}
