package app.randombase;

import java.util.Random;

/** A source of random numbers that hands out the generator to draw from. */
public abstract class RandomSource {
    public abstract Random getRandom();
}
