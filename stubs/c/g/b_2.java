// Stand-in for PRDownloader under its obfuscated name c.g.b_2: hears that a download is cancelled.
package c.g;

public interface b_2 {
    void a();
}
