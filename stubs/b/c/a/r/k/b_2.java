// Stand-in for Glide under its obfuscated name b.c.a.r.k.b_2 (request.transition.Transition).
package b.c.a.r.k;

import com.bumptech.glide.request.transition.Transition;

public interface b_2<R> extends Transition<R> {
}
