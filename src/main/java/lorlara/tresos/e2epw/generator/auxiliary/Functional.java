/*
 * Small functional helpers over Iterables: a one-method Function interface, a stateful logical-and
 * accumulator, and fold, map and zip, which apply a Function element by element. fold keeps only
 * the last result, so it accumulates only when the Function itself carries state, as the one from
 * and() does.
 */
package lorlara.tresos.e2epw.generator.auxiliary;

import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Functional {
    public static interface Function<R, T> {
        public R apply(T input);
    }

    /**
     * Each call returns a fresh accumulator whose state persists across apply calls, so one
     * instance must not be reused for a second fold; null counts as false, and once false it stays
     * false, e.g. true, null, true yields true, false, false.
     */
    public static Function<Boolean, Boolean> and() {
        return new Function<Boolean, Boolean>() {
            private Boolean m_value = true;
            
            public Boolean apply(Boolean input) {
                return m_value = m_value && (input != null && input);
            }
        };
    }
    
    /**
     * Empty input returns null rather than a neutral value, so fold(and(), empty) is null, not
     * true.
     */
    public static <R, T> R fold(Function<R, T> function, 
                                Iterable<? extends T> input) {
        R result = null;
        for (T i : input) {
            result = function.apply(i);
        }
        return result;
    }
    
    public static <R, T> Collection<R> map(Function<R, T> function, 
                                           Iterable<? extends T> input) {
        Collection<R> result = new ArrayList<>();
        for (T i : input) {
            result.add(function.apply(i));
        }
        return result;
    }
    
    /**
     * Stops at the shorter input: three names and two values give two results, and the extra name
     * is ignored.
     */
    public static <R, T, U> Collection<R> zip(Function<R, Pair<T, U>> function, 
                                              Iterable<? extends T> ts, 
                                              Iterable<? extends U> us) {
        Collection<R> result = new ArrayList<>();
        Iterator<? extends T> t = ts.iterator();
        Iterator<? extends U> u = us.iterator();
        
        while (t.hasNext() && u.hasNext()) {
            result.add(function.apply(new Pair<> (t.next(), u.next())));
        } 
             
        return result;      
    }
    
    private Functional() {
    }    
}
