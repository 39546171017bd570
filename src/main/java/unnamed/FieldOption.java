/*
 * Annotation that gives a field an integer id and an OptionLevel policy, which is DEFAULT unless
 * set.
 */
package unnamed;

public @interface FieldOption {
    int id();
    OptionLevel policy() default OptionLevel.DEFAULT;
}
