// Stand-in for EventBus under its obfuscated name m.b.a.e_2 (EventBus): a() the default bus, b(subscriber) register,
// c(subscriber) unregister. The served EventBus only knows its own @Subscribe, so each subscriber is registered through
// a relay that takes every event and calls the subscriber's @o methods whose parameter fits, on the thread asked for.
package m.b.a;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e_2 {

    private static final e_2 DEFAULT = new e_2();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private final Map<Object, Relay> relays = new IdentityHashMap<>();

    public static e_2 a() {
        return DEFAULT;
    }

    public synchronized void b(Object subscriber) {
        if (relays.containsKey(subscriber)) return;
        Relay relay = new Relay(subscriber);
        relays.put(subscriber, relay);
        EventBus.getDefault().register(relay);
    }

    public synchronized void c(Object subscriber) {
        Relay relay = relays.remove(subscriber);
        if (relay != null) EventBus.getDefault().unregister(relay);
    }

    public static final class Relay {
        private final Object subscriber;
        private final List<Method> methods = new ArrayList<>();

        Relay(Object subscriber) {
            this.subscriber = subscriber;
            for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(o.class) && method.getParameterTypes().length == 1) {
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
        }

        @Subscribe
        public void onEvent(Object event) {
            for (Method method : methods) {
                if (!method.getParameterTypes()[0].isInstance(event)) continue;
                ThreadMode mode = method.getAnnotation(o.class).threadMode();
                Runnable call = () -> invoke(method, event);
                boolean onMain = Looper.myLooper() == Looper.getMainLooper();
                if (mode == ThreadMode.MAIN && !onMain || mode == ThreadMode.MAIN_ORDERED) MAIN.post(call);
                else if (mode == ThreadMode.ASYNC || mode == ThreadMode.BACKGROUND && onMain) BACKGROUND.execute(call);
                else call.run();
            }
        }

        private void invoke(Method method, Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
