// Stand-in for Forge's entry point and its event bus.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        private final List<Object> targets = new ArrayList<>();

        public void register(Object target) { targets.add(target); }

        // true when the event was canceled
        public boolean post(Event event) throws ReflectiveOperationException {
            // Calls every matching listener even after cancellation; Forge skips later listeners
            // that do not accept canceled events.
            for (EventPriority priority : EventPriority.values()) {
                for (Object target : targets) {
                    for (Method method : target.getClass().getMethods()) {
                        SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                        if (subscribe != null && subscribe.priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
                            method.invoke(target, event);
                        }
                    }
                }
            }
            return event.isCanceled();
        }
    }
}
