/*
 * Lazily supplies one of three values from the owner fragment's V(), chosen by type: 0 takes i(),
 * 1 takes h() and any other type g(). V() is called anew on each invoke and nothing is cached.
 */
package app.ui2;

public final class LazyAccessor extends R4.j_2 implements Q4.a_2 {
	public final int type;
	public final EnvironmentCheckFragment owner;

	public LazyAccessor(EnvironmentCheckFragment environmentCheckFragment, int i2) {
		super(0);
		this.type = i2;
		this.owner = environmentCheckFragment;
	}

	@Override
	public final Object invoke() {
		switch (this.type) {
			case 0:
				return this.owner.V().i();
			case 1:
				return this.owner.V().h();
			default:
				return this.owner.V().g();
		}
	}
}
