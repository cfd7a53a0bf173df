/*
 * Pins down the listener bookkeeping shared by notifiers. It covers how ListenerNotifier treats
 * the same listener registered twice and then unsubscribed, and how ListenerRegistry behaves when
 * one listener removes another in the middle of forEach.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;

import com.sellaren.stepinside.sdk.Subscription;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;

public class ListenerRegistryTest {

    private static class Inbox {
        final List<String> received = new ArrayList<>();

        void receive(String message) {
            received.add(message);
        }
    }

    /**
     * A notifier subclass whose send hands each listener a callback that delivers the message.
     */
    private static final class Broadcaster extends ListenerNotifier<Inbox> {
        void send(final String message) {
            notifyListeners(inbox -> {
                inbox.receive(message);
                return Unit.INSTANCE;
            });
        }
    }

    @Test
    public void broadcastsToEachListenerOnceUntilUnsubscribed() {
        Broadcaster broadcaster = new Broadcaster();
        Inbox first = new Inbox();
        Inbox second = new Inbox();
        Subscription firstSubscription = broadcaster.registerListener(first);
        // Registering the same object again returns a second subscription, yet first still
        // receives a only once.
        Subscription duplicate = broadcaster.registerListener(first);
        broadcaster.registerListener(second);

        broadcaster.send("a");
        // Cancelling the duplicate subscription already removes first, so it misses b; cancelling
        // firstSubscription afterwards does not throw.
        duplicate.unsubscribe();
        broadcaster.send("b");
        firstSubscription.unsubscribe();
        broadcaster.send("c");

        assertEquals(Arrays.asList("a"), first.received);
        assertEquals(Arrays.asList("a", "b", "c"), second.received);
    }

    @Test
    public void listenerRemovedDuringDispatchStillGetsTheCurrentCall() {
        ListenerRegistry<Inbox> registry = new ListenerRegistry<>();
        Inbox later = new Inbox();
        final Subscription[] laterSubscription = new Subscription[1];
        // When called, this listener unsubscribes later in the middle of a dispatch.
        registry.add(new Inbox() {
            @Override
            void receive(String message) {
                laterSubscription[0].unsubscribe();
            }
        });
        // Stored after the add because the anonymous listener above reads it through the array.
        laterSubscription[0] = registry.add(later);

        registry.forEach(inbox -> {
            inbox.receive("x");
            return Unit.INSTANCE;
        });
        registry.forEach(inbox -> {
            inbox.receive("y");
            return Unit.INSTANCE;
        });

        // later still gets x although it was removed during that pass, as if forEach walked a
        // snapshot taken at its start, but it misses y.
        assertEquals(Arrays.asList("x"), later.received);
        // Only the listener that unsubscribed the other one remains registered.
        assertEquals(1, registry.snapshot().size());
    }
}
