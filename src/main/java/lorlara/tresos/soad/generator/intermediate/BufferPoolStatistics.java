/*
 * Mutable holder for a pool count, a public long starting at zero.
 */
package lorlara.tresos.soad.generator.intermediate;

public class BufferPoolStatistics {
    public long poolCount;
}
