// Stand-in for PRDownloader under its obfuscated name c.g.d_2: hears that a download is paused.
package c.g;

public interface d_2 {
    void a();
}
