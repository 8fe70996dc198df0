// Stand-in for PRDownloader under its obfuscated name c.g.m_2 (Status): the state of a download.
package c.g;

public enum m_2 {
    RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
