// Stand-in for glide-transformations under its obfuscated name g.a.a.a.b_2 (BlurTransformation): the served one.
package g.a.a.a;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class b_2 extends BlurTransformation {

    public b_2(int radius, int sampling) {
        super(radius, sampling);
    }
}
