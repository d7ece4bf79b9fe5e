// Stand-in for AndEngine's GenericPool: written from the game's callers.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {
	private final ArrayDeque<T> available = new ArrayDeque<>();

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		// No onHandleObtainItem hook runs here, unlike AndEngine's GenericPool.
		return available.isEmpty() ? onAllocatePoolItem() : available.pop();
	}

	public synchronized void recyclePoolItem(T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item");
		}
		available.push(pItem);
	}
}
