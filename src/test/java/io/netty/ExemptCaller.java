package io.netty;

// Puts a frame of an exempt package on the call stack.
public class ExemptCaller {
    public static void run(Runnable task) {
        task.run();
    }
}
