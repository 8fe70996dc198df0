// Stand-in for EventBus under its obfuscated name h.b.a.c_2 (EventBus): c() the default bus, k(event) post,
// q(subscriber) unregister, on the served EventBus.
package h.b.a;

import org.greenrobot.eventbus.EventBus;

public class c_2 {

    private static final c_2 DEFAULT = new c_2();

    public static c_2 c() {
        return DEFAULT;
    }

    public void k(Object event) {
        EventBus.getDefault().post(event);
    }

    public void q(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
        m.b.a.e_2.a().c(subscriber);
    }
}
