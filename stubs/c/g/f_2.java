// Stand-in for PRDownloader under its obfuscated name c.g.f_2: hears that a download starts or resumes.
package c.g;

public interface f_2 {
    void a();
}
