/*
 * Subclass of BaseResultHolder that adds nothing of its own.
 */
package unnamed;

public class ResultHolder2 extends BaseResultHolder {
}
