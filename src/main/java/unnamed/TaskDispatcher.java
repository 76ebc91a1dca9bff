/*
 * Hands queued ByteStreamPair items to one connection in arrival order. Other code adds items to
 * the Vector returned by getItems or queueOf. run polls every 10 ms while Input.isRunning accepts
 * the active connection, and drains the queue only while that connection's encrypted flag is set.
 */
package unnamed;

import java.util.Vector;

import main.Board;
import main.Input;
import main.Scheduler;
import main.TextCodec;

public final class TaskDispatcher implements Runnable {
    /**
     * Created once per dispatcher and used as a first-in, first-out queue, always taken from index
     * 0.
     */
    private final Vector items;
    private Connection2 connection;

    public TaskDispatcher(Connection2 connection) {
        this.connection = connection;
        this.items = new Vector();
    }

    private static Connection2 activeConnection(TaskDispatcher dispatcher) {
        // Returns null when Scheduler.state() is not negative.
        return Scheduler.state() < 0 ? dispatcher.connection : null;
    }

    static Vector queueOf(TaskDispatcher dispatcher) {
        return getItems(dispatcher);
    }

    public static Vector getItems(TaskDispatcher dispatcher) {
        // Returns null when Input.state() is positive.
        return Input.state() <= 0 ? dispatcher.items : null;
    }

    @Override
    public final void run() {
        while (Input.isRunning(activeConnection(this))) {
            try {
                Connection2 connection = activeConnection(this);
                if ((TextCodec.state() <= 0) ? connection.encrypted : false) {
                    // Drain the queue, handing each pending item to the connection.
                    while (Scheduler.sizeOf(getItems(this)) > 0) {
                        ByteStreamPair pair = (ByteStreamPair)Scheduler.elementAt(getItems(this), 0);
                        // The item is removed before it is dispatched, so an item whose dispatch
                        // throws is not retried.
                        GuardedCalls.removeAt(getItems(this), 0);
                        Connection2 target = activeConnection(this);
                        // When Input.state() is not negative, the item is still removed but never
                        // dispatched.
                        if (Input.state() < 0) {
                            Connection2.dispatch(target, pair);
                        }
                    }
                }
            }
            catch (Exception exception) {
                // After the exception is handled, continue skips the sleep, so the loop retries at
                // once.
                StringDecoder.handle(exception);
                continue;
            }
            try {
                Board.sleep(10L);
            }
            catch (Exception ignored) {
            }
        }
    }
}
