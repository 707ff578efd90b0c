package lorlara.tresos.generator.ng.api.ant;

/** Java Generator Template for complex templates. */
public abstract interface IJavaGenTemplate {

    /**
     * This function executes the template.
     *
     * @param gen  template execution context
     */
    public abstract void generate(JavaGenContext gen);

}
