// Stand-in for Glide under its obfuscated name b.c.a.r.j.f_2 (request.target.SimpleTarget): the served SimpleTarget,
// handing the resource and its transition (as the twin b_2) to onResourceReady.
package b.c.a.r.j;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import b.c.a.r.k.b_2;

public abstract class f_2<Z> extends SimpleTarget<Z> {

    public abstract void onResourceReady(Z resource, b_2<? super Z> transition);

    @Override
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        b_2<Z> twin = transition == null ? null : transition::transition;
        onResourceReady(resource, twin);
    }
}
