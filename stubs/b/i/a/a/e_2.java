// Stand-in for Kongzue DialogV3, obfuscated name of OnMenuItemClickListener: told the chosen menu row.
package b.i.a.a;

public interface e_2 {
    void a(String text, int index);
}
