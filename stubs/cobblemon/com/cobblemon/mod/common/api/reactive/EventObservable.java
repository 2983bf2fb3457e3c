// Stand-in for Cobblemon 1.6's EventObservable: subscribers run in order on each posted event.
// Cobblemon's subscribe takes a priority and a Kotlin function; here Java gets a Consumer.
package com.cobblemon.mod.common.api.reactive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventObservable<T> {
    private final List<Consumer<T>> subscribers = new ArrayList<>();

    public void subscribe(Consumer<T> handler) {
        subscribers.add(handler);
    }

    public void post(T event) {
        for (Consumer<T> subscriber : List.copyOf(subscribers)) {
            subscriber.accept(event);
        }
    }
}
