/*
 * Supplies OptionRandom with the calling thread's ThreadLocalRandom, passed through a Kotlin
 * non-null check before it is returned.
 */
package app.util.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.core.option.OptionRandom;

public final class CurrentRandom extends OptionRandom {

    @Override
    public Random createRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
