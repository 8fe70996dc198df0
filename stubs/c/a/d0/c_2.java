// Stand-in for RxJava 2 under its obfuscated name c.a.d0.c_2 (subscribers.ResourceSubscriber): the served subscriber,
// with a() as the start hook; everything the flowable sends is asked for once a() has run.
package c.a.d0;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class c_2<T> extends ResourceSubscriber<T> {

    public void a() {
    }

    @Override
    protected void onStart() {
        a();
        super.onStart();
    }
}
