/*
 * Turns each logical operator of a BswM expression into the expression class that evaluates it.
 * Each constant overrides getExpression to build a new instance on every call, so no two callers
 * share an expression object.
 */
package lorlara.tresos.bswm.model;

public enum BswMLogicalOperatorEnum
{
    BSWM_AND {
        @Override
        public AbstractBswMExpression getExpression()
        {
            return new AndExpression();    
        }},
    
    BSWM_NAND {
        @Override
        public AbstractBswMExpression getExpression()
        {
            return new NandExpression();    
        }}, 
    
    BSWM_OR {
        @Override
        public AbstractBswMExpression getExpression()
        {
            return new OrExpression();    
        }}, 
        
    BSWM_XOR {
        @Override
        public AbstractBswMExpression getExpression()
        {
            return new XorExpression();    
        }};
    
    public abstract AbstractBswMExpression getExpression();
}
