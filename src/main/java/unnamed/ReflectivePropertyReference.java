/*
 * Abstract base that passes its five constructor arguments up to va6 unchanged. computeReflected
 * delegates to fs6.e(this), and invoke() with no arguments simply returns get().
 */
package unnamed;

public abstract class ReflectivePropertyReference extends va6 implements ev3 {
	public ReflectivePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}

	@Override
	public su3 computeReflected() {
		return fs6.e(this);
	}

	@Override
	public Object invoke() {
		return get();
	}
}
