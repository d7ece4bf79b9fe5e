/*
 * Builds the value once on first use; a null result is rebuilt on the next call.
 */
package fi.zentanex.robgalaxy.scene;

abstract class LazyResource<T> {
	private T instance;

	public T instance() {
		if (instance==null) {
			instance = create();
		}
		return instance;
	}

	abstract T create();
}
