/*
 * Small generic helpers that work over any Iterable and always return a newly built
 * ArrayList-backed collection: filter keeps matching elements, map transforms each element, fold
 * reduces left to right from a seed, zip pairs two sequences, and sorted returns a sorted copy.
 * BiFunction and Function are the callback shapes these helpers take, and Max is a ready-made
 * BiFunction for fold.
 */
package lorlara.tresos.soad.tools;

import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Functional {

    public interface BiFunction<R> {
        public R apply(R accu, R value);
    }

    public interface Function<R, T> {
        public R apply(T value);
    }

    /**
     * A predicate result of null counts as false, so that element is dropped instead of raising an
     * unboxing error.
     */
    public static <T> Collection<T> filter(final Function<Boolean, T> pred, final Iterable<? extends T> in) {
        final Collection<T> out = new ArrayList<>();
        for (final T e : in) {
            final Boolean b = pred.apply(e);
            if (null != b && b) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * Keeps the accumulator on ties, so among equal maxima the earliest wins.
     */
    public static class Max<R extends Comparable<R>> implements BiFunction<R> {
        @Override
        public R apply(final R accu, final R value) {
            return accu.compareTo(value) < 0 ? value : accu;
        }
    }

    /**
     * Applies fun left to right, feeding each result back as the next accumulator; an empty input
     * returns accu unchanged.
     */
    public static <R> R fold(final BiFunction<R> fun, final Iterable<? extends R> input, final R accu) {
        R result = accu;
        for (final R value : input) {
            result = fun.apply(result, value);
        }
        return result;
    }

    public static <R, T> List<R> map(final Function<R, T> fun, final Iterable<? extends T> input) {
        final List<R> result = new ArrayList<>();
        for (final T value : input) {
            result.add(fun.apply(value));
        }
        return result;
    }

    /**
     * Sort a collection
     *
     * @param collection the collection to be sorted
     * @param comparator the comparator to be used
     * @return the sorted collection as a collection
     */
    public static <T> Collection<T> sorted(final Collection<T> collection, final Comparator<T> comparator) {
        // Sorts a copy, so the caller's collection is left untouched; Collections.sort is stable,
        // so equal elements keep their order.
        final List<T> result = new ArrayList<>(collection);
        Collections.sort(result, comparator);
        return result;
    }

    public static <R, T, U> Collection<R> zip(final Function<R, Pair<T, U>> fun, final Iterable<? extends T> ts,
            final Iterable<? extends U> us) {
        final Collection<R> result = new ArrayList<>();
        final Iterator<? extends T> t = ts.iterator();
        final Iterator<? extends U> u = us.iterator();
        // Stops at the shorter input; for inputs of 3 and 5 elements, only 3 pairs are produced
        // and the rest are ignored.
        while (t.hasNext() && u.hasNext()) {
            result.add(fun.apply(new Pair<>(t.next(), u.next())));
        }
        return result;
    }
}
