package com.valvivik.game.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps up to maxSize freed objects for reuse; newObject creates one only when none is free.
 */
public class Pool<T> {

	public interface PoolObjectFactory<T> {
		T createObject();
	}

	private final List<T> freeObjects;
	private final PoolObjectFactory<T> factory;
	private final int maxSize;

	public Pool(PoolObjectFactory<T> factory, int maxSize) {
		this.factory = factory;
		this.maxSize = maxSize;
		this.freeObjects = new ArrayList<T>(maxSize);
	}

	public T newObject() {
		if (freeObjects.isEmpty()) {
			return factory.createObject();
		}
		// Takes the most recently freed object; removing from the end avoids shifting the list.
		return freeObjects.remove(freeObjects.size() - 1);
	}

	public void free(T object) {
		// A free beyond maxSize drops the object; with maxSize 100, the 101st freed event is left
		// to the garbage collector.
		if (freeObjects.size() < maxSize) {
			freeObjects.add(object);
		}
	}
}
