/*
 * Checks EventModule on its own, without a running game: an event obtained from its pool goes back
 * to it after firing and is reset, a handler runs only for the exact class its parameter names,
 * registering a listener twice still delivers once, and a listener that unregisters during
 * delivery neither blocks the others nor hears later events.
 */
package com.dralevia.idlequest.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class EventDispatchTest {

    public static class Base extends Event {
        String note;

        @Override
        public void reset() {
            // Cleared on reset, which the first test checks once the event is back in the pool.
            note = null;
        }
    }

    public static class Sub extends Base {
    }

    public static class Recorder implements EventListener {
        final Array<String> got = new Array<>();
        EventModule leaveOnSub;

        @EventHandler
        public void onBase(Base event) {
            got.add("base " + event.note);
        }

        @EventHandler
        public void onSub(Sub event) {
            got.add("sub");
            if (leaveOnSub != null) leaveOnSub.unregisterEventListener(this);
        }

        public void notAHandler(Base event) {
            got.add("plain");
        }
    }

    private final EventModule events = new EventModule();

    @Test
    public void handlersRunOnceForExactlyTheClassTheyTakeAndEventsGoBackToThePool() {
        Recorder recorder = new Recorder();
        events.registerEventListener(recorder);
        events.registerEventListener(recorder);
        Base base = events.obtainFreeEvent(Base.class);
        base.note = "x";
        events.fireEvent(base);
        events.quickFire(Sub.class);

        // Sub extends Base, yet onBase does not run for it: "base" appears once, for the Base
        // event only.
        assertEquals("[base x, sub]", recorder.got.toString());
        assertSame(base, events.obtainFreeEvent(Base.class));
        assertNull(base.note);
    }

    @Test
    public void aListenerLeavingDuringDeliveryNeitherSkipsOthersNorHearsMore() {
        Recorder leaving = new Recorder();
        Recorder staying = new Recorder();
        leaving.leaveOnSub = events;
        events.registerEventListener(leaving);
        events.registerEventListener(staying);
        events.quickFire(Sub.class);
        events.quickFire(Sub.class);

        assertEquals("[sub]", leaving.got.toString());
        assertEquals("[sub, sub]", staying.got.toString());
    }
}
