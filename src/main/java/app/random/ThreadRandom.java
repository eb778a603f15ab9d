/*
 * Serves random numbers through RandomSource by returning the calling thread's own
 * ThreadLocalRandom instance on every call.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.randombase.RandomSource;

public final class ThreadRandom extends RandomSource {

    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
