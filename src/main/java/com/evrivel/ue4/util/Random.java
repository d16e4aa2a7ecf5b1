package com.evrivel.ue4.util;

public class Random {
    /**
     * A pseudo-random value in [0, 1), always the same for the same index.
     */
    public static double getRandom(int index) {
        return new java.util.Random(index).nextDouble();
    }
}
