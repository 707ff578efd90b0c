package lorlara.tresos.generator.ng.api.cds.ctypes;

/**
 * CModifier enumeration
 * corresponds to the C modifiers 'static', 'extern' and 'volatile'
 */
public enum CModifier
{
   /**
    * This keyword is the upper-case text "STATIC", unlike the other two, which are lower case.
    */
   STATIC("STATIC"),
   EXTERN("extern"),
   VOLATILE("volatile");
   
   /**
    * getKeyword returns this text unchanged.
    */
   private String keyword;

   CModifier(String keyword)
   {
      this.keyword = keyword;
   }
   
   public String getKeyword()
   {
      return keyword;
   }
}
