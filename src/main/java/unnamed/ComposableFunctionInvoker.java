/*
 * Gathers nineteen generic function-style supertypes into one interface, so a single
 * implementation can be called with anywhere from zero to eighteen leading Object arguments. Every
 * supertype ends with lx0, then Integer arguments, then an Object result, and none narrows its
 * leading arguments below Object.
 */
package unnamed;

/**
 * In the first ten supertypes, with zero to nine leading Objects, one Integer follows lx0. From
 * ten leading Objects onward, up to bo2 with eighteen, two Integers follow it, so a caller must
 * match both the argument count and the number of trailing Integers.
 */
public interface ComposableFunctionInvoker
    extends do2<lx0, Integer, Object>, fo2<Object, lx0, Integer, Object>,
    ho2<Object, Object, lx0, Integer, Object>,
    jo2<Object, Object, Object, lx0,
    Integer, Object>, ko2<Object, Object, Object, Object, lx0, Integer, Object>,
    lo2<Object, Object, Object, Object, Object, lx0, Integer, Object>,
    mo2<Object, Object, Object, Object, Object, Object, lx0, Integer, Object>,
    no2<Object, Object, Object, Object, Object, Object, Object, lx0, Integer, Object>,
    on2<Object, Object, Object, Object, Object, Object, Object, Object, lx0, Integer, Object>,
    qn2<Object, Object, Object, Object, Object, Object, Object, Object, Object, lx0,
    Integer, Object>, sn2<Object, Object, Object, Object, Object, Object, Object, Object,
    Object, Object, lx0, Integer, Integer, Object>,
    tn2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
    Object, lx0, Integer, Integer, Object>,
    un2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
    Object, Object, lx0, Integer, Integer, Object>,
    vn2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
    Object, Object, Object, lx0, Integer, Integer, Object>,
    wn2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
    Object, Object, Object, Object, lx0, Integer, Integer, Object>,
    xn2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
    Object, Object, Object, Object, Object, lx0, Integer, Integer, Object>,
    yn2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
    Object, Object, Object, Object, Object, Object, lx0, Integer, Integer, Object>,
    ao2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
    Object, Object, Object, Object, Object, Object, Object, lx0, Integer, Integer, Object>,
    bo2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object,
    Object, Object, Object, Object, Object, Object, Object, Object, lx0, Integer, Integer,
    Object> {
}
