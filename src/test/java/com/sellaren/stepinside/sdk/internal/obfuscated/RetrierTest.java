/*
 * Checks Retrier on its own and inside AsyncGelfSender. calls counts every attempt in a test, and
 * failingFirst throws IOException for the given number of attempts and succeeds after that.
 * Robolectric supplies the application that AndroidNetworkMonitor needs.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrierTest {
    private final AtomicInteger calls = new AtomicInteger();

    private Retrier.Task failingFirst(final int failures) {
        return new Retrier.Task() {
            @Override
            public void execute() throws Exception {
                if (calls.incrementAndGet() <= failures) {
                    throw new IOException("send failed");
                }
            }
        };
    }

    @Test
    public void rejectedGelfMessageIsSentAgainUntilAccepted() throws Exception {
        // The transport answers 503 to the first two sends and 202 from then on; the loop polls
        // for up to 10 s because the sender works on its own thread.
        GraylogTransport rejectingTwice = (url, json) -> calls.incrementAndGet() <= 2 ? 503 : 202;
        AsyncGelfSender sender = new AsyncGelfSender(new GelfTransport(new GraylogUrl("http://127.0.0.1/gelf"), rejectingTwice),
                new AndroidNetworkMonitor(RuntimeEnvironment.getApplication()), new Retrier());
        sender.enqueue(new GelfMessage("device", "Test Error Event", 0, 3));

        for (int i = 0; i < 100 && calls.get() < 3; i++) {
            Thread.sleep(100);
        }
        sender.stop();
        // Exactly three attempts: two rejections and one acceptance, with nothing sent after the
        // acceptance.
        assertEquals(3, calls.get());
    }

    @Test
    public void lastFailureIsThrownAfterTheGivenAttempts() throws Exception {
        try {
            // Integer.MAX_VALUE makes every attempt fail, so after the third attempt the last
            // IOException reaches the caller.
            new Retrier().retry(failingFirst(Integer.MAX_VALUE), 3, new AtomicBoolean(true));
            fail("expected the last failure");
        } catch (IOException expected) {
            assertEquals(3, calls.get());
        }
    }

    @Test
    public void stoppedSenderIsNotRetried() throws Exception {
        try {
            // With the flag false, the first failure is thrown at once, even though five attempts
            // were allowed.
            new Retrier().retry(failingFirst(1), 5, new AtomicBoolean(false));
            fail("expected the failure");
        } catch (IOException expected) {
            assertEquals(1, calls.get());
        }
    }
}
