/*
 * Holds one signal filter: the algorithm plus six optional numeric parameters. Each value is
 * stored exactly as passed; the constructor neither checks nor defaults any of them, so which
 * parameters are present is up to the caller building the filter.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.types.FilterAlgorithmType;

import java.util.Optional;

public class ComFilterCache {

    public final FilterAlgorithmType ComFilterAlgorithm;

    public final Optional<Long>      ComFilterMask;

    public final Optional<Long>      ComFilterMax;

    public final Optional<Long>      ComFilterMin;

    public final Optional<Long>      ComFilterOffset;

    public final Optional<Long>      ComFilterPeriod;

    public final Optional<Long>      ComFilterX;

    public ComFilterCache(FilterAlgorithmType comFilterAlgorithm, Optional<Long> comFilterMask, Optional<Long> comFilterMax,
                          Optional<Long> comFilterMin, Optional<Long> comFilterOffset, Optional<Long> comFilterPeriod,
                          Optional<Long> comFilterX) {

        this.ComFilterAlgorithm = comFilterAlgorithm;
        this.ComFilterMask = comFilterMask;
        this.ComFilterMax = comFilterMax;
        this.ComFilterMin = comFilterMin;
        this.ComFilterOffset = comFilterOffset;
        this.ComFilterPeriod = comFilterPeriod;
        this.ComFilterX = comFilterX;
    }

}
